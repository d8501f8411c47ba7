/*
 * Shows one customer order: it loads the order from a REST endpoint through Retrofit and RxJava,
 * fills a header, price rows, an item list and a tax list, and draws a four-step progress bar from
 * the order status. After the first successful load it subscribes to the Firebase Realtime
 * Database node orderFood/<orderId>, whose flags move the progress bar, trigger quiet reloads and
 * close the screen on cancellation or time-out. onResume starts a load with isInit true, onPause
 * detaches the Firebase listener and onDestroy disposes pending requests, so the listener lives
 * only between those calls. Buttons cancel or rate the order, reorder, open help or a tracking
 * page, email a receipt, call the delivery person, and download the invoice PDF to external
 * storage on a background AsyncTask. Fields such as currencyUnit, order_mode, currentOrderPayload
 * and orderDelivered carry state from the API response to the listener, the adapters and the click
 * handler.
 */
package com.zenderio.customers.view.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.LiveTrackModel;
import com.zenderio.customers.bean.SuccessApiResponse;
import com.zenderio.customers.bean.addcartapiresponse.AddCartApiResponse;
import com.zenderio.customers.bean.deliveryboyprofileapiresponse.Payload_ProfileApiResponse;
import com.zenderio.customers.bean.deliveryboyprofileapiresponse.ProfileApiResponse;
import com.zenderio.customers.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.zenderio.customers.bean.orderdetailresponse.ItemOptionList;
import com.zenderio.customers.bean.orderdetailresponse.OrderDetail;
import com.zenderio.customers.bean.orderdetailresponse.OrderDetailApiReponse;
import com.zenderio.customers.bean.orderdetailresponse.Payload_OrderDetailApiReponse;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Fragment that is also the click listener for all its buttons; onClick dispatches on the clicked
 * view id. Its inner adapters are non-static, so they read currencyUnit and context from the
 * fragment at bind time.
 */
public class CurrentOrderDetailFrag extends Fragment implements View.OnClickListener {
    private View view;
    private Context context;
    /**
     * whereFrom and orderId start as "" so that equals and setText work when no arguments were
     * given. currencyUnit stays null until the first order response, which sets it before any
     * adapter is filled.
     */
    private String whereFrom = "", currencyUnit, orderId = "", mobileNumberCountryCode, mobileNumber;
    private ImageView imgHomeasup, img2, imgOrderStatus, imgTime;
    private TextView toolbarTitle, txtRestaurantName, txtOrderStatus, txtTime, txtBasketChargesTitle, txtBasketCharges,
            txtDeliveryFeeTitle, txtDeliveryCharges, txtOrderId, txtTotalTitle, txtTotal, txtUserAccountBalanceLBL,
            txtUserAccountBalance, tvEmailReceipt, tvDownloadPDF, tvDelieveryBoyName, tvDelieveryBoyMobile, tvDelieveryBoyDistance,
            txtTrackOrder, txtEarnedRewardNextOrder, tvDelieveryBoyInfoLBL, txtCancelOrder, tvRestaurantDiscountlbl, tvRestaurantDiscountPercentage, tvRestaurantDiscountCharges,
            txtRewardDiscount, txtRewardDiscountLBL, txt_order_again, txtHelpLBL, tvConfirmedLBL, tvPreparingLBL, tvOnWayLBL, tvDeliveredLBL,
            txtpromocodechargelbl, txtpromocodepercentage, txtpromocodecharge, txtOrderType;
    private LinearLayout llOrderDelivered, llTime, llStatus, llCreditDiscount, llRewardDiscount, llDelieveryBoyInfo, llOrderRecivedView, llRestaurantDiscount,
            llDeliveryFee, llpromocodecharge;
    private ImageView imgConfirmed, imgPreparing, imgOnWay, imgDelivered, ivDelieveryBoyProfile, ivDelieveryBoyMobile;
    private View viewPreparing, viewOnWay, viewDelivered, ViewDivider, viewDividerOnWay, viewDividerDelivered;
    private RecyclerView rvItems, rvTax;
    private OrderProcessingAdapter orderProcessingAdapter;
    /**
     * Set only by setDataForDeliveryBoyApi; while it is null, tapping the phone icon does nothing.
     */
    private Payload_ProfileApiResponse payloadDeliveryBoyPrifle;
    /**
     * Last payload from the detail API, null until the first successful response. onClick
     * null-checks it for tracking and reorder, and setStaus reads it only after setDataApiResponse
     * has stored it.
     */
    private Payload_OrderDetailApiReponse currentOrderPayload;
    /**
     * 1048576 bytes, that is 1024 × 1024; downloadFile allocates one buffer of this size per
     * download.
     */
    private static final int MEGABYTE = 1048576;
    /**
     * Link returned by the invoice API and handed to DownloadFileFROMURL.
     */
    private String pdfFile = "";
    /**
     * Written by downloadFile on the AsyncTask worker thread and read in onPostExecute on the main
     * thread, hence volatile; reset to false at the start of every download.
     */
    private volatile boolean invoiceDownloadFailed = false;
    /**
     * One dialog holder shared by every request in this fragment; each request shows it in
     * onSubscribe and dismisses it in onNext, onError or onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Every request adds its Disposable here in onSubscribe; onDestroy clears the set, which
     * disposes any request still running so that its callbacks no longer touch the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /*-----Live tracking order view----*/
    boolean isrunning = true, runningTrip = true;
    /**
     * Current item rows. setDataApiResponse replaces this with a fresh list on each response
     * rather than clearing it, because the adapter keeps the list it was built with as its own
     * storage.
     */
    List<OrderDetail> OrderList = new ArrayList<>();
    /**
     * The database reference and the listener attached to it are kept together so that
     * firebaseListner and onPause can detach the listener; orderListener is null after onPause.
     */
    private DatabaseReference refCurrentOrder;
    private ValueEventListener orderListener;
    /**
     * languagecode is read once in onViewCreated and passed to the detail, receipt and invoice
     * requests; mDeliveryBoyId is taken from the live snapshot once the order is picked up.
     */
    private String mDeliveryBoyId, languagecode = "";
    /**
     * Becomes true when the live node reports delivery; from then on the cancel button opens the
     * rating screen instead of cancelling.
     */
    private boolean orderDelivered = false;
    /**
     * order_mode defaults to "delivery" and is overwritten from each response, possibly with null;
     * the status setters compare it with "pick_up" and "dining_in" only after a null check.
     */
    String order_type = "";
    String order_mode = "delivery";


    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult resumes the
     * invoice download only for this code.
     */
    private static final int CHECK_STORAGE = 4;

    /**
     * Used when the framework re-creates the fragment; orderId and whereFrom then come back from
     * the arguments Bundle in onCreateView.
     */
    public CurrentOrderDetailFrag() {
    }

    /**
     * These values are stored in fields and in the arguments Bundle, so a copy the framework
     * re-creates through the empty constructor reads them back in onCreateView.
     */
    public CurrentOrderDetailFrag(String orderId, String whereFrom) {
        this.orderId = orderId;
        this.whereFrom = whereFrom;
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("whereFrom", whereFrom);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_current_order_detail, container, false);
        if (getArguments() != null) {
            // getString with the field as default keeps the constructor value when a key is
            // missing from the Bundle.
            orderId = getArguments().getString("orderId", orderId);
            whereFrom = getArguments().getString("whereFrom", whereFrom);
        }
        // context is the hosting activity captured here; every later view, resource and preference
        // call uses it, so it must be set before onViewCreated runs.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With the "" + prefix a null return becomes the text "null". The value is sent with the
        // detail, receipt and invoice requests.
        languagecode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        // Makes the root view focusable and focused so that its key listener receives the back
        // key.
        disablehardbackbuttonwithloadfragment(view);
        // initView finds every view; setFont must come after it, because it styles those fields
        // and would hit null references otherwise.
        initView();
        setFont();
    }

    /**
     * Sets base typefaces. The status setters later change the four step labels again, so their
     * weight reflects the current step rather than this default.
     */
    private void setFont() {
        txtRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtTotalTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtTotal.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtOrderStatus.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtTime.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtBasketChargesTitle.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtBasketCharges.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtDeliveryFeeTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtDeliveryCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOrderId.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtCancelOrder.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_order_again.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvEmailReceipt.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvDownloadPDF.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvDelieveryBoyName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        tvDelieveryBoyMobile.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDelieveryBoyDistance.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDelieveryBoyInfoLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtpromocodepercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodechargelbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtpromocodecharge.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtUserAccountBalanceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtUserAccountBalance.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtTrackOrder.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtHelpLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRestaurantDiscountlbl.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOrderType.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtRewardDiscountLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtRewardDiscount.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    /**
     * Binds every view, wires click listeners, applies labels, hides rows that depend on live data
     * and attaches the adapters; the order data itself arrives later through onResume.
     */
    private void initView() {
        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = (ImageView) view.findViewById(R.id.img2);
        txtRestaurantName = (TextView) view.findViewById(R.id.txt_restaurant_name);
        llOrderDelivered = (LinearLayout) view.findViewById(R.id.ll_order_delivered);
        imgOrderStatus = (ImageView) view.findViewById(R.id.img_order_status);
        txtOrderStatus = (TextView) view.findViewById(R.id.txt_order_status);
        llTime = (LinearLayout) view.findViewById(R.id.ll_time);
        llStatus = (LinearLayout) view.findViewById(R.id.llStatus);
        imgTime = (ImageView) view.findViewById(R.id.img_time);
        txtTime = (TextView) view.findViewById(R.id.txt_time);
        txt_order_again = (TextView) view.findViewById(R.id.txt_order_again);


        llRewardDiscount = (LinearLayout) view.findViewById(R.id.llRewardDiscount);
        txtRewardDiscountLBL = (TextView) view.findViewById(R.id.txtRewardDiscountLBL);
        txtRewardDiscount = (TextView) view.findViewById(R.id.txtRewardDiscount);
        llDelieveryBoyInfo = (LinearLayout) view.findViewById(R.id.llDelieveryBoyInfo);
        llDeliveryFee = (LinearLayout) view.findViewById(R.id.llDeliveryFee);

        tvDelieveryBoyInfoLBL = (TextView) view.findViewById(R.id.tvDelieveryBoyInfoLBL);
        ivDelieveryBoyProfile = (ImageView) view.findViewById(R.id.ivDelieveryBoyProfile);
        tvDelieveryBoyName = (TextView) view.findViewById(R.id.tvDelieveryBoyName);
        tvDelieveryBoyMobile = (TextView) view.findViewById(R.id.tvDelieveryBoyMobile);
        txtHelpLBL = (TextView) view.findViewById(R.id.txtHelpLBL);
        tvDelieveryBoyDistance = (TextView) view.findViewById(R.id.tvDelieveryBoyDistance);
        ivDelieveryBoyMobile = (ImageView) view.findViewById(R.id.ivDelieveryBoyMobile);
        txtTrackOrder = (TextView) view.findViewById(R.id.txtTrackOrder);
        txtEarnedRewardNextOrder = (TextView) view.findViewById(R.id.txtEarnedRewardNextOrder);
        rvItems = (RecyclerView) view.findViewById(R.id.rv_items);
        ViewDivider = (View) view.findViewById(R.id.ViewDivider);
        txtBasketChargesTitle = (TextView) view.findViewById(R.id.txt_basket_charges_title);
        txtBasketCharges = (TextView) view.findViewById(R.id.txt_basket_charges);
        txtDeliveryFeeTitle = (TextView) view.findViewById(R.id.txt_delivery_fee_title);
        txtDeliveryCharges = (TextView) view.findViewById(R.id.txt_delivery_charges);
        txtOrderId = (TextView) view.findViewById(R.id.txtOrderId);
        llpromocodecharge = (LinearLayout) view.findViewById(R.id.llpromocodecharge);
        txtpromocodechargelbl = (TextView) view.findViewById(R.id.txtpromocodechargelbl);
        txtpromocodepercentage = (TextView) view.findViewById(R.id.txtpromocodepercentage);
        txtpromocodecharge = (TextView) view.findViewById(R.id.txtpromocodecharge);
        txtTotalTitle = (TextView) view.findViewById(R.id.txt_total_title);
        txtTotal = (TextView) view.findViewById(R.id.txt_total);
        llOrderRecivedView = (LinearLayout) view.findViewById(R.id.llOrderRecivedView);

        tvDownloadPDF = (TextView) view.findViewById(R.id.tvDownloadPDF);
        tvEmailReceipt = (TextView) view.findViewById(R.id.tvEmailReceipt);

        viewPreparing = (View) view.findViewById(R.id.viewPreparing);
        viewDividerOnWay = (View) view.findViewById(R.id.viewDividerOnWay);
        viewDividerDelivered = (View) view.findViewById(R.id.viewDividerDelivered);
        viewOnWay = (View) view.findViewById(R.id.viewOnWay);
        viewDelivered = (View) view.findViewById(R.id.viewDelivered);
        imgConfirmed = (ImageView) view.findViewById(R.id.imgConfirmed);
        imgPreparing = (ImageView) view.findViewById(R.id.imgPreparing);
        imgOnWay = (ImageView) view.findViewById(R.id.imgOnWay);
        imgDelivered = (ImageView) view.findViewById(R.id.imgDelivered);
        tvConfirmedLBL = (TextView) view.findViewById(R.id.tvConfirmedLBL);
        txtOrderType = (TextView) view.findViewById(R.id.txtOrderType);
        tvPreparingLBL = (TextView) view.findViewById(R.id.tvPreparingLBL);
        tvOnWayLBL = (TextView) view.findViewById(R.id.tvOnWayLBL);
        tvDeliveredLBL = (TextView) view.findViewById(R.id.tvDeliveredLBL);

        llCreditDiscount = (LinearLayout) view.findViewById(R.id.llCreditDiscount);
        txtUserAccountBalanceLBL = (TextView) view.findViewById(R.id.txtUserAccountBalanceLBL);
        txtUserAccountBalance = (TextView) view.findViewById(R.id.txtUserAccountBalance);
        txtCancelOrder = (TextView) view.findViewById(R.id.txt_cancel_order);
        tvRestaurantDiscountlbl = (TextView) view.findViewById(R.id.tvRestaurantDiscountlbl);
        tvRestaurantDiscountPercentage = (TextView) view.findViewById(R.id.tvRestaurantDiscountPercentage);
        llRestaurantDiscount = (LinearLayout) view.findViewById(R.id.llRestaurantDiscount);
        tvRestaurantDiscountCharges = (TextView) view.findViewById(R.id.tvRestaurantDiscountCharges);
        rvTax = (RecyclerView) view.findViewById(R.id.rvTax);
        // All six buttons share this fragment as listener, so onClick needs a case for each of
        // these ids.
        txtCancelOrder.setOnClickListener(this);
        txtTrackOrder.setOnClickListener(this);
        tvEmailReceipt.setOnClickListener(this);
        tvDownloadPDF.setOnClickListener(this);
        txtHelpLBL.setOnClickListener(this);
        txt_order_again.setOnClickListener(this);

        // Labels come from the language strings through Utility.getLanguageString; this must
        // follow the findViewById calls above.
        setLabel();
        // These rows stay hidden until data or a live event shows them: the courier card after a
        // profile load, the track button when a tracking URL or courier acceptance appears, the
        // credit row for a positive deduction, and the received banner on delivery.
        llDelieveryBoyInfo.setVisibility(View.GONE);
        txtTrackOrder.setVisibility(View.GONE);
        tvDelieveryBoyDistance.setVisibility(View.GONE);
        llCreditDiscount.setVisibility(View.GONE);
        llOrderRecivedView.setVisibility(View.GONE);

        imgHomeasup.setOnClickListener(this);
        ivDelieveryBoyMobile.setOnClickListener(this);

        // Every step starts grey until setStaus runs on the first response.
        setDefaultStaus();
        if (whereFrom.equals("dialog")) {
            imgHomeasup.setVisibility(View.VISIBLE);
        } else {
            imgHomeasup.setVisibility(View.VISIBLE);
        }
        txtOrderId.setText("" + orderId);
        // The adapter keeps a reference to this initial OrderList instance; later responses
        // therefore pass it a different list.
        orderProcessingAdapter = new OrderProcessingAdapter(OrderList);
        rvItems.setLayoutManager(new LinearLayoutManager(context));
        rvTax.setLayoutManager(new LinearLayoutManager(context));
        rvItems.setAdapter(orderProcessingAdapter);
    }

    /**
     * Greys all four steps and their connectors and resets the labels to regular weight; setStaus
     * uses this for status "new".
     */
    private void setDefaultStaus() {
        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_grey));
        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_grey));
        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_grey));
        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));

        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));

        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
    }

    /**
     * Fills static texts from the language strings. The preparing step uses the LBL_FOOD_READY
     * key, and setDataApiResponse later reuses that key for the last step of pick-up and dining-in
     * orders.
     */
    private void setLabel() {
        txt_order_again.setText("" + Utility.getLanguageString(context, "LBL_ORDER_AGAIN"));
        txtTotalTitle.setText("" + Utility.getLanguageString(context, "LBL_TOTAL_AMOUNT"));
        txtpromocodechargelbl.setText("" + Utility.getLanguageString(context, "LBL_PROMO"));
        txtDeliveryFeeTitle.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_CHARGES"));
        txtBasketChargesTitle.setText("" + Utility.getLanguageString(context, "LBL_BASKET_CHARGES"));
        txtCancelOrder.setText("" + Utility.getLanguageString(context, "LBL_CANCEL"));
        txtUserAccountBalanceLBL.setText("" + Utility.getLanguageString(context, "LBL_CREDIT_BALANCE"));
        tvEmailReceipt.setText("" + Utility.getLanguageString(context, "LBL_EMAIL_RECEIPT"));
        tvDownloadPDF.setText("" + Utility.getLanguageString(context, "LBL_DOWNLOAD_PDF"));
        tvConfirmedLBL.setText("" + Utility.getLanguageString(context, "LBL_CONFIRMED"));


        tvPreparingLBL.setText("" + Utility.getLanguageString(context, "LBL_FOOD_READY"));

        tvOnWayLBL.setText("" + Utility.getLanguageString(context, "LBL_ON_WAY"));
        tvDeliveredLBL.setText("" + Utility.getLanguageString(context, "LBL_DELIVERED"));
        txtHelpLBL.setText("" + Utility.getLanguageString(context, "LBL_HELP"));
        tvRestaurantDiscountlbl.setText("" + Utility.getLanguageString(context, "LBL_RESTAURANT_DISCOUNT"));

        txtRewardDiscountLBL.setText("" + Utility.getLanguageString(context, "LBL_REWARD_DISCOUNT"));
    }

    /**
     * Loads the order and hands the payload to setDataApiResponse. isInit true, from onResume,
     * renders everything and attaches the Firebase listener; false, from the listener, refreshes
     * without attaching another. Without a connection it only shows a dialog and sends nothing.
     */
    private void callOrderDetailApi(String orderId, String language_code, boolean isInit) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // A new Retrofit client and service are built on every call.
            Observable<Response<OrderDetailApiReponse>> responseObservable = NetworkManager.createRetrofit().create(ApiService.class).callOrderDetail(orderId, language_code);
            Observer<Response<com.zenderio.customers.bean.orderdetailresponse.OrderDetailApiReponse>> requestCallback = new Observer<Response<com.zenderio.customers.bean.orderdetailresponse.OrderDetailApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Added first so that onDestroy can dispose this request; showing the dialog
                    // is wrapped because it can fail once the activity is gone.
                    disposables.add(d);
                    try {
                        progressBar.show(context, "");
                    } catch (Exception e) {
                        Log.e("error", "Currentordererror==>" + e.getLocalizedMessage().toString());
                    }
                }

                @Override
                public void onComplete() {
                    try {
                        progressBar.getDialog().dismiss();
                        // Runs after a normal completion and hides MainActivity's bottom menu;
                        // failures are only logged.
                        MainActivity.bottomMenuVisible(false);
                    } catch (Exception e) {
                        Log.e("error", "Currentordererror==>" + e.getLocalizedMessage().toString());
                    }
                }

                @SuppressWarnings("Unchecked")
                @Override
                public void onNext(Response<com.zenderio.customers.bean.orderdetailresponse.OrderDetailApiReponse> value) {
                    // Dismissed as soon as a response arrives; onComplete dismisses again, and the
                    // empty catch ignores a dialog that is already gone or was never shown.
                    try {
                        progressBar.getDialog().dismiss();
                    } catch (Exception e) {
                    }

                    // Both the HTTP code and the status field in the body must be 200 for the
                    // payload to be used; an HTTP 200 whose body status differs is dropped without
                    // any message.
                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            setDataApiResponse(value.body().getPayload(), isInit);
                        }
                    } else {
                        // For other HTTP codes the error body goes to
                        // GlobalMethods.errorResponseMsg; a null error body shows nothing, and a
                        // failure while reading it falls back to the server-problem dialog.
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                // Transport errors close the progress dialog and show the server-problem message.
                @Override
                public void onError(Throwable e) {
                    try {
                        progressBar.getDialog().dismiss();
                    } catch (Exception e1) {
                    }
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }
            };
            // The request runs on the IO scheduler and the callbacks on the main thread, which
            // they need because they change views.
            responseObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestCallback);
        }
    }

    /**
     * Renders one order payload. It returns at once when the payload is null or the fragment has
     * no activity, which drops responses that arrive after detach. currencyUnit,
     * currentOrderPayload and order_mode are stored first because setStaus, setGeneralData and the
     * adapters read them.
     */
    private void setDataApiResponse(Payload_OrderDetailApiReponse payload_orderDetailApiReponse, boolean isInit) {
        if (payload_orderDetailApiReponse != null && getActivity() != null) {

            currencyUnit = payload_orderDetailApiReponse.getCurrency();
            currentOrderPayload = payload_orderDetailApiReponse;

            // Must be set before setStaus: the "ready" branch and setFoodReadyStatus relabel the
            // last step based on this field.
            order_mode = payload_orderDetailApiReponse.getOrder_mode();

            // A refresh (isInit false) of a delivery order that has a tracking URL stops after
            // showing the track button, so the steps drawn by the listener are not redrawn from
            // the server status. On the first load it carries on and renders everything.
            if (!TextUtils.isEmpty(payload_orderDetailApiReponse.getDelivery_tracking_url())) {
                if (payload_orderDetailApiReponse.getOrder_mode().equals("delivery")) {
                    txtTrackOrder.setVisibility(View.VISIBLE);
                    if (!isInit) {
                        return;
                    }
                }
            }
            // Status sets the step colours; the step visibility for pick-up and dining-in is set
            // further down and does not conflict with it.
            setStaus(payload_orderDetailApiReponse.getStatus());
            setGeneralData(payload_orderDetailApiReponse);
            /*-----Live tracking order view----*/
            if (isInit) {
                firebaseListner();
            }
            // Must be a new list: updateList clears the adapter's own list and then copies from
            // its argument, so passing that same list would empty it before the copy and leave no
            // rows.
            OrderList = new ArrayList<>();
            OrderList.addAll(payload_orderDetailApiReponse.getOrderDetails());
            orderProcessingAdapter.updateList(OrderList);

            // These three rows are revealed only once an order has been rendered.
            llTime.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.VISIBLE);
            txt_order_again.setVisibility(View.VISIBLE);

            if (payload_orderDetailApiReponse.getOrder_type() != null) {
                order_type = payload_orderDetailApiReponse.getOrder_type();
            }
            // For any non-empty type other than "asap", "now" included, the server's order_date
            // text is shown as is. Example: type "later", three items, currency "$" and net 12.5
            // give "<order_date> | 3 <LBL_ITEMS_FOR> $12.50", with no space between currency and
            // amount.
            if (payload_orderDetailApiReponse.getOrder_type() != null && !TextUtils.isEmpty(payload_orderDetailApiReponse.getOrder_type()) && !payload_orderDetailApiReponse.getOrder_type().equals("asap")) {
                if (payload_orderDetailApiReponse.getOrderDetails().size() > 1) {
                    txtTime.setText(payload_orderDetailApiReponse.getOrder_date() + " | " + payload_orderDetailApiReponse.getOrderDetails().size() + " " + Utility.getLanguageString(context, "LBL_ITEMS_FOR") + " " + payload_orderDetailApiReponse.getCurrency() + String.format("%.2f", payload_orderDetailApiReponse.getNetAmount()));
                } else {
                    txtTime.setText(payload_orderDetailApiReponse.getOrder_date() + " | " + payload_orderDetailApiReponse.getOrderDetails().size() + " " + Utility.getLanguageString(context, "LBL_ITEM_FOR") + " " + payload_orderDetailApiReponse.getCurrency() + String.format("%.2f", payload_orderDetailApiReponse.getNetAmount()));
                }
            } else {
                // With 2 or more lines the plural label is used; 1 line and 0 lines both use the
                // singular label. The creation time is converted from "yyyy-MM-dd'T'HH:mm:ss" to
                // "dd/MM/yyyy hh:mm a". "%.2f" here follows the device locale, so the decimal
                // separator may be a comma. The reward and discount rows pin Locale.US instead.
                if (payload_orderDetailApiReponse.getOrderDetails().size() > 1) {
                    txtTime.setText(GlobalMethods.changeDateFormat(payload_orderDetailApiReponse.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm a") + " | " + payload_orderDetailApiReponse.getOrderDetails().size() + " " + Utility.getLanguageString(context, "LBL_ITEMS_FOR") + " " + payload_orderDetailApiReponse.getCurrency() + String.format("%.2f", payload_orderDetailApiReponse.getNetAmount()));
                } else {
                    txtTime.setText(GlobalMethods.changeDateFormat(payload_orderDetailApiReponse.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm a") + " | " + payload_orderDetailApiReponse.getOrderDetails().size() + " " + Utility.getLanguageString(context, "LBL_ITEM_FOR") + " " + payload_orderDetailApiReponse.getCurrency() + String.format("%.2f", payload_orderDetailApiReponse.getNetAmount()));
                }
            }

            // The credit row shows only for a positive deduction, e.g. 4.5 with currency "$" gives
            // "-$ 4.50"; zero or a negative amount hides it.
            if (payload_orderDetailApiReponse.getCredit_deduct_amount() > 0) {
                llCreditDiscount.setVisibility(View.VISIBLE);
                txtUserAccountBalance.setText("-" + currencyUnit + " " + String.format("%.2f", (payload_orderDetailApiReponse.getCredit_deduct_amount())));
            } else {
                llCreditDiscount.setVisibility(View.GONE);
            }

            // Pick-up and dining-in orders have no on-way step: its icon, connectors and label are
            // hidden, the preparing label is hidden, and the last step is relabelled with the
            // food-ready text. Any other mode, null included, shows all four steps.
            if (payload_orderDetailApiReponse.getOrder_mode() != null && (payload_orderDetailApiReponse.getOrder_mode().equals("pick_up") || payload_orderDetailApiReponse.getOrder_mode().equals("dining_in"))) {
                viewDividerDelivered.setVisibility(View.GONE);
                viewDividerOnWay.setVisibility(View.GONE);
                viewOnWay.setVisibility(View.GONE);
                viewDelivered.setVisibility(View.GONE);
                imgOnWay.setVisibility(View.GONE);
                imgDelivered.setVisibility(View.GONE);
                tvOnWayLBL.setVisibility(View.GONE);
                tvPreparingLBL.setVisibility(View.GONE);
                tvDeliveredLBL.setVisibility(View.VISIBLE);
                tvDeliveredLBL.setText("" + Utility.getLanguageString(context, "LBL_FOOD_READY"));
            } else {
                tvPreparingLBL.setVisibility(View.VISIBLE);
                tvOnWayLBL.setVisibility(View.VISIBLE);
                tvDeliveredLBL.setVisibility(View.VISIBLE);
                viewOnWay.setVisibility(View.VISIBLE);
                viewDelivered.setVisibility(View.VISIBLE);
                viewDividerDelivered.setVisibility(View.VISIBLE);
                viewDividerOnWay.setVisibility(View.VISIBLE);
                imgOnWay.setVisibility(View.VISIBLE);
                imgDelivered.setVisibility(View.VISIBLE);

            }

            // Builds the order-type caption from two parts. The prefix is the now, asap or later
            // label followed by "-", where any non-empty type other than "now" and "asap" counts
            // as later; the mode label follows it. Example: "now" with "pick_up" gives "<now
            // label>-<pick-up label>". An empty type gives the mode label alone, and an unknown
            // mode leaves the trailing "-".
            String order_booking_status = "";
            if (payload_orderDetailApiReponse.getOrder_type() != null && !TextUtils.isEmpty(payload_orderDetailApiReponse.getOrder_type())) {
                if (payload_orderDetailApiReponse.getOrder_type().equals("now"))
                    order_booking_status = Utility.getLanguageString(context, "LBL_ORDER_DETAIL_NOW") + "-";
                else if (payload_orderDetailApiReponse.getOrder_type().equals("asap"))
                    order_booking_status = Utility.getLanguageString(context, "LBL_ORDER_DETAIL_ASAP") + "-";
                else
                    order_booking_status = Utility.getLanguageString(context, "LBL_ORDER_DETAIL_LATER") + "-";

            }

            if (payload_orderDetailApiReponse.getOrder_mode() != null) {
                if (payload_orderDetailApiReponse.getOrder_mode().equals("pick_up"))
                    order_booking_status = order_booking_status + Utility.getLanguageString(context, "LBL_PICKUP_ORDER_MODE");
                else if (payload_orderDetailApiReponse.getOrder_mode().equals("delivery"))
                    order_booking_status = order_booking_status + Utility.getLanguageString(context, "LBL_DELIVERY_ORDER_MODE");
                else if (payload_orderDetailApiReponse.getOrder_mode().equals("dining_in"))
                    order_booking_status = order_booking_status + Utility.getLanguageString(context, "LBL_ORDER_DINING_IN");

            }
            txtOrderType.setText(order_booking_status);

            if (payload_orderDetailApiReponse.getCredit_deduct_amount() > 0) {
                llCreditDiscount.setVisibility(View.VISIBLE);
                txtUserAccountBalance.setText("-" + currencyUnit + " " + String.format("%.2f", (payload_orderDetailApiReponse.getCredit_deduct_amount())));
            } else {
                llCreditDiscount.setVisibility(View.GONE);
            }
            txtRestaurantName.setText(payload_orderDetailApiReponse.getRestaurantName());
            // The promo row is shown only when a coupon id is present; the label carries the
            // coupon code in brackets and the amount reads "-<currency> <discount>".
            if (TextUtils.isEmpty(payload_orderDetailApiReponse.getCouponId())) {
                llpromocodecharge.setVisibility(View.GONE);
            } else {
                llpromocodecharge.setVisibility(View.VISIBLE);
                txtpromocodechargelbl.setText(Utility.getLanguageString(context, "LBL_PROMO") + " [" + payload_orderDetailApiReponse.getCouponCode() + "]");
                txtpromocodepercentage.setText("");
                txtpromocodecharge.setText("-" + payload_orderDetailApiReponse.getCurrency() + " " + String.format("%.2f", payload_orderDetailApiReponse.getCouponDiscount()));
            }


            // Cancelling is offered only until the restaurant accepts the order; the live listener
            // also hides the button on later events.
            if (payload_orderDetailApiReponse.getIs_order_accept_by_restaurant()) {
                txtCancelOrder.setVisibility(View.GONE);
            } else {
                txtCancelOrder.setVisibility(View.VISIBLE);
            }

            // Unlike the other rows, this amount uses the currency stored in the "CURRANCY"
            // preference and Locale.US, so it always has a dot separator: 3.5 becomes "3.50".
            if (payload_orderDetailApiReponse.getReward_balance() > 0) {
                llRewardDiscount.setVisibility(View.VISIBLE);
                txtRewardDiscount.setText("-" + Utility.getStringSharedPreferences(context, "CURRANCY") + " " + String.format(Locale.US, "%.2f", payload_orderDetailApiReponse.getReward_balance()));
            } else {
                llRewardDiscount.setVisibility(View.GONE);
            }

            // Any non-zero discount value shows the row. For type "percentage" the value also
            // appears as a rate, 10 giving "(10.00 %)"; for any other type the rate text is
            // cleared. In both cases the charge shows the restaurant discount amount.
            if (payload_orderDetailApiReponse.getDiscount_value() != 0) {
                llRestaurantDiscount.setVisibility(View.VISIBLE);
                if (payload_orderDetailApiReponse.getDiscount_type().equals("percentage")) {
                    tvRestaurantDiscountPercentage.setText("(" + String.format(Locale.US, "%.2f", payload_orderDetailApiReponse.getDiscount_value()) + " %)");
                    tvRestaurantDiscountCharges.setText("-" + Utility.getStringSharedPreferences(context, "CURRANCY") + " " + String.format(Locale.US, "%.2f", payload_orderDetailApiReponse.getRestaurantDiscount()));
                } else {
                    tvRestaurantDiscountPercentage.setText("");
                    tvRestaurantDiscountCharges.setText("-" + Utility.getStringSharedPreferences(context, "CURRANCY") + " " + String.format(Locale.US, "%.2f", payload_orderDetailApiReponse.getRestaurantDiscount()));
                }
            } else {
                llRestaurantDiscount.setVisibility(View.GONE);
            }

            // A new TaxAdapter is set on each response; a null or empty tax list hides the tax
            // section.
            if (payload_orderDetailApiReponse.getTax_details() != null && payload_orderDetailApiReponse.getTax_details().size() > 0) {
                rvTax.setVisibility(View.VISIBLE);
                TaxAdapter adapter = new TaxAdapter(payload_orderDetailApiReponse.getTax_details());
                rvTax.setAdapter(adapter);
            } else {
                rvTax.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Fills the basket (gross amount), delivery fee, reward message and total. It reads
     * currencyUnit, so setDataApiResponse must store that first. A fee of zero or less hides the
     * fee row.
     */
    private void setGeneralData(Payload_OrderDetailApiReponse payload_orderDetailApiReponse) {
        txtBasketCharges.setText(currencyUnit + " " + String.format("%.2f", payload_orderDetailApiReponse.getGrossAmount()));
        if (payload_orderDetailApiReponse.getDeliveryFee() > 0) {
            llDeliveryFee.setVisibility(View.VISIBLE);
            txtDeliveryCharges.setText(currencyUnit + " " + String.format("%.2f", payload_orderDetailApiReponse.getDeliveryFee()));
        } else {
            llDeliveryFee.setVisibility(View.GONE);
        }


        // The message appears only for a positive reward. Example: net 200 and reward percentage 5
        // give 10, so "(##)" in the language string becomes "<currency> 10.00" and "(!!)" becomes
        // the restaurant name.
        if (countEarning(payload_orderDetailApiReponse.getNetAmount(), payload_orderDetailApiReponse.getReward_percentage()) > 0) {
            txtEarnedRewardNextOrder.setVisibility(View.VISIBLE);
            String text = Utility.getLanguageString(context, "LBL_CONGRATULATIONS_YOU_HAVE_EARNED_REWARD");
            text = text.replace("(##)", (currencyUnit + " " + String.format(Locale.US, "%.2f", countEarning(payload_orderDetailApiReponse.getNetAmount(), payload_orderDetailApiReponse.getReward_percentage())))).replace("(!!)", payload_orderDetailApiReponse.getRestaurantName());
            txtEarnedRewardNextOrder.setText("" + text);
        } else {
            txtEarnedRewardNextOrder.setVisibility(View.GONE);
        }
        txtTotal.setText(currencyUnit + " " + String.format("%.2f", payload_orderDetailApiReponse.getNetAmount()));

    }

    /**
     * Maps the server status to a step: "new" greys all, "preparing" lights only Confirmed,
     * "ready" lights up to Food ready, "picked_up" lights up to On the way, and any status not
     * listed lights Confirmed. status must not be null, since equals is called on it.
     */
    private void setStaus(String status) {
        if (status.equals("new")) {
            setDefaultStaus();
        } else if (status.equals("preparing")) {
            setConfirmStatus();
        } else if (status.equals("ready")) {
            setFoodReadyStatus();
            if (order_mode != null && (order_mode.equals("pick_up") || order_mode.equals("dining_in"))) {
                tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                tvDeliveredLBL.setText("" + Utility.getLanguageString(context, "LBL_FOOD_READY"));
            }
        } else if (status.equals("delivery_boy_accepted")) {
            /*for Track Your Order Button*/
            txtTrackOrder.setVisibility(View.VISIBLE);
            // Chooses Food ready or Confirmed by whether the restaurant has marked the food ready;
            // currentOrderPayload is stored before setStaus is called, so it is set here.
            if (currentOrderPayload.getIs_order_ready_by_restaurant()) {
                setFoodReadyStatus();
            } else {
                setConfirmStatus();
            }
        } else if (status.equals("picked_up")) {
            setOnWayStatus();
        } else if (status.equals("delivery_boy_accepted") || status.equals("arrived_at_destination")) {
            if (currentOrderPayload.getIs_order_ready_by_restaurant()) {
                setFoodReadyStatus();
            } else {
                setConfirmStatus();
            }
        } else {
            setConfirmStatus();
        }

    }

    /**
     * Lights the first three steps and their connectors and greys Delivered; only the current
     * step's label gets the medium typeface, the pattern every status setter follows.
     */
    private void setOnWayStatus() {
        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_orange));
        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_orange));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
    }

    /**
     * Lights Confirmed and Food ready and greys the rest. For pick-up and dining-in the last step
     * means food ready, so it is lit and relabelled as well.
     */
    private void setFoodReadyStatus() {
        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_orange));
        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_grey));
        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));

        if (order_mode != null && (order_mode.equals("pick_up") || order_mode.equals("dining_in"))) {
            tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            tvDeliveredLBL.setText("" + Utility.getLanguageString(context, "LBL_FOOD_READY"));
        }

    }

    /**
     * Checks both storage permissions. It returns true only when both are granted; otherwise it
     * requests just the missing ones with CHECK_STORAGE and returns false, and the download
     * continues in onRequestPermissionsResult.
     */
    private boolean chkAllPermissionForStorage() {
        String[] perms =
                {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        List<String> permissionsToRequest = new ArrayList<>();
        for (String anEach_permisssion : perms) {
            int result = ContextCompat.checkSelfPermission(getContext(), anEach_permisssion);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(anEach_permisssion);
            }
        }
        if (!permissionsToRequest.isEmpty()) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    CHECK_STORAGE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CHECK_STORAGE: {
                if (!GlobalMethods.allGranted(grantResults)) {
                    GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(getContext(), "MSG_STRORAGE_PERMISSION_REQUIRE"), Utility.getLanguageString(getContext(), "LBL_OK"));
                } else {
                    callDownloadInvoicePDF(orderId, languagecode);
                }
                return;
            }
        }
    }


    /**
     * Blocking network and file I/O, so it must run off the main thread; here it is called from
     * doInBackground. It copies in chunks of up to MEGABYTE bytes until read returns -1.
     * Exceptions are logged and recorded in invoiceDownloadFailed, not rethrown.
     */
    public void downloadFile(String fileURL, File directory) {
        // Cleared first so that a failure from an earlier download does not decide this one.
        invoiceDownloadFailed = false;
        HttpURLConnection c = null;
        InputStream in = null;
        FileOutputStream f = null;
        try {

            URL u = new URL(fileURL);
            c = (HttpURLConnection) u.openConnection();
            // HttpURLConnection throws from getInputStream for error status codes, so a 404 or 500
            // response ends in the catch and marks the download failed.
            c.connect();
            in = c.getInputStream();
            // Writes to the File passed as directory, truncating any earlier content such as the
            // empty file created in doInBackground.
            f = new FileOutputStream(directory);
            byte[] buffer = new byte[MEGABYTE];
            int len1 = 0;
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            // Closed here on success; the finally block closes again for the error path, and
            // closeQuietly swallows any IOException from that second close.
            f.close();
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
            invoiceDownloadFailed = true;
        } finally {
            closeQuietly(f);
            closeQuietly(in);
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /**
     * Closes a stream if there is one, ignoring null and IOException, so that cleanup in a finally
     * block does not replace the outcome of the copy with an IOException.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }


    /*-----Live tracking order view----*/
    public void firebaseListner() {
        Log.e("onDataChange", "onDataChangeINIT");
        if (refCurrentOrder != null && orderListener != null) {
            refCurrentOrder.removeEventListener(orderListener);
        }
        refCurrentOrder = FirebaseDatabase.getInstance().getReference().child("orderFood").child("" + orderId);
        ValueEventListener valueEventListener =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The listener detaches itself once isrunning is false, but it still
                        // handles this snapshot.
                        if (!isrunning) {
                            refCurrentOrder.removeEventListener(this);
                        }
                        Log.e("onDataChange", "onDataChange");
                        // A missing node maps to null, so nothing happens until the node exists.
                        LiveTrackModel liveTrackModel = snapshot.getValue(LiveTrackModel.class);
                        if (liveTrackModel == null) {
                            return;
                        }
                        // The flags are checked one after another in this order, so a snapshot
                        // with several set applies each in turn and the last wins: accepted plus
                        // picked-up ends on On the way. Every snapshot with accepted set also
                        // starts a refresh with isInit false, whose later response can redraw the
                        // steps from the server status unless the tracking early return applies.
                        if (liveTrackModel.isIs_restaurant_accepted()) {
                            txtCancelOrder.setVisibility(View.GONE);
                            callOrderDetailApi(orderId, languagecode, false);
                            setConfirmStatus();
                        }
                        if (liveTrackModel.isIs_restaurant_food_ready()) {
                            txtCancelOrder.setVisibility(View.GONE);
                            setFoodReadyStatus();
                        }
                        if (liveTrackModel.isIs_delivery_boy_accepted()) {
                            txtTrackOrder.setVisibility(View.VISIBLE);
                        }
                        if (liveTrackModel.isIs_delivery_boy_pickedup()) {
                            txtCancelOrder.setVisibility(View.GONE);
                            setOnWayStatus();

                            mDeliveryBoyId = liveTrackModel.getDelivery_boy_id();
                            if (!TextUtils.isEmpty(mDeliveryBoyId)) {
                            }
                        }
                        // Delivery ends live tracking: isrunning goes false, so the next snapshot
                        // detaches the listener. Signed-in users, those whose "is_Login"
                        // preference equals "true", see the cancel button relabelled Next, which
                        // onClick now routes to rating because orderDelivered is true. Any
                        // exception in this block is caught and the rest of the block skipped.
                        if (liveTrackModel.isIs_delivery_boy_delivered()) {

                            try {
                                orderDelivered = true;
                                if (Utility.getStringSharedPreferences(context, "is_Login").equals("true"))
                                {
                                    txtCancelOrder.setVisibility(View.VISIBLE);
                                    txtCancelOrder.setText(""+Utility.getLanguageString(context,"LBL_NEXT"));
                                }
                                else{
                                    txtCancelOrder.setVisibility(View.GONE);
                                }
                                txtTrackOrder.setVisibility(View.GONE);
                                setDeliveredStatus();
                                llOrderRecivedView.setVisibility(View.VISIBLE);
                                Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ORDER_RECIEVED"), Toast.LENGTH_SHORT).show();
                                isrunning = false;
                                runningTrip = false;
                            } catch (Exception e) {
                                String ERROE = e.getLocalizedMessage();
                            }
                        }
                        // Restaurant cancellation and the two time-outs below share one pattern:
                        // hide both buttons, stop tracking, show a toast, and leave through the
                        // activity's back handling. Once detached, getActivity returns null and
                        // the resulting exception is caught.
                        if (liveTrackModel.isIs_restaurant_cancel()) {
                            try {
                                txtCancelOrder.setVisibility(View.GONE);
                                txtTrackOrder.setVisibility(View.GONE);
                                isrunning = false;
                                runningTrip = false;
                                Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ORDER_CANCELLED_RESTAURANT"), Toast.LENGTH_SHORT).show();
                                getActivity().onBackPressed();
                            } catch (Exception e) {
                                String ERROE = e.getLocalizedMessage();
                            }
                        }
                        if (liveTrackModel.isIs_delivery_boy_order_time_out()) {
                            try {
                                txtCancelOrder.setVisibility(View.GONE);
                                txtTrackOrder.setVisibility(View.GONE);
                                isrunning = false;
                                runningTrip = false;
                                Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_DELIVERY_BOY_NOT_AVAILABLE_ACCEPT_ORDER"), Toast.LENGTH_SHORT).show();
                                getActivity().onBackPressed();
                            } catch (Exception e) {
                                String ERROE = e.getLocalizedMessage();
                            }
                        }
                        if (liveTrackModel.isIs_restaurant_order_time_out()) {
                            try {
                                txtCancelOrder.setVisibility(View.GONE);
                                txtTrackOrder.setVisibility(View.GONE);
                                isrunning = false;
                                runningTrip = false;
                                Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_RESTAURANT_NOT_AVAILABLE_ACCEPT_ORDER"), Toast.LENGTH_SHORT).show();
                                getActivity().onBackPressed();
                            } catch (Exception e) {
                                String ERROE = e.getLocalizedMessage();
                            }
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                };
        // Registered first, then remembered so that onPause and the next firebaseListner call can
        // remove it.
        refCurrentOrder.addValueEventListener(valueEventListener);
        orderListener = valueEventListener;
    }

    /**
     * Lights all four steps and connectors; only Delivered gets the medium typeface.
     */
    private void setDeliveredStatus() {
        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_orange));
        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_orange));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_orange));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        /*-----Live tracking order view----*/
        isrunning = true;
        runningTrip = true;
        callOrderDetailApi(orderId, languagecode, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refCurrentOrder != null && orderListener != null) {
            refCurrentOrder.removeEventListener(orderListener);
            orderListener = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                Utility.setSharedPreferenceBoolean(context, "REORDEREVENT", false);
                isrunning = false;
                runningTrip = false;
                // From the dialog entry point the up button empties the whole back stack and
                // switches to tab index 3, highlighting it as "order". popBackStack is
                // asynchronous, so the count does not change during the loop and one pop is
                // requested per entry: three entries give three requests.
                if (whereFrom.equals("dialog")) {
                    setArguments(null);
                    final FragmentManager fm = getActivity().getSupportFragmentManager();
                    for (int entry = 0; entry < fm.getBackStackEntryCount(); entry++) {
                        fm.popBackStack();
                    }
                    MainActivity.tab_main.getTabAt(3).select();
                    TabSelectionMethod("order");
                } else {
                    MainActivityContext.getMainActivity().onBackPressed();
                }
                break;
            case R.id.ivDelieveryBoyMobile:
                // Dialling needs the courier profile; until setDataForDeliveryBoyApi has stored
                // it, the tap is ignored.
                if (payloadDeliveryBoyPrifle != null) {
                    mobileNumber = payloadDeliveryBoyPrifle.getMobile();
                    mobileNumberCountryCode = payloadDeliveryBoyPrifle.getMobileCountryCode();
                    isPermissionGranted();
                }
                break;
            case R.id.tvDownloadPDF:
                // Downloads at once when storage access is already granted; otherwise the
                // permission callback starts it.
                if (chkAllPermissionForStorage()) {
                    callDownloadInvoicePDF(orderId, languagecode);
                }

                break;
            case R.id.tvEmailReceipt:
                callSendEmailRecept(orderId, languagecode);
                break;
            case R.id.txtHelpLBL:
                Utility.setSharedPreferenceBoolean(context, "REORDEREVENT", false);
                commanFragmentCallWithoutBackStack(new FaqCategoryFragment("CurrentOrder"), "");
                break;
            case R.id.txtTrackOrder:
                // The tracking page opens only with a non-empty tracking URL and is added on the
                // back stack, so back returns here.
                if (currentOrderPayload != null && !TextUtils.isEmpty(currentOrderPayload.getDelivery_tracking_url())) {
                    Utility.setSharedPreferenceBoolean(context, "REORDEREVENT", false);
                    commanFragmentCallWithBackStack(new WebviewFragment(currentOrderPayload.getOrderId(), currentOrderPayload.getDelivery_tracking_url()), "");
                }


                break;

            case R.id.txt_cancel_order:
                // Before delivery this button cancels the order; after delivery it opens the
                // rating screen. currentOrderPayload is non-null there, because orderDelivered is
                // set only by the listener, which is attached only after a payload has been
                // stored.
                if(orderDelivered==false) {
                    Utility.setSharedPreferenceBoolean(context, "REORDEREVENT", false);
                    callCancelOrderApi(orderId);
                }
                else
                {
                    Utility.setSharedPreferenceBoolean(context, "REORDEREVENT", false);
                    commanFragmentCallWithoutBackStack(new RatingFragment(orderId, currentOrderPayload.getRestaurantId(), currentOrderPayload.getRestaurantName(), currentOrderPayload.getRestaurantCoverPhoto()), "");
                }
                break;
            case R.id.txt_order_again:
                if (currentOrderPayload != null) {
                    if (!TextUtils.isEmpty(currentOrderPayload.getRestaurantId())) {
                        // Marks the restaurant screen as a reorder through the "REORDEREVENT"
                        // preference; an empty restaurant id does nothing.
                        Utility.setSharedPreferenceBoolean(context, "REORDEREVENT", true);
                        commanFragmentCallWithBackStack(new RestaurantDetailFrag(currentOrderPayload.getRestaurantId()), "");
                    }
                } else {
                    return;
                }

                break;
        }
    }

    /**
     * Row holder for one ordered item. Each holder owns its own nested option list, built empty
     * here and refilled on every bind.
     */
    private class OrderProcessingHolder extends RecyclerView.ViewHolder {
        private TextView txtQty, txtItemName, txtItemPrice;
        private RecyclerView rvItemOption;

        public OrderProcessingHolder(View itemView) {
            super(itemView);
            txtQty = (TextView) itemView.findViewById(R.id.txtQty);
            txtItemName = (TextView) itemView.findViewById(R.id.txtItemName);
            txtItemPrice = (TextView) itemView.findViewById(R.id.txtItemPrice);
            rvItemOption = (RecyclerView) itemView.findViewById(R.id.rvItemOption);
            rvItemOption.setLayoutManager(new LinearLayoutManager(context));

            rvItemOption.setAdapter(new ItemOptionAdapter(new ArrayList<ItemOptionList>()));
        }
    }

    /**
     * Item list adapter. It keeps the list passed to its constructor as its own storage;
     * updateList empties that list and copies the new rows in.
     */
    public class OrderProcessingAdapter extends RecyclerView.Adapter<CurrentOrderDetailFrag.OrderProcessingHolder> {
        private List<OrderDetail> arrayList = new ArrayList<>();
        /**
         * Rebuilt on each bind, so it holds the options of the row bound last.
         */
        private List<ItemOptionList> itemOptionfinalList = new ArrayList<>();

        public OrderProcessingAdapter(List<OrderDetail> arrayList) {
            this.arrayList = arrayList;
        }

        public void updateList(List<OrderDetail> order_info_details) {
            arrayList.clear();
            arrayList.addAll(order_info_details);
            notifyDataSetChanged();
        }

        @Override
        public CurrentOrderDetailFrag.OrderProcessingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_order_detail_main, parent, false);
            CurrentOrderDetailFrag.OrderProcessingHolder vhHeader = new CurrentOrderDetailFrag.OrderProcessingHolder(v);
            return vhHeader;
        }

        /**
         * Flattens the options of every option group of the item into one list for the nested
         * list, and shows title, quantity and item price. Example: quantity 2 and price 8.5 show
         * "2x " and "<currency> 8.50"; the option prices are listed separately below.
         */
        @Override
        public void onBindViewHolder(CurrentOrderDetailFrag.OrderProcessingHolder holder, int position) {
            Double itemOptionPriceSum = 0.0;
            Double itemOptionPrice = 0.0;
            Double quantity = 0.0;
            Double itemfinalPrice = arrayList.get(position).getItemPrice();
            // A fresh list on each bind keeps options of a previously bound row out of this one,
            // since the loop below only adds.
            itemOptionfinalList = new ArrayList<>();
            if (arrayList.size() > 0 && arrayList != null) {
                holder.rvItemOption.setVisibility(View.VISIBLE);
                for (int o = 0; o < arrayList.get(position).getItemOptions().size(); o++) {
                    for (int oo = 0; oo < arrayList.get(position).getItemOptions().get(o).getItemOptionList().size(); oo++) {
                        List<ItemOptionList> itemOptionList = arrayList.get(position).getItemOptions().get(o).getItemOptionList();
                        if (itemOptionList.size() > 0 && itemOptionList != null) {
                            itemOptionPriceSum = itemOptionPriceSum + itemOptionList.get(oo).getPrice();
                            itemOptionfinalList.add(itemOptionList.get(oo));
                        }
                    }
                }
                // Passed even when empty so that a recycled holder drops the options of the row it
                // showed before.
                if (itemOptionfinalList.size() > 0 && itemOptionfinalList != null) {
                    holder.rvItemOption.setVisibility(View.VISIBLE);
                    ItemOptionAdapter itemOptionAdapter = ((ItemOptionAdapter) holder.rvItemOption.getAdapter());
                    itemOptionAdapter.updateList(itemOptionfinalList);
                } else {
                    ((ItemOptionAdapter) holder.rvItemOption.getAdapter()).updateList(itemOptionfinalList);
                }
            } else {
                holder.rvItemOption.setVisibility(View.GONE);
            }
            holder.txtItemName.setText(arrayList.get(position).getTitle());
            holder.txtItemPrice.setText(currencyUnit + " " + String.format("%.2f", itemfinalPrice));
            holder.txtQty.setText(arrayList.get(position).getQty() + "x ");
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Option list adapter; like the item adapter it keeps the constructor list, and updateList
     * clears and refills it.
     */
    public class ItemOptionAdapter extends RecyclerView.Adapter<CurrentOrderDetailFrag.ItemOptionAdapter.ItemOptionViewHolder> {
        List<ItemOptionList> arrayList = new ArrayList<>();

        public ItemOptionAdapter(List<ItemOptionList> arrayList) {
            this.arrayList = arrayList;
        }

        public void updateList(List<ItemOptionList> itemOptionfinalList) {
            arrayList.clear();
            arrayList.addAll(itemOptionfinalList);
            notifyDataSetChanged();
        }

        @Override
        public CurrentOrderDetailFrag.ItemOptionAdapter.ItemOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View familyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_option, parent, false);
            CurrentOrderDetailFrag.ItemOptionAdapter.ItemOptionViewHolder itemOptionViewHolder = new CurrentOrderDetailFrag.ItemOptionAdapter.ItemOptionViewHolder(familyView);
            return itemOptionViewHolder;
        }

        @Override
        public void onBindViewHolder(CurrentOrderDetailFrag.ItemOptionAdapter.ItemOptionViewHolder holder, int position) {
            holder.tvItemOptionTitle.setText("" + arrayList.get(position).getTitle());
            // Option prices use the fragment's currencyUnit and the device locale, e.g. 1.5 shows
            // as "<currency> 1.50".
            holder.tvItemOptionPrice.setText(currencyUnit + " " + String.format("%.2f", arrayList.get(position).getPrice()));
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class ItemOptionViewHolder extends RecyclerView.ViewHolder {
            TextView tvItemOptionTitle, tvItemOptionPrice;

            public ItemOptionViewHolder(View itemView) {
                super(itemView);
                tvItemOptionTitle = (TextView) itemView.findViewById(R.id.tvItemOptionTitle);
                tvItemOptionPrice = (TextView) itemView.findViewById(R.id.tvItemOptionPrice);
                tvItemOptionTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                tvItemOptionPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }

    /**
     * Asks the server to email the receipt for this order and shows a confirmation dialog on
     * success; errors are handled as in callOrderDetailApi.
     */
    private void callSendEmailRecept(String orderId, String language_code) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            Observable<Response<SuccessApiResponse>> responseObservable = NetworkManager.createRetrofit().create(ApiService.class).callSendEmailReceipt(orderId, language_code);
            Observer<Response<SuccessApiResponse>> requestCallback = new Observer<Response<SuccessApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(context, "");
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }

                @SuppressWarnings("Unchecked")
                @Override
                public void onNext(Response<SuccessApiResponse> value) {
                    progressBar.getDialog().dismiss();
                    if (value.code() == 200) {
                        // The success dialog appears only when the HTTP code and the body status
                        // are both 200; any other body status is ignored silently.
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    } else {
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }
            };
            responseObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestCallback);
        }
    }

    /**
     * Asks the server for the invoice PDF link. A success with a non-empty link starts
     * DownloadFileFROMURL with that link and the file name "<orderId>.pdf", e.g. "1234.pdf"; an
     * empty link ends the flow without a message.
     */
    private void callDownloadInvoicePDF(String orderId, String language_code) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            Observable<Response<AddCartApiResponse>> responseObservable = NetworkManager.createRetrofit().create(ApiService.class).callDownloadInvoicePDF(orderId, language_code);
            Observer<Response<AddCartApiResponse>> requestCallback = new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(context, "");
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }

                @SuppressWarnings("Unchecked")
                @Override
                public void onNext(Response<AddCartApiResponse> value) {
                    progressBar.getDialog().dismiss();
                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            // The saved file is named after orderId, not after anything in this
                            // link.
                            pdfFile = value.body().getPayload();
                            if (!TextUtils.isEmpty(pdfFile)) {
                                // An AsyncTask must be started on the main thread, which holds
                                // here because the callbacks are observed on the main thread.
                                new CurrentOrderDetailFrag.DownloadFileFROMURL().execute("" + pdfFile, orderId + ".pdf");
                            }
                        }
                    } else {
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }
            };
            responseObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestCallback);
        }
    }

    /**
     * Places a call with ACTION_CALL, which dials without asking the user and so needs CALL_PHONE;
     * without that permission the method returns silently.
     */
    public void call_action(String mobileNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL);

        intent.setData(Uri.parse("tel:" + mobileNumber));
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * On API 23 and later the permission is checked at run time: if granted it dials the country
     * code and number joined with no space, and if not it requests CALL_PHONE with request code 1
     * and returns false. Older versions grant it at install and dial at once.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                call_action(mobileNumberCountryCode + mobileNumber);
                return true;
            } else {

                Log.v("TAG", "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            call_action(mobileNumberCountryCode + mobileNumber);
            return true;
        }
    }

    /**
     * Cancels the order on the server; on success it shows a toast and leaves through
     * MainActivity's back handling. The language code is read from the strings on each call rather
     * than taken from languagecode.
     */
    public void callCancelOrderApi(String orderID) {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            Observable<Response<SendOtpApiResponse>> responseObservable = NetworkManager.createRetrofit().create(ApiService.class).callOrderCancelApi(orderID, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));
            Observer<Response<SendOtpApiResponse>> requestCallback = new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(getActivity(), "");
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }

                @SuppressWarnings("Unchecked")
                @Override
                public void onNext(Response<SendOtpApiResponse> value) {
                    progressBar.getDialog().dismiss();
                    if (value.code() == 200) {
                        // Leaving the screen happens only when both the HTTP code and the body
                        // status are 200.
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "MSG_ORDER_CANCELLED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                            MainActivityContext.getMainActivity().onBackPressed();
                        }
                    } else {
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(getActivity(), value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }
            };
            responseObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestCallback);
        }
    }

    /**
     * Loads the courier profile and passes it to setDataForDeliveryBoyApi; besides languageCode,
     * the stored "LANGUAGE_CODE" string is sent as the third argument.
     */
    private void callDeliveryBoyProfileDisplayApi(String deliveryboyid, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            Observable<Response<com.zenderio.customers.bean.deliveryboyprofileapiresponse.ProfileApiResponse>> observable = NetworkManager.createRetrofit().create(ApiService.class).callDeliveryBoyProfileDataApi(deliveryboyid, languageCode, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));
            Observer<Response<com.zenderio.customers.bean.deliveryboyprofileapiresponse.ProfileApiResponse>> requestCallback = new Observer<Response<com.zenderio.customers.bean.deliveryboyprofileapiresponse.ProfileApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(context, "");
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }

                @SuppressWarnings("Unchecked")
                @Override
                public void onNext(Response<ProfileApiResponse> value) {
                    progressBar.getDialog().dismiss();
                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            setDataForDeliveryBoyApi(value.body().getPayload());
                        }
                    } else {
                        try {
                            if (value.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }
            };
            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestCallback);
        }
    }


    /**
     * Resets tabs 0, 1, 3 and 4 to their inactive text colour and icon, then highlights the one
     * named, compared without case. "explore" uses the primary colour and the others red-orange;
     * an unknown name leaves every tab inactive. Tab 2 is not touched.
     */
    public void TabSelectionMethod(String name) {
        View viewTabExplore = MainActivity.tab_main.getTabAt(0).getCustomView();
        TextView txtTabExplore = (TextView) viewTabExplore.findViewById(R.id.txt_tab);
        ImageView imgTabExplore = (ImageView) viewTabExplore.findViewById(R.id.img_tab);

        View viewTabBasket = MainActivity.tab_main.getTabAt(1).getCustomView();
        TextView txtBasket = (TextView) viewTabBasket.findViewById(R.id.txt_tab);
        ImageView imgTabBasket = (ImageView) viewTabBasket.findViewById(R.id.img_tab);

        View viewTabOrder = MainActivity.tab_main.getTabAt(3).getCustomView();
        TextView txtTabOrder = (TextView) viewTabOrder.findViewById(R.id.txt_tab);
        ImageView imgTabOrder = (ImageView) viewTabOrder.findViewById(R.id.img_tab);

        View viewTabAccount = MainActivity.tab_main.getTabAt(4).getCustomView();
        TextView txtTabAccount = (TextView) viewTabAccount.findViewById(R.id.txt_tab);
        ImageView imgTabAccount = (ImageView) viewTabAccount.findViewById(R.id.img_tab);

        txtTabExplore.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtBasket.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtTabOrder.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtTabAccount.setTextColor(getResources().getColor(R.color.colorRaisinBlack));

        imgTabExplore.setImageResource(R.drawable.ic_tab_home);
        imgTabBasket.setImageResource(R.drawable.ic_tab_basket);
        imgTabOrder.setImageResource(R.drawable.ic_tab_order);
        imgTabAccount.setImageResource(R.drawable.ic_tab_account);

        if (name.equalsIgnoreCase("explore")) {
            txtTabExplore.setTextColor(getResources().getColor(R.color.colorPrimary));
            imgTabExplore.setImageResource(R.drawable.ic_tab_home_active);
        } else if (name.equalsIgnoreCase("basket")) {
            txtBasket.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgTabBasket.setImageResource(R.drawable.ic_tab_basket_active);
        } else if (name.equalsIgnoreCase("order")) {
            txtTabOrder.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgTabOrder.setImageResource(R.drawable.ic_tab_order_active);
        } else if (name.equalsIgnoreCase("Account")) {
            txtTabAccount.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgTabAccount.setImageResource(R.drawable.ic_tab_account_active);
        }
    }

    /**
     * Stores the profile for the call button and shows the courier card. Picasso loads the photo
     * at 180 by 180 pixels with a placeholder; an empty mobile number hides both the number and
     * the call icon.
     */
    private void setDataForDeliveryBoyApi(com.zenderio.customers.bean.deliveryboyprofileapiresponse.Payload_ProfileApiResponse payload_profileApiResponse) {
        if (payload_profileApiResponse != null) {
            payloadDeliveryBoyPrifle = payload_profileApiResponse;
            llDelieveryBoyInfo.setVisibility(View.VISIBLE);
            tvDelieveryBoyName.setText("" + payload_profileApiResponse.getName());
            if (!TextUtils.isEmpty(payload_profileApiResponse.getProfilePhoto())) {
                Picasso.get().load(payload_profileApiResponse.getProfilePhoto()).placeholder(R.drawable.ic_user).resize(180, 180).into(ivDelieveryBoyProfile);
            }
            if (!TextUtils.isEmpty(payload_profileApiResponse.getMobile())) {
                tvDelieveryBoyMobile.setVisibility(View.VISIBLE);
                ivDelieveryBoyMobile.setVisibility(View.VISIBLE);
                // Shown as country code, a space and the number, while isPermissionGranted dials
                // them joined without the space.
                tvDelieveryBoyMobile.setText(payload_profileApiResponse.getMobileCountryCode() + " " + payload_profileApiResponse.getMobile());
            } else {
                tvDelieveryBoyMobile.setVisibility(View.GONE);
                ivDelieveryBoyMobile.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the new fragment over this one in main_frame and records the step on the back stack, so
     * back returns here; the four animations cover entering and popping.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.add(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        }
    }

    /**
     * Replaces whatever is in main_frame, this fragment included, without a back-stack record, so
     * back does not return here.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Lights only Confirmed, with the medium typeface, and greys the other three steps and their
     * connectors.
     */
    public void setConfirmStatus() {
        imgConfirmed.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_confirmed_orange));
        tvConfirmedLBL.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvConfirmedLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        imgPreparing.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ready_grey));
        imgOnWay.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_onway_grey));
        imgDelivered.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delivered_grey));
        tvPreparingLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvOnWayLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));
        tvDeliveredLBL.setTextColor(context.getResources().getColor(R.color.colorFFC8C6C6));

        tvPreparingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvOnWayLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvDeliveredLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        viewPreparing.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewOnWay.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
        viewDelivered.setBackgroundColor(context.getResources().getColor(R.color.colorDBDBDB));
    }

    /**
     * The key listener only sets the "REORDEREVENT" preference to false on a back key press and
     * returns false, so the back key is still handled as usual. It receives keys only while the
     * root view has focus.
     */
    public void disablehardbackbuttonwithloadfragment(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            Utility.setSharedPreferenceBoolean(context, "REORDEREVENT", false);
                        }
                    }
                    return false;
                }
            }
        });
    }

    /**
     * Reward as a percentage of the net amount: 250 at 4 percent gives 10.0. A zero percentage
     * gives 0, which hides the reward message.
     */
    public double countEarning(double netAmount, double rewardPercentage) {
        double rewardEarn = (rewardPercentage * netAmount) / 100;
        return rewardEarn;
    }

    /**
     * Tax rows; each shows title, rate and amount, e.g. rate 5 and amount 2.25 as "(5.00 %)" and
     * "<currency> 2.25", formatted with the device locale.
     */
    public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.TaxViewHolder> {

        List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();

        public TaxAdapter(List<PayloadTaxApiResponse> payloadTaxApis) {
            this.taxApiList = payloadTaxApis;
        }

        @Override
        public TaxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_tax, parent, false);
            TaxViewHolder vhHeader = new TaxViewHolder(v);
            return vhHeader;
        }

        @Override
        public void onBindViewHolder(TaxViewHolder holder, int position) {
            holder.txtTaxTitle.setText("" + taxApiList.get(position).getTitle());
            holder.txtTaxpercentage.setText("(" + String.format("%.2f", taxApiList.get(position).getPercentage()) + " %)");
            holder.txtTaxCharges.setText(currencyUnit + " " + String.format("%.2f", taxApiList.get(position).getTax_amount()));
        }

        @Override
        public int getItemCount() {
            return taxApiList.size();
        }

        public class TaxViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout llTax;
            private TextView txtTaxTitle, txtTaxpercentage, txtTaxCharges;

            public TaxViewHolder(View v) {
                super(v);
                llTax = (LinearLayout) v.findViewById(R.id.llTax);
                txtTaxTitle = (TextView) v.findViewById(R.id.txtTaxTitle);
                txtTaxpercentage = (TextView) v.findViewById(R.id.txtTaxpercentage);
                txtTaxCharges = (TextView) v.findViewById(R.id.txtTaxCharges);


                txtTaxTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxpercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
                txtTaxCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }

    /**
     * Downloads the invoice on a background thread. The first argument is the file link, the
     * second the file name placed in the "Loop Invoice" folder at the root of external storage.
     */
    private class DownloadFileFROMURL extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... stringURL) {
            String url = stringURL[0];
            String strUrl = stringURL[1];

            String path = Environment.getExternalStorageDirectory().toString();

            File folder = new File(path, "Loop Invoice");
            // Creates the folder if absent; an existing folder is reused as it is.
            folder.mkdir();
            File file = new File(folder, strUrl);
            try {
                // A failure here is only logged; downloadFile still tries to write and records its
                // own failure.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            downloadFile(url, file);
            return null;
        }


        /**
         * Runs on the main thread after doInBackground. If downloadFile recorded a failure it
         * shows the server problem dialog; otherwise it shows the success dialog and opens the file.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (invoiceDownloadFailed) {
                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                return;
            }
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_INVOICE_DOWNLOADED_SUCCESSFULLY"), "" + Utility.getLanguageString(context, "LBL_OK"));

            // The path is rebuilt from the orderId field, which matches the name passed to execute
            // because both invoice calls use that field.
            File pdfFile = new File(Environment.getExternalStorageDirectory() + "/Loop Invoice/" + orderId + ".pdf");
            // The authority must match a FileProvider declared by the app and the file must lie
            // under its configured paths, or getUriForFile throws IllegalArgumentException.
            Uri path = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", pdfFile);

            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(path, "application/pdf");
            // setFlags replaces any flags already set; the read grant lets the chosen viewer open
            // the content URI.
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // A failure to start a viewer, such as no app handling PDFs, is swallowed, so the
            // success dialog is then the only feedback.
            try {
                startActivity(pdfIntent);
            } catch (Exception e) {
            }
        }
    }
}
