/*
 * Lets a user pick a delivery address on a Google map, from a GPS fix, a place autocomplete
 * suggestion or by dragging the map, then saves it as home, work or other through an add or update
 * API call. Fragment arguments are parsed first to prefill the form and, when opened from the
 * basket, to load the restaurant's delivery area. onMapReady then either marks stored coordinates
 * or runs the permission, GPS and settings chain that ends in iniMap. The ways of choosing a point
 * write the shared mLatitude, mLongitude and mLatLong fields, which the save click reads, and most
 * of them run checkAddressRangeForBasket to gate the save button.
 */
package com.zenderio.customers.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.ShippingModel;
import com.zenderio.customers.bean.getaddressapireponse.GetAddressResponse;
import com.zenderio.customers.bean.getaddressapireponse.ResultAddress;
import com.zenderio.customers.bean.restaurantdetailapiresponse.Payload_RestaurantDetailApiResponse;
import com.zenderio.customers.bean.restaurantdetailapiresponse.RestaurantDeliveryArea;
import com.zenderio.customers.bean.shippinglistapiresponse.Payload_ShippingAddressApiResponse;
import com.zenderio.customers.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GPSTracker;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.PlacesAutoCompleteAdapter;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.utils.Validate;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the click listener for the buttons wired in initView, as the map-ready callback, and
 * as the camera listener that lets a finished drag be reverse-geocoded; the GoogleApiClient
 * connection callbacks have empty bodies.
 */
public class LocationFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener, GoogleApiClient.OnConnectionFailedListener {
    View view;
    /**
     * Request code handed to startResolutionForResult for the location-settings dialog;
     * onActivityResult calls iniMap only when it comes back with RESULT_OK.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    private ImageView ivBackArrow, ivHome, ivWork, imgCurrentLocation, ivOther, imgRestaurantLocation;
    private ImageView imgMarker;
    private TextView tvHome, tvWork, tvSetDeliveryLocationLBL, tvOther, tvCancel, tvAddAddress;
    private EditText edtHouseFlatNo, edtOtherTitle;
    private CardView cardViewDeliveryAdress, cardHouseFlatNo, cardLandmark, cardOhterTitle;
    private LinearLayout llSetLocationTopView, llBottomDelivery, llDeliveryAddress, llSaveAs, llHome, llWork, llOther, llOtherTitle, viewHider;
    private CoordinatorLayout llCordinate;
    private View viewDeliverylocation, bottomsheet;
    private Dialog dialog;
    /**
     * Bottom "out of delivery range" dialog. At most one instance is kept: addressRangeDialog
     * dismisses and replaces any previous one, and checkAddressRangeForBasket dismisses and nulls
     * it once the point is back in range.
     */
    Dialog dialogAddressRange;
    private AutoCompleteTextView edtLocation;
    PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    Context context;
    /**
     * Restaurant position, built in setStaticData only for the CURRENTBASKET origin and handed to
     * checkAddressInRange as its second argument.
     */
    LatLng restaurantLatLng;
    Circle circle;
    List<ShippingModel> arrayList = new ArrayList<>();
    private static final int GOOGLE_API_CLIENT_ID = 0;
    private BottomSheetBehavior<View> behaviour;
    GPSTracker gpsTracker;
    /**
     * Request code for the fine-location permission; onRequestPermissionsResult runs the GPS chain
     * only when this code comes back.
     */
    private static int LOCATION_PERMISSION_CODE = 40;
    /**
     * Coordinates of the chosen point, sent as strings by the save click. They start at 0 and are
     * reset to 0 when a dragged position yields no address, so 0 stands for no usable point. They
     * are set from the SHIPPINGMODEL argument, a GPS fix, an autocomplete pick or a map drag.
     */
    double mLatitude = 0;
    double mLongitude = 0;
    GoogleMap mGoogleMap;
    SupportMapFragment mapFragment;
    /**
     * Point tested against the delivery polygon by checkAddressRangeForBasket. onMapReady seeds it
     * from the GPS tracker, which may still read 0,0 before a fix arrives.
     */
    LatLng mLatLong;
    String addressfull = "";
    Geocoder geocoder;
    ProgressDialog gpsPrg;
    /**
     * Poll timer created by iniMap when no fix is available. It is cancelled on success and in
     * onDestroyView, so its callbacks stop touching the views.
     */
    CountDownTimer countDownTimer;
    LinearLayout llMiddleView;
    Animation slide_out_from_left;
    Animation slide_out_from_right;
    Animation slide_in_from_left;
    Animation slide_in_from_right;
    List<Address> addresses;
    private CameraPosition cameraPosition;
    private Marker currentMarker;
    /**
     * Set only by onCameraMoveStarted for a user gesture and cleared by onCameraIdle. As a result,
     * the reverse geocoding in onCameraIdle runs once per drag and not after the programmatic
     * camera animations started by setMarker.
     */
    boolean gesture = false;
    String userid = "";
    List<Payload_ShippingAddressApiResponse> addressList = new ArrayList<>();
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the subscriptions of the address and geocoding requests so that onDestroy can dispose
     * any that are still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String addressid = "";
    /**
     * Stays "add" unless the SHIPPINGSTATUS argument replaces it. "update" makes onMapReady show
     * the stored coordinates instead of asking for GPS, and makes the save click call the update
     * endpoint.
     */
    private String requestType = "add"; // (add,update)
    /**
     * Selected address type: "home", "work", "other" or empty. Empty blocks the save click, and
     * "other" also needs a title.
     */
    private String saveAsparamter = "";
    /**
     * Origin passed in the WHEREFROM argument; only "CURRENTBASKET" turns on the delivery-area
     * polygon and the range check.
     */
    private String whereFrom = "";
    /**
     * These stay at 0.0 unless the basket origin supplies RESTAURANTLATITUDE and
     * RESTAURANTLONGITUDE.
     */
    public double restaurantLatitide = 0.0;
    public double restaurantLongitude = 0.0;
    private static int REQUEST_PERMISSION_SETTING = 50;
    private Polygon polygon;
    private ApiService apiInterface;
    /**
     * Delivery-area vertices as received, with string coordinates, and the same vertices parsed
     * into LatLng in the same order. The parsed list is the outline drawn on the map and used by
     * the point-in-polygon test.
     */
    private List<RestaurantDeliveryArea> restaurantPayloadList = new ArrayList<>();
    private List<LatLng> restaurantBoundList = new ArrayList<>();
    private Payload_RestaurantDetailApiResponse restaurantPayloadClass;
    /**
     * Address being edited, parsed from the SHIPPINGMODEL argument; the update call takes its
     * address id from here.
     */
    private Payload_ShippingAddressApiResponse payload;


    /**
     * The inflated root is kept in the view field because initView looks up every child through
     * that field.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_location, container, false);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. context must be set before initView, which reads preferences and
        // loads animations through it. Places is initialised before initView builds the
        // autocomplete adapter. setStaticData runs after initView because it writes into the views
        // that initView looks up.
        gpsTracker = new GPSTracker(getActivity());
        Places.initialize(getActivity(), getActivity().getResources().getString(R.string.placekey));
        context = getActivity();
        initView();
        setStaticData();
        setFont();
    }

    /**
     * Reads the fragment arguments to prefill the form, pick the add or update label and, for the
     * basket origin, load the restaurant position and delivery area. With no arguments every
     * default stays: add mode, no type and no range check.
     */
    private void setStaticData() {
        Bundle bundle = getArguments();
        if (bundle != null) {

            // An existing address arrives as a JSON string. Its text, floor, type and title fill
            // the form, and its latitude and longitude strings are parsed so onMapReady can place
            // the marker there in update mode.
            if (bundle.containsKey("SHIPPINGMODEL")) {
                String jsonMyObject = (String) bundle.getString("SHIPPINGMODEL");
                Gson gson = new Gson();
                payload = new Payload_ShippingAddressApiResponse();
                if (payload != null) {
                    Log.e("payload", "payload = "+jsonMyObject);
                    payload = gson.fromJson(jsonMyObject,
                            Payload_ShippingAddressApiResponse.class);

                    edtLocation.setText(payload.getAddress() + "");
                    edtHouseFlatNo.setText(payload.getFloor() + "");
                    saveAsparamter = payload.getType();
                    setViewForSaveAs(saveAsparamter);
                    // The title field is filled only for the "other" type, matching the title
                    // input that only that type shows.
                    if (saveAsparamter.equals("other")) {
                        edtOtherTitle.setText(payload.getTitle() + "");
                    }
                    // Double.parseDouble throws on a null or non-numeric string, so the passed
                    // address must carry both coordinates as numbers.
                    mLatitude = Double.parseDouble(payload.getLatitude());
                    mLongitude = Double.parseDouble(payload.getLongitude());
                }
            }

            // Only the button label depends on this check. The save click calls the add endpoint
            // only for "add", in any letter case, and calls the update endpoint for any other
            // value.
            if (bundle.containsKey("SHIPPINGSTATUS")) {
                requestType = bundle.getString("SHIPPINGSTATUS");
                if (requestType.equals("update")) {
                    tvAddAddress.setText(Utility.getLanguageString(context, "LBL_UPDATE_ADDRESS") + "");
                } else {
                    tvAddAddress.setText(Utility.getLanguageString(context, "LBL_ADD_ADDRESS") + "");
                }
            }
            if (bundle.containsKey("WHEREFROM")) {
                whereFrom = bundle.getString("WHEREFROM");
                // For the basket origin the restaurant button becomes visible and the restaurant
                // coordinates are read as strings; a missing key leaves that coordinate at 0.0.
                if (whereFrom.equals("CURRENTBASKET")) {
                    imgRestaurantLocation.setVisibility(View.VISIBLE);
                    if (bundle.containsKey("RESTAURANTLATITUDE")) {
                        restaurantLatitide = Double.parseDouble(bundle.getString("RESTAURANTLATITUDE"));
                    }
                    if (bundle.containsKey("RESTAURANTLONGITUDE")) {
                        restaurantLongitude = Double.parseDouble(bundle.getString("RESTAURANTLONGITUDE"));
                    }
                    if (bundle.containsKey("RESTAURANTRANGE")) {
                        String jsonMyObject = (String) bundle.getString("RESTAURANTRANGE");
                        Gson gson = new Gson();
                        // Both lists are emptied before the delivery area is parsed, so a repeated
                        // call does not append a second outline.
                        restaurantPayloadList.clear();
                        restaurantBoundList.clear();
                        restaurantPayloadClass = gson.fromJson(jsonMyObject,
                                Payload_RestaurantDetailApiResponse.class);
                        // A missing delivery area leaves setStaticData here, after restaurantLatLng
                        // is set from the restaurant coordinates.
                        if (restaurantPayloadClass.getRestaurantDeliveryArea() == null) {
                            restaurantLatLng = new LatLng(restaurantLatitide, restaurantLongitude);
                            return;
                        }
                        restaurantPayloadList = restaurantPayloadClass.getRestaurantDeliveryArea();
                        if (restaurantPayloadList.size() > 0 && restaurantPayloadList != null) {
                            for (int i = 0; i < restaurantPayloadList.size(); i++) {
                                // Each vertex becomes one LatLng in list order, for example the
                                // strings "12.9" and "77.6" give LatLng(12.9, 77.6). That order
                                // defines the polygon's edges.
                                restaurantBoundList.add(new LatLng(Double.parseDouble(restaurantPayloadList.get(i).getLatitude()), Double.parseDouble(restaurantPayloadList.get(i).getLongitude())));
                            }

                        }
                    }
                    Log.e("ContentValues", "setStaticData: Latitude" + restaurantLatitide + "==Longitude" + restaurantLongitude);
                    // This line is also reached when RESTAURANTRANGE is absent. The bound list
                    // then stays empty, so every point tests as outside.
                    restaurantLatLng = new LatLng(restaurantLatitide, restaurantLongitude);
                } else {
                    // Any other origin hides the restaurant button; whereFrom keeps that value, so
                    // checkAddressRangeForBasket does nothing.
                    imgRestaurantLocation.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens the bottom sheet fully and keeps a spacer view and the middle section in step with it
     * while it moves.
     */
    private void bottomSheet() {
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        behaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Every state applies the same rule: the spacer takes the sheet's current height,
                // so the content behind it keeps room for the sheet whatever state it is in.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        viewHider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, llBottomDelivery.getHeight()));
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        viewHider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, llBottomDelivery.getHeight()));
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        viewHider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, llBottomDelivery.getHeight()));
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        viewHider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, llBottomDelivery.getHeight()));
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        viewHider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, llBottomDelivery.getHeight()));
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {


                // slideOffset runs from 0 (collapsed) to 1 (expanded), and the middle section's
                // alpha follows it, for example 0.5 gives half opacity. The section is made
                // visible only at exactly 1 and removed from layout only at exactly 0.
                if (slideOffset == 1.0f) {
                    llMiddleView.setVisibility(View.VISIBLE);
                }
                llMiddleView.setAlpha(slideOffset);
                if (slideOffset == 0) {
                    llMiddleView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Connects the address field to the places adapter. Suggestions start after three typed
     * characters, and the drop-down uses a rounded transparent background.
     */
    private void setAutoCompleteData() {
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(getActivity());
        edtLocation.setThreshold(3);
        edtLocation.setAdapter(placesAutoCompleteAdapter);
        edtLocation.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.curve_transparent_fill));
        placesAutoCompleteAdapter.setListener(new PlacesAutoCompleteAdapter.PlacesDetail() {
            @Override
            public void getDetail(Place place) {
                // A picked place sets all three coordinate fields and moves the marker. Its
                // address then replaces the typed text, and the range check runs before the
                // keyboard is hidden.
                mLatitude = place.getLatLng().latitude;
                mLongitude = place.getLatLng().longitude;
                mLatLong = place.getLatLng();
                setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                edtLocation.setText(place.getAddress());
                edtLocation.clearFocus();
                checkAddressRangeForBasket();
                GlobalMethods.hideKeyboard(getActivity());
            }
        });
    }

    private void setFont() {
        tvSetDeliveryLocationLBL.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        edtLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtHouseFlatNo.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvHome.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvWork.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvOther.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtOtherTitle.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        tvAddAddress.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }

    /**
     * Looks up the views, loads the slide animations, requests the map asynchronously and
     * configures the bottom sheet; it relies on view and context already being set.
     */
    private void initView() {
        userid = Utility.getStringSharedPreferences(context, "USERID");
        ivBackArrow = view.findViewById(R.id.ivBackArrow);
        imgRestaurantLocation = view.findViewById(R.id.imgRestaurantLocation);
        //map
        imgMarker = (ImageView) view.findViewById(R.id.imgMarker);
        viewHider = (LinearLayout) view.findViewById(R.id.viewHider);
        //title
        llSetLocationTopView = (LinearLayout) view.findViewById(R.id.llSetLocationTopView);
        tvSetDeliveryLocationLBL = (TextView) view.findViewById(R.id.tvSetDeliveryLocationLBL);
        //deliveryaddress
        cardViewDeliveryAdress = (CardView) view.findViewById(R.id.cardViewDeliveryAdress);
        llDeliveryAddress = (LinearLayout) view.findViewById(R.id.llDeliveryAddress);
        edtLocation = (AutoCompleteTextView) view.findViewById(R.id.edtLocation);
        imgCurrentLocation = (ImageView) view.findViewById(R.id.imgCurrentLocation);
        viewDeliverylocation = (View) view.findViewById(R.id.viewDeliverylocation);
        //Houseno
        cardHouseFlatNo = (CardView) view.findViewById(R.id.cardHouseFlatNo);
        llCordinate = view.findViewById(R.id.llCordinate);
        edtHouseFlatNo = (EditText) view.findViewById(R.id.edtHouseFlatNo);
        //Save As
        cardLandmark = (CardView) view.findViewById(R.id.cardLandmark);
        llSaveAs = (LinearLayout) view.findViewById(R.id.llSaveAs);
        llHome = (LinearLayout) view.findViewById(R.id.llHome);
        ivHome = (ImageView) view.findViewById(R.id.ivHome);
        tvHome = (TextView) view.findViewById(R.id.tvHome);
        llWork = (LinearLayout) view.findViewById(R.id.llWork);
        ivWork = (ImageView) view.findViewById(R.id.ivWork);
        tvWork = (TextView) view.findViewById(R.id.tvWork);
        llOther = (LinearLayout) view.findViewById(R.id.llOther);

        //MiddleView
        llMiddleView = (LinearLayout) view.findViewById(R.id.llMiddleView);
        //otherview
        ivOther = (ImageView) view.findViewById(R.id.ivOther);
        tvOther = (TextView) view.findViewById(R.id.tvOther);
        llOtherTitle = (LinearLayout) view.findViewById(R.id.llOtherTitle);
        llBottomDelivery = (LinearLayout) view.findViewById(R.id.llBottomDelivery);
        cardOhterTitle = (CardView) view.findViewById(R.id.cardOhterTitle);
        edtOtherTitle = (EditText) view.findViewById(R.id.edtOtherTitle);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvAddAddress = (TextView) view.findViewById(R.id.tvAddAddress);


        slide_out_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_left);
        slide_out_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
        slide_in_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        slide_in_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);

        // The layout's own marker image stays hidden because markers are drawn on the map by
        // createMarker instead.
        imgMarker.setVisibility(View.GONE);
        // All four slide animations run for one second, whatever duration their resources declare.
        slide_out_from_left.setDuration(1000);
        slide_out_from_right.setDuration(1000);
        slide_in_from_left.setDuration(1000);
        slide_in_from_right.setDuration(1000);

        // saveAsparamter is still empty here, so every type option starts grey; setStaticData
        // repaints the options when an existing address is passed.
        setViewForSaveAs(saveAsparamter);


        try {
            // The map fragment is a child of this fragment, and getMapAsync calls onMapReady
            // later. An exception here is only printed, and then no map callback follows.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFrag);
            MapsInitializer.initialize(context);
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivBackArrow.setOnClickListener(this);
        llHome.setOnClickListener(this);
        llWork.setOnClickListener(this);
        llOther.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        imgRestaurantLocation.setOnClickListener(this);
        imgCurrentLocation.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        edtLocationTextChangeEvent();


        bottomsheet = llCordinate.findViewById(R.id.llBottomDelivery);
        // The sheet cannot be hidden and keeps the _150sdp peek height when collapsed.
        behaviour = BottomSheetBehavior.from(bottomsheet);
        behaviour.setHideable(false);
        final int bottomSheetPeekHeight = (int) context.getResources().getDimension(R.dimen._150sdp);
        behaviour.setPeekHeight(bottomSheetPeekHeight);
        // Calling the above method
        bottomSheet();

        //Set Auto Complete Data
        setAutoCompleteData();

    }

    private void edtLocationTextChangeEvent() {
        edtLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Single handler for all buttons wired in initView, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Needs the GPS provider on and a fix with neither coordinate at 0.0; with GPS on but
            // no fix, the tap does nothing visible. The range check runs before geocoding, and the
            // address text is replaced only when geocoding returns something.
            case R.id.imgCurrentLocation:
                GlobalMethods.hideKeyboard(getActivity());
                if (checkGPSStatus()) {
                    if (gpsTracker.canGetLocation() && gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
                        mLatitude = gpsTracker.getLatitude();
                        mLongitude = gpsTracker.getLongitude();
                        mLatLong = new LatLng(mLatitude, mLongitude);
                        checkAddressRangeForBasket();
                        String address = getAddreeByLatLong(getActivity(), mLatitude, mLongitude);
                        if (Validate.isNotNull(address)) {
                            edtLocation.setText(address);
                            edtLocation.clearFocus();
                        }
                        setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                    }
                } else {
                    GlobalMethods.Dialog(getActivity(), "Please turn on GPS", Utility.getLanguageString(context, "LBL_OK") + "");
                }
                break;
            // Centres the marker on the first delivery-area vertex and runs the range check; with
            // no delivery area the tap does nothing.
            case R.id.imgRestaurantLocation:
                if (restaurantPayloadList.size() > 0 && restaurantPayloadList != null) {
                    GlobalMethods.hideKeyboard(getActivity());
                    setMarker(Double.parseDouble(restaurantPayloadList.get(0).getLatitude()), Double.parseDouble(restaurantPayloadList.get(0).getLongitude()), R.drawable.ic_marker_bottom_circle);
                    checkAddressRangeForBasket();
                }
                break;
            case R.id.ivBackArrow:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            // Choosing home or work stores the type and recolours the options; no animation runs
            // because these types need no title.
            case R.id.llHome:
                saveAsparamter = "home";
                setViewForSaveAs("home");
                break;
            case R.id.llWork:
                saveAsparamter = "work";
                setViewForSaveAs("work");
                break;
            // "other" also slides the type row out to the left and the title input in from the
            // right. The type row becomes INVISIBLE rather than GONE, so it keeps its space.
            case R.id.llOther:
                saveAsparamter = "other";
                setViewForSaveAs("other");
                llSaveAs.startAnimation(slide_out_from_left);
                llOtherTitle.startAnimation(slide_in_from_right);
                llOtherTitle.setVisibility((View.VISIBLE));
                llSaveAs.setVisibility(View.INVISIBLE);
                break;
            // Cancel on the title input undoes "other": the type is cleared, all options turn grey
            // and the slide animations run in reverse.
            case R.id.tvCancel:
                saveAsparamter = "";
                setViewForSaveAs("");
                llSaveAs.startAnimation(slide_in_from_left);
                llOtherTitle.startAnimation(slide_out_from_right);
                llSaveAs.setVisibility((View.VISIBLE));
                llOtherTitle.setVisibility(View.INVISIBLE);
                break;
            // Checks run in order: non-empty address text, a chosen type, then a title when the
            // type is "other"; the first failure shows its message and stops. The chosen endpoint
            // then receives an empty landmark and a title only for "other". Coordinates go as
            // strings, for example 12.5 becomes "12.5".
            case R.id.tvAddAddress:
                GlobalMethods.hideKeyboard(getActivity());
                if (!Validate.isNotNull(edtLocation.getText().toString().trim())) {
                    GlobalMethods.Dialog(getActivity(), "Please enter delivery address.", Utility.getLanguageString(context, "LBL_OK") + "");
                    edtLocation.requestFocus();
                } else if (!Validate.isNotNull(saveAsparamter)) {
                    GlobalMethods.Dialog(getActivity(), "Please select address type.", Utility.getLanguageString(context, "LBL_OK") + "");
                } else if (saveAsparamter.equals("other") && TextUtils.isEmpty(edtOtherTitle.getText().toString())) {
                    GlobalMethods.Dialog(getActivity(), "Please enter title.", Utility.getLanguageString(context, "LBL_OK") + "");
                    edtOtherTitle.requestFocus();
                } else {
                    if (requestType.equalsIgnoreCase("add")) {
                        if (saveAsparamter.equals("other")) {
                            callShippingAddAddressApi(requestType, saveAsparamter, "" + mLatitude, "" + mLongitude, edtLocation.getText().toString(), edtHouseFlatNo.getText().toString(), "", edtOtherTitle.getText().toString());
                        } else {
                            callShippingAddAddressApi(requestType, saveAsparamter, "" + mLatitude, "" + mLongitude, edtLocation.getText().toString(), edtHouseFlatNo.getText().toString(), "", "");
                        }
                    } else {
                        if (saveAsparamter.equals("other")) {
                            callShippingUpdateAddressApi(requestType, saveAsparamter, "" + mLatitude, "" + mLongitude, edtLocation.getText().toString(), edtHouseFlatNo.getText().toString(), "", edtOtherTitle.getText().toString(), payload.getAddressId());
                        } else {
                            callShippingUpdateAddressApi(requestType, saveAsparamter, "" + mLatitude, "" + mLongitude, edtLocation.getText().toString(), edtHouseFlatNo.getText().toString(), "", "", payload.getAddressId());
                        }
                    }

                }
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Runs whenever the camera stops, but only a stop that follows a user drag does anything. The
     * flag is cleared first, so each drag is handled once.
     */
    @Override
    public void onCameraIdle() {
        if (gesture) {
            gesture = false;
            CameraPosition c = mGoogleMap.getCameraPosition();
            mLatLong = mGoogleMap.getCameraPosition().target;
            Log.e("Lat == Long", "Lat == Long" + mLatLong.latitude + " = " + mLatLong.longitude);
            geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // The range check uses the new camera target before any geocoding, so an out-of-range
            // drag shows the dialog even when no address is found.
            checkAddressRangeForBasket();
            // A target with either coordinate exactly 0.0 is treated as no location: the field is
            // cleared and the stored coordinates are reset to 0.
            if (mLatLong.latitude == 0.0 || mLatLong.longitude == 0.0) {
                edtLocation.setText("");
                edtLocation.clearFocus();
                mLatitude = 0.0;
                mLongitude = 0.0;
            } else {
                Log.e("Lat == Long", "Lat == LongIn" + mLatLong.latitude + " = " + mLatLong.longitude);
                mLatitude = mLatLong.latitude;
                mLongitude = mLatLong.longitude;
                // The old marker is removed before a new one is drawn at the camera target, so
                // drags and setMarker keep a single marker on the map.
                if (currentMarker != null) {
                    currentMarker.remove();
                    currentMarker = null;
                }
                currentMarker = createMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                try {
                    // Here 1 represent max location result to returned, by documents it recommended 1 to 5
                    addresses = geocoder.getFromLocation(mLatLong.latitude, mLatLong.longitude, 1);
                    Log.e("addresses", "addresses==>" + addresses.size());
                    // An empty result clears the address text and resets the coordinates, the same
                    // as a 0.0 target.
                    if (addresses.size() != 0) {
                        mLatitude = mLatLong.latitude;
                        mLongitude = mLatLong.longitude;
                        addressfull = "";
                        // String.valueOf on a null part gives "null", so these comparisons drop
                        // the missing parts. The separators differ: ", " goes before the
                        // sub-locality and "," before the later parts. For example, a null
                        // thoroughfare, sub-locality "Park" and locality "Town" give ",
                        // Park,Town".
                        if (!String.valueOf(addresses.get(0).getThoroughfare()).equals("null")) {
                            addressfull = addresses.get(0).getThoroughfare();
                        }
                        if (!String.valueOf(addresses.get(0).getSubLocality()).equals("null")) {
                            addressfull = addressfull + ", " + addresses.get(0).getSubLocality();
                        }
                        if (!String.valueOf(addresses.get(0).getLocality()).equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getLocality();
                        }
                        if (!String.valueOf(addresses.get(0).getAdminArea()).equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getAdminArea();
                        }
                        if (!String.valueOf(addresses.get(0).getCountryName()).equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getCountryName();
                        }
                        if (!String.valueOf(addresses.get(0).getPostalCode()).equals("null")) {
                            addressfull = addressfull + "," + addresses.get(0).getPostalCode();
                        }
                        Log.e("addressnew", "addressfull" + addressfull);
                        Log.e("addressnew", "newlat-long" + mLatLong.latitude + "-" + mLatLong.longitude);
                        edtLocation.setText(addressfull);
                        edtLocation.clearFocus();
                        // Focus moves to the flat-number field so the user can complete the
                        // address next.
                        edtHouseFlatNo.requestFocus();
                    } else {
                        edtLocation.setText("");
                        edtLocation.clearFocus();
                        mLatitude = 0.0;
                        mLongitude = 0.0;
                    }

                } catch (Exception e1) {

                    e1.printStackTrace();
                    Log.e("Exception", "Exception" + e1.getLocalizedMessage());
                    setAddress(mLatitude, mLongitude);
                }
            }
        }
    }

    /**
     * Replaces the single marker and animates the camera to the point at zoom 18.5. The animation
     * starts for a non-gesture reason, so onCameraIdle skips it and the address text set by the
     * caller stays. This method must only run after onMapReady has stored mGoogleMap.
     */
    public void setMarker(double lattitude, double longitude, int img) {
        if (currentMarker != null) {
            currentMarker.remove();
            currentMarker = null;
        }
        currentMarker = createMarker(lattitude, longitude, img);
        LatLng latLng = new LatLng(lattitude, longitude);
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(lattitude, longitude));
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(latLng, 18.5f));
        mGoogleMap.animateCamera(cu);
    }

    /**
     * Scales the drawable to a square bitmap of _30sdp and centres it on the point; the resource
     * must be a bitmap drawable for the cast to hold.
     */
    private Marker createMarker(double latitude, double longitude, int img) {
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(img)).getBitmap();
        Bitmap smallMarker = Bitmap.createScaledBitmap(bitmap, (int) getResources().getDimension(R.dimen._30sdp), (int) getResources().getDimension(R.dimen._30sdp), false);
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude));
        markerOptions.anchor(.5f, .5f);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
        return mGoogleMap.addMarker(markerOptions);
    }

    /**
     * Uses the tracker's fix at once when both coordinates are non-zero; otherwise it shows a
     * non-cancelable progress dialog and polls for a fix.
     */
    private void iniMap() {
        if (gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
            mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            mLatitude = mLatLong.latitude;
            mLongitude = mLatLong.longitude;
            checkAddressRangeForBasket();
            addressfull = getAddreeByLatLong(getActivity(), mLatLong.latitude, mLatLong.longitude);
            edtLocation.setText("" + addressfull);
            edtLocation.clearFocus();
            setMarker(gpsTracker.getLatitude(), gpsTracker.getLongitude(), R.drawable.ic_marker_bottom_circle);
        } else {
            gpsPrg = new ProgressDialog(getActivity());
            gpsPrg.setMessage("Getting Location");
            gpsPrg.setCancelable(false);
            gpsPrg.show();
            // 60000 ms with 1000 ms ticks gives up to sixty polls. Each poll creates a new
            // GPSTracker and stops at the first fix with both coordinates non-zero.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.canGetLocation() && gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            gpsTracker = new GPSTracker(getActivity());
                            if (gpsTracker != null && gpsTracker.canGetLocation()) {
                                mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                mLatitude = mLatLong.latitude;
                                mLongitude = mLatLong.longitude;
                                checkAddressRangeForBasket();
                                addressfull = getAddreeByLatLong(getActivity(), mLatLong.latitude, mLatLong.longitude);
                                edtLocation.setText("" + addressfull);
                                edtLocation.clearFocus();
                                setMarker(gpsTracker.getLatitude(), gpsTracker.getLongitude(), R.drawable.ic_marker_bottom_circle);
                                // onFinish is called directly here to close the progress dialog.
                                // The timer is then cancelled and dropped, so onDestroyView has
                                // nothing left to cancel.
                                countDownTimer.onFinish();
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            gpsPrg.dismiss();
                        }
                    }

                }

                @Override
                public void onFinish() {
                    Log.e("Fail", "ok");
                    gpsPrg.dismiss();
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only REASON_GESTURE sets the flag; API and developer animations are only logged.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            gesture = true;
            Log.e("ContentValues", "onCameraMoveStarted: REASON_GESTURE");
        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            Log.e("ContentValues", "onCameraMoveStarted: REASON_API_ANIMATION");
        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            Log.e("ContentValues", "onCameraMoveStarted: REASON_DEVELOPER_ANIMATION");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Clears the map and registers the camera listeners before anything is drawn, then seeds
        // mLatLong from the tracker, which may read 0,0 without a fix.
        mGoogleMap = googleMap;
        googleMap.clear();
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnCameraMoveStartedListener(this);
        mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        // A style that fails to parse, or a missing raw resource, is logged and the default map
        // style stays.
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(context, R.raw.custommap));
            if (!success) {
                Log.e("ContentValues", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("ContentValues", "Can't find style. NoServicesArea_Error: ", e);
        }
        // The range check runs here with the tracker position, before the branch below moves the
        // point. Update mode marks the stored coordinates straight away; add mode starts the
        // permission and GPS chain that ends in iniMap.
        checkAddressRangeForBasket();
        if (requestType.equals("update")) {
            setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
        } else {
            checkLocationPemisison();
        }


    }

    /**
     * Acts only for the basket origin. It redraws the delivery polygon, removing the previous one
     * first so outlines don't stack, then shows the out-of-range dialog or dismisses and forgets a
     * showing one. It needs mGoogleMap and mLatLong to be set.
     */
    private void checkAddressRangeForBasket() {
        if (whereFrom.equals("CURRENTBASKET")) {
            if (polygon != null) {
                polygon.remove();
                polygon = null;
            }
            polygon = mGoogleMap.addPolygon(new PolygonOptions()
                    .addAll(restaurantBoundList)
                    .strokeColor(getContext().getResources().getColor(R.color.colorPrimary))
                    .fillColor(getContext().getResources().getColor(R.color.color99A0DBEB)));

            if (!checkAddressInRange(mLatLong, restaurantLatLng)) {
                addressRangeDialog(getActivity());
            } else {
                if (dialogAddressRange != null) {
                    if (dialogAddressRange.isShowing()) {
                        dialogAddressRange.dismiss();
                    }
                    dialogAddressRange = null;
                }
            }

        }
    }

    /**
     * Reverse-geocodes one result and joins all its address lines, each followed by a newline; for
     * example, lines "1 Main St" and "Town" give "1 Main St\nTown\n". An empty result makes get(0)
     * throw, which is caught, so "" is returned, as it is for any geocoder failure.
     */
    private static String getAddreeByLatLong(Context ctx, double lat, double lng) {
        String address = "";
        Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                address = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    private static String getAddreeAreaByLatLong(Context ctx, double lat, double lng) {
        String address = "";
        Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    if (!returnedAddress.getThoroughfare().equals("null")) {
                        strReturnedAddress.append(returnedAddress.getThoroughfare());
                    }
                    if (!returnedAddress.getSubLocality().equals("null")) {
                        strReturnedAddress.append(", " + returnedAddress.getSubLocality());
                    }
                    if (!returnedAddress.getLocality().equals("null")) {
                        strReturnedAddress.append("," + returnedAddress.getLocality());
                    }
                }
                address = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * With the permission granted, the GPS provider decides: if it is on, iniMap runs; if off, the
     * system location-settings prompt opens. Without the permission, it is requested. On API 23
     * and up, a further Utility check decides between requesting again and going on to the GPS
     * step.
     */
    private void checkLocationPemisison() {
        if (isLocationAllowed()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] locPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
                boolean permissionNotGranted = Utility.isPermissionNotGranted(getActivity(), locPermission);
                if (!permissionNotGranted) {
                    requestLocationPermission();
                } else {
                    if (checkGPSStatus())
                        iniMap();
                    else
                        displayLocationSettingsRequest(getActivity());
                }
            } else {
                if (checkGPSStatus())
                    iniMap();
                else
                    displayLocationSettingsRequest(getActivity());

            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Builds a high-accuracy request (10 s interval, 5 s fastest) only to ask the Settings API
     * whether the device settings satisfy it. The client is disconnected as soon as the result
     * arrives. Success goes to iniMap. A resolvable failure opens the system dialog, whose answer
     * returns through onActivityResult with REQUEST_CHECK_SETTINGS. An unresolvable failure does
     * nothing.
     */
    public void displayLocationSettingsRequest(Context context) {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                        builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can
                        // initialize location
                        // requests here.

                        iniMap();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be
                        // fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling
                            // startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(
                                    (Activity) context,
                                    REQUEST_CHECK_SETTINGS);

                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have
                        // no way to fix the
                        // settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    /**
     * Any result code other than RESULT_OK, for any request, opens the settings prompt again, so
     * declining it brings it back. Only RESULT_OK together with REQUEST_CHECK_SETTINGS starts
     * iniMap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CHECK_SETTINGS:
                        iniMap();
                        break;

                    default:
                        break;
                }
                break;
            default:
                displayLocationSettingsRequest(getActivity());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // A grant goes through the GPS check. A denial shows an explanation and sets the shared
        // dialog listener, so OK runs checkLocationPemisison and asks again. Other request codes
        // only show the message.
        if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkGPSStatus())
                    iniMap();
                else
                    displayLocationSettingsRequest(getActivity());

            } else {
                GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_LOCATION_PERMISSION_REQUIRED") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                GlobalMethods.listner = new GlobalMethods.DialogListner() {
                    @Override
                    public void setOkClick() {
                        checkLocationPemisison();
                    }
                };
            }
        } else {
            GlobalMethods.Dialog(getActivity(), Utility.getLanguageString(context, "MSG_LOCATION_PERMISSION_REQUIRED") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        }
    }

    /**
     * Only the GPS provider counts: network-only location makes this return false, and the callers
     * treat that as GPS off.
     */
    public boolean checkGPSStatus() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    private boolean isLocationAllowed() {
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Requests fine location with LOCATION_PERMISSION_CODE; the answer arrives in this fragment's
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
    }


    /**
     * Api's calling
     *
     * @param requestType
     * @param type
     * @param latitude
     * @param longitude
     * @param address
     * @param floor
     * @param landmark
     * @param title
     */
    public void callShippingAddAddressApi(String requestType, String type, String latitude, String longitude, String address, String floor, String landmark, String title) {
        // A logged-in user is identified by customer id and a guest by device id; the other value
        // is sent as an empty string.
        String customerId = "";
        String deviceId = "";
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            customerId = Utility.getStringSharedPreferences(context, "USERID");
        } else {
            deviceId = Utility.getStringSharedPreferences(context, "DEVICE_ID");
        }
        Log.e("ADDADDRESS", "ADDADDRESS-requestType==>" + requestType);
        Log.e("ADDADDRESS", "ADDADDRESS-type==>" + type);
        Log.e("ADDADDRESS", "ADDADDRESS-latitude==>" + latitude);
        Log.e("ADDADDRESS", "ADDADDRESS-longitude==>" + longitude);
        Log.e("ADDADDRESS", "ADDADDRESS-address==>" + address);
        Log.e("ADDADDRESS", "ADDADDRESS-floor==>" + floor);
        Log.e("ADDADDRESS", "ADDADDRESS-landmark==>" + landmark);
        Log.e("ADDADDRESS", "ADDADDRESS-title==>" + title);
        // When offline, only the internet message is shown and no request is made.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            // The service is built through NetworkManager on each call. The request runs on the io
            // scheduler and its callbacks on the main thread, so the callbacks may touch views.
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callShippingAddressAdd(customerId, requestType, type, latitude, longitude, address, floor, landmark, title,
                            Utility.getLanguageString(context, "LANGUAGE_CODE"), deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is added to disposables so onDestroy can dispose
                            // it, and the progress dialog opens before the request goes out.
                            disposables.add(d);
                            CustomProgressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> responseBodyResponse) {
                            CustomProgressBar.getDialog().dismiss();
                            // Success needs HTTP 200 and a body status of "200". From the basket,
                            // the first returned address is also stored as JSON under
                            // USERDELIVERYADDRESSPAYLOAD. The listener set below makes OK on the
                            // success dialog go back.
                            if (responseBodyResponse.code() == 200) {
                                if (responseBodyResponse.body() != null && responseBodyResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    if (whereFrom.equals("CURRENTBASKET")) {
                                        if (responseBodyResponse.body().getPayload().size() > 0 && responseBodyResponse.body().getPayload() != null) {
                                            Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", new Gson().toJson(responseBodyResponse.body().getPayload().get(0)));
                                        }
                                    }
                                    GlobalMethods.Dialog(context, "Address added successfully.", Utility.getLanguageString(context, "LBL_OK") + "");
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            MainActivityContext.getMainActivity().onBackPressed();
                                        }
                                    };
                                }
                            } else {
                                // For other HTTP codes the server's error body text is shown; if
                                // reading it fails, the generic server message appears instead.
                                try {
                                    if (responseBodyResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseBodyResponse.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomProgressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                        }

                        @Override
                        public void onComplete() {
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Follows the same flow as callShippingAddAddressApi, with the stored address id added. On
     * success it stores nothing in preferences and only shows the update message before going
     * back.
     */
    private void callShippingUpdateAddressApi(String requestType, String type, String latitude, String longitude, String address, String floor, String landmark, String title, String addressId) {
        String customerId = "";
        String deviceId = "";
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            customerId = Utility.getStringSharedPreferences(context, "USERID");
        } else {
            deviceId = Utility.getStringSharedPreferences(context, "DEVICE_ID");
        }
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-requestType==>" + requestType);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-type==>" + type);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-latitude==>" + latitude);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-longitude==>" + longitude);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-address==>" + address);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-floor==>" + floor);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-landmark==>" + landmark);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-title==>" + title);
        Log.e("UPDATEADDRESS", "UPDATEADDRESS-addressid==>" + addressId);
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callShippingAddressUpdate(customerId, requestType, type, latitude, longitude, address, floor, landmark, title, addressId,
                            Utility.getLanguageString(context, "LANGUAGE_CODE"), deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            CustomProgressBar.show(context, "Loading...");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> responseBodyResponse) {
                            CustomProgressBar.getDialog().dismiss();
                            if (responseBodyResponse.code() == 200) {
                                if (responseBodyResponse.body() != null && responseBodyResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    GlobalMethods.Dialog(context, "Address updated successfully.", Utility.getLanguageString(context, "LBL_OK") + "");
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            MainActivityContext.getMainActivity().onBackPressed();
                                        }
                                    };
                                }
                            } else {
                                try {
                                    if (responseBodyResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseBodyResponse.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomProgressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                        }

                        @Override
                        public void onComplete() {
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (gpsPrg != null && gpsPrg.isShowing()) {
            gpsPrg.dismiss();
        }
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Paints the chosen type in the primary colour and the other two in grey; an empty or unknown
     * value turns all three grey.
     */
    public void setViewForSaveAs(String saveAs) {
        if (saveAs.equals("home")) {
            tvHome.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvWork.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));

        } else if (saveAs.equals("work")) {
            tvWork.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ivWork.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvHome.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivHome.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
            tvOther.setTextColor(context.getResources().getColor(R.color.textGrey));
            ivOther.setColorFilter(ContextCompat.getColor(getContext(), R.color.textGrey));
        } else if (saveAs.equals("other")) {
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
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Web reverse-geocoding fallback used when the platform Geocoder fails. It builds its own
     * Retrofit client, whose base URL comes from a system property with a fixed default. The
     * coordinates go as one "lat,lng" string, for example 12.5 and 77.25 give "12.5,77.25", along
     * with the key from R.string.placekey.
     */
    public void setAddress(Double lattitude, Double longitude) {
        Log.e("DGSdgsdsg", "safsfa");
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(System.getProperty("zenderio.maps.url", "http://127.0.0.1:8080/"))
                .build();

        apiInterface = retrofit.create(ApiService.class);
        String latlng = "" + lattitude + "," + longitude;
        apiInterface.getAddress(latlng, true, context.getResources().getString(R.string.placekey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetAddressResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only added to disposables here; unlike the save calls, this lookup shows
                        // no progress dialog.
                        disposables.add(d);

                    }

                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull GetAddressResponse apiResponse) {
                        // Only the first result's formatted address is used, and the stored
                        // coordinates are left as they are.
                        if (apiResponse != null) {
                            List<ResultAddress> addresses = apiResponse.getResults();
                            if (addresses.size() > 0 && addresses != null) {
                                Log.e("GETADDRESSAPI", "" + addresses.size());
                                String latlongaddress = "";
                                latlongaddress = addresses.get(0).getFormattedAddress();
                                Log.e("GETADDRESSAPI", "Address===>>" + latlongaddress);
                                edtLocation.setText("" + latlongaddress);
                                edtLocation.clearFocus();
                                edtHouseFlatNo.requestFocus();

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the address field is cleared, so the user sees that no
                        // address was found for the dragged point.
                        e.printStackTrace();
                        Log.e("dsgdgdsgdsgdsgg", e.getMessage());
                        edtLocation.setText("");
                        edtLocation.clearFocus();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // clear disposes every pending subscription, so responses that arrive later don't reach
        // the callbacks.
        super.onDestroy();
        disposables.clear();

    }

    /**
     * The result comes from the point-in-polygon test over restaurantBoundList. As a side effect,
     * the save button is enabled at full opacity for a point inside and disabled at half opacity
     * for a point outside. With an empty outline every point is outside, so saving stays disabled.
     */
    public boolean checkAddressInRange(@NonNull LatLng addrLatLng, @NonNull LatLng restaurantLatLng) {
        Location locationA = new Location("A");
        locationA.setLatitude(addrLatLng.latitude);
        locationA.setLongitude(addrLatLng.longitude);

        Location locationB = new Location("B");
        locationB.setLatitude(restaurantLatLng.latitude);
        locationB.setLongitude(restaurantLatLng.longitude);

        boolean valid = false;
        boolean deliveryArea = isPointInPolygon(addrLatLng, restaurantBoundList);
        if (deliveryArea) {
            this.tvAddAddress.setAlpha(1f);
            this.tvAddAddress.setEnabled(true);
        } else {
            this.tvAddAddress.setAlpha(0.5f);
            this.tvAddAddress.setEnabled(false);
        }
        valid = deliveryArea;
        return valid;
    }


    /**
     * Even-odd ray casting over the edges between consecutive vertices: an odd number of crossings
     * means the point is inside. The edge from the last vertex back to the first is also tested,
     * so the outline is closed whether or not the list repeats its first point. An empty or
     * one-point list gives zero crossings, so the point is reported outside.
     */
    private boolean isPointInPolygon(LatLng tap, List<LatLng> vertices) {
        int intersectCount = 0;
        for (int j = 0; j < vertices.size(); j++) {
            if (rayCastIntersect(tap, vertices.get(j), vertices.get((j + 1) % vertices.size()))) {
                intersectCount++;
            }
        }
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Tests whether a ray going east (increasing longitude) from the tap crosses the edge A–B,
     * treating latitude as y and longitude as x.
     */
    private boolean rayCastIntersect(LatLng tap, LatLng vertA, LatLng vertB) {

        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;

        // The comparisons are strict, so an endpoint lying exactly on the tap's latitude passes
        // this guard.
        if ((aY > pY && bY > pY) || (aY < pY && bY < pY)
                || (aX < pX && bX < pX)) {
            return false; // a and b can't both be above or below pt.y, and a or
            // b must be east of pt.x
        }

        // Finds the longitude where the edge's line reaches the tap's latitude. For example,
        // A=(lat 0, lng 0), B=(lat 2, lng 2) and a tap at (lat 1, lng 0) give m 1, intercept 0 and
        // x 1. That is east of 0, so the edge counts.
        double m = (aY - bY) / (aX - bX); // Rise over run
        double bee = (-aX) * m + aY; // y = mx + b
        double x = (pY - bee) / m; // algebra is neat!


        return x > pX;
    }

    /**
     * Shows the out-of-range notice, first dismissing any earlier one so only one is showing. OK
     * only closes the dialog and leaves the chosen point unchanged.
     */
    public void addressRangeDialog(Context context) {
        if (dialogAddressRange != null) {
            if (dialogAddressRange.isShowing()) {
                dialogAddressRange.dismiss();
            }
            dialogAddressRange = null;
        }
        dialogAddressRange = new Dialog(context);
        dialogAddressRange.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddressRange.setContentView(R.layout.dialog_address_range);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialogAddressRange.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtAddressRangeTitleLBL = (TextView) dialogAddressRange.findViewById(R.id.txtAddressRangeTitleLBL);
        TextView txtAddressRangeDescLBL = (TextView) dialogAddressRange.findViewById(R.id.txtAddressRangeDescLBL);
        TextView txtOK = (TextView) dialogAddressRange.findViewById(R.id.txtOK);

        txtAddressRangeTitleLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtAddressRangeDescLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOK.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddressRange.dismiss();
            }
        });


        Window window = dialogAddressRange.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The window spans the full width, wraps its height, sits at the bottom of the screen and
        // uses the DialogAnimation style for its transitions.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        dialogAddressRange.show();
    }

}
