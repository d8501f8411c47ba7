package com.zenderio.customers.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.zenderio.customers.AppTest;
import com.zenderio.customers.R;
import com.zenderio.customers.view.activities.SignInActivity;
import com.zenderio.customers.view.fragments.AccountFrag;
import com.zenderio.customers.view.fragments.EditProfileFrag;
import com.zenderio.customers.view.fragments.ExploreFrag;
import com.zenderio.customers.view.fragments.ItemFragment;
import com.zenderio.customers.view.fragments.RestaurantDetailFrag;
import com.zenderio.customers.view.fragments.SearchFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs of a signed-in user: profile, search, help, feedback, notifications, language. */
public class ProfileTest extends AppTest {

    /** From the launcher to the Account tab, signed in through SignInActivity as test@example.com. */
    private FragmentActivity signIn() {
        // Android creates the providers of the manifest at the app's start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.zenderio.customers.FacebookInitProvider");
        FragmentActivity main = (FragmentActivity) next(launch());
        choosePosition(main);
        waitUntil("the explore home", () -> shownFragment(main, R.id.main_frame) instanceof ExploreFrag && shows(main, "Hudson Slice"));
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(4).select();
        Activity signIn = next(main);
        assertTrue(signIn instanceof SignInActivity);
        later(1); // the screen takes the device's fix half a second after it opens
        type(signIn.findViewById(R.id.edt_email), "test@example.com");
        type(signIn.findViewById(R.id.edt_password), "Secret123");
        signIn.findViewById(R.id.txt_signin_btn).performClick();
        FragmentActivity home = (FragmentActivity) next(signIn);
        waitUntil("the explore home", () -> shownFragment(home, R.id.main_frame) instanceof ExploreFrag);
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(4).select();
        waitUntil("the Account tab", () -> shownFragment(home, R.id.main_frame) instanceof AccountFrag);
        return home;
    }

    /** The account as the server holds it, read through its sign-in with the given password. */
    private JsonObject account(String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "auth/consumer/sign-in").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("email=test%40example.com&password=" + password).getBytes(StandardCharsets.UTF_8));
        if (c.getResponseCode() != 200) return null;
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("payload");
    }

    /** Lets the given seconds pass on the device's clock. */
    private void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the shown text (its nearest clickable view) in the activity's window. */
    private void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in " + texts(activity.getWindow().getDecorView()), v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private void backToSearch(FragmentActivity main) {
        main.onBackPressed();
        waitUntil("the search again", () -> shownFragment(main, R.id.main_frame) instanceof SearchFragment);
    }

    private static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** The message of the dialog shown last, after tapping its OK. */
    private String dialogOk(String what) {
        waitUntil(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.global_alert_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.global_alert_message)).getText().toString();
        dialog.findViewById(R.id.global_alert_ok).performClick();
        idle();
        return message;
    }

    @Test
    public void editProfileSavesTheName() throws Exception {
        FragmentActivity main = signIn();
        main.findViewById(R.id.txt_edit_profile).performClick();
        waitUntil("the profile", () -> shownFragment(main, R.id.main_frame) instanceof EditProfileFrag);
        type(main.findViewById(R.id.edt_name), "Ann Smith");
        main.findViewById(R.id.txt_update_profile).performClick();
        assertEquals("Profile update successfully", dialogOk("the saved dialog"));
        waitUntil("the Account tab again", () -> shownFragment(main, R.id.main_frame) instanceof AccountFrag);
        assertTrue(shows(main, "Ann Smith"));
        assertEquals("Ann Smith", account("Secret123").get("name").getAsString());
    }

    @Test
    public void searchFromTheSideMenuOpensResultsAndKeepsTheHistory() {
        FragmentActivity main = signIn();
        main.findViewById(R.id.img_homeasup).performClick();
        tap(main, "Search");
        waitUntil("the search", () -> shownFragment(main, R.id.main_frame) instanceof SearchFragment);
        EditText box = main.findViewById(R.id.edt_search);
        type(box, "pizza");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the dishes found", () -> shows(main, "Margherita Pizza") && shows(main, "Pepperoni Pizza"));
        tap(main, "Margherita Pizza");
        waitUntil("the dish", () -> shownFragment(main, R.id.main_frame) instanceof ItemFragment);
        backToSearch(main);
        type(box = main.findViewById(R.id.edt_search), "hudson");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the restaurant found", () -> shows(main, "Hudson Slice") && !shows(main, "Margherita Pizza"));
        tap(main, "Hudson Slice");
        waitUntil("the restaurant", () -> shownFragment(main, R.id.main_frame) instanceof RestaurantDetailFrag);
        backToSearch(main);
        type(box = main.findViewById(R.id.edt_search), "");
        waitUntil("the history", () -> shows(main, "hudson") && shows(main, "pizza"));
        main.findViewById(R.id.txt_clear).performClick();
        idle();
        assertTrue(!shows(main, "hudson") && !shows(main, "pizza"));
    }
}
