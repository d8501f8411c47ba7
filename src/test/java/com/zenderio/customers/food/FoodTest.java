package com.zenderio.customers.food;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenderio.customers.AppTest;
import com.zenderio.customers.R;
import com.zenderio.customers.view.fragments.ExploreFrag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Explore, restaurants, items and the cart, run from the launcher as a person would. */
public class FoodTest extends AppTest {
    private static final String DEVICE = "5e1f00d5a11ce";

    /** The launcher to the explore home of a first start, the device's position chosen. */
    private FragmentActivity home() {
        // a device always has an ANDROID_ID (a guest's cart and check-in are kept under it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        FragmentActivity main = (FragmentActivity) next(launch());
        choosePosition(main);
        waitUntil("the explore home", () -> shownFragment(main, R.id.main_frame) instanceof ExploreFrag && shows(main, "Hudson Slice"));
        return main;
    }

    /** Taps the shown view holding text (or its nearest clickable parent), once the screen shows it. */
    private void tap(Activity a, String text) {
        waitUntil("\"" + text + "\" on screen", () -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(v.performClick());
        idle();
    }

    /** What the server answers a GET of path (its state as the app would read it). */
    private String server(String path) {
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void aDishAddedFromARestaurantShowsInTheCartBar() {
        FragmentActivity main = home();
        tap(main, "Hudson Slice");
        tap(main, "Pepperoni Pizza");
        waitUntil("the item", () -> shows(main, "Tomato, mozzarella and pepperoni."));
        main.findViewById(R.id.txtAddLbl).performClick();
        waitUntil("the cart bar with count and total", () -> main.findViewById(R.id.llCartNavigate).getVisibility() == View.VISIBLE
                && shows(main, "1 Item") && shows(main, "$ 14.00"));
        assertTrue(server("cart/get-current-cart-status/guest/" + DEVICE).contains("\"total_item\":1"));
    }
}
