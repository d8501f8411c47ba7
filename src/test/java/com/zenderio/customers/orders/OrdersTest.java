package com.zenderio.customers.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenderio.customers.AppTest;
import com.zenderio.customers.R;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.fragments.CurrentOrderDetailFrag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import backend.BackendServer;

/** The orders of a signed-in user: current list, detail with live status, past orders, rating, wallet, push. */
public class OrdersTest extends AppTest {

    @Test
    public void placedOrderShowsInCurrentOrdersAndItsDetail() throws Exception {
        FragmentActivity main = signedIn();
        String id = placeOrder(main, "i2", 2);
        FragmentActivity orders = openOrders(main);
        waitUntil("the order in the current list", () -> shows(orders, label("LBL_WAITING_RSTAURANT_APPROVAL")) && shows(orders, "Hudson Slice"));
        BackendServer.advanceOrder(id);
        MainActivity.tab_main.getTabAt(3).select();
        waitUntil("the list with the new status", () -> shows(orders, label("LBL_FOOD_PREPARING")));
        RecyclerView list = orders.findViewById(R.id.rv_current_orders);
        list.getChildAt(0).performClick();
        waitUntil("the order's detail", () -> shownFragment(orders, R.id.main_frame) instanceof CurrentOrderDetailFrag
                && shows(orders, "Pepperoni Pizza"));
        System.out.println(texts(orders.getWindow().getDecorView()));
    }

    // ---- helpers ----

    /** The device creates the manifest's content providers when the app's process starts (the SDKs start there). */
    @Before
    public void startProviders() throws Exception {
        for (ProviderInfo p : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
    }

    /** Starts the app, takes the device's position and signs in from the Account tab as a person would. */
    protected FragmentActivity signedIn() {
        FragmentActivity main = (FragmentActivity) next(launch());
        choosePosition(main);
        MainActivity.tab_main.getTabAt(4).select();
        Activity signIn = next(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen takes the device's position
        ((EditText) signIn.findViewById(R.id.edt_email)).setText("test@example.com");
        ((EditText) signIn.findViewById(R.id.edt_password)).setText("Secret123");
        signIn.findViewById(R.id.txt_signin_btn).performClick();
        return (FragmentActivity) next(signIn);
    }

    protected FragmentActivity openOrders(FragmentActivity main) {
        MainActivity.tab_main.getTabAt(3).select();
        return main;
    }

    /** Orders qty of an item as the basket does: add to cart, then place-order for the signed-in user. */
    protected String placeOrder(Activity app, String itemId, int qty) throws Exception {
        String user = Utility.getStringSharedPreferences(app, "USERID");
        post("cart/add-to-cart/consumer", Map.of("consumer_id", user, "device_id", "", "item_id", itemId, "qty", "" + qty));
        JsonObject order = new JsonObject();
        order.addProperty("consumer_id", user);
        order.addProperty("order_mode", "delivery");
        order.addProperty("order_type", "asap");
        order.addProperty("deliver_to", "City Hall Park, New York, NY 10007, USA");
        order.addProperty("deliver_to_latitude", 40.7127);
        order.addProperty("deliver_to_longitude", -74.006);
        order.addProperty("payment_with", "cash");
        return post("order/place-order", Map.of("place_order_json", order.toString(), "code", "EN"))
                .getAsJsonObject("payload").get("order_id").getAsString();
    }

    private JsonObject post(String path, Map<String, String> fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(fields.entrySet().stream().map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                    .collect(Collectors.joining("&")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(path, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    protected String label(String key) {
        return Utility.getLanguageString(controllers.get(0).get(), key);
    }
}
