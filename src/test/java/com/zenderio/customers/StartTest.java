/*
 * One Robolectric test on a 360×640 dp xhdpi screen, with native graphics so the window can be
 * drawn into a real bitmap. It goes from the launcher to the splash screen to MainActivity through
 * AppTest's helpers. It confirms the position chooser, then waits until ExploreFrag shows "Hudson
 * Slice". It prints the activity, the fragment and the shown texts, and writes the rendered window
 * as a PNG.
 */
package com.zenderio.customers;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.fragments.ExploreFrag;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: the launcher intent opens the splash screen, which loads the labels and opens MainActivity with the
 * explore home filled from the server. Prints what is reached and shown, and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheExploreHomeFilledFromTheServer() throws Exception {
        Activity splash = launch();
        // Waits until the splash screen starts another activity, then starts that activity.
        FragmentActivity main = (FragmentActivity) next(splash);
        assertTrue(main instanceof MainActivity);
        // On a first start the position chooser has to be saved before the explore home appears.
        choosePosition(main);
        // Both conditions are checked together on each pass; if they do not hold within 20 s,
        // waitUntil fails and lists the texts then on screen.
        waitUntil("the explore home with restaurants", () -> shownFragment(main, R.id.main_frame) instanceof ExploreFrag
                && shows(main, "Hudson Slice"));
        Fragment fragment = shownFragment(main, R.id.main_frame);
        System.out.println("Activity: " + main.getClass().getName());
        System.out.println("Fragment: " + fragment.getClass().getName());
        System.out.println("Texts: " + texts(main.getWindow().getDecorView()));

        View decor = main.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view; at xhdpi (density 2), 360×640 dp
        // is 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE, draw renders actual pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream does not create the
        // target directory, so it must already exist.
        File png = new File("target", "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // compress returns false if the image could not be written. PNG is lossless, so the
            // quality argument has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
