/*
 * Shows the current owner's cart from the server and turns it into an order: it lists the lines,
 * offers the order modes the restaurant accepts, and takes an address, promo code, payment choice
 * and instruction. loadBasket fetches the cart and hands it to showCart, which picks a valid mode
 * through selectMode; selectMode and the tax and delivery-fee callbacks all end in computeTotals,
 * which rebuilds the charge rows and writes the total fields. checkOrder validates, then
 * placeOrder sends those totals. The order mode and scheduling live in static ConstantStore
 * fields, and the coupon and address are read from shared preferences written by other screens.
 * Every server call goes through the static request helper.
 */
package com.zenderio.customers.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.ApiResponse;
import com.zenderio.customers.bean.PLACEORDERMODEL.PlaceOrderModel;
import com.zenderio.customers.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemOptionList;
import com.zenderio.customers.bean.listcartapiresponse.ItemListCartApiResponse;
import com.zenderio.customers.bean.listcartapiresponse.PayloadListCartApiResponse;
import com.zenderio.customers.bean.placeorderapiresponse.Payload_PlaceOrderApiReponse;
import com.zenderio.customers.bean.restdetapires.OrderType;
import com.zenderio.customers.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.zenderio.customers.notifications.SharedPrefManager;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.ConstantStore;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.activities.SignInActivity;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * The basket of the current cart (consumer by USERID, guest by DEVICE_ID): its lines, order mode,
 * delivery address, promo code, payment, totals, and placing the order. WHEREFROM "TAB" shows it
 * as the basket tab, "NAVIGATIONVIEW" as a pushed screen with a back arrow.
 */
public class MyBasketFrag extends Fragment implements View.OnClickListener {

    /**
     * Set to the host activity in onViewCreated and used for every preference, label and dialog
     * call.
     */
    Context context;
    private ImageView imgHomeasup, imgRemovePromo;
    private TextView toolbarTitle, tvRestaurantName, tvDeliver, tvPickup, tvDiningIn, tvDeliverToLBL, tvAddress, tvPromo, tvPaymentLBL, tvAddCard, txtNoData, tvGoToExplore, tvPlaceOrder;
    private EditText edtTableNumber, edtInstruction;
    private RadioButton rbCash, rbCard;
    private LinearLayout llAddress, llCharges, llEmpty;
    private ScrollView svBasket;
    private CartAdapter cartAdapter;
    /**
     * Backing list of the adapter, refilled in place by showCart so the adapter keeps the same
     * list object.
     */
    private List<ItemListCartApiResponse> cartLines = new ArrayList<>();
    /**
     * Stays null until the tax call succeeds; as a fragment field it survives view recreation, so
     * taxes are fetched once per fragment instance.
     */
    private List<PayloadTaxApiResponse> taxList;
    /**
     * Null until a cart loads and again after showEmpty; computeTotals and checkOrder return early
     * on null.
     */
    private PayloadListCartApiResponse cart;
    private Payload_ShippingAddressApiResponse address;
    /**
     * userId holds USERID for a consumer and DEVICE_ID for a guest. cartJson is the raw cart
     * payload text.
     */
    private String whereFrom = "", userType = "", userId = "", languageCode = "", cartJson = "";
    /**
     * Once true, showCart keeps the address-based delivery fee instead of the cart's flat fee, and
     * selectMode makes no new fee call.
     */
    private boolean isLogin, deliveryFeeLoaded;
    private int itemCount;
    /**
     * Written by showCart and computeTotals and read back by placeOrder, so computeTotals must run
     * before an order is sent.
     */
    private double subTotal, restaurantDiscount, couponDiscount, totalTax, deliveryFee, netAmount;

    /**
     * Callback that receives the body of a reply whose HTTP code and status field are both 200.
     */
    interface Done<T> {
        void on(T body);
    }

    public MyBasketFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_basket, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            whereFrom = getArguments().getString("WHEREFROM", "");
        }
        // Only the exact stored text "true" counts as logged in.
        isLogin = Utility.getStringSharedPreferences(context, "is_Login").equals("true");
        userType = isLogin ? "consumer" : "guest";
        // The same field is later sent as either the consumer id or the device id, depending on
        // isLogin.
        userId = Utility.getStringSharedPreferences(context, isLogin ? "USERID" : "DEVICE_ID");
        languageCode = label("LANGUAGE_CODE");
        // Written by LocationFragment (basket mode) and the address pickers; "null" after ShippingFrag
        // deleted the chosen address.
        address = new Gson().fromJson(Utility.getStringSharedPreferences(context, "USERDELIVERYADDRESSPAYLOAD"), Payload_ShippingAddressApiResponse.class);
        // Reset on each view creation so an address chosen in LocationFragment is priced again
        // when the basket returns.
        deliveryFeeLoaded = false;
        initView(view);
        setLabel();
        // Labels and listeners are in place before the first reply can arrive and fill the screen.
        loadBasket();
    }

    private void initView(View view) {
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        svBasket = view.findViewById(R.id.svBasket);
        tvRestaurantName = view.findViewById(R.id.tvRestaurantName);
        RecyclerView rvBasket = view.findViewById(R.id.rvBasket);
        tvDeliver = view.findViewById(R.id.tvDeliver);
        tvPickup = view.findViewById(R.id.tvPickup);
        tvDiningIn = view.findViewById(R.id.tvDiningIn);
        edtTableNumber = view.findViewById(R.id.edtTableNumber);
        llAddress = view.findViewById(R.id.llAddress);
        tvDeliverToLBL = view.findViewById(R.id.tvDeliverToLBL);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvPromo = view.findViewById(R.id.tvPromo);
        imgRemovePromo = view.findViewById(R.id.imgRemovePromo);
        tvPaymentLBL = view.findViewById(R.id.tvPaymentLBL);
        tvAddCard = view.findViewById(R.id.tvAddCard);
        rbCash = view.findViewById(R.id.rbCash);
        rbCard = view.findViewById(R.id.rbCard);
        edtInstruction = view.findViewById(R.id.edtInstruction);
        llCharges = view.findViewById(R.id.llCharges);
        llEmpty = view.findViewById(R.id.llEmpty);
        txtNoData = view.findViewById(R.id.txtNoData);
        tvGoToExplore = view.findViewById(R.id.tvGoToExplore);
        tvPlaceOrder = view.findViewById(R.id.tvPlaceOrder);

        // The tab shows the side-menu button and the tab bar; the cart bar and item screen push it
        // on the back stack with a back arrow.
        if (whereFrom.equals("TAB")) {
            imgHomeasup.setImageResource(R.drawable.ic_menu);
            MainActivity.bottomMenuVisible(true);
        } else {
            imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
            MainActivity.bottomMenuVisible(false);
        }
        // Cards belong to an account, so a guest pays cash.
        rbCard.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        tvAddCard.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        rvBasket.setLayoutManager(new LinearLayoutManager(context));
        cartAdapter = new CartAdapter();
        rvBasket.setAdapter(cartAdapter);

        // Every tappable control goes to the single onClick switch.
        for (View v : new View[]{imgHomeasup, tvDeliver, tvPickup, tvDiningIn, llAddress, tvPromo, imgRemovePromo, tvAddCard, tvGoToExplore, tvPlaceOrder}) {
            v.setOnClickListener(this);
        }
    }

    private void setLabel() {
        toolbarTitle.setText(label("LBL_BASKET"));
        tvDeliver.setText(label("LBL_BASKET_DELIVER"));
        tvPickup.setText(label("LBL_BASKET_PICKUP"));
        tvDiningIn.setText(label("LBL_BASKET_DINING_IN"));
        edtTableNumber.setHint(label("LBL_BASKET_DINING_TABLE_NUMBER"));
        tvDeliverToLBL.setText(label("LBL_DELIVER_TO"));
        tvPaymentLBL.setText(label("LBL_PAYMENT_METHOD"));
        tvAddCard.setText(label("LBL_BASKET_ADD_CARD"));
        rbCash.setText(label("LBL_CASH"));
        rbCard.setText(label("LBL_CREDIT_DEBIT_CARD"));
        txtNoData.setText(label("LBL_YOUR_BASKET_EMPTY"));
        tvGoToExplore.setText(label("LBL_GO_TO_EXPLORE"));
        tvPlaceOrder.setText(label("LBL_PLACE_YOUR_ORDER"));

        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        tvDeliverToLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvPaymentLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvPlaceOrder.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
    }

    /**
     * String concatenation means the result is never null, so callers can call equals or setText
     * on it directly.
     */
    private String label(String key) {
        return "" + Utility.getLanguageString(context, key);
    }

    /**
     * A missing server amount counts as zero.
     */
    private static double num(Double value) {
        return value == null ? 0 : value;
    }

    /**
     * Rounds to cents. For example, 10.125 becomes 1012.5, Math.round gives 1013, and the result
     * is 10.13.
     */
    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private String money(double amount) {
        // Needs a loaded cart for the currency. Negative amounts show as a prefix and the absolute
        // value: -3.5 with currency C reads "- C 3.50".
        return (amount < 0 ? "- " : "") + cart.getCurrency() + " " + String.format(Locale.US, "%.2f", Math.abs(amount));
    }

    private void loadBasket() {
        // The success path parses the payload into cart. A 404 or 406 means there is no cart and
        // shows the empty state.
        request(context, NetworkManager.createRetrofit().create(ApiService.class).callListCartItemApi(userId, userType, languageCode), body -> {
            // The same JSON goes to LocationFragment as RESTAURANTRANGE (its restaurant_delivery_area).
            cartJson = body.getPayload().toString();
            cart = new Gson().fromJson(body.getPayload(), PayloadListCartApiResponse.class);
            showCart();
        }, this::showEmpty);
    }

    /**
     * Runs after every successful load, including the reload after each quantity change or
     * removal.
     */
    private void showCart() {
        if (cart.getItems() == null || cart.getItems().isEmpty()) {
            showEmpty();
            return;
        }
        svBasket.setVisibility(View.VISIBLE);
        tvPlaceOrder.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        tvRestaurantName.setText(cart.getRestaurantName());
        cartLines.clear();
        cartLines.addAll(cart.getItems());
        cartAdapter.notifyDataSetChanged();
        // Counts units, not lines: lines with quantities 2 and 3 give 5.
        itemCount = 0;
        for (ItemListCartApiResponse line : cartLines) {
            itemCount += line.getQty();
        }
        subTotal = num(cart.getCartTotal().getSubTotal());
        // After the address fee has loaded, a reload keeps that fee instead of overwriting it with
        // the cart's flat fee.
        if (!deliveryFeeLoaded) {
            deliveryFee = num(cart.getCartTotal().getDeliveryFees());
        }
        // The restaurant id and name go to preferences; showEmpty clears the id again.
        Utility.setStringSharedPreference(context, "RESTAURANTID", "" + cart.getRestaurantId());
        Utility.setStringSharedPreference(context, "RESTAURANTNAME", "" + cart.getRestaurantName());
        // The tab badge follows the basket; the cart bar stays hidden while the basket is shown.
        MainActivity.setNavigationView(cart.getCurrency(), itemCount, subTotal);
        MainActivity.llCartNavigate.setVisibility(View.GONE);

        // A mode the restaurant does not take falls back to the first it takes, delivery first.
        if (!allowed(ConstantStore.BASKET_ORDER_MODE)) {
            ConstantStore.BASKET_ORDER_MODE = "delivery";
            // The last allowed mode in this order wins, so delivery beats pick-up and pick-up
            // beats dining in. For example, if only pick_up and dining_in are allowed, dining_in
            // is set first and then replaced by pick_up. If none is allowed, the mode stays
            // "delivery".
            for (String mode : new String[]{"dining_in", "pick_up", "delivery"}) {
                if (allowed(mode)) {
                    ConstantStore.BASKET_ORDER_MODE = mode;
                }
            }
        }
        tvDeliver.setVisibility(allowed("delivery") ? View.VISIBLE : View.GONE);
        tvPickup.setVisibility(allowed("pick_up") ? View.VISIBLE : View.GONE);
        tvDiningIn.setVisibility(allowed("dining_in") ? View.VISIBLE : View.GONE);
        // Repaints the mode tabs and runs computeTotals, which at first has no taxes.
        selectMode(ConstantStore.BASKET_ORDER_MODE);
        // Taxes are requested only while taxList is null. When they arrive, totals are computed
        // again with the tax rows.
        if (taxList == null) {
            request(context, NetworkManager.createRetrofit().create(ApiService.class).callGetTaxApiResponseApi(languageCode), body -> {
                taxList = body.getPayload();
                computeTotals();
            }, null);
        }
    }

    /**
     * Setting cart to null turns computeTotals and checkOrder into no-ops until the next load. The
     * tab badge is reset to zero.
     */
    private void showEmpty() {
        cart = null;
        svBasket.setVisibility(View.GONE);
        tvPlaceOrder.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        Utility.setStringSharedPreference(context, "RESTAURANTID", "");
        MainActivity.setNavigationView("", 0, 0.0d);
    }

    /**
     * The restaurant's order_type flags; without them only delivery is offered.
     */
    private boolean allowed(String mode) {
        // Requires a loaded cart.
        OrderType orderType = cart.getOrderType();
        if (orderType == null) {
            return mode.equals("delivery");
        }
        // An unknown mode name maps to null, and Boolean.TRUE.equals treats a null or false flag
        // as not allowed.
        return Boolean.TRUE.equals(mode.equals("delivery") ? orderType.getDelivery() : mode.equals("pick_up") ? orderType.getPick_up() : mode.equals("dining_in") ? orderType.getDining_in() : null);
    }

    private void selectMode(String mode) {
        // The mode is stored in a static field, so it outlives this view and is what computeTotals
        // and placeOrder read.
        ConstantStore.BASKET_ORDER_MODE = mode;
        tvDeliver.setTextColor(getResources().getColor(mode.equals("delivery") ? R.color.colorPrimary : R.color.colorRaisinBlack));
        tvPickup.setTextColor(getResources().getColor(mode.equals("pick_up") ? R.color.colorPrimary : R.color.colorRaisinBlack));
        tvDiningIn.setTextColor(getResources().getColor(mode.equals("dining_in") ? R.color.colorPrimary : R.color.colorRaisinBlack));
        // The address row is shown only for delivery and the table number only for dining in.
        llAddress.setVisibility(mode.equals("delivery") ? View.VISIBLE : View.GONE);
        edtTableNumber.setVisibility(mode.equals("dining_in") ? View.VISIBLE : View.GONE);
        // Any mode other than delivery or pick_up gets the dining-in hint.
        edtInstruction.setHint(label(mode.equals("delivery") ? "LBL_ADD_SPECIAL_INSTRUCTION_DELIVERYBOY" : mode.equals("pick_up") ? "LBL_PUT_DELIVERY_INSTRUCTIONS_FOR_PICK_UP" : "LBL_PUT_DELIVERY_INSTRUCTIONS_FOR_DINING_IN"));
        if (hasAddress()) {
            // With a floor, it reads "F, A" for floor F and address A; otherwise it shows the
            // address alone.
            tvAddress.setText(TextUtils.isEmpty(address.getFloor()) ? address.getAddress() : address.getFloor() + ", " + address.getAddress());
        } else {
            tvAddress.setText(label("LBL_TAP_HERE_TO_ADD_ADDRESS"));
        }
        // The fee for the chosen address replaces the restaurant's flat fee of the cart reply.
        if (mode.equals("delivery") && hasAddress() && !deliveryFeeLoaded) {
            request(context, NetworkManager.createRetrofit().create(ApiService.class).callDeliveryChargeApi(cart.getRestaurantId(), address.getLatitude(), address.getLongitude(), languageCode), body -> {
                deliveryFeeLoaded = true;
                // Reads delivery_charge from the payload object. Setting the flag first keeps
                // showCart and later selectMode calls from replacing this fee.
                deliveryFee = body.getPayload().getAsJsonObject().get("delivery_charge").getAsDouble();
                computeTotals();
            }, null);
        }
        // Totals are drawn right away with the current fee; the fee callback draws them again when
        // the address fee arrives.
        computeTotals();
    }

    private boolean hasAddress() {
        // Text, latitude and longitude must all be present. placeOrder parses the coordinates,
        // relying on checkOrder having passed this test.
        return address != null && !TextUtils.isEmpty(address.getAddress()) && !TextUtils.isEmpty(address.getLatitude()) && !TextUtils.isEmpty(address.getLongitude());
    }

    /**
     * CouponListingFragment stores the verify-coupon payload; its coupon_id, coupon_type,
     * coupon_value and coupon_discount keys are those of PlaceOrderModel.
     */
    private PlaceOrderModel coupon() {
        // A coupon counts only when the flag is exactly "true". Each call parses a new object from
        // the stored JSON.
        if (!Utility.getStringSharedPreferences(context, "COUPONAPPLIED").equals("true")) {
            return null;
        }
        return new Gson().fromJson(Utility.getStringSharedPreferences(context, "COUPONPAYLOAD"), PlaceOrderModel.class);
    }

    /**
     * Clears both the flag and the payload so coupon() returns null from then on.
     */
    private void clearCoupon() {
        Utility.setStringSharedPreference(context, "COUPONAPPLIED", "false");
        Utility.setStringSharedPreference(context, "COUPONPAYLOAD", "");
    }

    /**
     * Net = subtotal less the restaurant and promo discounts, plus taxes on the subtotal and the
     * delivery fee (delivery only), each rounded to cents.
     */
    private void computeTotals() {
        if (cart == null) {
            return;
        }
        // The rows are rebuilt from nothing, so repeated calls never stack duplicate charge rows.
        llCharges.removeAllViews();
        addCharge(label("LBL_BASKET_CHARGES"), subTotal);
        // A percentage discount is a share of the subtotal: 10 on a subtotal of 40 gives 4.00. Any
        // other type is a fixed amount capped at the subtotal: 50 on 40 gives 40.
        restaurantDiscount = "percentage".equals(cart.getDiscountType()) ? round(subTotal * num(cart.getDiscountValue()) / 100) : Math.min(num(cart.getDiscountValue()), subTotal);
        if (restaurantDiscount > 0) {
            addCharge(label("LBL_RESTAURANT_DISCOUNT"), -restaurantDiscount);
        }
        PlaceOrderModel coupon = coupon();
        // Uses the discount stored by the coupon check, capped at the subtotal, and does not
        // recompute it from the coupon type or value.
        couponDiscount = coupon == null ? 0 : Math.min(num(coupon.getCoupon_discount()), subTotal);
        // The promo row appears whenever a coupon is applied, even when its capped discount is
        // zero.
        if (coupon != null) {
            addCharge(label("LBL_PROMO"), -couponDiscount);
        }
        tvPromo.setText(label(coupon == null ? "LBL_APPLY_PROMOCODE" : "LBL_COUPON_PROMO_APPLIED_SUCCESSFULLY"));
        imgRemovePromo.setVisibility(coupon == null ? View.GONE : View.VISIBLE);
        totalTax = 0;
        if (taxList != null) {
            for (PayloadTaxApiResponse tax : taxList) {
                // Each tax is a percentage of the subtotal before discounts and is written back
                // into the tax object, so placeOrder sends the same amounts. For example, 10
                // percent on 40 gives 4.00.
                tax.setTax_amount(round(subTotal * num(tax.getPercentage()) / 100));
                totalTax += tax.getTax_amount();
                addCharge(tax.getTitle(), tax.getTax_amount());
            }
        }
        // The fee counts only in delivery mode; for other modes no delivery row is drawn.
        double fee = ConstantStore.BASKET_ORDER_MODE.equals("delivery") ? deliveryFee : 0;
        if (ConstantStore.BASKET_ORDER_MODE.equals("delivery")) {
            addCharge(label("LBL_DELIVERY_CHARGES"), fee);
        }
        // Discounts are clamped at zero before taxes and the fee are added. For example, subtotal
        // 40, restaurant discount 4, promo 5, tax 4 and fee 3 give max(0, 31) + 4 + 3 = 38.00.
        netAmount = round(Math.max(0, subTotal - restaurantDiscount - couponDiscount) + totalTax + fee);
        addCharge(label("LBL_TOTAL_AMOUNT_PAYABLE"), netAmount);
    }

    private void addCharge(String title, double amount) {
        // Inflated against llCharges without attaching, so the row takes that container's layout
        // parameters.
        View row = LayoutInflater.from(context).inflate(R.layout.listrow_basket_charge, llCharges, false);
        ((TextView) row.findViewById(R.id.tvChargeTitle)).setText(title);
        ((TextView) row.findViewById(R.id.tvChargeValue)).setText(money(amount));
        llCharges.addView(row);
    }

    /**
     * Quantity 0 removes the line; other quantities are sent with the line's own options and
     * instruction so that they stay as they are.
     */
    private void changeQuantity(ItemListCartApiResponse line, int qty) {
        ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
        // Pressing minus on a line of quantity 1 yields 0 and removes the line instead of updating
        // it.
        if (qty <= 0) {
            request(context, service.callRemoveItemCartApi(userType, userId, line.getCartId(), languageCode), body -> {
                Toast.makeText(context, label("MSG_ITEM_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                loadBasket();
            }, null);
        } else {
            // A line with no options is sent as an empty JSON array rather than null.
            String options = new Gson().toJson(line.getItemOptions() == null ? new ArrayList<ItemOptionItemDetail>() : line.getItemOptions());
            request(context, service.callUpdateItemCartApi(line.getCartId(), "" + qty, options, languageCode, line.getItemInstruction()), body -> {
                Toast.makeText(context, label("MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                // The whole basket is reloaded so quantities, totals and the badge follow the
                // server's state.
                loadBasket();
            }, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                if (whereFrom.equals("TAB")) {
                    // As a tab, the toolbar button opens the side menu; as a pushed screen, it
                    // goes back.
                    MainActivity.resideMenu.openMenu(0);
                } else {
                    MainActivityContext.getMainActivity().onBackPressed();
                }
                break;
            case R.id.tvDeliver:
                selectMode("delivery");
                break;
            case R.id.tvPickup:
                selectMode("pick_up");
                break;
            case R.id.tvDiningIn:
                selectMode("dining_in");
                break;
            case R.id.llAddress:
                // LocationFragment adds the address, checks it against the delivery area and
                // stores it as USERDELIVERYADDRESSPAYLOAD, read again when this view comes back.
                Fragment location = new LocationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("WHEREFROM", "CURRENTBASKET");
                // Restaurant coordinates are passed only when both are present.
                if (cart.getRestaurantLatitude() != null && cart.getRestaurantLongitude() != null) {
                    bundle.putString("RESTAURANTLATITUDE", "" + cart.getRestaurantLatitude());
                    bundle.putString("RESTAURANTLONGITUDE", "" + cart.getRestaurantLongitude());
                }
                bundle.putString("RESTAURANTRANGE", cartJson);
                location.setArguments(bundle);
                ((MainActivity) getActivity()).commanFragmentCallWithBackStack(location);
                break;
            case R.id.tvPromo:
                if (!isLogin) {
                    GlobalMethods.Dialog(context, label("LBL_PLEASE_LOGIN_REGISTER_TO_APPLY_PROMOCODE"), label("LBL_LOGIN_REGISTER"));
                    // This listener, stored in GlobalMethods.listner, opens sign-in with WHEREFROM
                    // FROMBASKET.
                    GlobalMethods.listner = () -> {
                        Intent intent = new Intent(context, SignInActivity.class);
                        intent.putExtra("WHEREFROM", "FROMBASKET");
                        startActivity(intent);
                    };
                } else if (coupon() == null) {
                    ((MainActivity) getActivity()).commanFragmentCallWithBackStack(new CouponListingFragment(subTotal, "Basket"));
                }
                break;
            case R.id.imgRemovePromo:
                // The cross is visible only while a coupon applies, so coupon() is non-null here.
                // Local coupon data is cleared only after the server confirms removal.
                request(context, NetworkManager.createRetrofit().create(ApiService.class).callRemoveCouponCodeApi(userId, coupon().getCouponId(), languageCode), body -> {
                    clearCoupon();
                    Toast.makeText(context, label("MSG_PROMOCODE_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                    computeTotals();
                }, null);
                break;
            case R.id.tvAddCard:
                ((MainActivity) getActivity()).commanFragmentCallWithBackStack(new PaymentMethodListFragment());
                break;
            case R.id.tvGoToExplore:
                // Switches to the first tab and shows the tab bar again.
                MainActivity.tab_main.getTabAt(0).select();
                MainActivity.bottomMenuVisible(true);
                break;
            case R.id.tvPlaceOrder:
                checkOrder();
                break;
        }
    }

    /**
     * A guest gives name and mobile once; they are kept in the language store under the
     * GUEST_USER_PLACE_ORDER_* keys, where the restaurant check-in reads them too.
     */
    private void checkOrder() {
        // No-op while the basket is empty or still loading.
        if (cart == null) {
            return;
        }
        // Checks run in order: an address for delivery, a table number for dining in, then the
        // customer's identity.
        if (ConstantStore.BASKET_ORDER_MODE.equals("delivery") && !hasAddress()) {
            GlobalMethods.Dialog(context, label("MSG_PLEASE_SELECT_DELIVERY_ADDRESS"), label("LBL_OK"));
        } else if (ConstantStore.BASKET_ORDER_MODE.equals("dining_in") && TextUtils.isEmpty(edtTableNumber.getText().toString().trim())) {
            GlobalMethods.Dialog(context, label("MSG_BASKET_PLEASE_SELECT_DINING_TABLE_NUMBER"), label("LBL_OK"));
        } else if (isLogin) {
            // A logged-in user orders under the profile name and mobile kept in preferences.
            placeOrder(Utility.getStringSharedPreferences(context, "USERNAME"), Utility.getStringSharedPreferences(context, "USERMOBILENO"), Utility.getStringSharedPreferences(context, "USERMOBILECOUNTRYCODE"));
        } else if (!TextUtils.isEmpty(label(ConstantStore.GUEST_USER_PLACE_ORDER_MOBILE_NUMBER))) {
            placeOrder(label(ConstantStore.GUEST_USER_PLACE_ORDER_NAME), label(ConstantStore.GUEST_USER_PLACE_ORDER_MOBILE_NUMBER), label(ConstantStore.GUEST_USER_PLACE_ORDER_MOBILE_COUNTRY_CODE));
        } else {
            guestDialog();
        }
    }

    private void guestDialog() {
        // Dialog that collects the guest's name and mobile before the order is placed.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mobile_check_in);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtDialogMsg = dialog.findViewById(R.id.txt_dialog_msg);
        TextView txtDialogNo = dialog.findViewById(R.id.txt_dialog_no);
        TextView txtDialogYes = dialog.findViewById(R.id.txt_dialog_yes);
        EditText edtNumber = dialog.findViewById(R.id.edt_number);
        EditText edtName = dialog.findViewById(R.id.edt_name);
        CountryCodePicker ccp = dialog.findViewById(R.id.ccp);

        txtDialogMsg.setText(label("LBL_BASKET_PLEASE_ADD_NAME_MOBILE_PLACE_ORDER"));
        txtDialogNo.setText(label("LBL_CANCEL_LANGUAGE"));
        txtDialogYes.setText(label("LBL_DONE"));
        edtNumber.setHint(label("LBL_YOUR_MOBILE_NUMBER"));
        edtName.setHint(label("LBL_YOUR_NAME"));
        ccp.setLabel(label("LBL_SELECT_A_COUNTRY"), label("LBL_SEARCH"), label("LBL_NO_RESULT_FOUND"));

        txtDialogYes.setOnClickListener(v -> {
            String name = edtName.getText().toString().trim(), number = edtNumber.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                GlobalMethods.Dialog(context, label("MSG_ENTER_NAME"), label("LBL_OK"));
            } else if (TextUtils.isEmpty(number)) {
                GlobalMethods.Dialog(context, label("MSG_ENTER_MOBILE_NO"), label("LBL_OK"));
            } else if (number.length() >= 8 && number.length() <= 12) {
                // Same fallback code as the check-in dialog when the picker gives none.
                String countryCode = TextUtils.isEmpty(ccp.getSelectedCountryCodeWithPlus()) ? "+61" : ccp.getSelectedCountryCodeWithPlus();
                // Details are saved before the call, so the next order skips the dialog even if
                // this one fails.
                Utility.putLanguageString(context, ConstantStore.GUEST_USER_PLACE_ORDER_NAME, name);
                Utility.putLanguageString(context, ConstantStore.GUEST_USER_PLACE_ORDER_MOBILE_NUMBER, number);
                Utility.putLanguageString(context, ConstantStore.GUEST_USER_PLACE_ORDER_MOBILE_COUNTRY_CODE, countryCode);
                dialog.dismiss();
                placeOrder(name, number, countryCode);
            } else {
                GlobalMethods.Dialog(context, label("MSG_ENTER_VALID_MOBILE"), label("LBL_OK"));
            }
        });
        txtDialogNo.setOnClickListener(v -> dialog.dismiss());

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, centred, with the dialog animation style.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.windowAnimations = R.style.DialogAnimation;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * The order carries no lines: the server builds it from this owner's cart. Empty
     * BASKET_ORDER_API_DATE/TIME mean now.
     */
    private void placeOrder(String name, String mobile, String countryCode) {
        String mode = ConstantStore.BASKET_ORDER_MODE;
        // When a coupon applies, the stored coupon payload becomes the order body, so its coupon
        // fields are sent as they are; otherwise an empty model is used.
        PlaceOrderModel order = coupon();
        if (order == null) {
            order = new PlaceOrderModel();
        } else {
            // Replaces the stored discount with the capped amount shown in the totals.
            order.setCoupon_discount(couponDiscount);
        }
        // Exactly one of consumer id and device id is filled; the other is empty.
        order.setConsumerId(isLogin ? userId : "");
        order.setDeviceId(isLogin ? "" : userId);
        order.setConsumer_name(name);
        order.setConsumer_mobile(mobile);
        order.setConsumer_mobile_country_code(countryCode);
        order.setRestaurantId(cart.getRestaurantId());
        order.setOrder_mode(mode);
        // An empty order type is sent as "asap".
        order.setOrder_type(TextUtils.isEmpty(ConstantStore.BASKET_ORDER_TYPE) ? "asap" : ConstantStore.BASKET_ORDER_TYPE);
        order.setOrder_date(ConstantStore.BASKET_ORDER_API_DATE);
        order.setOrder_time(ConstantStore.BASKET_ORDER_API_TIME);
        if (mode.equals("delivery")) {
            // The address is non-null here because checkOrder requires hasAddress in delivery
            // mode. Its coordinate text is parsed to doubles.
            order.setDeliverTo(address.getAddress());
            order.setFloor(address.getFloor());
            order.setmLandmark(address.getLandmark());
            order.setmAddressType(address.getType());
            order.setmAddressTitle(address.getTitle());
            order.setDeliverToLatitude(Double.parseDouble(address.getLatitude()));
            order.setDeliverToLongitude(Double.parseDouble(address.getLongitude()));
            order.setDeliveryFee(deliveryFee);
        } else {
            // Non-delivery orders send a zero fee, matching computeTotals.
            order.setDeliveryFee(0.0);
        }
        if (mode.equals("dining_in")) {
            order.setTable_number(edtTableNumber.getText().toString().trim());
        }
        // Cash is sent unless the card option is checked; guests never see that option.
        order.setPaymentWith(rbCard.isChecked() ? "card" : "cash");
        order.setDiscountType(cart.getDiscountType());
        order.setDiscountValue(cart.getDiscountValue());
        order.setRestaurantDiscount(restaurantDiscount);
        order.setTaxList(taxList == null ? new ArrayList<>() : taxList);
        // The tax total is rounded to cents, and the gross amount is a two-decimal string: a
        // subtotal of 40 is sent as "40.00".
        order.setTotal_tax_amount(round(totalTax));
        order.setGrossAmount(String.format(Locale.US, "%.2f", subTotal));
        order.setNetAmount(netAmount);
        order.setSpecial_instruction(edtInstruction.getText().toString().trim());
        order.setLanguagecode(languageCode);
        order.setDevice_token(SharedPrefManager.getDeviceToken(context));
        order.setDevice_type(ConstantStore.android);
        // The whole model is sent as one JSON string.
        request(context, NetworkManager.createRetrofit().create(ApiService.class).callPlaceOrderApi(new Gson().toJson(order), languageCode), body -> orderPlaced(body.getPayload()), null);
    }

    private void orderPlaced(Payload_PlaceOrderApiReponse payload) {
        // Clears the coupon and the scheduling fields so the next basket starts as "asap" with no
        // promo.
        clearCoupon();
        ConstantStore.BASKET_ORDER_TYPE = "";
        ConstantStore.BASKET_ORDER_API_DATE = "";
        ConstantStore.BASKET_ORDER_API_TIME = "";
        // Only a logged-in user's credit from the reply is stored.
        if (isLogin && payload.getCredit() != null) {
            Utility.setStringSharedPreference(context, "USERCREDIT", "" + payload.getCredit());
        }
        // The server has emptied the cart, so the empty state is shown without reloading.
        showEmpty();
        // The confirmation shows the order id from the reply.
        GlobalMethods.Dialog(context, label("LBL_BASKET_ORDER_COMPLETE") + "\n" + label("LBL_ORDER_NUMBER_IS") + " " + payload.getOrderId(), label("LBL_OK"));
        // The Orders tab replaces the basket and empties the back stack.
        GlobalMethods.listner = () -> {
            MainActivity.tab_main.getTabAt(3).select();
            MainActivity.bottomMenuVisible(true);
        };
    }

    /**
     * One call with the progress dialog: onDone gets a body with status "200"; onNoCart, when
     * given, handles the 404/406 of an empty cart; other replies show the server's message.
     * Shared with AddPaymentFrag.
     */
    static <T extends ApiResponse<?>> void request(Context context, Observable<Response<T>> call, Done<T> onDone, Runnable onNoCart) {
        // When offline, no call is made and neither callback runs.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
            return;
        }
        // The request runs on the IO scheduler, and its callbacks run on the main thread so they
        // can touch views.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The progress dialog is shown when the subscription starts.
                CustomProgressBar.show(context, "");
            }

            @Override
            public void onNext(Response<T> response) {
                // Every path dismisses the progress dialog: onNext, onError and onComplete.
                CustomProgressBar.getDialog().dismiss();
                if (response.code() == 200) {
                    // An HTTP 200 whose body status is not "200", or that has no body, only
                    // dismisses the progress dialog.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                        onDone.on(response.body());
                    }
                } else if (onNoCart != null && (response.code() == 404 || response.code() == 406)) {
                    onNoCart.run();
                } else {
                    try {
                        if (response.errorBody() != null) {
                            // The error body text is shown by GlobalMethods.errorResponseMsg. If
                            // reading it fails, a generic server message appears instead.
                            GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                CustomProgressBar.getDialog().dismiss();
                // Network or parsing failures are logged and shown as the generic server message.
                Log.e("ERROR", "onError: " + e.getLocalizedMessage());
                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
            }

            @Override
            public void onComplete() {
                CustomProgressBar.getDialog().dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No cancelAll here: the screen opened from the basket is created before this view goes
        // and its first call would be cancelled.
        GlobalMethods.hideKeyboard(getActivity());
        // Leaving the basket brings the cart bar back.
        if (cart != null) {
            // When a cart is loaded, the cart bar and badge get the last counts. After an order,
            // showEmpty has set cart to null, so nothing is restored.
            MainActivity.setNavigationView(cart.getCurrency(), itemCount, subTotal);
        }
    }

    /**
     * Renders cartLines, one row per cart line, and sends quantity changes back to the enclosing
     * fragment.
     */
    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartHolder> {

        @NonNull
        @Override
        public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CartHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_my_basket, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CartHolder holder, int position) {
            // The line is captured for the click handlers below.
            ItemListCartApiResponse line = cartLines.get(position);
            // Selected options read as "Cheese, Large".
            StringBuilder options = new StringBuilder();
            if (line.getItemOptions() != null) {
                // Option titles from every category are joined into one list.
                for (ItemOptionItemDetail category : line.getItemOptions()) {
                    for (ItemOptionList option : category.getItemOptionList()) {
                        // A separator is added only before the second and later titles.
                        options.append(options.length() > 0 ? ", " : "").append(option.getTitle());
                    }
                }
            }
            holder.tvItemTitle.setText(line.getTitle());
            holder.tvItemOptions.setText(options);
            // The options text is hidden when the line has none.
            holder.tvItemOptions.setVisibility(options.length() > 0 ? View.VISIBLE : View.GONE);
            holder.tvQty.setText("" + line.getQty());
            // The line total is formatted with the cart's currency; a missing total shows as zero.
            holder.tvItemPrice.setText(money(num(line.getTotal())));
            holder.tvRemove.setText(label("LBL_REMOVE"));
            // Plus and minus use the quantity captured at bind time. Each change reloads the
            // basket, which rebinds the rows with the new quantities.
            holder.imgPlus.setOnClickListener(v -> changeQuantity(line, line.getQty() + 1));
            holder.imgMinus.setOnClickListener(v -> changeQuantity(line, line.getQty() - 1));
            holder.tvRemove.setOnClickListener(v -> changeQuantity(line, 0));
        }

        @Override
        public int getItemCount() {
            return cartLines.size();
        }

        /**
         * Looks up the row's views once and sets their fonts when the holder is created.
         */
        public class CartHolder extends RecyclerView.ViewHolder {
            private TextView tvItemTitle, tvItemOptions, tvRemove, tvQty, tvItemPrice;
            private ImageView imgMinus, imgPlus;

            public CartHolder(View itemView) {
                super(itemView);
                tvItemTitle = itemView.findViewById(R.id.tvItemTitle);
                tvItemOptions = itemView.findViewById(R.id.tvItemOptions);
                tvRemove = itemView.findViewById(R.id.tvRemove);
                tvQty = itemView.findViewById(R.id.tvQty);
                tvItemPrice = itemView.findViewById(R.id.tvItemPrice);
                imgMinus = itemView.findViewById(R.id.imgMinus);
                imgPlus = itemView.findViewById(R.id.imgPlus);
                tvItemTitle.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
                tvItemOptions.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                tvItemPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            }
        }
    }
}
