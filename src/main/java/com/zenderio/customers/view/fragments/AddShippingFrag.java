/*
 * Shows a form for adding a new delivery address or updating an existing one. After the view is
 * inflated, init binds the views and listeners, and setStaticData fills the form from the fragment
 * arguments: a JSON address payload and a status that picks the add or update path. The user marks
 * the address as home, work or other, and "other" slides in a title field that Cancel slides back
 * out. Submitting checks the choice and sends an add or update request through Retrofit and
 * RxJava, returning to the previous screen only on success. Each subscription goes into one
 * CompositeDisposable, which onDestroyView clears together with the progress dialog.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.zenderio.customers.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.utils.Validate;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Every clickable view sends its clicks to this fragment's single onClick, which dispatches on the
 * view id.
 */
public class AddShippingFrag extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
    /**
     * Set from getActivity in onCreateView, so it is null before then. Every label lookup, colour
     * lookup and dialog in this class reads it.
     */
    Context context;

    /*XML id's*/

    private ImageView img2;

    /*Add delivery address*/
    private LinearLayout llSetLocationTopView;
    private TextView tvSetDeliveryLocationLBL, tvSAVEASLbl;
    private CardView cardViewDeliveryAdress;
    private LinearLayout llDeliveryAddress;
    private TextView textViewAddress;
    private ImageView imgCurrentLocation;
    private View viewDeliverylocation;

    private LinearLayout llMiddleView;
    private CardView cardHouseFlatNo, cardLandmark;
    private EditText edtHouseFlatNo;
    private LinearLayout llSaveAs, llHome, llWork, llOther;
    private ImageView ivHome, ivWork, ivOther;
    private TextView tvHome, tvWork, tvOther, tvWeNeedNumber, tvPleaseCompleteAddress;

    private LinearLayout llOtherTitle;
    private CardView cardOhterTitle;
    private EditText edtOtherTitle;
    private TextView tvCancel, tvAddAddress;
    /**
     * Loaded in init and each set to 1000 ms. They swap the save-as row with the title row in both
     * directions.
     */
    Animation slide_out_from_left, slide_out_from_right, slide_in_from_left, slide_in_from_right;
    /**
     * Both stay 0.0 unless a payload supplies them. They are sent as strings made by
     * concatenation, so 12.5 becomes "12.5".
     */
    Double mLatitude = 0.0, mLongitude = 0.0;
    private Marker currentMarker;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    /**
     * Replaced by the SHIPPINGSTATUS argument when present. On submit, "add" in any letter case
     * takes the add endpoint, and every other value takes the update endpoint.
     */
    String requestType = "add";
    String addressid = "";
    private String address = "";
    /**
     * Set only when the SHIPPINGMODEL argument exists. The update path reads its address id, so an
     * update needs this argument.
     */
    Payload_ShippingAddressApiResponse payload;
    /**
     * Holds "", "home", "work" or "other". Empty means no type is chosen, and submit checks for
     * that.
     */
    private String saveAsparamter = "";

    /**
     * One progress dialog is shared by both requests. It is shown when a request subscribes and
     * dismissed on its result, on error, on completion or when the view is destroyed.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is captured here, before onViewCreated runs any code that needs it.
        View view = inflater.inflate(R.layout.fragment_add_shipping, container, false);
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first, because the three calls after it write into the views it binds.
        init(view);

        // This runs after init's setViewForSaveAs(""), so a payload's type overrides the all-grey
        // state that init set.
        setStaticData();
        setFont();
        setLabel();
    }

    private void setLabel() {
        // Each text is looked up by key in the current language. Appending "" turns the result
        // into a String.
        tvSetDeliveryLocationLBL.setText(Utility.getLanguageString(context, "LBL_SET_DELIVERY_LOCATION") + "");
        tvPleaseCompleteAddress.setText(Utility.getLanguageString(context, "LBL_PLEASE_COMPLETE_ADDRESS_INFORMATION") + "");
        tvSAVEASLbl.setText(Utility.getLanguageString(context, "LBL_SAVE_AS") + "");
        edtHouseFlatNo.setHint(Utility.getLanguageString(context, "LBL_HOUSE_FLAT_NO") + "");
        tvHome.setText(Utility.getLanguageString(context, "LBL_HOME") + "");
        tvWork.setText(Utility.getLanguageString(context, "LBL_WORK") + "");
        tvOther.setText(Utility.getLanguageString(context, "LBL_OTHER") + "");
        edtOtherTitle.setHint(Utility.getLanguageString(context, "LBL_TITLE") + "");
        tvCancel.setText(Utility.getLanguageString(context, "LBL_CANCEL_LANGUAGE") + "");
    }

    private void setFont() {
        tvSetDeliveryLocationLBL.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        textViewAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtHouseFlatNo.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvHome.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvWork.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvOther.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtOtherTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvPleaseCompleteAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvWeNeedNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        tvAddAddress.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        tvSAVEASLbl.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }

    private void setStaticData() {
        // With no arguments the form stays empty, requestType stays "add", and the submit button
        // keeps its layout text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("SHIPPINGMODEL")) {
                String shippmodel = bundle.getString("SHIPPINGMODEL");
                Gson gson = new Gson();
                payload = new Payload_ShippingAddressApiResponse();
                if (payload != null) {
                    Log.e("payload", "payload = " + shippmodel);
                    // The JSON string is parsed into the payload, replacing the empty object
                    // created just above.
                    payload = gson.fromJson(shippmodel, Payload_ShippingAddressApiResponse.class);

                    textViewAddress.setText(payload.getAddress() + "");
                    edtHouseFlatNo.setText(payload.getFloor() + "");
                    // Highlighting the stored type means submitting straight away resends the same
                    // type.
                    saveAsparamter = payload.getType();
                    setViewForSaveAs(saveAsparamter);
                    // Only the text of the title field is filled here. The visibility of the
                    // save-as row and the title row is not changed.
                    if (saveAsparamter.equals("other")) {
                        edtOtherTitle.setText(payload.getTitle() + "");

                    }
                    // Latitude and longitude must be numeric strings. For example, "12.97" parses
                    // to 12.97, and a non-numeric value would throw NumberFormatException.
                    mLatitude = Double.parseDouble(payload.getLatitude());
                    mLongitude = Double.parseDouble(payload.getLongitude());

                }
            }
            if (bundle.containsKey("SHIPPINGSTATUS")) {

                requestType = bundle.getString("SHIPPINGSTATUS");

                // An exact match on "update" shows the update label, and any other value shows the
                // add label.
                if (requestType.equals("update")) {
                    tvAddAddress.setText(Utility.getLanguageString(context, "LBL_UPDATE_ADDRESS") + "");
                } else {
                    tvAddAddress.setText(Utility.getLanguageString(context, "LBL_ADD_ADDRESS") + "");
                }

            }
        }
    }


    /**
     * Binds every view by id, prepares the animations and registers click listeners. Both view and
     * context must already exist.
     */
    private void init(View view) {

        /*Toolbar*/
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);

        img2 = view.findViewById(R.id.img2);


        llSetLocationTopView = view.findViewById(R.id.llSetLocationTopView);
        tvSetDeliveryLocationLBL = view.findViewById(R.id.tvSetDeliveryLocationLBL);
        tvSAVEASLbl = view.findViewById(R.id.tvSAVEASLbl);
        cardViewDeliveryAdress = view.findViewById(R.id.cardViewDeliveryAdress);
        llDeliveryAddress = view.findViewById(R.id.llDeliveryAddress);
        textViewAddress = view.findViewById(R.id.textViewAddress);
        imgCurrentLocation = view.findViewById(R.id.imgCurrentLocation);
        viewDeliverylocation = view.findViewById(R.id.viewDeliverylocation);
        llMiddleView = view.findViewById(R.id.llMiddleView);
        cardHouseFlatNo = view.findViewById(R.id.cardHouseFlatNo);
        edtHouseFlatNo = view.findViewById(R.id.edtHouseFlatNo);
        cardLandmark = view.findViewById(R.id.cardLandmark);
        llSaveAs = view.findViewById(R.id.llSaveAs);
        llHome = view.findViewById(R.id.llHome);
        ivHome = view.findViewById(R.id.ivHome);
        tvHome = view.findViewById(R.id.tvHome);
        llWork = view.findViewById(R.id.llWork);
        ivWork = view.findViewById(R.id.ivWork);
        tvWork = view.findViewById(R.id.tvWork);
        llOther = view.findViewById(R.id.llOther);
        ivOther = view.findViewById(R.id.ivOther);
        tvOther = view.findViewById(R.id.tvOther);
        tvWeNeedNumber = view.findViewById(R.id.tvWeNeedNumber);
        tvPleaseCompleteAddress = view.findViewById(R.id.tvPleaseCompleteAddress);
        llOtherTitle = view.findViewById(R.id.llOtherTitle);
        cardOhterTitle = view.findViewById(R.id.cardOhterTitle);
        edtOtherTitle = view.findViewById(R.id.edtOtherTitle);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvAddAddress = view.findViewById(R.id.tvAddAddress);

        /*Animation*/
        slide_out_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_left);
        slide_out_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
        slide_in_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        slide_in_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);


        /*Animation*/
        slide_out_from_left.setDuration(1000);
        slide_out_from_right.setDuration(1000);
        slide_in_from_left.setDuration(1000);
        slide_in_from_right.setDuration(1000);


        /*Set OnClickListener*/
        llHome.setOnClickListener(this);
        llWork.setOnClickListener(this);
        llOther.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        // saveAsparamter is still "" at this point, so all three options start grey.
        setViewForSaveAs(saveAsparamter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                // Back navigation goes through the main activity, the same way a successful save
                // closes the form.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.llHome:
                saveAsparamter = "home";
                setViewForSaveAs(saveAsparamter);
                break;
            case R.id.llWork:
                saveAsparamter = "work";
                setViewForSaveAs(saveAsparamter);
                break;
            // Choosing "other" selects it and also swaps the option row for the title row.
            case R.id.llOther:
                saveAsparamter = "other";
                setViewForSaveAs(saveAsparamter);
                llSaveAs.startAnimation(slide_out_from_left);
                llOtherTitle.startAnimation(slide_in_from_right);
                llOtherTitle.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the hidden row's space, so the layout does not jump during the
                // swap.
                llSaveAs.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvAddAddress:
                // The keyboard is hidden before any dialog appears.
                GlobalMethods.hideKeyboard(getActivity());

                // The form is refused, with a prompt to pick a type, when Validate.isNotNull
                // rejects the current choice.
                if (!Validate.isNotNull(saveAsparamter)) {
                    GlobalMethods.Dialog(getActivity(), Utility.getLanguageString(context, "MSG_PLEASE_SELECT_ADDRESS_TYPE") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                } else if (saveAsparamter.equals("other") && TextUtils.isEmpty(edtOtherTitle.getText().toString())) {

                    GlobalMethods.Dialog(getActivity(), Utility.getLanguageString(context, "MSG_PLEASE_ENTER_TITLE") + "", Utility.getLanguageString(context, "LBL_OK") + "");

                    edtOtherTitle.requestFocus();
                } else {
                    // Landmark is always sent as "". The title is sent only for "other", and home
                    // or work send "".
                    if (requestType.equalsIgnoreCase("add")) {
                        if (saveAsparamter.equals("other")) {
                            callShippingAddAddressApi(requestType, saveAsparamter, mLatitude + "", mLongitude + "", textViewAddress.getText().toString(), edtHouseFlatNo.getText().toString(), "", edtOtherTitle.getText().toString());
                        } else {
                            callShippingAddAddressApi(requestType, saveAsparamter, mLatitude + "", mLongitude + "", textViewAddress.getText().toString(), edtHouseFlatNo.getText().toString(), "", "");
                        }
                    } else {
                        if (saveAsparamter.equals("other")) {
                            // The update path reads payload.getAddressId, so it relies on
                            // setStaticData having parsed a payload.
                            callShippingUpdateAddressApi(requestType, saveAsparamter, mLatitude + "", mLongitude + "", textViewAddress.getText().toString(), edtHouseFlatNo.getText().toString(), "", edtOtherTitle.getText().toString(), payload.getAddressId());
                        } else {
                            callShippingUpdateAddressApi(requestType, saveAsparamter, mLatitude + "", mLongitude + "", textViewAddress.getText().toString(), edtHouseFlatNo.getText().toString(), "", "", payload.getAddressId());
                        }
                    }
                }
                break;
            case R.id.tvCancel:
                // Cancel clears the choice rather than going back to the earlier one, so submit
                // asks for a type again until one is picked.
                saveAsparamter = "";
                setViewForSaveAs(saveAsparamter);
                llSaveAs.startAnimation(slide_in_from_left);
                llOtherTitle.startAnimation(slide_out_from_right);
                llSaveAs.setVisibility(View.VISIBLE);
                llOtherTitle.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Colours exactly one option with the primary colour and greys the other two. Any value other
     * than the three names, including "", greys all three. For example, "work" colours tvWork and
     * ivWork and greys home and other. The argument must not be null, because equals is called on
     * it.
     */
    public void setViewForSaveAs(String savaAsPrameter) {
        if (savaAsPrameter.equals("home")) {
            tvHome.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

        } else if (savaAsPrameter.equals("work")) {
            tvWork.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

        } else if (savaAsPrameter.equals("other")) {
            tvOther.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));

            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));


        } else {
            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    /**
     * Sends a new address. Exactly one identity is filled: the user id when the stored is_Login
     * flag is "true", otherwise the stored device id. The other identity is sent as an empty
     * string.
     */
    public void callShippingAddAddressApi(String requesttype, String type, String latitude, String longtitude, String address, String floor, String landmark, String title) {
        String id = "";
        String deviceID = "";
        // The flag is stored as text, so only the exact string "true" counts as logged in.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            id = Utility.getStringSharedPreferences(context, "USERID");
            deviceID = "";
        } else {
            deviceID = Utility.getStringSharedPreferences(context, "DEVICE_ID");
            id = "";
        }
        Log.e("ADDADDRESS", "ADDADDRESS-requestType==>" + requesttype);
        Log.e("ADDADDRESS", "ADDADDRESS-type==>" + type);
        Log.e("ADDADDRESS", "ADDADDRESS-latitude==>" + latitude);
        Log.e("ADDADDRESS", "ADDADDRESS-longitude==>" + longtitude);
        Log.e("ADDADDRESS", "ADDADDRESS-address==>" + address);
        Log.e("ADDADDRESS", "ADDADDRESS-floor==>" + floor);
        Log.e("ADDADDRESS", "ADDADDRESS-landmark==>" + landmark);
        Log.e("ADDADDRESS", "ADDADDRESS-title==>" + title);


        // Without a network connection no request is built, and the user only sees a message.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            // A fresh Retrofit service is created for each call.
            ApiService mainServiceApi = NetworkManager.createRetrofit().create(ApiService.class);
            // The request carries the current language code along with the form fields.
            mainServiceApi.callShippingAddressAdd(id,
                    requesttype,
                    type,
                    latitude,
                    longtitude,
                    address,
                    floor,
                    landmark,
                    title,
                    Utility.getLanguageString(context, "LANGUAGE_CODE") + "",
                    deviceID
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is stored so that onDestroyView can cancel it. The
                            // progress dialog appears as the request starts.
                            disposables.add(d);
                            progressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> value) {
                            // The dialog is dismissed before the response is checked, so every
                            // branch below leaves it closed.
                            progressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status of "200". HTTP 200
                            // with any other status only closes the dialog and leaves the form
                            // open.
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    MainActivityContext.getMainActivity().onBackPressed();
                                }
                            } else {
                                try {
                                    // For a non-200 reply, the error body text goes to the shared
                                    // error-message dialog. If reading that body throws, the
                                    // generic server-problem message is shown instead.
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or parsing failure closes the progress dialog and shows the
                            // server-problem message. The form stays filled for another try.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                        }

                        @Override
                        public void onComplete() {
                            // onComplete can run after onNext has already dismissed the dialog,
                            // and dismissing a dialog that is already closed has no effect.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }


    /**
     * Works the same way as callShippingAddAddressApi, but calls the update endpoint and also
     * sends the address id. Here the addressid parameter, not the field of the same name, is the
     * value sent.
     */
    private void callShippingUpdateAddressApi(String requesttype, String type, String latitude, String longtitude, String address, String floor, String landmark, String title, String addressid) {
        String id = "";
        String deviceID = "";
        // Identity is chosen the same way as in the add call: the user id when logged in,
        // otherwise the device id.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            id = Utility.getStringSharedPreferences(context, "USERID");
            deviceID = "";
        } else {
            deviceID = Utility.getStringSharedPreferences(context, "DEVICE_ID");
            id = "";
        }
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-requestType==>" + requesttype);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-type==>" + type);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-latitude==>" + latitude);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-longitude==>" + longtitude);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-address==>" + address);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-floor==>" + floor);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-landmark==>" + landmark);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-title==>" + title);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-addressid==>" + addressid);

        // Offline, the update is not sent and the form keeps its contents.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            ApiService mainServiceApi = NetworkManager.createRetrofit().create(ApiService.class);
            mainServiceApi.callShippingAddressUpdate(id,
                    requesttype,
                    type,
                    latitude,
                    longtitude,
                    address,
                    floor,
                    landmark,
                    title,
                    addressid,
                    Utility.getLanguageString(context, "LANGUAGE_CODE") + "",
                    deviceID
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is stored in the same container as add requests, so
                            // one clear cancels either kind.
                            disposables.add(d);
                            progressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> value) {
                            progressBar.getDialog().dismiss();
                            // As with add, the screen is closed only when both the HTTP code and
                            // the body status are 200.
                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                                    MainActivityContext.getMainActivity().onBackPressed();
                                }
                            } else {
                                try {
                                    if (value.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, value.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or parsing failure closes the dialog and shows the
                            // server-problem message, and the form stays open.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Clears everything tied to the view that is being destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests so their callbacks never touch destroyed views. The
        // container stays usable if the view is created again.
        disposables.clear();
        // The dialog is null-checked before dismissing, because the null check allows that no
        // request has shown it yet.
        if (progressBar.getDialog() != null) {
            progressBar.getDialog().dismiss();
        }
        // Hides any keyboard still open for this form's fields.
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
