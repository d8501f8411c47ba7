/*
 * Drives the customer app's food flows in Robolectric tests, tapping visible texts and view ids as
 * a person would, waiting for expected texts, then checking the server's state with GET requests
 * through server. The @Before step sets up the state a fresh process would have: a fixed
 * ANDROID_ID, the manifest's content providers, a stored messaging token and no
 * LocalBroadcastManager singleton. The lookup helpers share one search order. find searches the
 * top dialog shown for the activity, else the activity's window, walking children from last to
 * first. tap then climbs to the nearest clickable ancestor before clicking.
 */
package com.zenderio.customers.food;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.AppTest;
import com.zenderio.customers.R;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.fragments.ExploreDetailFrag;

import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Explore, restaurants, items and the cart, run from the launcher as a person would. */
public class FoodTest extends AppTest {
    /**
     * The id put as ANDROID_ID before each test; the guest cart paths queried below embed the same
     * value, so the app and the assertions address one cart.
     */
    private static final String DEVICE = "5e1f00d5a11ce";

    /** The process start's state that Robolectric leaves to the test. */
    @Before
    public void startDevice() throws Exception {
        // a device always has an ANDROID_ID (a guest's cart and check-in are kept under it)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        // Each provider declared in the app's package is built and created with its own
        // ProviderInfo; Class.forName with asSubclass makes setup fail at once if a declared name
        // is missing or is not a ContentProvider.
        for (ProviderInfo p : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo( // the process start's providers
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        // FirebaseApp.getInstance throws unless a default app exists, so this runs only after the
        // providers above are created.
        Context firebase = FirebaseApp.getInstance().getApplicationContext();
        // the device's registration token (Firebase's instance-id store), as the messaging service gave it,
        // in the store of the process-wide FirebaseApp
        firebase.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|000000000000|*",
                "{\"token\":\"device-token\",\"appVersion\":\"1\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
        // createNewFile returns false rather than failing when the file already exists, so a
        // second run in the same sandbox still passes.
        new File(firebase.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        // a process starts without a LocalBroadcastManager: an earlier test's would hand its receivers the old Application
        Field lbm = LocalBroadcastManager.class.getDeclaredField("mInstance");
        lbm.setAccessible(true);
        lbm.set(null, null);
    }

    /** Taps the shown view holding text (or its nearest clickable parent) in the top dialog or the screen, once shown. */
    private void tap(Activity a, String text) {
        // A one-element array lets the lambda passed to waitUntil store the view it found, since a
        // lambda can only capture effectively final locals.
        View[] v = new View[1];
        waitUntil("\"" + text + "\" on screen", () -> (v[0] = find(a, text)) != null);
        while (!v[0].hasOnClickListeners() && v[0].getParent() instanceof View) v[0] = (View) v[0].getParent();
        // The climb stops at the root, whose parent is not a View; if nothing on the way had a
        // click listener, performClick returns false and the assertion fails.
        assertTrue(v[0].performClick());
        idle();
    }

    /** A signed-in user at Hudson Slice's menu, reached from the explore home's categories. */
    private FragmentActivity signedInAtHudsonSlice() throws Exception {
        return atHudsonSlice(signedIn(home()));
    }

    /**
     * Reaches the restaurant through the categories section rather than the home list, and treats
     * the minimum order plus two dish titles as the sign that the menu has loaded; the same
     * activity is returned for chaining.
     */
    private FragmentActivity atHudsonSlice(FragmentActivity main) {
        tapIn(main, label("LBL_BROWSE_CATEGORIES"), "Pizza");
        tap(main, "Hudson Slice");
        waitShown(main, "Min $ 10.00", "Margherita Pizza", "Pepperoni Pizza");
        return main;
    }

    /**
     * Reads restaurant r1's detail as one caller sees it; who is a ready-made query pair such as
     * consumer_id=c1, appended without encoding.
     */
    private String detail(String who) {
        return server("restaurant/restaurant?restaurant_id=r1&" + who);
    }

    /** Taps text inside the explore home's section with this title. */
    private void tapIn(Activity a, String section, String text) {
        waitUntil(section, () -> find(a, section) != null);
        // Starting at the title's view, box climbs one parent at a time until its subtree holds
        // the text, so the match nearest the section wins over the same text in another section;
        // the text must already be on screen, as only the title is waited for.
        View box = find(a, section);
        while (find(box, text) == null) box = (View) box.getParent();
        // Unlike tap, this climb has no stop at the root, so some ancestor must have a click
        // listener.
        View v = find(box, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        assertTrue(v.performClick());
        idle();
    }

    /** Taps the view of the screen with this id once it is shown. */
    private void press(Activity a, int id) {
        // The resource entry name only labels the wait; the view must be both present and shown,
        // since isShown is false when it or any ancestor is hidden.
        waitUntil("view " + a.getResources().getResourceEntryName(id), () -> a.findViewById(id) != null && a.findViewById(id).isShown());
        assertTrue(a.findViewById(id).performClick());
        idle();
    }

    /**
     * Only the window chosen by top is searched, so while one of this activity's dialogs is
     * showing, the screen beneath it is not.
     */
    private static View find(Activity a, String text) {
        return find(top(a), text);
    }

    /** The top shown dialog's window, else the screen. */
    private static View top(Activity a) {
        // Walking from the end of the list makes the last entry still showing win; dialogs whose
        // context is not this activity are skipped through of.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing() && of(dialogs.get(i), a)) return dialogs.get(i).getWindow().getDecorView();
        return a.getWindow().getDecorView();
    }

    /**
     * Unwraps the dialog's context through ContextWrapper bases until it reaches this activity or
     * something that is not a wrapper; for example, a ContextThemeWrapper around the activity
     * matches after one step.
     */
    private static boolean of(Dialog d, Activity a) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && c != a) c = ((ContextWrapper) c).getBaseContext();
        return c == a;
    }

    /** The texts of the top dialog and of the screen. */
    private static List<String> screen(Activity a) {
        // The top window's texts come first; when no dialog is showing, top returns the same decor
        // view and every text appears twice, which the contains checks in waitShown tolerate.
        List<String> all = texts(top(a));
        all.addAll(texts(a.getWindow().getDecorView()));
        return all;
    }

    /** Waits until MainActivity's cart bar shows this count and total. */
    private void cartBar(Activity main, String count, String total) {
        // The bar is looked up once, before waiting, so it must already be in the layout; its
        // first two texts are compared in order, for example ["2 Items", "$ 28.00"], and it needs
        // at least two texts once shown.
        View bar = main.findViewById(R.id.llCartNavigate);
        waitUntil("the cart bar with " + count + ", " + total, () -> bar.isShown() && texts(bar).subList(0, 2).equals(List.of(count, total)));
    }

    private void waitShown(Activity a, String... texts) {
        // Each wanted text need only be a substring of some shown text, so "Min $ 10.00" also
        // matches a longer label that contains it; the screen is read again on every poll.
        waitUntil(String.join(", ", texts), () -> Arrays.stream(texts).allMatch(t -> screen(a).stream().anyMatch(s -> s.contains(t))));
    }

    /** What the server answers a GET of path (its state as the app would read it). */
    private String server(String path) {
        // Only the reply body is returned, whatever its status.
        return call("GET", path, null).body();
    }

    /**
     * Depth-first from the last child to the first, so among overlapping siblings the one drawn on
     * top is found first; a view that is not VISIBLE cuts off its whole subtree, and the
     * TextView's text must equal the wanted text exactly.
     */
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
    public void aDishAddedFromARestaurantShowsInTheCartBar() throws Exception {
        FragmentActivity main = home();
        tap(main, "Hudson Slice");
        tap(main, "Pepperoni Pizza");
        // the menu's row shows the description too: the item's screen has loaded once its count is set
        waitUntil("the item", () -> main.findViewById(R.id.txtItemCount) instanceof TextView
                && ((TextView) main.findViewById(R.id.txtItemCount)).length() > 0);
        // Clicked directly instead of through tap, so nothing runs the queued work here; cartBar's
        // wait does that.
        main.findViewById(R.id.txtAddLbl).performClick();
        cartBar(main, "1 Item", "$ 14.00");
        // The guest cart path embeds DEVICE, the same id put as ANDROID_ID before the test.
        assertTrue(server("cart/get-current-cart-status/guest/" + DEVICE).contains("\"total_item\":1"));
    }

    @Test
    public void aMenuThatFailsToLoadSaysSoAndStopsTheShimmer() throws Exception {
        FragmentActivity main = home();
        // The row is clicked without tap so its queued work does not all run: the server address
        // must change after the detail fragment has a view but before the menu request is
        // answered.
        View row = find(main, "Hudson Slice");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper()); // task by task, until the detail request is out
        // One main-looper task at a time, so the loop stops at the first moment the detail
        // fragment sits in main_frame with its view created.
        while (!(shownFragment(main, R.id.main_frame) instanceof ExploreDetailFrag && shownFragment(main, R.id.main_frame).getView() != null))
            looper.runOneTask();
        int closed; // the connection drops before the menu's items come
        // Port 0 lets the system pick a free port; closing the socket at the end of the try leaves
        // nothing listening there, so a connection to it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // Requests that take their base address from the zenderio.api.url property go from here on
        // to the closed port.
        System.setProperty("zenderio.api.url", "http://127.0.0.1:" + closed + "/");
        waitShown(main, label("MSG_OOPS_SERVER_PROBLEM"));
        // The restaurant's name stays on screen while the fragment's shimmer container is no
        // longer shown.
        assertTrue(shows(main, "Hudson Slice") && !shownFragment(main, R.id.main_frame).getView().findViewById(R.id.shimmer_view_container).isShown());
    }

    @Test
    public void optionsRepeatLastAndANewLineWithOtherOptions() throws Exception {
        FragmentActivity main = home();
        tap(main, "Hudson Slice");
        tap(main, "Margherita Pizza");
        waitShown(main, "Tomato, mozzarella and basil.");
        ((EditText) main.findViewById(R.id.edtSpecialInstruction)).setText("No basil");
        // The instruction is typed before Add opens the options, and it must reach the server with
        // the line, as checked below.
        tap(main, label("LBL_ADD"));
        tap(main, "Large");
        tap(main, "Olives");
        tap(main, "Mushrooms");
        tap(main, label("LBL_SAVE"));
        // One Large with Olives and Mushrooms costs $ 18.50; the server cart below holds that
        // price with qty 2 after the repeat.
        cartBar(main, "1 Item", "$ 18.50");
        // Plus on a line with options first shows the last customization instead of adding at
        // once.
        press(main, R.id.imgPlus);
        waitShown(main, "Previous customization", "Large", "Olives", "Mushrooms");
        tap(main, label("LBL_REAPEAT_LAST"));
        // Repeating adds the same options again: 2 × 18.50 = 37.00.
        cartBar(main, "2 Items", "$ 37.00");
        press(main, R.id.imgPlus);
        tap(main, label("LBL_ADD_NEW"));
        tap(main, "Regular");
        tap(main, label("LBL_SAVE"));
        // A new line with Regular and no extras adds $ 12.00: 37.00 + 12.00 = 49.00 over 3 items,
        // kept as a separate line on the server.
        cartBar(main, "3 Items", "$ 49.00");
        String cart = server("cart/list-cart-items/" + DEVICE + "/guest/EN");
        // The cart text is the assertion message, so a failure prints the whole response.
        assertTrue(cart, cart.contains("\"qty\":2,\"price\":18.5") && cart.contains("\"qty\":1,\"price\":12.0")
                && cart.contains("\"title\":\"Regular\"") && cart.contains("\"item_instruction\":\"No basil\""));
        press(main, R.id.imgMinus); // lines with options are changed in the basket
        waitShown(main, label("LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET"));
    }

    @Test
    public void plusMinusAndRemoveOfADishWithoutOptions() throws Exception {
        FragmentActivity main = home();
        tap(main, "Hudson Slice");
        tap(main, "Pepperoni Pizza");
        tap(main, label("LBL_ADD"));
        cartBar(main, "1 Item", "$ 14.00");
        press(main, R.id.imgPlus);
        cartBar(main, "2 Items", "$ 28.00");
        press(main, R.id.imgMinus);
        cartBar(main, "1 Item", "$ 14.00");
        press(main, R.id.imgMinus);
        // The second minus removes the only item, so the bar is gone rather than showing zero.
        waitUntil("the cart bar hidden", () -> main.findViewById(R.id.llCartNavigate).getVisibility() == View.GONE);
        assertTrue(server("cart/get-current-cart-status/guest/" + DEVICE).contains("Your basket is empty"));
        // the emptied cart belongs to no restaurant: another one's dish goes in without the replace question
        main.onBackPressed();
        // Two back presses return to the list where the other restaurant is shown.
        main.onBackPressed();
        tap(main, "Chambers Noodle Bar");
        tap(main, "Chicken Ramen");
        tap(main, label("LBL_ADD"));
        cartBar(main, "1 Item", "$ 13.50");
    }

    @Test
    public void aDishOfAnotherRestaurantReplacesTheCartOnYesWithTheOptionsTicked() throws Exception {
        FragmentActivity main = home();
        tap(main, "Hudson Slice");
        tap(main, "Pepperoni Pizza");
        tap(main, label("LBL_ADD"));
        cartBar(main, "1 Item", "$ 14.00");
        main.onBackPressed();
        main.onBackPressed();
        tap(main, "Chambers Noodle Bar");
        tap(main, "Chicken Ramen");
        tap(main, label("LBL_ADD"));
        // The question names the restaurant that owns the current cart, here Hudson Slice.
        waitShown(main, label("LBL_YOUR_CART_CONTAINS_DISHES_FROM") + " Hudson Slice");
        tap(main, label("LBL_YES"));
        cartBar(main, "1 Item", "$ 13.50");
        String cart = server("cart/list-cart-items/" + DEVICE + "/guest/EN");
        // Yes drops the old line instead of keeping it next to the new one.
        assertTrue(cart, cart.contains("Chicken Ramen") && !cart.contains("Pepperoni"));
        // a dish with options, ticked on its sheet, replaces the cart with those options
        main.onBackPressed();
        main.onBackPressed();
        tap(main, "Hudson Slice");
        tap(main, "Margherita Pizza");
        tap(main, label("LBL_ADD"));
        tap(main, "Regular");
        tap(main, "Extra cheese");
        tap(main, label("LBL_SAVE"));
        // This time the owner named is Chambers Noodle Bar, the cart's restaurant after the first
        // replacement.
        waitShown(main, label("LBL_YOUR_CART_CONTAINS_DISHES_FROM") + " Chambers Noodle Bar");
        tap(main, label("LBL_YES"));
        // Regular with Extra cheese comes to $ 14.00, and the replaced cart holds only this line.
        cartBar(main, "1 Item", "$ 14.00");
        String replaced = server("cart/list-cart-items/" + DEVICE + "/guest/EN");
        assertTrue(replaced, replaced.contains("\"title\":\"Extra cheese\"") && !replaced.contains("Chicken Ramen"));
    }

    @Test
    public void aCategoryListOpensARestaurantWithMenuInformationReviewsAndShare() throws Exception {
        FragmentActivity main = home();
        tapIn(main, label("LBL_BROWSE_CATEGORIES"), "Pizza");
        waitShown(main, "Hudson Slice", "Battery Greens");
        tap(main, "Hudson Slice");
        waitShown(main, "Min $ 10.00", "Pizzas", "Drinks", "Margherita Pizza", "Pepperoni Pizza");
        press(main, R.id.img_info);
        waitShown(main, "12 Warren St", "Italian", "20 Mins", "Sunday", "12:00 PM - 10:00 PM");
        tap(main, label("LBL_ALL_REVIEWS"));
        waitShown(main, "Great crust, fast delivery.", "Test User");
        // The reviews dialog is dismissed so the steps that follow act on the restaurant screen
        // again.
        ShadowDialog.getLatestDialog().dismiss();
        press(main, R.id.imgShare);
        // The started activity is a chooser; the share text travels in the intent carried under
        // its EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertTrue(share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT).contains("Hudson Slice"));
        press(main, R.id.imgSearch); // a guest searches the menu too
        ((EditText) main.findViewById(R.id.edtSearchFrame)).setText("PEPP");
        // Advances the main looper's clock by 1.5 s so that a delayed search posted after typing
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The capitals in PEPP still match Pepperoni Pizza, and the other dish must drop out.
        waitUntil("the menu searched", () -> shows(main, "Pepperoni Pizza") && !shows(main, "Margherita Pizza"));
    }

    @Test
    public void aSignedInUserFavouritesUnfavouritesAndSearchesTheMenu() throws Exception {
        FragmentActivity main = signedInAtHudsonSlice();
        // The heart is fetched once; after each press its drawable's source resource and the
        // server's is_favorite for consumer c1 must agree.
        ImageView heart = main.findViewById(R.id.img_time);
        press(main, R.id.img_time); // the heart turns once the server's answer is in, as a person sees before the next tap
        waitUntil("a favourite", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_like
                && detail("consumer_id=c1").contains("\"is_favorite\":true"));
        // A second press undoes the favourite.
        press(main, R.id.img_time);
        waitUntil("no favourite", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_unlike
                && detail("consumer_id=c1").contains("\"is_favorite\":false"));
        press(main, R.id.imgSearch);
        ((EditText) main.findViewById(R.id.edtSearchFrame)).setText("PEPP");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // the pause after typing
        waitUntil("the menu searched", () -> shows(main, "Pepperoni Pizza") && !shows(main, "Margherita Pizza"));
    }

    @Test
    public void aSignedInUserChecksInWithTheAccountsMobile() throws Exception {
        FragmentActivity main = signedInAtHudsonSlice();
        // before Firebase has given the device its push token
        FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("com.google.android.gms.appid", 0).edit().clear().commit();
        tap(main, label("LBL_CHECK_IN"));
        waitShown(main, label("LBL_CHECKED_IN"));
        // The server holds the account's mobile as the check-in number, though the screen never
        // asked for it.
        assertTrue(detail("consumer_id=c1").contains("\"check_in_mobile\":\"5551234567\""));
    }

    @Test
    public void aGuestWhoseMobileHasAnAccountChecksInAfterSigningIn() throws Exception {
        FragmentActivity main = atHudsonSlice(home());
        tap(main, label("LBL_CHECK_IN"));
        // A guest is asked for a phone number in a dialog, so its fields are found in top(main),
        // the dialog's window.
        waitShown(main, label("LBL_PLEASE_ADD_PHONE_NUMBER_BEFORE_CHECKING_IN"));
        ((EditText) top(main).findViewById(R.id.edt_name)).setText("Test User");
        ((EditText) top(main).findViewById(R.id.edt_number)).setText("5551234567");
        tap(main, label("LBL_DONE"));
        // The number entered matches an existing account, so the guest is asked to sign in first.
        waitShown(main, "belongs to an account");
        tap(main, label("LBL_OK"));
        // After signing in, the check-in completes with no second tap on Check in.
        signInAsTestUser(next(main));
        // the toast: the screen's detail, reloaded at the same time, may answer from before the check-in
        waitUntil("checked in", () -> label("LBL_CHECKED_IN").equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail("consumer_id=c1").contains("\"check_in_mobile\":\"5551234567\""));
    }

    @Test
    public void aCategoryListSearchedByName() throws Exception {
        FragmentActivity main = home();
        tapIn(main, label("LBL_BROWSE_CATEGORIES"), "Pizza");
        waitShown(main, "Pizza", "Hudson Slice", "Battery Greens");
        ((EditText) main.findViewById(R.id.edt_search)).setText("green");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the pause after typing
        // Matching ignores case: green finds Battery Greens and drops Hudson Slice.
        waitUntil("the list searched", () -> shows(main, "Battery Greens") && !shows(main, "Hudson Slice"));
        ((EditText) main.findViewById(R.id.edt_search)).setText("sushi");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // With no match, the list shows its empty text instead of rows.
        waitUntil("no match", () -> shows(main, "No restaurant available") && !shows(main, "Battery Greens"));
    }

    @Test
    public void aDishCategoryListSearchedByName() throws Exception {
        FragmentActivity main = home();
        // The dishes section has its own Pizza entry; tapIn picks the one nearest that section's
        // title.
        tapIn(main, label("LBL_BROWSE_DISHES"), "Pizza");
        waitShown(main, "Margherita Pizza", "Pepperoni Pizza");
        ((EditText) main.findViewById(R.id.edt_search)).setText("pepp");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the pause after typing
        waitUntil("the dishes searched", () -> shows(main, "Pepperoni Pizza") && !shows(main, "Margherita Pizza"));
    }

    @Test
    public void aCategoryListScrolledToItsEndLoadsTheNextPage() throws Exception {
        FragmentActivity main = home();
        tapIn(main, label("LBL_BROWSE_CATEGORIES"), "Pizza");
        waitShown(main, "Hudson Slice", "Battery Greens");
        RecyclerView list = main.findViewById(R.id.rv_view_all);
        // Each poll scrolls by one list height and then looks for the next page's restaurant, so
        // no fixed number of scrolls is assumed.
        waitUntil("the next page at the list's end", () -> {
            list.scrollBy(0, list.getHeight());
            return shows(main, "Murray Street Pies");
        });
    }

    @Test
    public void aDietChosenInTheFilterShowsOnlyMatchingRestaurants() throws Exception {
        FragmentActivity main = home();
        tapIn(main, label("LBL_BROWSE_CATEGORIES"), "Pizza");
        waitShown(main, "Hudson Slice", "Battery Greens");
        press(main, R.id.img_filter);
        waitUntil("the diets", () -> find(main, "Vegan") != null);
        find(main, "Vegan").performClick(); // a check box ticks itself
        press(main, R.id.txt_apply);
        // Vegan keeps Battery Greens and Chambers Noodle Bar and drops Hudson Slice.
        waitUntil("the filtered list", () -> shows(main, "Battery Greens") && shows(main, "Chambers Noodle Bar") && !shows(main, "Hudson Slice"));
    }
}
