/*
 * Shows the details of one finished order and lets the customer rate the restaurant, email the
 * receipt or download the invoice as a PDF. onCreateView takes orderId from the arguments;
 * onViewCreated then binds every view, requests the order detail, and applies localized labels and
 * typefaces. The detail response flows into setDataApiResponse, which fills the charge, discount,
 * tax and item sections and, for a delivered order not yet rated, requests the rating categories.
 * ratingList is shared by the rating adapters, the rating-bar listeners and the submit click, and
 * every adapter that prints money reads currencyUnit, which comes from the response. All Retrofit
 * requests share one progress dialog and one CompositeDisposable that onDestroy clears.
 */
package com.zenderio.customers.view.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.SuccessApiResponse;
import com.zenderio.customers.bean.addcartapiresponse.AddCartApiResponse;
import com.zenderio.customers.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.zenderio.customers.bean.orderdetailresponse.ItemOptionList;
import com.zenderio.customers.bean.orderdetailresponse.OrderDetail;
import com.zenderio.customers.bean.orderdetailresponse.OrderDetailApiReponse;
import com.zenderio.customers.bean.orderdetailresponse.Payload_OrderDetailApiReponse;
import com.zenderio.customers.bean.reviewcategorylistapiresponse.RatingCategory;
import com.zenderio.customers.bean.reviewcategorylistapiresponse.RatingCategoryList;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
 * The fragment is its own click listener, so the back arrow, the submit label, the email link and
 * the PDF link all go through the single onClick switch, which picks the action by view id.
 */
public class OrderDeliveredFrag extends Fragment implements View.OnClickListener {
    /**
     * Starts empty and is filled by the one-argument constructor or from the arguments Bundle. The
     * detail, receipt, invoice and rating requests all send it, and it also names the downloaded
     * file, for example "1052" becomes "1052.pdf".
     */
    private String orderId = "";
    View view;
    Context mContext;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView imgOrderStatus, imgEdit, imgPayment, imgEditPayment,imgDeliveryBoyStar;
    private ImageView imgTriangle;
    private RecyclerView rvItems;
    private TextView txtOrderStatus,tvYourReview,txtYouRatedLBL;
    private TextView txtAddNewPayment;
    private TextView txtTime;
    private TextView txtAddress1;
    private TextView txtAddress2;
    private TextView txtPaymentMethod;
    private LinearLayout llOrderDelivered, llDeliveryFee,llRatingService;
    private TextView txtPayment;
    private TextView txtOrderProducts;
    private LinearLayout llTime;
    private LinearLayout llRestaurantRating, llDeliveryBoyRating,llRating,llRatedService;
    private TextView txt_DeliveryBoy_ratingLBL, txtOrderNumberLBL, txtOrderNumber;
    private TextView txt_DeliveryBoy_rating, txtRateLBL;
    private TextView txt_restaurant_ratingLBL, txtOrderRating;
    private TextView txt_restaurant_rating, txt_restaurant_name, txtCancelOrder, txtOrderDetailsLBL;
    private View ViewDivider;
    private TextView txtPleaseRateServiceLBL,txtDescription,txtGstChargesLbl,txtGstPercentage,txtGstCharges,tvCommentWordCount,txtSgstChargesLbl,txtSgstPercentage,txtSgstCharges,txtBasketChargesTitle,txtBasketCharges,txtDeliveryFeeTitle,txtDeliveryCharges,txtPaymentByLBL,tvDownloadPDF,txtpromocodechargelbl,txtpromocodepercentage,tvEmailReceipt,txtPaymentBy,txtDateLBL,txtDate,txtPhoneNumberLBL,txtPhoneNumber,txtDeliverToLBL,txtDeliverTo,txtTotalTitle,txtTotal,txtEarnedRewardNextOrder;
    /**
     * One dialog instance serves all five Retrofit requests. Each request shows it in onSubscribe
     * and dismisses it in onNext, onError and onComplete, so it is dismissed whichever way the
     * request ends.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Every subscription is added here in onSubscribe, and onDestroy clears them all so no
     * response callback runs against this fragment's views after it is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String languagecode = "";

    /**
     * Reassigned to a fresh list on each detail response. The adapter keeps the first list
     * instance it was given and receives the new contents by copy through updateList.
     */
    List<OrderDetail> OrderList = new ArrayList<>();
    private String restaurantId = "";
    private ImageView imgRestaurantStar, img2;
    private EditText edtComment, edtLeaveComment;
    private TextView txtOrderType;
    private String userType = "consumer";
    /**
     * Holds the rating categories shown in rvRating. It comes first from the detail response and
     * then, for an unrated order, from the category request. The rating-bar listeners write the
     * user's stars into these same objects, and the submit click serialises this list to JSON.
     */
    private List<RatingCategory> ratingList = new ArrayList<>();
    private RecyclerView rvRating;
    /**
     * Receives the URL string that the invoice endpoint returns as its payload, before that URL is
     * handed to the download task.
     */
    private String pdfFile = "";
    /**
     * Volatile because downloadFile writes it on the AsyncTask worker thread and onPostExecute
     * reads it on the main thread.
     */
    private volatile boolean invoiceDownloadFailed = false;
    /**
     * 1024 * 1024 = 1,048,576 bytes, the size of the copy buffer used by downloadFile.
     */
    private static final int MEGABYTE = 1024 * 1024;
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult handles a result only
     * when this code comes back.
     */
    private static final int CHECK_STORAGE = 4;
    private LinearLayout llpromocodecharge;
    private TextView txtpromocodecharge;
    private RecyclerView rvTax;
    private FrameLayout frameComment;
    /**
     * The counter under the comment box shows this value minus the current text length. For
     * example, 12 typed characters show 488.
     */
    private int charCount = 500;
    LinearLayout llRestaurantDiscount;
    TextView tvRestaurantDiscountPercentage, tvRestaurantDiscountlbl, tvRestaurantDiscountCharges, txtRewardDiscount, txtRewardDiscountLBL;
    LinearLayout llRewardDiscount, llCreditDiscount, llOrderRecivedView;
    ItemRatingAdapter itemRatingAdapter;
    private TextView txtUserAccountBalance, txtUserAccountBalanceLBL;
    private LinearLayout llOrderProducts;
    private SimpleRatingBar ratingbarDeliveryBoy;
    private SimpleRatingBar ratingbarRestaurant;
    private SimpleRatingBar ratingRestaurantRatingBar,ratedRestaurantRatingBar;
    /**
     * Keeps the raw order type from the response, and only when that value is non-null.
     * setDataApiResponse builds its display label in a local variable of the same name, not in
     * this field.
     */
    String order_type = "";
    OrderProcessingAdapter processingAdapter;

    /**
     * Used when the framework re-creates the fragment. orderId is then restored from the arguments
     * in onCreateView.
     */
    public OrderDeliveredFrag() {
    }

    /**
     * orderId is also kept in the arguments Bundle, so a copy the framework re-creates through the
     * empty constructor reads it back in onCreateView.
     */
    public OrderDeliveredFrag(String orderId) {
        // The field is set at once as well as stored in the Bundle, so it already has a value
        // before onCreateView runs.
        this.orderId=orderId;
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_delivered, container, false);
        // If the Bundle lacks the key, the current field value is kept as the default, so an
        // instance built through the empty constructor keeps "".
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId", orderId);
        }
        // The hosting activity becomes the Context for every later lookup, dialog, layout manager
        // and typeface call, so it must be set before init runs in onViewCreated.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. init assigns every view field and starts the detail request, and
        // setLabel and setFont dereference those fields, so they would fail if they ran first.
        init(view);
        setLabel();
        setFont();
    }

    private void init(View view) {
        // Prefixing with "" always gives a String. A null lookup therefore becomes the text
        // "null", not a null reference. The same pattern is used for every label below.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        txtCancelOrder = view.findViewById(R.id.txt_cancel_order);
        tvYourReview = view.findViewById(R.id.tvYourReview);
        llRewardDiscount = view.findViewById(R.id.llRewardDiscount);
        txtRewardDiscount = view.findViewById(R.id.txtRewardDiscount);
        txtRewardDiscountLBL = view.findViewById(R.id.txtRewardDiscountLBL);
        img2 = view.findViewById(R.id.img2);
        llRatingService = view.findViewById(R.id.llRatingService);
        edtLeaveComment = view.findViewById(R.id.edtLeaveComment);
        tvCommentWordCount=view.findViewById(R.id.tvCommentWordCount);
        txtPleaseRateServiceLBL=view.findViewById(R.id.txtPleaseRateServiceLBL);
        ratingRestaurantRatingBar=view.findViewById(R.id.ratingRestaurantRatingBar);
        txtRateLBL=view.findViewById(R.id.txtRateLBL);
        llRatedService=view.findViewById(R.id.llRatedService);
        txtYouRatedLBL=view.findViewById(R.id.txtYouRatedLBL);
        ratedRestaurantRatingBar=view.findViewById(R.id.ratedRestaurantRatingBar);
        txt_restaurant_name = view.findViewById(R.id.txt_restaurant_name);
        txt_DeliveryBoy_ratingLBL = view.findViewById(R.id.txt_DeliveryBoy_ratingLBL);
        txtOrderRating = view.findViewById(R.id.txt_order_rating);
        ratingbarRestaurant = view.findViewById(R.id.ratingbarRestaurant);
        ratingbarDeliveryBoy = view.findViewById(R.id.ratingbarDeliveryBoy);
        txt_restaurant_ratingLBL = view.findViewById(R.id.txt_restaurant_ratingLBL);
        txt_DeliveryBoy_rating = view.findViewById(R.id.txt_DeliveryBoy_rating);
        txt_restaurant_rating = view.findViewById(R.id.txt_restaurant_rating);
        txtEarnedRewardNextOrder = view.findViewById(R.id.txtEarnedRewardNextOrder);
        llOrderDelivered = view.findViewById(R.id.ll_order_delivered);
        llRestaurantRating = view.findViewById(R.id.llRestaurantRating);
        llDeliveryBoyRating = view.findViewById(R.id.llDeliveryBoyRating);
        imgOrderStatus = view.findViewById(R.id.img_order_status);
        txtOrderStatus = view.findViewById(R.id.txt_order_status);
        llTime = view.findViewById(R.id.ll_time);
        imgTime = view.findViewById(R.id.img_time);
        txtTime = view.findViewById(R.id.txt_time);
        txtAddress1 = view.findViewById(R.id.txt_address1);
        txtAddress2 = view.findViewById(R.id.txt_address2);
        imgEdit = view.findViewById(R.id.img_edit);
        txtPaymentMethod = view.findViewById(R.id.txt_payment_method);
        txtAddNewPayment = view.findViewById(R.id.txt_add_new_payment);
        imgPayment = view.findViewById(R.id.img_payment);
        txtPayment = view.findViewById(R.id.txt_payment);
        imgEditPayment = view.findViewById(R.id.img_edit_payment);
        llOrderProducts = view.findViewById(R.id.ll_order_products);
        txtOrderProducts = view.findViewById(R.id.txt_order_products);
        imgTriangle = view.findViewById(R.id.img_triangle);
        imgDeliveryBoyStar = view.findViewById(R.id.imgDeliveryBoyStar);
        txtDescription = view.findViewById(R.id.txtDescription);
        rvItems = view.findViewById(R.id.rv_items);
        ViewDivider = view.findViewById(R.id.ViewDivider);
        llDeliveryFee = view.findViewById(R.id.llDeliveryFee);
        txtBasketChargesTitle = view.findViewById(R.id.txt_basket_charges_title);
        txtBasketCharges = view.findViewById(R.id.txt_basket_charges);
        txtUserAccountBalanceLBL = view.findViewById(R.id.txtUserAccountBalanceLBL);
        txtUserAccountBalance = view.findViewById(R.id.txtUserAccountBalance);
        txtDeliveryFeeTitle = view.findViewById(R.id.txt_delivery_fee_title);
        txtDeliveryCharges = view.findViewById(R.id.txt_delivery_charges);
        txtGstChargesLbl = view.findViewById(R.id.txt_gst_charges_lbl);
        txtGstPercentage = view.findViewById(R.id.txt_gst_percentage);
        txtGstCharges = view.findViewById(R.id.txt_gst_charges);
        txtSgstChargesLbl=view.findViewById(R.id.txt_sgst_charges_lbl);
        txtSgstPercentage=view.findViewById(R.id.txt_sgst_percentage);
        txtSgstCharges=view.findViewById(R.id.txt_sgst_charges);
        txtTotalTitle = view.findViewById(R.id.txt_total_title);
        txtTotal = view.findViewById(R.id.txt_total);
        txtOrderDetailsLBL = view.findViewById(R.id.txt_order_detailsLBL);
        txtOrderNumberLBL = view.findViewById(R.id.txt_order_numberLBL);
        txtOrderNumber = view.findViewById(R.id.txt_order_number);
        txtPaymentByLBL = view.findViewById(R.id.txt_paymentByLBL);
        txtPaymentBy = view.findViewById(R.id.txt_paymentBy);
        txtDateLBL = view.findViewById(R.id.txt_dateLBL);
        llRating = view.findViewById(R.id.llRating);
        txtDate = view.findViewById(R.id.txt_date);
        txtPhoneNumberLBL = view.findViewById(R.id.txt_phone_numberLBL);
        txtPhoneNumber = view.findViewById(R.id.txt_phone_number);
        txtDeliverToLBL = view.findViewById(R.id.txt_deliverToLBL);
        txtDeliverTo = view.findViewById(R.id.txt_deliver_to);
        txtOrderType = view.findViewById(R.id.txtOrderType);
        llCreditDiscount = view.findViewById(R.id.llCreditDiscount);
        llOrderRecivedView = view.findViewById(R.id.llOrderRecivedView);
        tvDownloadPDF = view.findViewById(R.id.tvDownloadPDF);
        tvEmailReceipt = view.findViewById(R.id.tvEmailReceipt);
        imgRestaurantStar = view.findViewById(R.id.imgRestaurantStar);
        rvRating = view.findViewById(R.id.rvRating);
        llpromocodecharge=view.findViewById(R.id.llpromocodecharge);
        rvTax=view.findViewById(R.id.rvTax);
        frameComment=view.findViewById(R.id.frameComment);
        txtpromocodechargelbl=view.findViewById(R.id.txtpromocodechargelbl);
        txtpromocodepercentage=view.findViewById(R.id.txtpromocodepercentage);
        txtpromocodecharge=view.findViewById(R.id.txtpromocodecharge);
        tvRestaurantDiscountPercentage = view.findViewById(R.id.tvRestaurantDiscountPercentage);
        llRestaurantDiscount = view.findViewById(R.id.llRestaurantDiscount);
        tvRestaurantDiscountCharges = view.findViewById(R.id.tvRestaurantDiscountCharges);
        tvRestaurantDiscountlbl = view.findViewById(R.id.tvRestaurantDiscountlbl);
        edtComment = view.findViewById(R.id.edtComment);
        // Only these four views get this listener, and onClick has a case for each of their ids.
        imgHomeasup.setOnClickListener(this);
        txtRateLBL.setOnClickListener(this);
        tvEmailReceipt.setOnClickListener(this);
        tvDownloadPDF.setOnClickListener(this);
        // The order rating text, both rating rows, the credit row and the rated-service block
        // start hidden. The detail response then decides which sections appear.
        txtOrderRating.setVisibility(View.GONE);
        llRestaurantRating.setVisibility(View.GONE);
        llDeliveryBoyRating.setVisibility(View.GONE);
        llCreditDiscount.setVisibility(View.GONE);
        llRatedService.setVisibility(View.GONE);

        rvTax.setLayoutManager(new LinearLayoutManager(mContext));
        llRatingService.setVisibility(View.GONE);
        // The adapter is built over the OrderList instance itself, so later responses reach it
        // through updateList and not by reassigning the field.
        processingAdapter = new OrderProcessingAdapter(OrderList);
        rvItems.setLayoutManager(new LinearLayoutManager(mContext));
        rvRating.setLayoutManager(new LinearLayoutManager(mContext));
        rvItems.setAdapter(processingAdapter);
        txtOrderNumber.setText("" + orderId);
        edtTextchangeEventListner();
        // The rating section stays visible only when the stored is_Login preference is exactly the
        // string "true". Any other value hides it before the detail arrives.
        if (!Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
            llRating.setVisibility(View.GONE);
        }
            // The request starts last, after all views are bound, because its callbacks write
            // straight into those views.
            callOrderDetailApi(orderId, languagecode);

    }

    /**
     * Fills the fixed captions and hints from the localized string table by key. Texts that depend
     * on the order, such as the address or the order type, are set later from the response.
     */
    private void setLabel() {
        edtComment.setHint(""+Utility.getLanguageString(mContext,"LBL_MSG_ENTER_COMMENT_HERE"));
        txtOrderProducts.setText(""+Utility.getLanguageString(mContext,"LBL_YOUR_ORDERS"));
        txtOrderDetailsLBL.setText(""+Utility.getLanguageString(mContext,"LBL_ORDER_DETAILS"));
        txtOrderNumberLBL.setText(""+Utility.getLanguageString(mContext,"LBL_ORDER_ID"));
        txtPaymentByLBL.setText(""+Utility.getLanguageString(mContext,"LBL_PAYMENT"));
        txtDateLBL.setText(""+Utility.getLanguageString(mContext,"LBL_DATE"));
        txtPhoneNumberLBL.setText(""+Utility.getLanguageString(mContext,"LBL_PHONE_NUMBER"));
        txtDeliverToLBL.setText(""+Utility.getLanguageString(mContext,"LBL_DELIVER_TO"));
        txtTotalTitle.setText(""+Utility.getLanguageString(mContext,"LBL_TOTAL_AMOUNT"));
        txtpromocodechargelbl.setText(""+Utility.getLanguageString(mContext,"LBL_PROMO"));
        txtDeliveryFeeTitle.setText(""+Utility.getLanguageString(mContext,"LBL_DELIVERY_CHARGES"));
        txtBasketChargesTitle.setText(""+Utility.getLanguageString(mContext,"LBL_BASKET_CHARGES"));
        txtRateLBL.setText(""+Utility.getLanguageString(mContext,"LBL_SUBMIT"));
        txtUserAccountBalanceLBL.setText(""+Utility.getLanguageString(mContext,"LBL_CREDIT_BALANCE"));
        txtYouRatedLBL.setText(""+Utility.getLanguageString(mContext,"LBL_YOU_HAVE_RATED_SERVICE"));
        txtPleaseRateServiceLBL.setText(""+Utility.getLanguageString(mContext,"LBL_PLEASE_RATE_SERVICE"));
        tvDownloadPDF.setText(""+Utility.getLanguageString(mContext,"LBL_DOWNLOAD_PDF"));
        tvEmailReceipt.setText(""+Utility.getLanguageString(mContext,"LBL_EMAIL_RECEIPT"));
        edtLeaveComment.setHint(""+Utility.getLanguageString(mContext,"LBL_LEAVE_COMMENT"));
        tvYourReview.setText(""+Utility.getLanguageString(mContext,"LBL_PLEASE_RATE_SERVICE"));
        tvRestaurantDiscountlbl.setText(""+Utility.getLanguageString(mContext,"LBL_RESTAURANT_DISCOUNT"));
        txtRewardDiscountLBL.setText(""+Utility.getLanguageString(mContext,"LBL_REWARD_DISCOUNT"));
    }

    /**
     * Assigns the bold, medium or regular typeface to each caption and value view. Rows inside the
     * lists get their typefaces in their own view holders.
     */
    private void setFont() {
        txtOrderProducts.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_restaurant_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtOrderDetailsLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtOrderStatus.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtTime.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtAddress1.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtAddress2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtCancelOrder.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtGstChargesLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtGstPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtGstCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        edtLeaveComment.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvCommentWordCount.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtSgstChargesLbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtSgstPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtSgstCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtBasketChargesTitle.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtBasketCharges.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtDeliveryFeeTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtDeliveryCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtOrderNumberLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtOrderNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtPaymentByLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        tvDownloadPDF.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        tvEmailReceipt.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtPaymentBy.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtDateLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtDate.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtPhoneNumberLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtPhoneNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtDeliverToLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtDeliverTo.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtTotalTitle.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtOrderRating.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_restaurant_ratingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_DeliveryBoy_ratingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_restaurant_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_DeliveryBoy_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtTotal.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtpromocodepercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtpromocodechargelbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtpromocodecharge.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtPleaseRateServiceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtYouRatedLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        edtComment.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtRateLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtUserAccountBalance.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtUserAccountBalanceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantDiscountCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantDiscountlbl.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        tvRestaurantDiscountPercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtRewardDiscount.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtRewardDiscountLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    /**
     * Keeps the remaining-character counter under the rating comment in step with its text. Only
     * the count is shown; nothing here changes the typed text.
     */
    private void edtTextchangeEventListner() {
        edtLeaveComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is charCount minus the current text length. For example, 500 - 37 =
                // 463 after 37 characters.
                int textlength = charCount - s.length();
                tvCommentWordCount.setText(""+textlength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches the order detail for orderId in the given language and passes the payload to
     * setDataApiResponse. Without a connection, only the "turn on internet" dialog is shown and no
     * request is made.
     */
    private void callOrderDetailApi(String orderId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            // A new Retrofit instance and service proxy is created for each call. The other four
            // request methods do the same.
            ApiService APIService = NetworkManager.createRetrofit().create(ApiService.class);
            APIService.callOrderDetail(orderId, languageCode)
                    .subscribeOn(Schedulers.io()) // "work" on io thread
                    .observeOn(AndroidSchedulers.mainThread()) // "listen"on UIthread
                    .subscribe(new Observer<Response<OrderDetailApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable is registered before anything else so that onDestroy
                            // can cancel the request even while it is still in flight.
                            disposables.add(d);
                            progressBar.show(mContext, "");

                        }

                        @Override
                        public void onNext(Response<OrderDetailApiReponse> response) {
                            // The dialog is dismissed before the response is inspected, so the
                            // screen is unblocked on every HTTP outcome. onComplete dismisses it
                            // again afterwards.
                            progressBar.getDialog().dismiss();
                            // The screen is filled only when both the HTTP code is 200 and the
                            // body's status string equals "200", ignoring case. An HTTP 200 with
                            // any other status shows nothing.
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    setDataApiResponse(response.body().getPayload());
                                }
                            } else {
                                // For a non-200 code the raw error body is passed to
                                // errorResponseMsg. Reading that body can throw, and in that case
                                // the generic server-problem dialog is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Covers transport failures such as timeouts or no route. The user
                            // sees the same generic server-problem dialog as for an unreadable
                            // error body.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }
    /**
     * Asks the server to email the receipt for this order. Nothing on screen changes; a
     * confirmation dialog appears only on HTTP 200 with body status "200". It uses the same
     * connection check, progress dialog and error handling as the detail request.
     */
    private void callSendEmailRecept(String orderId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService APIService = NetworkManager.createRetrofit().create(ApiService.class);
            APIService.callSendEmailReceipt(orderId, languageCode)
                    .subscribeOn(Schedulers.io()) // "work" on io thread
                    .observeOn(AndroidSchedulers.mainThread()) // "listen"on UIthread
                    .subscribe(new Observer<Response<SuccessApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mContext, "");

                        }

                        @Override
                        public void onNext(Response<SuccessApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }
    /**
     * Asks the server for the invoice location. The body's payload is taken as a URL and handed to
     * the background download task. This runs only after chkAllPermissionForStorage, or the
     * permission callback, has confirmed storage access.
     */
    private void callDownloadInvoicePDF(String orderId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService APIService = NetworkManager.createRetrofit().create(ApiService.class);
            APIService.callDownloadInvoicePDF(orderId, languageCode)
                    .subscribeOn(Schedulers.io()) // "work" on io thread
                    .observeOn(AndroidSchedulers.mainThread()) // "listen"on UIthread
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mContext, "");

                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    // The task receives the URL and a file name built from
                                    // orderId. For example, order 1052 saves as "1052.pdf". An
                                    // empty or null payload starts no download and shows no
                                    // message.
                                    pdfFile = response.body().getPayload();
                                    if (!TextUtils.isEmpty(pdfFile)) {
                                        new DownloadFileFROMURL().execute(pdfFile + "", orderId + ".pdf");
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Fills the whole screen from one detail payload. A null payload leaves every view as it was.
     * currencyUnit and restaurantId are stored first, because the list adapters and the later
     * rating calls read them.
     */
    private void setDataApiResponse(Payload_OrderDetailApiReponse reponse) {
        if (reponse != null) {
            // The item, option and tax adapters format their prices with this value when they bind
            // rows, so it has to be set before their lists are updated below.
            currencyUnit = reponse.getCurrency();

            // Kept for the rating category request made below and for the rating submission from
            // onClick.
            restaurantId = reponse.getRestaurantId();
            // The time line below falls back to the creation time for a null, empty or "asap"
            // type. Any other type uses order_date as a preformatted string.
            if (reponse.getOrder_type()!=null) {
                order_type = reponse.getOrder_type();
            }
            // A null, empty or "asap" order type shows the creation time, reformatted from
            // "yyyy-MM-dd'T'HH:mm:ss" to "dd/MM/yyyy hh:mm a". Any other type shows order_date
            // exactly as received.
            if ((reponse.getOrder_type()==null || TextUtils.isEmpty(reponse.getOrder_type())) || reponse.getOrder_type().equals("asap")) {
              txtTime.setText(GlobalMethods.changeDateFormat(reponse.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm a"));
            } else {
                txtTime.setText(reponse.getOrder_date());
            }
            // The local label has the form "<timing>-<mode>". For example, type "now" with mode
            // "delivery" gives the LBL_ORDER_DETAIL_NOW text, then "-", then the
            // LBL_DELIVERY_ORDER_MODE text. A non-empty type other than "now" or "asap" counts as
            // later. A null or empty type adds no timing part.
            String order_type = "";
            if (reponse.getOrder_type()!=null && !TextUtils.isEmpty(reponse.getOrder_type())) {
                if (reponse.getOrder_type().equals("now")) {
                    order_type=Utility.getLanguageString(mContext,"LBL_ORDER_DETAIL_NOW")+"-";
                } else if (reponse.getOrder_type().equals("asap")) {
                    order_type=Utility.getLanguageString(mContext,"LBL_ORDER_DETAIL_ASAP")+"-";
                } else {
                    order_type=Utility.getLanguageString(mContext,"LBL_ORDER_DETAIL_LATER")+"-";
                }
            }

            // Only the modes pick_up, delivery and dining_in are handled. A null or unknown mode
            // adds nothing to the label and leaves the destination rows as they were.
            if (reponse.getOrder_mode()!=null) {

                if (reponse.getOrder_mode().equals("pick_up")) {
                    order_type=order_type+Utility.getLanguageString(mContext,"LBL_PICKUP_ORDER_MODE");
                    txtDeliverToLBL.setText(""+Utility.getLanguageString(mContext,"LBL_DELIVER_TO"));
                    // A pickup has no destination, so both the caption and the value are hidden.
                    txtDeliverToLBL.setVisibility(View.GONE);
                    txtDeliverTo.setVisibility(View.GONE);
                } else if (reponse.getOrder_mode().equals("delivery")) {
                    order_type=order_type+Utility.getLanguageString(mContext,"LBL_DELIVERY_ORDER_MODE");
                    txtDeliverToLBL.setText(""+Utility.getLanguageString(mContext,"LBL_DELIVER_TO"));
                    txtDeliverToLBL.setVisibility(View.VISIBLE);
                    txtDeliverTo.setVisibility(View.VISIBLE);
                    // The address is floor, landmark and deliverTo joined with commas. For
                    // example, "2", "Near park" and "12 Main St" give "2,Near park,12 Main St".
                    txtDeliverTo.setText(reponse.getFloor()+","+reponse.getLandmark()+","+reponse.getDeliverTo());
                } else if (reponse.getOrder_mode().equals("dining_in")) {
                    order_type=order_type+Utility.getLanguageString(mContext,"LBL_ORDER_DINING_IN");
                    txtDeliverToLBL.setText(""+Utility.getLanguageString(mContext,"LBL_ORDER_DETAIL_DINING_TABLE"));
                    // The caption switches to the dining-table text, and the "(##)" placeholder in
                    // the value template is replaced by the table number.
                    txtDeliverTo.setText(""+Utility.getLanguageString(mContext,"LBL_ORDER_DETAIL_DINING_TABLE_VALUE").replace("(##)",reponse.getTable_number()));
                    txtDeliverToLBL.setVisibility(View.VISIBLE);
                    txtDeliverTo.setVisibility(View.VISIBLE);
                }
            }
            txtOrderType.setText(order_type);
            // The basket, delivery fee and total rows are filled first, then the status text and
            // colour.
            setGeneralData(reponse);
            setStaus(reponse.getStatus());
            // The adapter clears its own list before copying, so it must receive a list other than
            // the one it holds. A fresh list avoids clearing the data being copied.
            OrderList=new ArrayList<>();
            // The ratings stored on the order replace ratingList here. An already-rated order
            // shows them read-only below. An unrated order has them replaced again by the category
            // request.
            ratingList.clear();
            ratingList.addAll(reponse.getRating_details());
            OrderList.addAll(reponse.getOrderDetails());
            processingAdapter.updateList(OrderList);
            // The value googlepay gets a fixed display name. Any other method is shown in upper
            // case, for example "cash" becomes "CASH".
            if (reponse.getPaymentWith().equals("googlepay")) {
                txtPaymentBy.setText("Google Pay");
            } else {
                txtPaymentBy.setText(reponse.getPaymentWith().toUpperCase() );
            }
            txtDate.setText(GlobalMethods.changeDateFormat(reponse.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm a"));
            // The phone row appears only when both the number and its country code are non-empty,
            // and then shows "<code> <number>".
            if (!TextUtils.isEmpty(reponse.getConsumerMobile()) && !TextUtils.isEmpty(reponse.getConsumerMobileCountryCode())) {
                txtPhoneNumberLBL.setVisibility(View.VISIBLE);
                txtPhoneNumber.setVisibility(View.VISIBLE);
                txtPhoneNumber.setText(reponse.getConsumerMobileCountryCode() + " " + reponse.getConsumerMobile());
            } else {
                txtPhoneNumberLBL.setVisibility(View.GONE);
                txtPhoneNumber.setVisibility(View.GONE);
            }
            // The reward is countEarning of the net amount and percentage, for example 250 and 4
            // give 10.00. In the message, "(##)" becomes the currency plus "10.00" and "(!!)"
            // becomes the restaurant name. A zero or negative result hides the row.
            if (countEarning(reponse.getNetAmount(),reponse.getReward_percentage())>0.0) {
                txtEarnedRewardNextOrder.setVisibility(View.VISIBLE);
                txtEarnedRewardNextOrder.setText(""+Utility.getLanguageString(mContext,"LBL_CONGRATULATIONS_YOU_HAVE_EARNED_REWARD").replace("(##)",currencyUnit+" "+String.format(Locale.US,"%.2f",countEarning(reponse.getNetAmount(),reponse.getReward_percentage()))).replace("(!!)",reponse.getRestaurantName()));
            } else {
                txtEarnedRewardNextOrder.setVisibility(View.GONE);
            }

            if (reponse.getCredit_deduct_amount() > 0.0) {
                llCreditDiscount.setVisibility(View.VISIBLE);
                // This format call uses the device's default locale, unlike the Locale.US calls
                // below, so its decimal separator follows the device settings.
                txtUserAccountBalance.setText("-" + currencyUnit + " " + String.format("%.2f", reponse.getCredit_deduct_amount()));
            } else {
                llCreditDiscount.setVisibility(View.GONE);
            }
            // An exact 0.0 reward balance hides the row. Any other value is shown as a deduction,
            // using the currency saved in the CURRANCY preference, not the order's currency.
            if (reponse.getReward_balance()==0.0) {
                llRewardDiscount.setVisibility(View.GONE);
            } else {
                llRewardDiscount.setVisibility(View.VISIBLE);
                txtRewardDiscount.setText("-" + Utility.getStringSharedPreferences(mContext, "CURRANCY") + " " + String.format(Locale.US, "%.2f",reponse.getReward_balance()));
            }
            // A non-zero discount always shows the restaurant discount amount. For the
            // "percentage" type the rate is also shown, for example "(10.00 %)"; any other type
            // leaves the rate text blank.
            if (reponse.getDiscount_value() == 0.0) {
                llRestaurantDiscount.setVisibility(View.GONE);
            } else {
                llRestaurantDiscount.setVisibility(View.VISIBLE);
                if (reponse.getDiscount_type().equals("percentage")) {
                    tvRestaurantDiscountPercentage.setText("(" + String.format(Locale.US, "%.2f",reponse.getDiscount_value()) + " %)");
                    tvRestaurantDiscountCharges.setText("-" + Utility.getStringSharedPreferences(mContext, "CURRANCY") + " " + String.format(Locale.US, "%.2f",reponse.getRestaurantDiscount()));
                } else {
                    tvRestaurantDiscountPercentage.setText("");
                    tvRestaurantDiscountCharges.setText("-" + Utility.getStringSharedPreferences(mContext, "CURRANCY") + " " + String.format(Locale.US, "%.2f",reponse.getRestaurantDiscount()));
                }
            }

            // The tax rows come straight from the response. A new TaxAdapter is built over that
            // list for each response, and the list is hidden when it is null or empty.
            if (reponse.getTax_details()!=null && reponse.getTax_details().size()>0) {
                rvTax.setVisibility(View.VISIBLE);
                TaxAdapter taxAdapter=new TaxAdapter(reponse.getTax_details());
                rvTax.setAdapter(taxAdapter);
            } else {
                rvTax.setVisibility(View.GONE);
            }

            // Rating is offered only for delivered orders. Not yet rated: the comment box and
            // submit label are enabled, the categories are fetched, and their stars are reset to
            // zero. Already rated: the stored comment and stars are shown read-only.
            if (reponse.getStatus().equals("delivered")) {
                if (!reponse.isIs_restaurant_rated_by_consumer()) {
                    tvYourReview.setText(""+Utility.getLanguageString(mContext,"LBL_PLEASE_RATE_SERVICE"));
                    txtRateLBL.setVisibility(View.VISIBLE);
                    edtLeaveComment.setText("");
                    edtLeaveComment.setEnabled(true);
                    tvCommentWordCount.setVisibility(View.VISIBLE);
                    // The arguments tell the server that a consumer is rating a restaurant,
                    // identified by restaurantId, in the current language.
                    getRatingCategoryApi("consumer", "restaurant", restaurantId, ""+Utility.getLanguageString(mContext,"LANGUAGE_CODE"));
                } else {
                    tvYourReview.setText(""+Utility.getLanguageString(mContext,"LBL_YOU_HAVE_RATED_SERVICE"));
                    txtRateLBL.setVisibility(View.GONE);
                    // An empty stored comment hides the comment box. Otherwise the box shows that
                    // comment and cannot be edited.
                    if (TextUtils.isEmpty(reponse.getConsumer_to_restaurant_comment())) {
                        frameComment.setVisibility(View.GONE);
                    } else {
                        frameComment.setVisibility(View.VISIBLE);
                        edtLeaveComment.setText(""+reponse.getConsumer_to_restaurant_comment());
                        edtLeaveComment.setEnabled(false);
                    }
                    edtLeaveComment.setEnabled(false);
                    tvCommentWordCount.setVisibility(View.GONE);
                    // The adapter is passed false, so each bar shows the stored rating as an
                    // indicator and does not accept input.
                    itemRatingAdapter = new ItemRatingAdapter(ratingList, false);
                    rvRating.setAdapter(itemRatingAdapter);
                }
            } else {
                // For any other status, such as cancelled, the whole rating block, the submit
                // label and the comment box are hidden.
                llRating.setVisibility(View.GONE);
                txtRateLBL.setVisibility(View.GONE);
                frameComment.setVisibility(View.GONE);
            }
            // Whether a coupon row appears depends on the coupon id. Its caption shows the coupon
            // code in brackets, and its amount is shown as a deduction in the response currency.
            if (TextUtils.isEmpty(reponse.getCouponId())) {
                llpromocodecharge.setVisibility(View.GONE);
            } else {
                llpromocodecharge.setVisibility(View.VISIBLE);
                txtpromocodechargelbl.setText(Utility.getLanguageString(mContext,"LBL_PROMO")+" ["+reponse.getCouponCode()+"]");
                txtpromocodepercentage.setText("");
                txtpromocodecharge.setText("-"+reponse.getCurrency()+" "+String.format("%.2f",reponse.getCouponDiscount()));
            }

            // The restaurant address is shown as "<from label> : <address>" in the primary colour.
            txtAddress2.setText(Utility.getLanguageString(mContext, "LBL_FROM") + " : " + reponse.getRestaurantAddress());
            txtAddress2.setTextColor(getResources().getColor(R.color.colorPrimary));
            txt_restaurant_name.setText( reponse.getRestaurantName());
        }
    }

    /**
     * Only "delivered" (green) and "cancelled" (a red-pink colour) change the text and icon tint.
     * Any other status keeps whatever the layout or an earlier call set.
     */
    private void setStaus(String status) {
        if (status.equals("delivered")) {
            txtOrderStatus.setText(""+Utility.getLanguageString(mContext,"LBL_ORDER_DELIVERED"));
            txtOrderStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            imgOrderStatus.setColorFilter(mContext.getResources().getColor(R.color.colorGreen));
        } else if (status.equals("cancelled")) {
            txtOrderStatus.setText(""+Utility.getLanguageString(mContext,"LBL_ORDER_CANCELLED"));
            txtOrderStatus.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
            imgOrderStatus.setColorFilter(mContext.getResources().getColor(R.color.colorFF617C));
        }
    }

    /**
     * The basket line shows the gross amount and the total shows the net amount, both as the
     * server sent them, not added up here. The delivery fee row appears only when the fee is above
     * zero.
     */
    private void setGeneralData(Payload_OrderDetailApiReponse reponse) {
        txtBasketCharges.setText(reponse.getCurrency() + " " + String.format("%.2f", reponse.getGrossAmount()));
        if (reponse.getDeliveryFee() > 0.0) {
            llDeliveryFee.setVisibility(View.VISIBLE);
            txtDeliveryCharges.setText(reponse.getCurrency() + " " + String.format("%.2f", reponse.getDeliveryFee()));
        } else {
            llDeliveryFee.setVisibility(View.GONE);
        }
        txtTotal.setText(reponse.getCurrency() + " " + String.format("%.2f", reponse.getNetAmount()));

    }

    /**
     * Assigned by setDataApiResponse and read by every adapter that prints a price. It is null
     * until the first detail response arrives.
     */
    private String currencyUnit;
    private ImageView imgTime;


    /**
     * Handles the four views given this listener in init. The back arrow delegates to the main
     * activity's back handling.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.tvDownloadPDF:
                // The download starts at once only if storage permission is already held.
                // Otherwise the permission is requested here, and onRequestPermissionsResult
                // starts the download after a grant.
                if(chkAllPermissionForStorage()) {
                    callDownloadInvoicePDF(orderId, languagecode);
                }
                break;
            case R.id.tvEmailReceipt:
                callSendEmailRecept(orderId, languagecode);
                break;
            case R.id.txtRateLBL:
                // Submission is blocked if any category still has exactly 0 stars. For example,
                // ratings of 4, 0 and 5 show the "rate each category" dialog. An empty list is not
                // blocked and submits "[]".
                boolean isZero = false;
                if (ratingList.size() > 0) {
                    for (int i = 0; i < ratingList.size(); i++) {
                        if (ratingList.get(i).getRating() == 0.0) {
                            isZero= true;
                        }
                    }
                } else {
                    isZero = false;
                }
                if (!isZero) {
                    // Gson serialises each whole RatingCategory object, including the stars
                    // written by the rating-bar listeners, and that JSON is sent as the rating
                    // payload.
                    Gson gson = new Gson();
                    String ratingajson = gson.toJson(ratingList);
                    Log.e("TVSUBMIT","TVSUBMIT : rating list json==> "+ratingajson);
                    // The user id comes from the USERID preference, and the comment is taken from
                    // the comment box's text as it is at submit time.
                    callRatingToRestaurantApi(orderId,Utility.getStringSharedPreferences(mContext,"USERID") ,restaurantId, ratingajson, edtLeaveComment.getText().toString());
                } else {
                    GlobalMethods.Dialog(mContext,""+Utility.getLanguageString(mContext,"MSG_PLEASE_RATE_ATLEAST_ONE_STAR_FOR_EACH_CATEGORY"),""+Utility.getLanguageString(mContext,"LBL_OK"));
                }
                break;
        }
    }

    /**
     * Submits the stars and comment for this order, always marked as from a consumer to a
     * restaurant. On HTTP 200 with status "200", the section switches to the same read-only state
     * the detail response uses for an already-rated order.
     */
    public void callRatingToRestaurantApi(String OrderId, String UserId, String OnId, String ratingJson, String comment) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService APIService = NetworkManager.createRetrofit().create(ApiService.class);
            APIService.callRatingToRestauarnt(OrderId, UserId, OnId, "consumer", "restaurant", ratingJson, ""+comment, ""+Utility.getLanguageString(mContext,"LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io()) // "work" on io thread
                    .observeOn(AndroidSchedulers.mainThread()) // "listen"on UIthread
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(mContext, Utility.getLanguageString(mContext,"MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    tvYourReview.setText(""+Utility.getLanguageString(mContext,"LBL_YOU_HAVE_RATED_SERVICE"));
                                    txtRateLBL.setVisibility(View.GONE);
                                    // The comment box stays only if a comment was sent, and is
                                    // then locked with the submitted text.
                                    if (TextUtils.isEmpty(comment)) {
                                        frameComment.setVisibility(View.GONE);
                                    } else {
                                        frameComment.setVisibility(View.VISIBLE);
                                        edtLeaveComment.setText(""+comment);
                                        edtLeaveComment.setEnabled(false);
                                    }
                                    tvCommentWordCount.setVisibility(View.GONE);
                                    // A read-only adapter is rebuilt over the same ratingList, so
                                    // the bars show exactly the stars that were submitted.
                                    if (ratingList.size() > 0 && ratingList != null) {
                                        itemRatingAdapter = new ItemRatingAdapter(ratingList, false);
                                        rvRating.setAdapter(itemRatingAdapter);
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Loads the categories the consumer can rate and replaces ratingList with them. If the server
     * returns none, the rating list is hidden.
     */
    private void getRatingCategoryApi(String userType, String orderFor, String rating_detailId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService APIService = NetworkManager.createRetrofit().create(ApiService.class);
            APIService.callGetReviewCategoryApi(userType, orderFor, rating_detailId, languageCode)
                    .subscribeOn(Schedulers.io()) // "work" on io thread
                    .observeOn(AndroidSchedulers.mainThread()) // "listen"on UIthread
                    .subscribe(new Observer<Response<RatingCategoryList>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<RatingCategoryList> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    ratingList.clear();
                                    ratingList.addAll(response.body().getPayload().getRatingCategory());
                                    if (ratingList.size() > 0 && ratingList != null) {
                                        rvRating.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < ratingList.size(); i++) {
                                            // Every category is reset to 0 stars so that the
                                            // submit check forces the user to rate each one,
                                            // whatever value the server returned.
                                            ratingList.get(i).setRating(0.0f);
                                        }
                                        // The adapter is passed true, so the bars accept input and
                                        // write it back into ratingList through their listeners.
                                        itemRatingAdapter = new ItemRatingAdapter(ratingList, true);
                                        rvRating.setAdapter(itemRatingAdapter);
                                    } else {
                                        rvRating.setVisibility(View.GONE);
                                    }


                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Each order row owns a nested option list. Its ItemOptionAdapter starts empty and is refilled
     * on every bind, so a recycled row reuses the same adapter.
     */
    private class OrderProcessingHolder extends RecyclerView.ViewHolder {

        private TextView txtQty;
        private TextView txtItemName;
        private TextView txtItemPrice;
        private RecyclerView rvItemOption;

        public OrderProcessingHolder(View itemView) {
            super(itemView);
            txtQty = itemView.findViewById(R.id.txtQty);
            txtItemName = itemView.findViewById(R.id.txtItemName);
            txtItemPrice = itemView.findViewById(R.id.txtItemPrice);
            rvItemOption = itemView.findViewById(R.id.rvItemOption);
            rvItemOption.setLayoutManager(new LinearLayoutManager(mContext));
            ItemOptionAdapter itemOptionAdapter = new ItemOptionAdapter(new ArrayList<>());
            rvItemOption.setAdapter(itemOptionAdapter);
        }
    }

    /**
     * Lists the ordered items. The list given to the constructor is kept by reference, and
     * updateList clears it before copying, so the argument to updateList must be a different list.
     */
    public class OrderProcessingAdapter extends RecyclerView.Adapter<OrderProcessingHolder> {
        private List<OrderDetail> arrayList = new ArrayList<>();
        /**
         * Rebuilt on every bind and then copied into the nested adapter, so it only ever holds the
         * options of the row bound last.
         */
        private List<ItemOptionList> itemOptionfinalList = new ArrayList<>();

        public OrderProcessingAdapter(List<OrderDetail> list) {
            arrayList = list;
        }

        public void updateList(List<OrderDetail> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public OrderProcessingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_order_detail_main, parent, false);
            OrderProcessingHolder vh = new OrderProcessingHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(OrderProcessingHolder holder, int position) {
            String imageUrl = arrayList.get(position).getItemImage();
            Double optionPrice = 0.0;
            Double finalItemPrice = 0.0;
            Double optionprice2 = 0.0;
            // The price text shows this item price unchanged. The options are listed with their
            // own prices in the nested rows.
            Double itemPrice = arrayList.get(position).getItemPrice();
            itemOptionfinalList = new ArrayList<ItemOptionList>();
            if (arrayList.size() > 0 && arrayList != null) {
                holder.rvItemOption.setVisibility(View.VISIBLE);
                // Flattens every option group into one list in order. For example, a "Size" group
                // with [Large] and an "Extras" group with [Cheese, Olives] give three nested rows:
                // Large, Cheese, Olives.
                for (int i = 0; i < arrayList.get(position).getItemOptions().size(); i++) {
                    for (int j = 0; j < arrayList.get(position).getItemOptions().get(i).getItemOptionList().size(); j++) {
                        List<ItemOptionList> optionList = arrayList.get(position).getItemOptions().get(i).getItemOptionList();
                        if (optionList.size() > 0 && optionList != null) {
                            optionprice2 = optionprice2 + optionList.get(j).getPrice();
                            itemOptionfinalList.add(optionList.get(j));
                        }
                    }
                }



                // Both branches refill the nested adapter, so a recycled row for an item without
                // options ends up empty and does not show another item's options.
                if (itemOptionfinalList.size() > 0 && itemOptionfinalList != null) {
                    holder.rvItemOption.setVisibility(View.VISIBLE);
                    ((ItemOptionAdapter) holder.rvItemOption.getAdapter()).updateList(itemOptionfinalList);
                } else {
                    ((ItemOptionAdapter) holder.rvItemOption.getAdapter()).updateList(itemOptionfinalList);
                }
            } else {
                holder.rvItemOption.setVisibility(View.GONE);
            }
            holder.txtItemName.setText(arrayList.get(position).getTitle());//item name
            holder.txtItemPrice.setText(currencyUnit+ " "+String.format("%.2f", itemPrice));//item price
            // The quantity is shown with a trailing "x ", for example 2 gives "2x ".
            holder.txtQty.setText(arrayList.get(position).getQty() + "x ");
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Shows one row per rating category. With ratingEnable true the bars accept input; with false
     * they only display the stored value.
     */
    public class ItemRatingAdapter extends RecyclerView.Adapter<ItemRatingAdapter.ItemRatingViewHolder> {
        List<RatingCategory> arrayList = new ArrayList<>();
        boolean ratingEnable;

        public ItemRatingAdapter(List<RatingCategory> list, boolean ratingEnable) {
            this.arrayList = list;
            this.ratingEnable = ratingEnable;
        }

        @Override
        public ItemRatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_rating, parent, false);
            ItemRatingViewHolder vh = new ItemRatingViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ItemRatingViewHolder holder, int position) {
            // In editable mode the bar is not set from the model. The user's input flows the other
            // way, into the model, through the holder's listener.
            if (ratingEnable) {
                holder.ratingOrderItem.setIndicator(false);
            } else {
                holder.ratingOrderItem.setRating(arrayList.get(position).getRating());
                holder.ratingOrderItem.setIndicator(true);
            }
            // Only the last row shows its bottom divider. Every other row keeps the divider's
            // space but hides it.
            if (position == arrayList.size() - 1) {
                holder.viewDividerBottom.setVisibility(View.VISIBLE);
            } else {
                holder.viewDividerBottom.setVisibility(View.INVISIBLE);
            }
            holder.tvRatingTitle.setText("" + arrayList.get(position).getRating_master_title());
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Clears the held list before copying, so the argument must not be that same list, or the
         * rows would be lost.
         */
        public void updateList(List<RatingCategory> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        public class ItemRatingViewHolder extends RecyclerView.ViewHolder {
            private View viewDividerTop, viewDividerBottom;
            private TextView tvRatingTitle;
            private SimpleRatingBar ratingOrderItem;

            public ItemRatingViewHolder(View view) {
                super(view);
                viewDividerTop = view.findViewById(R.id.viewDividerTop);
                tvRatingTitle = view.findViewById(R.id.tvRatingTitle);
                ratingOrderItem = view.findViewById(R.id.ratingOrderItem);
                viewDividerBottom = view.findViewById(R.id.viewDividerBottom);
                // Only changes made by the user are written back. The fromUser check stops a
                // programmatic setRating, such as the one in read-only binding, from changing the
                // model.
                ratingOrderItem.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                        if (fromUser) {
                            // The star value is stored on the category at this holder's current
                            // adapter position, the same object later serialised on submit.
                            arrayList.get(getAdapterPosition()).setRating(rating);
                        }
                    }
                });
            }
        }

    }

    /**
     * Lists the options chosen for one ordered item, each with its title and price formatted with
     * currencyUnit.
     */
    public class ItemOptionAdapter extends RecyclerView.Adapter<ItemOptionAdapter.ItemOptionViewHolder> {
        List<ItemOptionList> arrayList = new ArrayList<>();

        public ItemOptionAdapter(List<ItemOptionList> list) {
            arrayList = list;
        }

        @Override
        public ItemOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_item_option, parent, false);
            ItemOptionViewHolder vh = new ItemOptionViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ItemOptionViewHolder holder, int position) {
            holder.tvItemOptionTitle.setText("" + arrayList.get(position).getTitle());
            // Option prices use two decimals. For example, 1.5 becomes "<currency> 1.50".
            holder.tvItemOptionPrice.setText(currencyUnit+" "+String.format("%.2f",arrayList.get(position).getPrice()));
        }

        public void updateList(List<ItemOptionList> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class ItemOptionViewHolder extends RecyclerView.ViewHolder {
            TextView tvItemOptionTitle, tvItemOptionPrice;

            public ItemOptionViewHolder(View view) {
                super(view);
                tvItemOptionTitle = view.findViewById(R.id.tvItemOptionTitle);
                tvItemOptionPrice = view.findViewById(R.id.tvItemOptionPrice);
                tvItemOptionTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                tvItemOptionPrice.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

            }
        }
    }

    /**
     * Returns true only when both external-storage permissions are already granted. Otherwise it
     * requests just the missing ones under CHECK_STORAGE and returns false, and the result arrives
     * in onRequestPermissionsResult.
     */
    private boolean chkAllPermissionForStorage() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> permissionsToRequest = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permissions[i]);
            }
        }
        if (!permissionsToRequest.isEmpty()) {
            requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), CHECK_STORAGE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with any other request code are ignored here.
        if (requestCode == CHECK_STORAGE) {
            // Every requested permission must be granted for the download to be retried.
            if (!GlobalMethods.allGranted(grantResults)) {
                GlobalMethods.Dialog(getContext(), ""+Utility.getLanguageString(getContext(),"MSG_STRORAGE_PERMISSION_REQUIRE"), Utility.getLanguageString(getContext(),"LBL_OK"));
            } else {
                // The download is retried with the same order id and language the click would have
                // used.
                callDownloadInvoicePDF(orderId, languagecode);
            }
        }
    }

    /**
     * Downloads the invoice off the main thread. The arguments are, in order, the file URL and the
     * file name. onPostExecute then reports the outcome and offers to open the file.
     */
    private class DownloadFileFROMURL extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... Url) {
            String fileUrl = Url[0];
            String fileName = Url[1];
            // The file goes into a fixed folder under the external storage root. mkdir simply
            // returns false when the folder already exists. A failed createNewFile is only
            // printed, and the download is still attempted.
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "Loop Invoice");
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // downloadFile records any failure in invoiceDownloadFailed rather than throwing, so
            // that onPostExecute can choose between the error and success dialogs.
            downloadFile(fileUrl, pdfFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On failure only the generic server-problem dialog is shown, and no viewer is opened.
            if (invoiceDownloadFailed) {
                GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                return;
            }
            GlobalMethods.Dialog(mContext, ""+Utility.getLanguageString(mContext,"MSG_INVOICE_DOWNLOADED_SUCCESSFULLY"), ""+Utility.getLanguageString(mContext,"LBL_OK"));
            // The path is rebuilt from orderId and must match the folder and the orderId + ".pdf"
            // name used by doInBackground, or the viewer would point at a different file.
            File file = new File(Environment.getExternalStorageDirectory() + "/Loop Invoice/" + orderId + ".pdf");
            // The authority is the package name plus ".fileprovider". getUriForFile needs a
            // provider declared with that authority whose paths cover this file, and throws
            // IllegalArgumentException otherwise.
            Uri path = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            Intent objIntent = new Intent(Intent.ACTION_VIEW);
            objIntent.setDataAndType(path, "application/pdf");
            // The read-grant flag lets the receiving viewer app open the content URI without its
            // own storage permission.
            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // If no installed app can show a PDF, the exception is swallowed, so the user sees
            // only the success dialog.
            try {
                startActivity(objIntent);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Copies the body at fileUrl into the File given as the second argument, which is the
     * destination file itself. Any exception is printed and recorded in invoiceDownloadFailed,
     * and the streams and connection are closed either way.
     */
    public void downloadFile(String fileUrl, File directory) {
        // The flag is reset first so that a failure from an earlier download does not mark this
        // one as failed.
        invoiceDownloadFailed = false;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(fileUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            try (InputStream inputStream = urlConnection.getInputStream();
                 FileOutputStream fileOutputStream = new FileOutputStream(directory)) {
                byte[] buffer = new byte[MEGABYTE];
                int bufferLength = 0;
                // read returns -1 at end of stream, which ends the loop. Only the bytes actually
                // read in each pass are written, so a final partial buffer is copied exactly.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            invoiceDownloadFailed = true;
        } finally {
            // The connection is closed in finally, after the try-with-resources block has closed
            // both streams, whether the copy succeeded or failed.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes every pending request, so no late response tries to update the
        // destroyed views.
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }
    /**
     * Lists the order's tax lines. Each row shows the title, the rate in brackets such as "(5.00
     * %)", and the amount formatted with currencyUnit.
     */
    public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.TaxViewHolder> {

        List<PayloadTaxApiResponse> taxApiList = new ArrayList<>();
        public TaxAdapter(List<PayloadTaxApiResponse> taxApiList) {
            this.taxApiList=taxApiList;
        }

        @Override
        public TaxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TaxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_tax,parent,false));
        }

        @Override
        public void onBindViewHolder(TaxViewHolder holder, int position) {
            holder.txtTaxTitle.setText(""+taxApiList.get(position).getTitle());
            holder.txtTaxpercentage.setText("("+String.format("%.2f",taxApiList.get(position).getPercentage())+" %)");
            holder.txtTaxCharges.setText(currencyUnit+" "+String.format("%.2f",taxApiList.get(position).getTax_amount()));
        }

        @Override
        public int getItemCount() {
            return taxApiList.size();
        }

        public class TaxViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llTax;
            private TextView txtTaxTitle,txtTaxpercentage,txtTaxCharges;

            public TaxViewHolder(View view) {
                super(view);
                llTax=view.findViewById(R.id.llTax);
                txtTaxTitle=view.findViewById(R.id.txtTaxTitle);
                txtTaxpercentage=view.findViewById(R.id.txtTaxpercentage);
                txtTaxCharges=view.findViewById(R.id.txtTaxCharges);
                txtTaxTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txtTaxpercentage.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txtTaxCharges.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            }
        }
    }
    /**
     * Returns percentage per cent of netAmt. For example, 4 and 250 give (4 * 250) / 100 = 10.0. A
     * zero amount or rate gives 0, which hides the reward message.
     */
    public double countEarning(double netAmt, double percentage) {
        return (percentage * netAmt) / 100;
    }
}
