/*
 * Drives the signed-in customer app under Robolectric through the Account tab, the side menu and
 * the screens they lead to, and checks each outcome both on screen and on the test backend. Every
 * test but the banner video one starts with signIn, then acts through clicks and taps on the view
 * tree, and waits with waitUntil for each asynchronous result before the next step. Server state
 * is read back by posting the forms the app itself posts (account, post, placedOrder) or through
 * BackendServer's records, so a test proves what the app sent and not only what it shows. Dialogs
 * are taken from ShadowDialog's latest dialog, and dialogOk reads and dismisses each answer so the
 * next check meets a fresh one.
 */
package com.zenderio.customers.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.net.URL;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.zenderio.customers.AppTest;
import com.zenderio.customers.R;
import com.zenderio.customers.view.activities.SignInActivity;
import com.zenderio.customers.view.fragments.AccountFrag;
import com.zenderio.customers.view.fragments.EditProfileFrag;
import com.zenderio.customers.view.fragments.ChangePasswordFrag;
import com.zenderio.customers.view.fragments.EditMobileNumberFragment;
import com.zenderio.customers.view.fragments.ExploreFrag;
import com.zenderio.customers.widgets.CustomOtpView;
import com.zenderio.customers.view.fragments.FAQDetailFragment;
import com.zenderio.customers.view.fragments.FaqCategoryFragment;
import com.zenderio.customers.view.fragments.FavouriteRestaurantFragment;
import com.zenderio.customers.view.fragments.FeedbackFragment;
import com.zenderio.customers.view.fragments.NotificationsFragment;
import com.zenderio.customers.databse.DBHelper;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.fragments.ItemFragment;
import com.zenderio.customers.view.fragments.RestaurantDetailFrag;
import com.zenderio.customers.view.fragments.SearchFragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs of a signed-in user: profile, search, help, feedback, notifications, language. */
public class ProfileTest extends AppTest {

    /** From the launcher to the Account tab, signed in through SignInActivity as test@example.com. */
    private FragmentActivity signIn() {
        // Android creates the providers of the manifest at the app's start; Robolectric leaves that to the test
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.zenderio.customers.FacebookInitProvider");
        // The home screen is awaited before the tab bar is touched, so the AccountFrag check below
        // reflects the tab selection and not whatever main_frame held at launch.
        FragmentActivity home = signedIn(home());
        waitUntil("the explore home", () -> shownFragment(home, R.id.main_frame) instanceof ExploreFrag);
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(4).select();
        // Index 4 is the fifth tab; AccountFrag replacing ExploreFrag in main_frame confirms the
        // selection took effect.
        waitUntil("the Account tab", () -> shownFragment(home, R.id.main_frame) instanceof AccountFrag);
        return home;
    }

    /** The account as the server holds it, read through its sign-in with the given password. */
    private JsonObject account(String password) throws Exception {
        // The email is form-encoded (%40 for @), but the password is appended as given, so
        // passwords passed here must hold no characters that need encoding.
        JsonElement payload = post("auth/consumer/sign-in", "email=test%40example.com&password=" + password);
        // A refused sign-in gives null, which tests use to prove that an old password or a removed
        // account no longer works.
        return payload == null ? null : payload.getAsJsonObject();
    }

    /** The payload of the server's answer to a form posted as the app posts it, or null on an error. */
    private JsonElement post(String path, String form) {
        // Any status but 200 becomes null rather than an exception, so callers test for null
        // instead of catching.
        Reply reply = call("POST", path, form);
        return reply.status() != 200 ? null : reply.payload();
    }

    /** Lets the given seconds pass on the device's clock. */
    private void later(int seconds) {
        // Advancing the paused main looper by a duration runs the tasks posted with a delay up to
        // that time, such as screen slides, which running only the tasks already due would leave
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the shown text (its nearest clickable view) in the activity's window. */
    private void tap(Activity activity, String text) {
        // Searching from the decor view covers the whole window, not just the content frame.
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Finds the first visible view showing exactly this text, and fails with the texts on screen
     * if there is none.
     */
    private void tap(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text + " in " + texts(root), v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs what the click posted, so the caller sees its result.
        idle();
    }

    /**
     * Depth-first in child order, returning the first match; a view that is not VISIBLE hides its
     * whole subtree, so text on hidden screens never matches. The match is exact and
     * case-sensitive, so "pizza" does not match "Pizza".
     */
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

    /**
     * Back pops the dish or restaurant screen; callers look up edt_search again after this instead
     * of reusing the old box.
     */
    private void backToSearch(FragmentActivity main) {
        main.onBackPressed();
        waitUntil("the search again", () -> shownFragment(main, R.id.main_frame) instanceof SearchFragment);
    }

    /** Opens an entry of the Account tab and waits for its screen. */
    private void open(FragmentActivity main, int entry, Class<?> screen) {
        // The entry ids are views of the Account tab, so this works only while that tab is shown;
        // isInstance also accepts subclasses of the expected screen.
        main.findViewById(entry).performClick();
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(shownFragment(main, R.id.main_frame)));
    }

    /**
     * setText goes through the field's input filters and text watchers, with no key events; the
     * cast fails if the view is not a TextView.
     */
    private static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** The message of the dialog shown last, after tapping its OK. */
    private String dialogOk(String what) {
        // Requires a showing dialog that has the alert message view, so a latest dialog without
        // global_alert_message, such as a loading one, is not taken for the answer.
        waitUntil(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.global_alert_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.global_alert_message)).getText().toString();
        // Tapping OK closes the dialog and lets the screen go on (for example back to the Account
        // tab), which callers then wait for.
        dialog.findViewById(R.id.global_alert_ok).performClick();
        idle();
        return message;
    }

    @Test
    public void editProfileSavesTheName() throws Exception {
        FragmentActivity main = signIn();
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        type(main.findViewById(R.id.edt_name), "Ann Smith");
        // The dialog is answered before waiting for the Account tab.
        main.findViewById(R.id.txt_update_profile).performClick();
        assertEquals("Profile update successfully", dialogOk("the saved dialog"));
        waitUntil("the Account tab again", () -> shownFragment(main, R.id.main_frame) instanceof AccountFrag);
        assertTrue(shows(main, "Ann Smith"));
        // The server's copy is read through a fresh sign-in, so the name is proved saved and not
        // just shown.
        assertEquals("Ann Smith", account("Secret123").get("name").getAsString());
    }

    /** Searches from the side menu. */
    private EditText search(FragmentActivity main, String key) {
        // The side menu must be open for its Search entry to be visible, since tap skips views
        // that are not VISIBLE.
        MainActivity.resideMenu.openMenu(0);
        tap(main, "Search");
        waitUntil("the search", () -> shownFragment(main, R.id.main_frame) instanceof SearchFragment);
        EditText box = main.findViewById(R.id.edt_search);
        type(box, key);
        // IME_ACTION_SEARCH acts like the keyboard's search key, starting the search without any
        // button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return box;
    }

    @Test
    public void searchFromTheSideMenuOpensResultsAndKeepsTheHistory() {
        FragmentActivity main = signIn();
        EditText box = search(main, "pizza");
        // Both pizza dishes must be listed, showing that a search matches dishes by name.
        waitUntil("the dishes found", () -> shows(main, "Margherita Pizza") && shows(main, "Pepperoni Pizza"));
        tap(main, "Margherita Pizza");
        waitUntil("the dish", () -> shownFragment(main, R.id.main_frame) instanceof ItemFragment);
        backToSearch(main);
        // The box is fetched again after going back instead of reusing the first one.
        type(box = main.findViewById(R.id.edt_search), "hudson");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Also waiting for Margherita Pizza to vanish proves the list was replaced by the new
        // results and not added to.
        waitUntil("the restaurant found", () -> shows(main, "Hudson Slice") && !shows(main, "Margherita Pizza"));
        tap(main, "Hudson Slice");
        waitUntil("the restaurant", () -> shownFragment(main, R.id.main_frame) instanceof RestaurantDetailFrag);
        backToSearch(main);
        // With the box emptied the search shows its history; both earlier keys must appear, so
        // each search was stored.
        type(box = main.findViewById(R.id.edt_search), "");
        waitUntil("the history", () -> shows(main, "hudson") && shows(main, "pizza"));
        main.findViewById(R.id.txt_clear).performClick();
        idle();
        // txt_clear empties the history at once; after one idle neither key is shown.
        assertTrue(!shows(main, "hudson") && !shows(main, "pizza"));
    }

    @Test
    public void helpFromTheSideMenuShowsCategoriesQuestionsAndAnswerPage() {
        FragmentActivity main = signIn();
        // In this app the side menu's legal view opens the FAQ categories.
        MainActivity.resideMenu.getLegalView().performClick();
        later(1); // the screens slide
        waitUntil("the FAQ categories and contact", () -> shows(main, "Payments") && shows(main, "support@example.com"));
        tap(main, "Orders");
        // The Orders category opens FAQDetailFragment with that category's questions.
        waitUntil("the questions", () -> shownFragment(main, R.id.main_frame) instanceof FAQDetailFragment && shows(main, "Where is my order?"));
        tap(main, "How do I cancel an order?");
        // The answer is a web page, checked by the last URL the WebView loaded; String.valueOf
        // turns a not-yet-loaded null into text so the wait keeps polling instead of throwing.
        waitUntil("the answer page", () -> main.findViewById(R.id.webview_faq) != null
                && String.valueOf(shadowOf((WebView) main.findViewById(R.id.webview_faq)).getLastLoadedUrl()).endsWith("faq/q1"));
    }

    @Test
    public void changePasswordFormChecks() {
        FragmentActivity main = signIn();
        open(main, R.id.txt_change_password, ChangePasswordFrag.class);
        // Each row is old, new and confirm password plus the label key of the expected message, in
        // the order the form checks them: "Secr" has four characters and trips the six-character
        // rule, and "newpass1" against "NewPass1" shows the match is case-sensitive.
        String[][] cases = {{"", "", "", "MSG_ENTER_PASSWORD"}, {"Secr", "", "", "MSG_PASSWORD_SIX_DIGIT_VAL"},
                {"Secret123", "", "", "MSG_ENTER_NEW_PASSWORD"}, {"Secret123", "New1", "", "MSG_PASSWORD_SIX_DIGIT_VAL"},
                {"Secret123", "NewPass1", "", "MSG_ENTER_CONFIRM_PASSWORD"}, {"Secret123", "NewPass1", "NewPass2", "MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD"},
                {"Secret123", "NewPass1", "newpass1", "MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD"}};
        // The key is the assertion message, so a failing row names its check; no reset is needed
        // between rows because changePassword sets all three fields.
        for (String[] c : cases) assertEquals(c[3], label(c[3]), changePassword(main, c[0], c[1], c[2]));
    }

    @Test
    public void changePasswordNeedsTheRightOldPassword() throws Exception {
        FragmentActivity main = signIn();
        open(main, R.id.txt_change_password, ChangePasswordFrag.class);
        // The wrong old password passes the local checks and is refused by the server, whose text
        // comes in the same dialog; only then is the real change made.
        assertEquals("The old password is not correct", changePassword(main, "Wrong123", "NewPass1", "NewPass1"));
        assertEquals(label("LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY"), changePassword(main, "Secret123", "NewPass1", "NewPass1"));
        waitUntil("the Account tab again", () -> shownFragment(main, R.id.main_frame) instanceof AccountFrag);
        // Fresh sign-ins prove the server swapped the password: the old one is refused and the new
        // one accepted.
        assertTrue(account("Secret123") == null && account("NewPass1") != null);
    }

    /**
     * Sets all three fields on every call, so nothing carries over from a previous try, and
     * returns the message of the dialog that follows, from either the local checks or the server.
     */
    private String changePassword(FragmentActivity main, String old, String password, String confirm) {
        type(main.findViewById(R.id.edt_old_password), old);
        type(main.findViewById(R.id.edt_new_password), password);
        type(main.findViewById(R.id.edt_confirm_password), confirm);
        main.findViewById(R.id.txt_update_password).performClick();
        return dialogOk("the form's answer");
    }

    @Test
    public void logoutKeepsTheLabelsAndDropsTheUserAndHistory() {
        FragmentActivity main = signIn();
        // A history row is written straight into the local database so the logout can be shown to
        // remove it.
        new DBHelper(main).insertSearchData("pizza");
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        // img2 on the edit-profile screen starts the logout; tapping txt_cancel in the dialog it
        // shows is what leads on to SignInActivity.
        main.findViewById(R.id.img2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertTrue(next(main) instanceof SignInActivity);
        assertEquals("", Utility.getStringSharedPreferences(main, "USERID"));
        // LBL_OK still resolves after logout, so the downloaded labels are kept while the user is
        // dropped.
        assertEquals("OK", label("LBL_OK"));
        assertTrue(new DBHelper(main).getSearchItemList().isEmpty());
        // Every login record on the server must carry a non-empty logout_at, so the logout was
        // reported.
        assertTrue(BackendServer.records("logins").stream().noneMatch(l -> l.get("logout_at").getAsString().isEmpty()));
    }

    @Test
    public void removeAccountDeletesItOnTheServer() throws Exception {
        FragmentActivity main = signIn();
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        main.findViewById(R.id.ll_remove_account).performClick();
        // As with logout, txt_cancel of the dialog is the step that goes on with the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertTrue(next(main) instanceof SignInActivity);
        // A toast, not a dialog, tells of the removal.
        assertEquals(label("MSG_ACCOUNT_REMOVED_SUCCESSFULLY"), ShadowToast.getTextOfLatestToast());
        // The account is gone on the server: its sign-in is refused.
        assertTrue(account("Secret123") == null);
    }

    @Test
    public void notificationsListedAndCleared() {
        FragmentActivity main = signIn();
        open(main, R.id.txt_notifications, NotificationsFragment.class);
        waitUntil("the notification", () -> shows(main, "Free delivery this weekend"));
        // On this screen img2 clears all notifications.
        main.findViewById(R.id.img2).performClick();
        waitUntil("no notifications", () -> main.findViewById(R.id.llEmptyNotification).getVisibility() == View.VISIBLE
                && !shows(main, "Free delivery this weekend"));
        // The clear reached the server too: its notifications store is empty.
        assertTrue(BackendServer.records("notifications").isEmpty());
    }

    @Test
    public void feedbackSentWithTheChosenCategory() {
        FragmentActivity main = signIn();
        open(main, R.id.txt_feedback, FeedbackFragment.class);
        waitUntil("the categories", () -> shows(main, "Terrible"));
        SeekBar bar = main.findViewById(R.id.seekbarRating);
        // Stepping through each value, rather than jumping to 3, runs the bar's change listener
        // for every step as a drag would.
        for (int i = 1; i <= 3; i++) bar.setProgress(i); // dragged to the fourth
        // Progress 3, the fourth stop, shows the category named Good.
        assertTrue(shows(main, "Good"));
        main.findViewById(R.id.tvSubmit).performClick();
        waitUntil("the Account tab again", () -> shownFragment(main, R.id.main_frame) instanceof AccountFrag);
        JsonObject sent = BackendServer.records("feedbacks").get(0);
        // The three sent fields are joined so one assertion shows them all on failure: category
        // fb4, text Good and user c1.
        assertEquals("fb4 Good c1", sent.get("feedback_category_id").getAsString() + " " + sent.get("feedback").getAsString() + " " + sent.get("user_id").getAsString());
    }

    @Test
    public void languageChosenIsStoredAndToldToTheServer() throws Exception {
        FragmentActivity main = signIn();
        main.findViewById(R.id.ll_language).performClick();
        // The languages are listed in a dialog, so they are searched in the dialog's window and
        // not the activity's.
        waitUntil("the languages", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_language) != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Español") != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Español");
        // The labels of the new language arrive asynchronously, so LANGUAGE_CODE is polled until
        // it reads ES.
        waitUntil("the labels of the language", () -> label("LANGUAGE_CODE").equals("ES"));
        assertEquals("Español", label("LANGUAGE_TITLE"));
        // The server was told the choice: the account's language_code is ES.
        assertEquals("ES", account("Secret123").get("language_code").getAsString());
    }

    @Test
    public void favouriteRestaurantOpens() throws Exception {
        FragmentActivity main = signIn();
        post("consumer/manage-fav-restaurant", "request_type=add&consumer_id=c1&restaurant_id=r2"); // as the heart on its page does
        open(main, R.id.txt_favourites, FavouriteRestaurantFragment.class);
        // The favourite was added on the server before the screen opened, so its first load must
        // list it.
        waitUntil("the favourite", () -> shows(main, "Chambers Noodle Bar"));
        tap(main, "Chambers Noodle Bar");
        waitUntil("the restaurant", () -> shownFragment(main, R.id.main_frame) instanceof RestaurantDetailFrag);
    }

    @Test
    public void profileFormChecks() {
        FragmentActivity main = signIn();
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        EditText name = main.findViewById(R.id.edt_name);
        type(name, "Ann");
        name.append("2"); // letters only: the digit is undone
        assertEquals("Ann", name.getText().toString());
        // An empty name trips the first check of the form.
        type(name, "");
        main.findViewById(R.id.txt_update_profile).performClick();
        assertEquals(label("MSG_ENTER_NAME"), dialogOk("the name check"));
        main.findViewById(R.id.llMobileNumber).performClick();
        waitUntil("the number editor", () -> shownFragment(main, R.id.main_frame) instanceof EditMobileNumberFragment);
        // Empty, then a four-digit number: each trips its own check, and the one field is
        // overwritten on each pass.
        for (String[] c : new String[][]{{"", "MSG_ENTER_MOBILE_NO"}, {"5551", "MSG_ENTER_VALID_MOBILE"}}) {
            type(main.findViewById(R.id.edt_number), c[0]);
            main.findViewById(R.id.txt_update).performClick();
            assertEquals(c[1], label(c[1]), dialogOk("the number check"));
        }
    }

    @Test
    public void mobileNumberChangedWithTheSmsCode() throws Exception {
        FragmentActivity main = signIn();
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        main.findViewById(R.id.llMobileNumber).performClick();
        waitUntil("the number editor", () -> shownFragment(main, R.id.main_frame) instanceof EditMobileNumberFragment);
        type(main.findViewById(R.id.edt_number), "5559876543");
        main.findViewById(R.id.txt_update).performClick();
        // The app sends the number with +1 in front; the wait needs both a code stored on the
        // server for it and the verify dialog.
        waitUntil("the code", () -> BackendServer.lastOtp("+15559876543") != null && ShadowDialog.getLatestDialog().findViewById(R.id.otpView) != null);
        Dialog verify = ShadowDialog.getLatestDialog();
        CustomOtpView otp = verify.findViewById(R.id.otpView);
        assertEquals("", otp.getOTP()); // the code reaches the user by SMS only
        // The code is taken from the test server, as the SMS would bring it.
        otp.setOTP(BackendServer.lastOtp("+15559876543"));
        verify.findViewById(R.id.txt_verify_now).performClick();
        assertEquals(label("MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY"), dialogOk("the updated dialog"));
        // The server keeps the number without the +1 in front.
        assertEquals("5559876543", account("Secret123").get("mobile").getAsString());
    }

    @Test
    public void restaurantBannerVideoPlays() {
        // No signIn here: the search and the restaurant page are used straight from home().
        FragmentActivity main = home();
        search(main, "noodle");
        waitUntil("the restaurant found", () -> shows(main, "Chambers Noodle Bar"));
        tap(main, "Chambers Noodle Bar");
        // The page has two banners, and the adapter is awaited before paging so index 1 exists.
        waitUntil("the restaurant's banners", () -> shownFragment(main, R.id.main_frame) instanceof RestaurantDetailFrag
                && ((ViewPager) main.findViewById(R.id.viewPagerRestaurant)).getAdapter() != null
                && ((ViewPager) main.findViewById(R.id.viewPagerRestaurant)).getAdapter().getCount() == 2);
        ((ViewPager) main.findViewById(R.id.viewPagerRestaurant)).setCurrentItem(1); // swiped to the video
        idle();
        main.findViewById(R.id.imgPlay).performClick();
        waitUntil("the video", () -> main.findViewById(R.id.videoView) != null);
        VideoView video = main.findViewById(R.id.videoView);
        // The shadow keeps the URI given to the VideoView; only its file part is checked.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("files/r2-video.mp4"));
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0); // the video does not load
        later(1); // the screens slide
        // After the error the user stays on the restaurant page.
        assertTrue(shownFragment(main, R.id.main_frame) instanceof RestaurantDetailFrag);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
    }

    /** An order of the user placed earlier, as the app posts it; its id. */
    private String placedOrder() throws Exception {
        post("cart/add-to-cart/consumer", "consumer_id=c1&item_id=i1&qty=1");
        // The item goes into the cart first, then the order is placed; the order's JSON is sent as
        // one form field and its id is read from the reply.
        return post("order/place-order", "place_order_json={\"consumer_id\":\"c1\",\"order_mode\":\"delivery\",\"deliver_to\":\"1 Centre St\"}")
                .getAsJsonObject().get("order_id").getAsString();
    }

    @Test
    public void helpFromAnOrdersDetailShowsTheFaqCategories() throws Exception {
        FragmentActivity main = signIn();
        // The order is made on the server, and tab index 3 then shows it.
        placedOrder();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(3).select();
        openCurrentOrder(main);
        // txtHelpLBL on the order's detail opens the same FAQ categories as the side menu.
        main.findViewById(R.id.txtHelpLBL).performClick();
        later(1); // the screens slide
        waitUntil("the FAQ categories and contact", () -> shownFragment(main, R.id.main_frame) instanceof FaqCategoryFragment
                && shows(main, "Payments") && shows(main, "support@example.com"));
    }

    @Test
    public void orderOnItsWayShowsTheTrackingPage() throws Exception {
        FragmentActivity main = signIn();
        String id = placedOrder();
        for (int i = 0; i < 3; i++) BackendServer.advanceOrder(id); // picked up by the driver
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(3).select();
        // The track action is found by its label, so the tap works in whatever language the labels
        // are in.
        waitUntil("the current order", () -> shows(main, label("LBL_TRACK_ORDER")));
        tap(main, label("LBL_TRACK_ORDER"));
        waitUntil("the tracking page", () -> main.findViewById(R.id.webviewDeliveryTrack) != null && String.valueOf(
                shadowOf((WebView) main.findViewById(R.id.webviewDeliveryTrack)).getLastLoadedUrl()).endsWith("track/" + id));
        FragmentActivity turned = rotated(main); // the system makes the page's screen again, then the app opens its home
        // The turned activity is checked, not the old one.
        waitUntil("the explore home", () -> shownFragment(turned, R.id.main_frame) instanceof ExploreFrag);
    }

    @Test
    public void profilePhotoPickedFromTheGalleryIsUploadedAndKept() throws Exception {
        FragmentActivity main = signIn();
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        main.findViewById(R.id.img_user).performClick();
        idle();
        // The picker dialog offers the gallery and the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_picker_gallery).performClick();
        // The app's request is read back without launching anything; it must be a content pick.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering three bytes for the URI lets the app read the picked file through its
        // ContentResolver.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked)); // as the gallery answers
        assertEquals(label("MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY"), dialogOk("the uploaded dialog"));
        // The file read back from the stored URL has the 3 bytes given.
        assertEquals(3, storedPhoto(main).length);
    }

    /** The photo the app keeps, checked against the account and read from the server. */
    private byte[] storedPhoto(Activity main) throws Exception {
        String stored = Utility.getStringSharedPreferences(main, "USERPROFILEPHOTO");
        // The URL kept in preferences must equal the account's profile_photo before its bytes are
        // downloaded.
        assertEquals(account("Secret123").get("profile_photo").getAsString(), stored);
        return new URL(stored).openConnection().getInputStream().readAllBytes();
    }

    @Test
    public void profilePhotoFromTheCameraAsksItsPermissionAndIsUploaded() throws Exception {
        FragmentActivity main = signIn();
        open(main, R.id.txt_edit_profile, EditProfileFrag.class);
        main.findViewById(R.id.img_user).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // First denied, then granted: each camera tap starts a permission request, seen as a
        // started activity for result that carries the permission names.
        for (int grant : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            picker.findViewById(R.id.image_picker_camera).performClick();
            Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
            String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            assertEquals(Manifest.permission.CAMERA, names[0]);
            shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant})); // the user's answer
            idle();
            // Only a denial shows a message to dismiss.
            if (grant == PackageManager.PERMISSION_DENIED) assertEquals(label("MSG_CAMERA_PERMISSION_REQUIRE"), dialogOk("the permission message"));
        }
        // After the grant the app starts the image capture.
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap shot = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The camera answers with a 4 by 3 bitmap in the data extra.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", shot)); // the camera's thumbnail
        assertEquals(label("MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY"), dialogOk("the uploaded dialog"));
        byte[] kept = storedPhoto(main);
        // Decoding the stored file gives width 4, the same as the bitmap sent.
        assertEquals(4, BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth());
    }
}
