/*
 * Runs checkout flows against the backend the app talks to, both signed in and as a guest.
 * addToCart fills baskets by posting to the cart API the way the app does, so each test starts
 * from a known basket before it opens any screen. Tabs, dialogs and list rows are then driven by
 * taps, and waitUntil holds each step until the screen shows its result. message and ok read and
 * dismiss the app's alert dialogs, and get and post call the server directly to confirm what the
 * screens sent.
 */
package com.zenderio.customers.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.facebook.internal.FacebookInitProvider;
import com.zenderio.customers.AppTest;
import com.zenderio.customers.R;
import com.zenderio.customers.utils.ConstantStore;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.fragments.CouponListingFragment;
import com.zenderio.customers.view.fragments.ExploreFrag;
import com.zenderio.customers.view.fragments.LocationFragment;
import com.zenderio.customers.view.fragments.MyBasketFrag;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenderio.customers.view.fragments.OrdersFrag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.List;

/** Basket, promo codes, delivery addresses, payment methods and placing the order. */
public class CheckoutTest extends AppTest {
    /**
     * Written as ANDROID_ID in device(). The guest basket, guest orders and guest addresses below
     * are all keyed by this id.
     */
    private static final String DEVICE = "a1b2c3d4e5f60789";
    /**
     * Item options in the form the cart API takes: option o2 in category oc1 and o3 in oc2. The
     * basket shows them on the pizza line as "Large, Olives" at 17.00.
     */
    private static final String LARGE_OLIVES = "[{\"item_option_category_id\":\"oc1\",\"item_option_list\":[{\"item_option_id\":\"o2\"}]},"
            + "{\"item_option_category_id\":\"oc2\",\"item_option_list\":[{\"item_option_id\":\"o3\"}]}]";

    /** What Robolectric's device lacks: an ANDROID_ID, and the manifest's content providers started (Facebook SDK's). */
    @Before
    public void device() {
        // Set before any screen opens, so screens that read ANDROID_ID see DEVICE.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        ConstantStore.BASKET_ORDER_MODE = ""; // a new process: the basket's mode as it starts, not the last test's
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.zenderio.customers.FacebookInitProvider");
    }

    /** Signs in through the account tab with the seeded account; returns the MainActivity it reopens. */
    private FragmentActivity signIn(FragmentActivity main) {
        FragmentActivity again = signedIn(main);
        // Callers may only tap once the explore home is in main_frame of the returned activity.
        waitUntil("the explore home signed in", () -> shownFragment(again, R.id.main_frame) instanceof ExploreFrag);
        return again;
    }

    /** Adds an item to the cart as ItemFragment does: POST cart/add-to-cart/{userType}. */
    private void addToCart(String itemId, String options) throws Exception {
        // Signed-in state is read from the app's preferences, so calls made before signIn post as
        // the guest.
        boolean login = pref("is_Login").equals("true");
        // The id for the other user type is sent empty. Example: as a guest, addToCart("i3", "[]")
        // posts device_id= + DEVICE + &consumer_id=&item_id=i3&qty=1&item_options=%5B%5D&… to
        // cart/add-to-cart/guest.
        String body = "device_id=" + (login ? "" : DEVICE) + "&consumer_id=" + (login ? pref("USERID") : "") + "&item_id=" + itemId
                + "&qty=1&item_options=" + URLEncoder.encode(options, "UTF-8") + "&restaurant_id=r1&item_instruction=&code=EN";
        post("cart/add-to-cart/" + (login ? "consumer" : "guest"), body);
    }

    private static String pref(String key) {
        return Utility.getStringSharedPreferences(RuntimeEnvironment.getApplication(), key);
    }

    private void tab(FragmentActivity main, int index) {
        main.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tab_main).getTabAt(index).select();
    }

    /** The shown message dialog's text (GlobalMethods.Dialog), or "" when none is shown. */
    private static String message() {
        // Only dialogs that are still showing and hold a global_alert_message view count. The
        // reduce keeps the last of them, or "" when there are none.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).map(d -> d.findViewById(R.id.global_alert_message))
                .filter(v -> v != null).map(v -> ((TextView) v).getText().toString()).reduce("", (a, b) -> b);
    }

    private void ok() {
        // Taps OK on the last showing dialog that has one. get() throws if no such dialog is
        // showing, so ok() must follow a message.
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.global_alert_ok) != null)
                .reduce((a, b) -> b).get().findViewById(R.id.global_alert_ok).performClick();
        // Idling lets whatever the OK tap posts run before the test goes on.
        idle();
    }

    /** A GET to the server as the app makes it, its payload. */
    private JsonElement get(String path) {
        // The reply's status is not checked here; callers that expect an error status use call
        // directly.
        return call("GET", path, null).payload();
    }

    /** A form POST to the server as the app makes it, its payload. */
    private JsonElement post(String path, String form) {
        Reply reply = call("POST", path, form);
        // Every call to this helper must succeed; a non-200 reply fails the test at once.
        assertEquals(200, reply.status());
        return reply.payload();
    }

    private MyBasketFrag basket(FragmentActivity main, String shown) {
        // Tab index 1 opens the basket. The wait also needs the given text, so the returned
        // fragment has its content loaded.
        tab(main, 1);
        waitUntil("the basket showing " + shown, () -> shownFragment(main, R.id.main_frame) instanceof MyBasketFrag && shows(main, shown));
        return (MyBasketFrag) shownFragment(main, R.id.main_frame);
    }

    @Test
    public void signedInUserPlacesTheOrderOfTheCart() throws Exception {
        FragmentActivity main = signIn(home());
        // Two single adds of the same item show as one line of quantity 2.
        addToCart("i1", "[]");
        addToCart("i1", "[]");
        basket(main, "Margherita Pizza");
        // The amounts shown add up: 24.00 + 2.13 + 2.50 = 28.63, the total the order must carry.
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(List.of("2", "$ 24.00", "$ 2.13", "$ 2.50", "$ 28.63")));
        main.findViewById(R.id.tvPlaceOrder).performClick();
        waitUntil("the order placed", () -> message().contains("Order number"));
        // The placed order is read back as the first of account c1's current orders, and the
        // success message ends with its id.
        JsonObject order = get("order/get-order-list?request_type=current&consumer_id=c1&device_id=&code=EN").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(28.63, order.get("net_amount").getAsDouble(), 0.001);
        assertTrue(message().endsWith(" " + order.get("order_id").getAsString()));
        JsonObject detail = get("order/get-order-details?order_id=" + order.get("order_id").getAsString() + "&code=EN").getAsJsonObject();
        assertEquals(2, detail.getAsJsonArray("order_details").get(0).getAsJsonObject().get("qty").getAsInt());
        // Cash is the payment when none was chosen in the basket.
        assertEquals("cash", detail.get("payment_with").getAsString());
        assertTrue(shows(main, "Your basket empty"));
        // Once the order is placed, the server has no cart for the consumer and answers 404.
        assertEquals(404, call("GET", "cart/get-current-cart-status/consumer/c1?code=EN", null).status());
        // Dismissing the success message moves the app to the orders list showing the new order.
        ok();
        waitUntil("the order in current orders", () -> shownFragment(main, R.id.main_frame) instanceof OrdersFrag && shows(main, "$ 28.63"));
        assertTrue(shows(main, "Hudson Slice"));
    }

    /** The basket row of a line, found by its title. */
    private View line(FragmentActivity main, String title) {
        return row(main.findViewById(R.id.rvBasket), title);
    }

    @Test
    public void guestChangesTheBasketFromTheCartBarAndOrders() throws Exception {
        // Both items go in as a guest before any screen opens, so home shows the cart bar straight
        // away.
        addToCart("i1", LARGE_OLIVES);
        addToCart("i3", "[]");
        FragmentActivity main = home();
        waitUntil("the cart bar", () -> main.findViewById(R.id.llCartNavigate).isShown());
        main.findViewById(R.id.llCartNavigate).performClick();
        // 19.50 is the pizza line at 17.00 plus one cola at 2.50.
        waitUntil("the basket", () -> shows(main, "Cola") && shows(main, "$ 19.50"));
        assertTrue(texts(line(main, "Margherita Pizza")).containsAll(List.of("Large, Olives", "$ 17.00")));
        line(main, "Cola").findViewById(R.id.imgPlus).performClick();
        // A second cola doubles its line to 5.00 and the basket to 17.00 + 5.00 = 22.00.
        waitUntil("two colas", () -> texts(line(main, "Cola")).containsAll(List.of("2", "$ 5.00")) && shows(main, "$ 22.00"));
        line(main, "Cola").findViewById(R.id.tvRemove).performClick();
        waitUntil("the cola removed", () -> !shows(main, "Cola") && shows(main, "$ 17.00"));
        main.findViewById(R.id.tvPickup).performClick();
        // Pickup drops the 2.50 line that the delivery basket showed, and the total becomes 18.51
        // on the 17.00 pizza.
        assertTrue(!shows(main, "$ 2.50") && shows(main, "$ 18.51"));
        main.findViewById(R.id.tvPlaceOrder).performClick();
        // A guest placing an order is asked for a name and number in a dialog, which stays open
        // through the refusal below.
        Dialog guest = ShadowDialog.getLatestDialog();
        guest.findViewById(R.id.txt_dialog_yes).performClick();
        assertEquals("Enter name", message());
        ok();
        ((EditText) guest.findViewById(R.id.edt_name)).setText("Ann Guest");
        ((EditText) guest.findViewById(R.id.edt_number)).setText("5559876543");
        guest.findViewById(R.id.txt_dialog_yes).performClick();
        waitUntil("the order placed", () -> message().contains("Order number"));
        // Guest orders are listed by device id with an empty consumer id.
        JsonObject order = get("order/get-order-list?request_type=current&consumer_id=&device_id=" + DEVICE + "&code=EN").getAsJsonArray().get(0).getAsJsonObject();
        JsonObject detail = get("order/get-order-details?order_id=" + order.get("order_id").getAsString() + "&code=EN").getAsJsonObject();
        assertEquals("pick_up", detail.get("order_mode").getAsString());
        assertEquals("Ann Guest", detail.get("consumer_name").getAsString());
        assertEquals(1, detail.getAsJsonArray("order_details").size());
        assertEquals(18.51, detail.get("net_amount").getAsDouble(), 0.001);
        assertTrue(shows(main, "Your basket empty"));
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView rv, String text) {
        // Only the RecyclerView's laid-out children are searched, so a row scrolled out of view is
        // not found. On failure the error lists every text the list shows.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    @Test
    public void promoCodeAppliesItsDiscountToTheOrder() throws Exception {
        FragmentActivity main = signIn(home());
        // Two pizzas make the 24.00 subtotal that the promo checks are made against.
        addToCart("i1", "[]");
        addToCart("i1", "[]");
        basket(main, "$ 24.00");
        main.findViewById(R.id.tvPromo).performClick();
        waitUntil("the promo codes", () -> shownFragment(main, R.id.main_frame) instanceof CouponListingFragment && shows(main, "WELCOME10"));
        View coupons = shownFragment(main, R.id.main_frame).getView();
        ((EditText) coupons.findViewById(R.id.edtCouponCode)).setText("SAVE5");
        // SAVE5 is typed and applied; the server refuses it because 24.00 is under its 25.00
        // minimum.
        coupons.findViewById(R.id.tvCouponApply).performClick();
        waitUntil("the refusal", () -> message().equals("This promo code applies to orders of $25.00 or more"));
        ok();
        // WELCOME10 is applied from its row in the coupon list rather than the text box.
        row(main.findViewById(R.id.rvCoupanList), "WELCOME10").findViewById(R.id.tvCouponApply).performClick();
        waitUntil("the code applied", () -> message().equals("Promo code applied successfully."));
        ok();
        // 2.40 is 10% of 24.00, and 28.63 - 2.40 = 26.23, the first test's total less the
        // discount.
        waitUntil("the discount in the basket", () -> shownFragment(main, R.id.main_frame) instanceof MyBasketFrag && shows(main, "- $ 2.40") && shows(main, "$ 26.23"));
        main.findViewById(R.id.tvPlaceOrder).performClick();
        waitUntil("the order placed", () -> message().contains("Order number"));
        // The order id is the message's digits: "Order number 1001" gives "1001".
        JsonObject order = get("order/get-order-details?order_id=" + message().replaceAll("\\D", "") + "&code=EN").getAsJsonObject();
        assertEquals("WELCOME10", order.get("coupon_code").getAsString());
        assertEquals(26.23, order.get("net_amount").getAsDouble(), 0.001);
    }

    /** Opens a screen of the account tab by its row. */
    private void account(FragmentActivity main, int rowId) {
        // Tab index 4 is the account tab; the wait ends once the requested row exists.
        tab(main, 4);
        waitUntil("the account", () -> main.findViewById(rowId) != null);
        main.findViewById(rowId).performClick();
        idle();
    }

    private JsonArray addresses() throws Exception {
        // Lists the saved addresses of account c1 through the endpoint the screens use, with
        // request_type=list.
        return post("consumer/manage-delivery-address", "consumer_id=c1&request_type=list&type=other&device_id=&code=EN").getAsJsonArray();
    }

    @Test
    public void savedAddressesAreAddedEditedAndDeleted() throws Exception {
        FragmentActivity main = signIn(home());
        account(main, R.id.txt_manage_address);
        waitUntil("the addresses", () -> main.findViewById(R.id.txtAddNewLBL) != null);
        main.findViewById(R.id.txtAddNewLBL).performClick();
        // The new-address screen fills edtLocation from the device's position, and the text is
        // kept to compare with the saved record.
        waitUntil("the device's address", () -> main.findViewById(R.id.edtLocation) != null
                && ((EditText) main.findViewById(R.id.edtLocation)).getText().length() > 0);
        String address = ((EditText) main.findViewById(R.id.edtLocation)).getText().toString();
        main.findViewById(R.id.txtSave).performClick();
        waitUntil("the address type", () -> main.findViewById(R.id.tvAddAddress) != null);
        // Saving with no address type is refused first, then Other without a title.
        main.findViewById(R.id.tvAddAddress).performClick();
        assertEquals(label("MSG_PLEASE_SELECT_ADDRESS_TYPE"), message());
        ok();
        main.findViewById(R.id.llOther).performClick();
        main.findViewById(R.id.tvAddAddress).performClick();
        assertEquals(label("MSG_PLEASE_ENTER_TITLE"), message());
        ok();
        ((EditText) main.findViewById(R.id.edtOtherTitle)).setText("Gym");
        ((EditText) main.findViewById(R.id.edtHouseFlatNo)).setText("4B");
        main.findViewById(R.id.tvAddAddress).performClick();
        waitUntil("the new address in the list", () -> main.findViewById(R.id.txtAddNewLBL) != null && shows(main, "Gym"));
        JsonObject saved = addresses().get(0).getAsJsonObject();
        // The server record keeps the type, title and flat number as typed, the address text
        // trimmed, and the coordinates as strings.
        assertEquals(List.of("other", "Gym", "4B", address.trim(), "40.7128", "-74.006"), List.of(saved.get("type").getAsString(), saved.get("title").getAsString(),
                saved.get("floor").getAsString(), saved.get("address").getAsString(), saved.get("latitude").getAsString(), saved.get("longitude").getAsString()));
        // Editing reopens the same two screens; choosing Home replaces the type, so Gym leaves the
        // list.
        row(main.findViewById(R.id.rvShipping), "Gym").findViewById(R.id.img_edit).performClick();
        waitUntil("the address to edit", () -> main.findViewById(R.id.txtSave) != null);
        main.findViewById(R.id.txtSave).performClick();
        waitUntil("its type", () -> main.findViewById(R.id.tvAddAddress) != null);
        main.findViewById(R.id.llHome).performClick();
        main.findViewById(R.id.tvAddAddress).performClick();
        waitUntil("the edited address in the list", () -> main.findViewById(R.id.txtAddNewLBL) != null && !shows(main, "Gym")
                && main.<RecyclerView>findViewById(R.id.rvShipping).getChildCount() > 0);
        assertEquals("home", addresses().get(0).getAsJsonObject().get("type").getAsString());
        View row = main.<RecyclerView>findViewById(R.id.rvShipping).getChildAt(0);
        ((SwipeRevealLayout) row.findViewById(R.id.swipe_main)).open(false);
        row.findViewById(R.id.ll_delete).performClick();
        // The confirm dialog's txt_cancel button is the one whose tap deletes the address, as the
        // wait below shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        waitUntil("the address deleted", () -> main.<RecyclerView>findViewById(R.id.rvShipping).getChildCount() == 0);
        assertEquals(0, addresses().size());
        main.findViewById(R.id.imgAddAddress).performClick(); // the add icon opens the same screen as its label
        waitUntil("the new address screen", () -> main.findViewById(R.id.edtLocation) != null);
    }

    private void back(FragmentActivity main) {
        // Returns through the shown fragment's own up arrow, not the system back.
        shownFragment(main, R.id.main_frame).getView().findViewById(R.id.img_homeasup).performClick();
        idle();
    }

    @Test
    public void cardsAreAddedAndDeletedBesideCashAndGooglePay() throws Exception {
        FragmentActivity main = signIn(home());
        account(main, R.id.txt_payment_method);
        waitUntil("no saved cards", () -> main.findViewById(R.id.llCardNotAvailable) != null && main.findViewById(R.id.llCardNotAvailable).isShown());
        main.findViewById(R.id.llCash).performClick();
        // Cash and Google Pay each open an information screen, which back() leaves.
        waitUntil("the cash information", () -> shows(main, label("LBL_ORDER_PAYMENT_WITH_CASH")));
        back(main);
        main.findViewById(R.id.llGooglePay).performClick();
        waitUntil("the Google Pay information", () -> shows(main, label("LBL_PAY_WITH_GOOGLE_PAY")));
        back(main);
        waitUntil("the payment methods", () -> main.findViewById(R.id.llCardNotAvailable) != null && main.findViewById(R.id.llCardNotAvailable).isShown());
        // With no cards saved, tapping the empty-state row opens the add-card form.
        main.findViewById(R.id.llCardNotAvailable).performClick();
        waitUntil("the card form", () -> main.findViewById(R.id.edtCardNumber) != null);
        ((EditText) main.findViewById(R.id.edtCardNumber)).setText("4242 4242 4242 4242");
        ((EditText) main.findViewById(R.id.edtExpiry)).setText("01/20");
        ((EditText) main.findViewById(R.id.edtCvv)).setText("123");
        ((EditText) main.findViewById(R.id.edtCardName)).setText("Test User");
        main.findViewById(R.id.tvAddCard).performClick();
        // An expiry of 01/20 is refused for its year at once, with no wait.
        assertEquals(label("MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD"), message());
        ok();
        ((EditText) main.findViewById(R.id.edtExpiry)).setText("12/40");
        main.findViewById(R.id.tvAddCard).performClick();
        waitUntil("the card added", () -> message().equals(label("LBL_CARD_ADDED_SUCCESSFULLY")));
        ok();
        waitUntil("the saved card", () -> shows(main, "**** **** **** 4242"));
        // The server reports the saved card's brand as Visa, while the list shows only its last
        // four digits.
        assertEquals("Visa", get("card/c1?code=EN").getAsJsonArray().get(0).getAsJsonObject().get("brand").getAsString());
        row(main.findViewById(R.id.rvCardList), "**** **** **** 4242").findViewById(R.id.imgDelete).performClick();
        waitUntil("the card deleted", () -> message().equals(label("MSG_CARD_DELETED_SUCCESSFULLY")));
        // With its only card deleted, the card list call answers 406.
        assertEquals(406, call("GET", "card/c1?code=EN", null).status());
    }

    /** The device's GPS fix moves there. */
    private void fix(double latitude, double longitude) {
        // A GPS fix stamped with the current time is handed to Robolectric's LocationManager as if
        // the device reported it; idling lets listeners react.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    private static boolean outOfAreaShown() {
        // True while any showing dialog is the out-of-area one, found by its
        // txtAddressRangeTitleLBL view.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.txtAddressRangeTitleLBL) != null);
    }

    @Test
    public void basketAddressStepChecksTheDeliveryArea() throws Exception {
        // A guest basket, so the address is saved under DEVICE rather than an account.
        addToCart("i2", "[]");
        FragmentActivity main = home();
        fix(40.75, -74.0); // within the restaurant's range, north of its delivery area
        basket(main, "Pepperoni Pizza");
        main.findViewById(R.id.llAddress).performClick();
        waitUntil("the address step outside the delivery area", () -> shownFragment(main, R.id.main_frame) instanceof LocationFragment && outOfAreaShown());
        // OK on the out-of-area dialog closes it before the fix moves into the area.
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.txtOK) != null).findFirst().get().findViewById(R.id.txtOK).performClick();
        fix(40.7128, -74.006);
        // The current-location button takes the new fix, and no out-of-area dialog follows.
        main.findViewById(R.id.imgCurrentLocation).performClick();
        idle();
        assertTrue(!outOfAreaShown());
        main.findViewById(R.id.tvAddAddress).performClick();
        assertEquals("Please select address type.", message());
        ok();
        main.findViewById(R.id.llWork).performClick();
        main.findViewById(R.id.tvAddAddress).performClick();
        waitUntil("the address added", () -> message().equals("Address added successfully."));
        ok();
        // Saving returns to the basket, which shows the new address and the 2.50 line.
        waitUntil("the basket delivering there", () -> shownFragment(main, R.id.main_frame) instanceof MyBasketFrag && shows(main, "$ 2.50"));
        // Guest addresses are listed by device id with an empty consumer id.
        JsonObject saved = post("consumer/manage-delivery-address", "consumer_id=&request_type=list&type=other&device_id=" + DEVICE + "&code=EN")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("work", saved.get("type").getAsString());
        assertTrue(shows(main, saved.get("address").getAsString()));
    }
}
