package com.zenderio.customers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.SignInActivity;
import com.zenderio.customers.view.fragments.CurrentOrderDetailFrag;
import com.zenderio.customers.view.fragments.ExploreFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app as a person would: the replacement server on a free port of this machine, the launcher intent, the
 * activities it starts one after another, taps and typing, and waiting until the screen shows what it should.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {DeviceGeocoder.class, DeviceMap.class}, instrumentedPackages = "com.google.android.gms.maps")
public abstract class AppTest {
    protected BackendServer server;
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        // an installed app is always signed; Robolectric's package has no certificate until the device gives one
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{new Signature("00ff")};
        // the device: location allowed, GPS on with a fix in lower Manhattan, and its geocoder (DeviceGeocoder)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.7128);
        fix.setLongitude(-74.0060);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    @After
    public void stopServer() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        server.stop();
    }

    /** Starts the activity that the launcher starts (MAIN/LAUNCHER of the manifest). */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity starts another one, then starts that one as Android would. */
    protected Activity next(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** The launcher to the explore home of a first start, the device's position chosen. */
    protected FragmentActivity home() {
        FragmentActivity main = (FragmentActivity) next(launch());
        choosePosition(main);
        waitUntil("the explore home", () -> shownFragment(main, R.id.main_frame) instanceof ExploreFrag && shows(main, "Hudson Slice"));
        return main;
    }

    /** From MainActivity's Account tab through SignInActivity as the seeded account; the MainActivity that sign-in opens. */
    protected FragmentActivity signedIn(FragmentActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(4).select();
        Activity signIn = next(main);
        assertTrue(signIn instanceof SignInActivity);
        signInAsTestUser(signIn);
        return (FragmentActivity) next(signIn);
    }

    /** On SignInActivity, once it has the device's position: the seeded account's e-mail and password, then Sign in. */
    protected void signInAsTestUser(Activity signIn) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its position fix is taken after 500 ms
        ((EditText) signIn.findViewById(R.id.edt_email)).setText("test@example.com");
        ((EditText) signIn.findViewById(R.id.edt_password)).setText("Secret123");
        signIn.findViewById(R.id.txt_signin_btn).performClick();
    }

    /** A request to the replacement server as another party (another device, the restaurant) makes it. */
    protected Reply call(String method, String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod(method);
            if (form != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new Reply(c.getResponseCode(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server's answer: its HTTP status and body. */
    protected record Reply(int status, String body) {
        /** The body's "payload". */
        public JsonElement payload() {
            return new JsonParser().parse(body).getAsJsonObject().get("payload");
        }
    }

    /** Taps the first row of the current orders list and waits for the order's detail to load. */
    protected void openCurrentOrder(FragmentActivity main) {
        waitUntil("a current order", () -> ((RecyclerView) main.findViewById(R.id.rv_current_orders)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.rv_current_orders)).getChildAt(0).performClick();
        waitUntil("the order's detail", () -> shownFragment(main, R.id.main_frame) instanceof CurrentOrderDetailFrag && shows(main, label("LBL_TOTAL_AMOUNT"))
                && main.findViewById(R.id.txt_order_again).isShown()); // shown once the order's details have come
    }

    /** The device turned: the activity is made again and the system re-creates its fragments. */
    protected FragmentActivity rotated(Activity activity) {
        ActivityController<?> c = controllers.stream().filter(x -> x.get() == activity).findFirst().orElseThrow();
        c.recreate();
        idle();
        return (FragmentActivity) c.get();
    }

    protected static String label(String key) {
        return Utility.getLanguageString(RuntimeEnvironment.getApplication(), key);
    }

    /** Runs the main looper and lets the background calls answer until the condition holds (20 s at most). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) {
                Activity shown = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
                fail("timed out waiting for " + what + (shown == null ? "" : "; " + shown.getClass().getSimpleName()
                        + " shows " + texts(shown.getWindow().getDecorView())));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the tasks that are due, a bounded number of them: under Robolectric a view animation goes on running after
     * its view has left the window (a device stops drawing it), and a fragment's exit animation that ends only on its
     * container's next draw then runs for ever.
     */
    protected void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !looper.isIdle(); i++) looper.runOneTask();
    }

    /** The position chooser of a first start: the device's fix is taken and saved as the delivery position. */
    protected void choosePosition(FragmentActivity main) {
        waitUntil("the position chooser with the device's address", () -> {
            EditText location = main.findViewById(R.id.edtLocation);
            return location != null && location.getText().length() > 0;
        });
        main.findViewById(R.id.txtSave).performClick();
    }

    protected Fragment shownFragment(FragmentActivity activity, int containerId) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** Every text that a shown view of the tree holds, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    protected static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }
}
