/*
 * Runs a signed-in user's order flows through the app and checks them against BackendServer.
 * Orders are placed by posting straight to the server, moved forward with
 * BackendServer.advanceOrder, and their live flags are written under orderFood/<id> in the
 * Firebase database for the detail screen to follow. The @Before step clears that database path
 * and FileProvider's cached roots, then creates the manifest's providers, so each test starts like
 * a fresh process. Assertions read screens, toasts and alert dialogs, then confirm results with
 * GETs of order details or with the records the server kept.
 */
package com.zenderio.customers.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.TextView;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenderio.customers.AppTest;
import com.zenderio.customers.R;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.zenderio.customers.notifications.MyFirebaseInstanceIDService;
import com.zenderio.customers.notifications.MyFirebaseMessagingService;
import com.zenderio.customers.notifications.SharedPrefManager;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.customers.view.fragments.OrderDeliveredFrag;
import com.zenderio.customers.view.fragments.CurrentOrderDetailFrag;
import com.zenderio.customers.view.fragments.RatingFragment;
import com.zenderio.customers.view.fragments.RestaurantDetailFrag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import backend.BackendServer;

/** The orders of a signed-in user: current list, detail with live status, past orders, rating, wallet, push. */
public class OrdersTest extends AppTest {

    @Test
    public void currentOrderFollowsTheRestaurantAndTheDriver() throws Exception {
        FragmentActivity main = signedIn();
        // Two of item i2; the detail later shows $ 28.00 for the line.
        String id = placeOrder(main, "i2", 2);
        // Tab 3 is the orders list; it is selected again after each server change so the list
        // reads the new state.
        MainActivity.tab_main.getTabAt(3).select();
        waitUntil("the order waiting for the restaurant", () -> shows(main, label("LBL_WAITING_RSTAURANT_APPROVAL")) && shows(main, "Hudson Slice"));
        // Each advanceOrder moves the server's order one step; the first takes it from waiting for
        // the restaurant to preparing.
        BackendServer.advanceOrder(id);
        MainActivity.tab_main.getTabAt(3).select();
        waitUntil("the list with the order being prepared", () -> shows(main, label("LBL_FOOD_PREPARING")));
        openCurrentOrder(main);
        waitUntil("the order's lines laid out", () -> shows(main, "Pepperoni Pizza") && shows(main, "$ 28.00") && shows(main, "Sales tax") && shows(main, "$ 32.99"));
        BackendServer.advanceOrder(id);
        // Server state and live flags move together: each advance is followed by writing every
        // flag reached so far, which the open detail screen follows.
        live(id, "is_restaurant_accepted", "is_restaurant_food_ready");
        // A step counts as lit when its label uses colorPrimary; food ready lights Preparing but
        // not yet On the way.
        waitUntil("the food-ready step", () -> lit(main, R.id.tvPreparingLBL) && !lit(main, R.id.tvOnWayLBL));
        BackendServer.advanceOrder(id);
        live(id, "is_restaurant_accepted", "is_restaurant_food_ready", "is_delivery_boy_accepted", "is_delivery_boy_pickedup");
        waitUntil("the on-the-way step", () -> lit(main, R.id.tvOnWayLBL) && main.findViewById(R.id.txtTrackOrder).isShown());
        BackendServer.advanceOrder(id);
        live(id, "is_restaurant_accepted", "is_restaurant_food_ready", "is_delivery_boy_accepted", "is_delivery_boy_pickedup", "is_delivery_boy_delivered");
        waitUntil("the delivered order", () -> lit(main, R.id.tvDeliveredLBL) && shows(main, label("LBL_NEXT")));
        // Delivery also raises a toast, checked right after the delivered step is shown.
        assertEquals(label("MSG_ORDER_RECIEVED"), ShadowToast.getTextOfLatestToast());
        // On a delivered order this view shows Next and leads to the rating screen.
        main.findViewById(R.id.txt_cancel_order).performClick();
        waitUntil("the rating screen", () -> shownFragment(main, R.id.main_frame) instanceof RatingFragment
                && ((RecyclerView) main.findViewById(R.id.rvRating)).getChildCount() == 3);
        RecyclerView categories = main.findViewById(R.id.rvRating);
        // All three categories get five stars; the server then reports 5.0 as the consumer's
        // rating.
        for (int i = 0; i < 3; i++) tapStars((SimpleRatingBar) categories.getChildAt(i).findViewById(R.id.ratingOrderItem), 5);
        main.findViewById(R.id.tvSubmit).performClick();
        waitUntil("the rating submitted", () -> label("MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5.0, get("order/get-order-details?order_id=" + id).get("rating_given_by_consumer").getAsDouble(), 0.001);
    }

    @Test
    public void deliveredOrderEmailsItsReceiptAndDownloadsItsInvoice() throws Exception {
        FragmentActivity main = signedIn();
        String id = placeOrder(main, "i1", 1);
        MainActivity.tab_main.getTabAt(3).select();
        openCurrentOrder(main);
        // deliver moves the server's order to delivered; live then writes the matching flags for
        // the screen.
        deliver(id);
        live(id, "is_restaurant_accepted", "is_restaurant_food_ready", "is_delivery_boy_accepted", "is_delivery_boy_pickedup", "is_delivery_boy_delivered");
        waitUntil("the receipt and invoice buttons", () -> main.findViewById(R.id.tvEmailReceipt).isShown());
        main.findViewById(R.id.tvEmailReceipt).performClick();
        waitUntil("the receipt sent", () -> label("MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY").equals(dialogText()));
        // Closes the receipt message before the invoice step shows its own.
        ok();
        // The first mail in the server's outbox goes to the account's address and lists the
        // ordered dish.
        JsonObject mail = BackendServer.records("outbox").get(0);
        assertEquals("test@example.com", mail.get("to").getAsString());
        assertTrue(mail.get("body").getAsString().contains("Margherita Pizza"));
        // Storage permissions are granted first, so the download does not stop at a permission
        // request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.tvDownloadPDF).performClick();
        waitUntil("the invoice downloaded", () -> label("MSG_INVOICE_DOWNLOADED_SUCCESSFULLY").equals(dialogText()));
        // ISO-8859-1 maps each byte to one char, so the binary PDF reads without decoding errors
        // and compares byte for byte below.
        String pdf = Files.readString(new File(Environment.getExternalStorageDirectory(), "Loop Invoice/" + id + ".pdf").toPath(), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Margherita Pizza"));
        Intent view; // the PDF viewer gets a content address it may read, as Android 7 and later require
        // Started activities are taken one by one, skipping any that are not ACTION_VIEW; if none
        // is, view becomes null and the loop throws.
        do view = shadowOf(main).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(view.getAction()));
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver shows that the address resolves, through a created
        // provider, to the same bytes as the saved file.
        assertTrue(new String(main.getContentResolver().openInputStream(view.getData()).readAllBytes(), StandardCharsets.ISO_8859_1).equals(pdf));
    }

    @Test
    public void orderAgainOpensTheRestaurant() throws Exception {
        FragmentActivity main = signedIn();
        placeOrder(main, "i1", 1);
        MainActivity.tab_main.getTabAt(3).select();
        openCurrentOrder(main);
        main.findViewById(R.id.txt_order_again).performClick();
        waitUntil("the restaurant's menu", () -> shownFragment(main, R.id.main_frame) instanceof RestaurantDetailFrag
                && shows(main, "Hudson Slice") && shows(main, "Margherita Pizza"));
    }

    @Test
    public void walletShowsTheRewardsThatDeliveredOrdersEarned() throws Exception {
        FragmentActivity main = signedIn();
        MainActivity.tab_main.getTabAt(2).select();
        // A new user's wallet starts without rewards.
        waitUntil("the empty wallet", () -> shows(main, label("LBL_WALLET_REWARD_NOT_AVAIALBLE")));
        // A delivered order of i1 earns a reward of 0.78 at Hudson Slice.
        deliver(placeOrder(main, "i1", 1));
        MainActivity.tab_main.getTabAt(2).select();
        waitUntil("the reward of Hudson Slice", () -> shows(main, "Hudson Slice") && shows(main, "0.78"));
    }

    @Test
    public void deliveredOrderIsOpenedFromPastOrdersAndRatedPerCategory() throws Exception {
        FragmentActivity main = signedIn();
        String id = placeOrder(main, "i1", 1);
        deliver(id);
        MainActivity.tab_main.getTabAt(3).select();
        // The orders screen has two tabs; index 1 holds past orders.
        waitUntil("the orders tabs", () -> main.findViewById(R.id.tl_orders) != null && ((TabLayout) main.findViewById(R.id.tl_orders)).getTabCount() == 2);
        ((TabLayout) main.findViewById(R.id.tl_orders)).getTabAt(1).select();
        waitUntil("the delivered order", () -> shows(main, "Hudson Slice") && ((RecyclerView) main.findViewById(R.id.rv_past)).getChildCount() > 0);
        ((RecyclerView) main.findViewById(R.id.rv_past)).getChildAt(0).performClick();
        waitUntil("the delivered order's detail with its rating categories", () -> shownFragment(main, R.id.main_frame) instanceof OrderDeliveredFrag
                && shows(main, label("LBL_ORDER_DELIVERED")) && ((RecyclerView) main.findViewById(R.id.rvRating)).getChildCount() == 3);
        RecyclerView categories = main.findViewById(R.id.rvRating);
        tapStars((SimpleRatingBar) categories.getChildAt(0).findViewById(R.id.ratingOrderItem), 4);
        tapStars((SimpleRatingBar) categories.getChildAt(1).findViewById(R.id.ratingOrderItem), 5);
        // With the third category still unrated, Rate is refused with a message instead of being
        // sent.
        main.findViewById(R.id.txtRateLBL).performClick();
        assertEquals(label("MSG_PLEASE_RATE_ATLEAST_ONE_STAR_FOR_EACH_CATEGORY"), dialogText());
        ok();
        tapStars((SimpleRatingBar) categories.getChildAt(2).findViewById(R.id.ratingOrderItem), 3);
        ((EditText) main.findViewById(R.id.edtLeaveComment)).setText("Crisp crust");
        main.findViewById(R.id.txtRateLBL).performClick();
        waitUntil("the rating submitted", () -> label("MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY").equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = get("order/get-order-details?order_id=" + id);
        assertEquals(4.0, order.get("rating_given_by_consumer").getAsDouble(), 0.001);
        assertEquals("Crisp crust", order.get("consumer_to_restaurant_comment").getAsString());
    }

    @Test
    public void orderPushOpensTheOrder() throws Exception {
        FragmentActivity main = signedIn();
        String id = placeOrder(main, "i1", 1);
        BackendServer.advanceOrder(id);
        Bundle push = new Bundle();
        // The payload is a JSON string under the data key, with the text, push_type and order_id.
        push.putString("data", "{\"message\":\"Your order is being prepared\",\"push_type\":\"push_order_conform\",\"order_id\":\"" + id + "\"}");
        // The service is created and handed the message directly, as if Firebase Messaging had
        // delivered it.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted carries the message as its text, and its content intent
        // opens the activity below.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Your order is being prepared", n.extras.getString(Notification.EXTRA_TEXT));
        // the window is shown before onResume, whose fragment animations end on the container's first draw
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, shadowOf(n.contentIntent).getSavedIntent());
        controllers.add(c.create().start().postCreate(null).visible().resume().postResume());
        FragmentActivity opened = c.get();
        waitUntil("the order's detail", () -> shownFragment(opened, R.id.main_frame) instanceof CurrentOrderDetailFrag
                && shows(opened, label("LBL_TOTAL_AMOUNT")) && shows(opened, "Margherita Pizza"));
    }

    @Test
    public void aNewOrderIsCancelledFromItsDetail() throws Exception {
        FragmentActivity main = signedIn();
        String id = placeOrder(main, "i1", 1);
        MainActivity.tab_main.getTabAt(3).select();
        openCurrentOrder(main);
        waitUntil("the cancel button", () -> main.findViewById(R.id.txt_cancel_order).isShown());
        main.findViewById(R.id.txt_cancel_order).performClick();
        waitUntil("the order cancelled and its detail left", () -> label("MSG_ORDER_CANCELLED_SUCCESSFULLY").equals(ShadowToast.getTextOfLatestToast())
                && !(shownFragment(main, R.id.main_frame) instanceof CurrentOrderDetailFrag));
        // The server's status is checked as well, not only the toast.
        assertEquals("cancelled", get("order/get-order-details?order_id=" + id).get("status").getAsString());
    }

    @Test
    public void refreshedPushTokenIsKeptAndSentAtSignIn() throws Exception {
        // the token Play services hands the app's instance id, kept in the library's own store
        Class<?> store = Class.forName("com.google.firebase.iid.Store");
        Method save = store.getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class, String.class);
        save.setAccessible(true);
        Constructor<?> at = store.getConstructor(Context.class);
        at.setAccessible(true);
        Field kept = FirebaseInstanceId.class.getDeclaredField("store"), mgr = SharedPrefManager.class.getDeclaredField("mInstance");
        kept.setAccessible(true); // both process-wide: a fresh process has none holding an earlier test's Application
        mgr.setAccessible(true);
        mgr.set(null, null);
        // A new Store bound to the current Application replaces the static one the library reads.
        kept.set(null, at.newInstance(RuntimeEnvironment.getApplication()));
        save.invoke(kept.get(null), "", "000000000000", "*", "fcm-token-7", "14");
        // Refreshing must copy the token into the FIREBASE preferences under TOKEN.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals("fcm-token-7", RuntimeEnvironment.getApplication().getSharedPreferences("FIREBASE", Context.MODE_PRIVATE).getString("TOKEN", null));
        signedIn();
        // The first login record's device_token shows that the same token reached the server at
        // sign-in.
        assertEquals("fcm-token-7", BackendServer.records("logins").get(0).get("device_token").getAsString());
    }

    // ---- helpers ----

    /** The device creates the manifest's content providers when the app's process starts (the SDKs start there). */
    @Before
    public void startProviders() throws Exception {
        FirebaseDatabase.getInstance().getReference("orderFood").setValue(null); // order ids repeat from test to test
        Field roots = FileProvider.class.getDeclaredField("sCache"); // a process starts with no earlier test's storage roots
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Providers are created only after the database path and the roots cache are cleared.
        for (ProviderInfo p : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
    }

    /** Starts the app, takes the device's position and signs in from the Account tab as a person would. */
    protected FragmentActivity signedIn() {
        FragmentActivity main = (FragmentActivity) next(launch());
        choosePosition(main);
        return signedIn(main);
    }

    /** Writes the order's live flags as the restaurant and driver apps do. */
    protected static void live(String orderId, String... flags) {
        // setValue replaces the whole node, so flags left out are removed rather than kept;
        // callers pass every flag reached so far.
        Map<String, Object> m = new HashMap<>();
        for (String f : flags) m.put(f, true);
        FirebaseDatabase.getInstance().getReference("orderFood/" + orderId).setValue(m);
    }

    private static boolean lit(Activity a, int step) {
        // Compares the label's current text color with colorPrimary; the view must be a TextView
        // present in the layout.
        return ((TextView) a.findViewById(step)).getCurrentTextColor() == a.getColor(R.color.colorPrimary);
    }

    protected static String dialogText() {
        String text = null; // the message shown last
        // Each showing dialog with the alert message view is read, a later one overwriting an
        // earlier one; null when none is showing.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.global_alert_message) != null)
                text = ((TextView) d.findViewById(R.id.global_alert_message)).getText().toString();
        return text;
    }

    /** Orders qty of an item as the basket does: add to cart, then place-order for the signed-in user. */
    protected String placeOrder(Activity app, String itemId, int qty) throws Exception {
        // The user id comes from the app's preferences under USERID, so the user must be signed in
        // first.
        String user = Utility.getStringSharedPreferences(app, "USERID");
        // Adds to the consumer's cart with an empty device_id; qty goes as a string, for example
        // "2".
        post("cart/add-to-cart/consumer", Map.of("consumer_id", user, "device_id", "", "item_id", itemId, "qty", "" + qty));
        JsonObject order = new JsonObject();
        order.addProperty("consumer_id", user);
        order.addProperty("order_mode", "delivery");
        order.addProperty("order_type", "asap");
        order.addProperty("deliver_to", "City Hall Park, New York, NY 10007, USA");
        order.addProperty("deliver_to_latitude", 40.7127);
        order.addProperty("deliver_to_longitude", -74.006);
        order.addProperty("payment_with", "cash");
        // post has already asserted a 200 status; the order id comes from payload.order_id in the
        // reply.
        return post("order/place-order", Map.of("place_order_json", order.toString(), "code", "EN"))
                .getAsJsonObject("payload").get("order_id").getAsString();
    }

    /** Moves the order on to delivered, as its restaurant and driver do. */
    protected static void deliver(String orderId) {
        while (!"delivered".equals(BackendServer.advanceOrder(orderId))) ;
    }

    /** Touches the bar on its n-th star, as a finger would. */
    protected static void tapStars(SimpleRatingBar bar, int n) {
        // Star size is the smaller of one fifth of the inner width and the inner height; for an
        // inner width of 500 and a height of 60 it is 60, so n = 4 lands at paddingLeft + 3.5 × 60
        // = paddingLeft + 210, the middle of the fourth star.
        float size = Math.min((bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 5f, bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom());
        float x = bar.getPaddingLeft() + (n - 0.5f) * size, y = bar.getHeight() / 2f;
        // A down and an up at the same point with no move between make a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps OK on the shown message. */
    protected static void ok() {
        // Clicks OK on every showing alert that has the button, not only on the top one.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.global_alert_ok) != null) d.findViewById(R.id.global_alert_ok).performClick();
    }

    private JsonObject get(String pathAndQuery) {
        // Returns the reply's payload; Gson's getAsJsonObject throws if the payload is not an
        // object.
        return call("GET", pathAndQuery, null).payload().getAsJsonObject();
    }

    private JsonObject post(String path, Map<String, String> fields) {
        // Fields are form-encoded as key=value pairs joined by &, each value URL-encoded in UTF-8,
        // so the address's commas and spaces travel intact.
        Reply reply = call("POST", path, fields.entrySet().stream()
                .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).collect(Collectors.joining("&")));
        // The path is the failure message, naming the endpoint that did not answer 200.
        assertEquals(path, 200, reply.status());
        // The whole body is parsed, not only its payload, so callers read payload themselves.
        return new Gson().fromJson(reply.body(), JsonObject.class);
    }
}
