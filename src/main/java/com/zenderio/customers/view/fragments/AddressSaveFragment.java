/*
 * Lets the user choose a delivery location with a map, place autocomplete or the device's GPS,
 * then either stores it as the browsing location or passes it on to the shipping-address form.
 * onViewCreated runs initView, which reads the arguments in setStaticData, wires the autocomplete
 * box, the saved-address list and the map. When the map is ready, onMapReady picks the start
 * position: saved preferences, the location-permission and GPS chain that ends in iniMap, or the
 * address being edited. Autocomplete, GPS, map drags and the list all update the shared mLatitude,
 * mLongitude and edtLocation text, and the save click reads them back. setStaticData must run
 * before the map callbacks, because onMapReady reads whereFrom and payload.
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
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.gson.Gson;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.ShippingModel;
import com.zenderio.customers.bean.getaddressapireponse.GetAddressResponse;
import com.zenderio.customers.bean.getaddressapireponse.ResultAddress;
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
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static android.content.ContentValues.TAG;

/**
 * The fragment is itself the click listener for its buttons, the map-ready callback and the camera
 * move and idle listener. The GoogleApiClient callback methods it implements do nothing.
 */
public class AddressSaveFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleApiClient.OnConnectionFailedListener {
    View view;
    private ImageView imgMarker;
    private AutoCompleteTextView edtLocation;
    private ImageView imgClear;
    private ImageView ivBackArrow;
    /**
     * Holds the most recent reverse-geocoding result from onCameraIdle.
     */
    List<Address> addresses;
    ShippingAdapter shippingAdapter;
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    private LinearLayout llDeliveryAddress;
    private RecyclerView rvAddress;
    private TextView txtSave;
    List<ShippingModel> arrayList = new ArrayList<>();
    /**
     * mLatitude and mLongitude hold the currently chosen point. Autocomplete, GPS, map drags and
     * setStaticData all write them, and the save click reads them. onCameraIdle resets them to 0.0
     * when it cannot resolve a location.
     */
    double mLatitude = 0.0;
    double mLongitude = 0.0;
    /**
     * Text of the most recent reverse-geocoded address, built in iniMap or onCameraIdle.
     */
    String addressfull = "";
    GoogleMap mGoogleMap;
    LatLng mLatLong;
    /**
     * Set only when the user drags the map, and cleared in onCameraIdle. Because of this, camera
     * animations started by setMarker do not reverse-geocode and overwrite the address the caller
     * just placed in edtLocation.
     */
    boolean gesture = false;
    SupportMapFragment mapFragment;
    GPSTracker gpsTracker;
    Context context;
    /**
     * Polling timer started in iniMap while it waits for a GPS fix. It is cancelled and nulled
     * once a fix arrives or the view is destroyed.
     */
    CountDownTimer countDownTimer;
    private Marker currentMarker;
    /**
     * Screen mode taken from the WHEREFROM argument. The code checks for "Explore", "update" and
     * "add", and any other value behaves like the edit path in onMapReady.
     */
    private String whereFrom = "";
    private static final LatLngBounds BOUNDS_INDIA = new LatLngBounds(new LatLng(0, 0), new LatLng(0, 0));
    private Dialog dialog;

    ProgressDialog gpsPrg;
    Geocoder geocoder;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static int LOCATION_PERMISSION_CODE = 40;
    private static int REQUEST_PERMISSION_SETTING = 50;
    /**
     * The address being added or edited, parsed from the SHIPPINGMODEL argument. In non-Explore
     * mode the save click updates it and forwards it as JSON.
     */
    private Payload_ShippingAddressApiResponse payload;
    CardView cardOptionalAddress;
    private EditText edtOptionalFloor;
    private TextView txtDeliveryAddressLBL;
    /**
     * Only one of userid and deviceid is filled, depending on the stored login flag. Both are sent
     * to the shipping-list API.
     */
    String userid = "";
    String deviceid = "";
    private ApiService apiInterface;
    String request_type = "list";
    /**
     * The same list instance is given to ShippingAdapter, so shippingListApiCall clears and
     * refills it in place.
     */
    List<Payload_ShippingAddressApiResponse> addressList = new ArrayList<>();
    ImageView img_current_location;
    private CustomProgressBar progressBar = new CustomProgressBar();
    private String addressid = "";
    /**
     * Defaults to "add" and is overridden by the SHIPPINGSTATUS argument. The save click forwards
     * it under both the REQUESTTYPE and SHIPPINGSTATUS keys.
     */
    private String requestType = "add";

    /**
     * Keeps the inflated root in the field view, which initView later uses for every findViewById.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_address_save, container, false);
        // Inflate the layout for this fragment

        return view;
    }

    /**
     * Order matters here. gpsTracker must exist before the map callback reads it, Places must be
     * initialized before the autocomplete adapter is built, and context must be set before
     * initView reads preferences through it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gpsTracker = new GPSTracker(getActivity());
        Places.initialize(getActivity(), getActivity().getResources().getString(R.string.placekey));
        context = getActivity();
        initView();
        setFont();
    }

    /**
     * Finds the views first, because setStaticData writes to txtSave and edtLocation. The adapter
     * is built over addressList so that a later refill shows up in the list. The map is then
     * requested asynchronously.
     */
    private void initView() {
        MainActivity.bottomMenuVisible(false);
        // The login flag is stored as the string "true", so any other stored value counts as a
        // guest, who is identified by device id instead.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            userid = Utility.getStringSharedPreferences(context, "USERID");
            deviceid = "";
        } else {
            deviceid = Utility.getStringSharedPreferences(context, "DEVICE_ID");
            userid = "";
        }
        cardOptionalAddress = (CardView) view.findViewById(R.id.cardOptionalAddress);
        edtOptionalFloor = (EditText) view.findViewById(R.id.edtOptionalFloor);
        txtDeliveryAddressLBL = (TextView) view.findViewById(R.id.txtDeliveryAddressLBL);
        llDeliveryAddress = (LinearLayout) view.findViewById(R.id.llDeliveryAddress);
        edtLocation = (AutoCompleteTextView) view.findViewById(R.id.edtLocation);
        imgClear = (ImageView) view.findViewById(R.id.imgClear);
        imgMarker = (ImageView) view.findViewById(R.id.imgMarker);
        rvAddress = (RecyclerView) view.findViewById(R.id.rvAddress);
        txtSave = (TextView) view.findViewById(R.id.txtSave);
        ivBackArrow = (ImageView) view.findViewById(R.id.ivBackArrow);
        img_current_location = (ImageView) view.findViewById(R.id.img_current_location);
        setStaticData();
        setAutoCompleteTextView();
        rvAddress.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        shippingAdapter = new ShippingAdapter(getActivity(), addressList);
        rvAddress.setAdapter(shippingAdapter);
        // If the map fragment is missing or Maps fails to initialize, the exception is only
        // printed. onMapReady then never runs and mGoogleMap stays null.
        try {
            mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.mapFrag);
            MapsInitializer.initialize(context);
            mapFragment.getMapAsync(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        ivBackArrow.setOnClickListener(this);
        img_current_location.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        imgClear.setVisibility(View.VISIBLE);
        txtSave.setOnClickListener(this);
        // The text watcher is attached after setStaticData, so the address prefilled there does
        // not change the optional card's visibility until the user next edits the text.
        edtLocationTextChangeEvent();
    }


    /**
     * Reads the optional arguments WHEREFROM, SHIPPINGMODEL and SHIPPINGSTATUS. It sets the button
     * and hint text for the mode, and in Explore mode it starts loading the saved addresses.
     */
    private void setStaticData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("WHEREFROM")) {
                whereFrom = bundle.getString("WHEREFROM");
            }
            if (bundle.containsKey("SHIPPINGMODEL")) {
                String strPayloadJson = bundle.getString("SHIPPINGMODEL");
                Gson gson = new Gson();
                payload = new Payload_ShippingAddressApiResponse();
                if (payload != null) {
                    Log.e("payload", "payload = " + strPayloadJson);
                    // Gson replaces the empty instance created above with the object decoded from
                    // the JSON argument.
                    payload = gson.fromJson(strPayloadJson, Payload_ShippingAddressApiResponse.class);
                    // Only in update mode are the stored address and coordinates prefilled.
                    // Double.parseDouble throws NumberFormatException if the stored latitude or
                    // longitude is not numeric.
                    if (whereFrom.equals("update")) {
                        edtLocation.setText("" + payload.getAddress());
                        mLatitude = Double.parseDouble(payload.getLatitude());
                        mLongitude = Double.parseDouble(payload.getLongitude());
                    }
                }
            }
            if (bundle.containsKey("SHIPPINGSTATUS")) {
                requestType = bundle.getString("SHIPPINGSTATUS");
            }


            // Explore mode sets the button to explore restaurants and fetches the saved-address
            // list. Every other mode shows the plain save label and delivery-address hint.
            if (whereFrom.equals("Explore")) {
                txtSave.setText("" + Utility.getLanguageString(context, "LBL_EXPLORE_RESTAURANTS"));
                edtLocation.setHint("" + Utility.getLanguageString(context, "LBL_ENTER_ADDRESS"));
                request_type = "list";
                shippingListApiCall(request_type);

            } else {
                txtSave.setText("" + Utility.getLanguageString(context, "LBL_SAVE"));
                edtLocation.setHint("" + Utility.getLanguageString(context, "LBL_ENTER_DELIVERY_ADDRESS"));
            }

        }
    }

    /**
     * Suggestions appear once three characters are typed. Picking one sets the coordinates, moves
     * the camera and shows the place's address. The camera move is an API animation, so gesture
     * stays false and onCameraIdle does not replace that text.
     */
    private void setAutoCompleteTextView() {
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(getActivity());
        edtLocation.setThreshold(3);
        edtLocation.setAdapter(placesAutoCompleteAdapter);
        edtLocation.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.curve_transparent_fill));
        placesAutoCompleteAdapter.setListener(new PlacesAutoCompleteAdapter.PlacesDetail() {
            @Override
            public void getDetail(com.google.android.libraries.places.api.model.Place place) {
                GlobalMethods.hideKeyboard(getActivity());

                mLatitude = place.getLatLng().latitude;
                mLongitude = place.getLatLng().longitude;
                mLatLong = place.getLatLng();
                setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                edtLocation.setText(place.getAddress());
                edtLocation.clearFocus();
                Log.e(TAG, "getDetail:  PlaceComplete listner : ");

            }
        });


    }

    private void edtLocationTextChangeEvent() {
        edtLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The optional floor card is shown only while the address box has text. INVISIBLE
                // keeps its space in the layout when it is hidden.
                if (edtLocation.getText().toString().isEmpty()) {
                    cardOptionalAddress.setVisibility(View.INVISIBLE);
                } else {
                    cardOptionalAddress.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setFont() {
        txtDeliveryAddressLBL.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        edtLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edtOptionalFloor.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txtSave.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }

    /**
     * Handles back, clear, save and current-location taps by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackArrow:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.imgClear:
                edtLocation.setText("");
                break;
            case R.id.txtSave:
                GlobalMethods.hideKeyboard(getActivity());
                // In Explore mode, save stores the typed address and current coordinates as the
                // browsing location in preferences, then goes back.
                if (whereFrom.equals("Explore")) {

                    if (Validate.isNotNull(edtLocation.getText().toString().trim())) {
                        Utility.setStringSharedPreference(context, "USERLATITUDE", "" + mLatitude);
                        Utility.setStringSharedPreference(context, "USERLONGITUDE", "" + mLongitude);

                        Utility.setStringSharedPreference(context, "USERADDRESSSELECT", "" + edtLocation.getText().toString());
                        // The address id is cleared, so the next shippingListApiCall finds no id
                        // to match and leaves every saved address unticked.
                        Utility.setStringSharedPreference(context, "USERADDRESSADDRESSID", "");
                        Utility.setStringSharedPreference(context, "USERSELECTEDADDRESSBOOLEAN", "true");
                        // Builds a minimal payload of type "other" with empty fields and the
                        // current coordinates. It is stored as JSON under
                        // USERDELIVERYADDRESSPAYLOAD.
                        Payload_ShippingAddressApiResponse payload = new Payload_ShippingAddressApiResponse();
                        payload.setAddress(edtLocation.getText().toString());
                        payload.setAddressId("");
                        payload.setAptName("");
                        payload.setCity("");
                        payload.setFloor("");
                        payload.setLandmark("");
                        payload.setType("other");
                        payload.setTitle("");
                        payload.setLatitude("" + mLatitude);
                        payload.setLongitude("" + mLongitude);
                        payload.setClicked(false);

                        Utility.setStringSharedPreference(context, "USERADDRESS", "" + edtLocation.getText().toString());
                        Utility.setStringSharedPreference(context, "USERDELIVERYADDRESSPAYLOAD", new Gson().toJson(payload));
                        MainActivityContext.getMainActivity().onBackPressed();


                    } else
                        GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_ADDRESS"), "" + Utility.getLanguageString(context, "LBL_OK"));
                } else {
                    // In other modes, save copies the address text and coordinates into payload
                    // and replaces this screen with AddShippingFrag, passing the payload as JSON.
                    if (Validate.isNotNull(edtLocation.getText().toString().trim())) {
                        payload.setAddress(edtLocation.getText().toString());
                        payload.setLatitude("" + mLatitude);
                        payload.setLongitude("" + mLongitude);
                        Fragment fragment = new AddShippingFrag();
                        Bundle bundle = new Bundle();
                        bundle.putString("SHIPPINGMODEL", new Gson().toJson(payload));
                        bundle.putString("REQUESTTYPE", requestType);
                        bundle.putString("SHIPPINGSTATUS", requestType);
                        fragment.setArguments(bundle);
                        commanFragmentCallWithOutBackStack(fragment, "");
                    } else
                        GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_ENTER_DELIVERY_ADDRESS"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }
                break;
            case R.id.img_current_location:
                GlobalMethods.hideKeyboard(getActivity());
                // Works only while the GPS provider is enabled. A tracker reading of exactly zero
                // in either coordinate is treated as no fix, and nothing changes.
                if (checkGPSStatus()) {
                    if (gpsTracker.canGetLocation()) {
                        if (gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0) {
                            mLatitude = gpsTracker.getLatitude();
                            mLongitude = gpsTracker.getLongitude();
                            mLatLong = new LatLng(mLatitude, mLongitude);
                            // Reverse-geocodes the fix. When the lookup yields an empty string,
                            // the box keeps its old text but the camera still moves to the new
                            // point.
                            String address = getAddreeByLatLong(getActivity(), mLatitude, mLongitude);
                            if (Validate.isNotNull(address)) {
                                edtLocation.setText(address);
                                edtLocation.clearFocus();
                            }
                            setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                            GlobalMethods.hideKeyboard(getActivity());
                        }
                        break;
                    }
                } else {
                    GlobalMethods.Dialog(getActivity(), "Please turn on GPS", "" + Utility.getLanguageString(context, "LBL_OK"));

                }
                break;
        }
    }

    /**
     * Replaces the content of main_frame with slide animations. popBackStack is queued before the
     * commit, so the pop of the current top entry runs first and the new fragment is then added as
     * its own entry. Back from the new screen therefore skips the entry popped here.
     */
    public void commanFragmentCallWithOutBackStack(Fragment fragment, String backStackName) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(backStackName);
            fragmentManager.popBackStack();
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Stops the GPS polling timer and dismisses its dialog, so neither touches this fragment's
     * views after they are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (gpsPrg != null) {
            gpsPrg.dismiss();
        }
    }


    /**
     * Moves the camera rather than placing a marker: it animates to the point at zoom 20. It
     * dereferences mGoogleMap, so it needs onMapReady to have run first.
     */
    public void setMarker(double mLatitude, double mLongitude, int locationmarker) {
        LatLng latLng = new LatLng(mLatitude, mLongitude);
        new LatLngBounds.Builder().include(new LatLng(mLatitude, mLongitude));
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(20).build());
        mGoogleMap.animateCamera(cameraUpdate);
    }

    /**
     * Handles a place-details response. It takes the first place, updates the coordinates and
     * camera, fills the address box and releases the buffer. A RuntimeRemoteException from the
     * request is logged and the handler returns without changes.
     */
    private OnCompleteListener<PlaceBufferResponse> mUpdatePlaceDetailsCallback
            = new OnCompleteListener<PlaceBufferResponse>() {
        @Override
        public void onComplete(Task<PlaceBufferResponse> task) {
            try {
                PlaceBufferResponse places = task.getResult();

                // Get the Place object from the buffer.
                final Place place = places.get(0);

                GlobalMethods.hideKeyboard(getActivity());
                mLatLong = places.get(0).getLatLng();
                mLatitude = mLatLong.latitude;
                mLongitude = mLatLong.longitude;
                setMarker(mLatitude, mLongitude, R.drawable.ic_marker_bottom_circle);
                places.getAttributions();
                Log.e("name ==", place.getName().toString());
                Log.e("id ==", place.getId().toString());
                Log.e("address ==", place.getAddress().toString());
                Log.e("phonr number ==", place.getPhoneNumber().toString());

                edtLocation.setText(place.getAddress().toString());
                edtLocation.clearFocus();

                // Release the PlaceBuffer
                places.release();
            } catch (RuntimeRemoteException e) {
                // Request did not complete successfully
                Log.e(TAG, "Place query did not complete.", e);
                return;
            }
        }
    };


    //==========================get loction=============

    private void iniMap() {
        // If the tracker already has a non-zero fix, it is used at once: address lookup, text and
        // camera. Otherwise a blocking dialog is shown while a timer polls for a fix.
        if (gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude() != 0) {
            mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
            mLatitude = mLatLong.latitude;
            mLongitude = mLatLong.longitude;

            addressfull = getAddreeByLatLong(getActivity(), mLatLong.latitude, mLongitude);
            edtLocation.setText("" + addressfull);
            edtLocation.clearFocus();
            setMarker(gpsTracker.getLatitude(), gpsTracker.getLongitude(), R.drawable.ic_marker_bottom_circle);
        } else {

            // The dialog cannot be cancelled by the user. Only a fix found in onTick, onFinish or
            // onDestroyView dismisses it.
            gpsPrg = new ProgressDialog(getActivity());
            String strContent = Utility.getLanguageString(context, "LBL_GETTING_LOCATION");
            SpannableString ss2 = new SpannableString(strContent);
            ss2.setSpan(SetFontTypeFace.setSFProTextRegular(context), 0, strContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsPrg.setMessage("" + strContent);
            gpsPrg.setCancelable(false);

            gpsPrg.show();
            // Poll for a location fix once per second for up to a minute
            countDownTimer = new CountDownTimer(60000, 1000) {

                // A new GPSTracker is built on each one-second tick to read a fresh location. On
                // the first tick with a non-zero fix, the timer is stopped and the location is
                // applied. For example, a fix on the third tick ends the wait after about three
                // seconds.
                public void onTick(long millisUntilFinished) {
                    gpsTracker = new GPSTracker(getActivity());
                    if (gpsTracker.canGetLocation()&&gpsTracker.getLatitude() != 0 && gpsTracker.getLongitude()!=0&&countDownTimer!=null) {
                        countDownTimer.cancel();
                        gpsTracker = new GPSTracker(getActivity());
                        if (gpsTracker != null && gpsTracker.canGetLocation()) {
                            mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            mLatitude = mLatLong.latitude;
                            mLongitude = mLatLong.longitude;
                            addressfull = getAddreeByLatLong(getActivity(), mLatLong.latitude, mLongitude);
                            edtLocation.setText("" + addressfull);
                            edtLocation.clearFocus();
                            setMarker(gpsTracker.getLatitude(), gpsTracker.getLongitude(), R.drawable.ic_marker_bottom_circle);
                            // onFinish is called directly to dismiss the dialog, and the timer is
                            // then nulled so onDestroyView has nothing to cancel.
                            countDownTimer.onFinish();
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        gpsPrg.dismiss();


                    }
                }

                // Runs after the full 60 seconds without a fix, or when called from onTick. It
                // only dismisses the dialog and leaves the coordinates unchanged.
                public void onFinish() {

                    Log.e("Fail", "ok");
                    gpsPrg.dismiss();
                }

            }.start();
        }
    }

    @Override
    public void onCameraMoveStarted(int i) {
        // Only a user gesture arms the reverse-geocoding in onCameraIdle. API and developer
        // animations are just logged.
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            gesture = true;
            Log.e(TAG, "onCameraMoveStarted: REASON_GESTURE");
        } else if (i == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            Log.e(TAG, "onCameraMoveStarted: REASON_API_ANIMATION");
        } else if (i == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            Log.e(TAG, "onCameraMoveStarted: REASON_DEVELOPER_ANIMATION");
        }
    }

    /**
     * Stores the map, registers this fragment for camera events and applies the raw-resource
     * style. It then chooses the starting position based on whereFrom.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.clear();
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnCameraMoveStartedListener(this);
        mLatLong = new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude());
        //write code for map set custom json file
        try {
            // setMapStyle returns false when the style JSON cannot be parsed. A missing resource
            // throws NotFoundException, which is caught below. Either way the map keeps its
            // default style.
            boolean success = mGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.custommap));
            if (!success) {
                Log.e(TAG, "Style parsing failed.");

            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find style. NoServicesArea_Error: ", e);
        }

        // There are three cases. In Explore mode with a stored latitude, the saved browsing
        // location is restored. In Explore mode without one, or in "add" mode, the device location
        // is requested through the permission chain. In any other mode, such as "update", the
        // payload's address and the coordinates from setStaticData are shown.
        if (whereFrom.equals("Explore") && !TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERLATITUDE"))) {
            mLatitude = Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLATITUDE"));
            mLongitude = Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLONGITUDE"));
            edtLocation.setText("" + Utility.getStringSharedPreferences(context, "USERADDRESS"));
            setMarker(Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLATITUDE")), Double.parseDouble(Utility.getStringSharedPreferences(context, "USERLONGITUDE")), R.drawable.ic_show_location_marker);


        } else if (whereFrom.equals("Explore") || whereFrom.equals("add")) {
            checkLocationPemisison();

        } else {
            edtLocation.setText("" + payload.getAddress());
            setMarker(mLatitude, mLongitude, R.drawable.ic_show_location_marker);
        }
    }


    /**
     * Asks Geocoder for one result and joins all its address lines, each followed by a newline.
     * For example, lines "A" and "B" give "A\nB\n". Any exception, including an empty result list
     * failing at get(0), leaves the result as "".
     */
    private static String getAddreeByLatLong(Context context, double lat, double longi) {
        String address = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, longi, 1);
            if (addresses != null) {
                Address fetchedAddress = addresses.get(0);
                StringBuilder strAddress = new StringBuilder("");
                for (int i = 0; i <= fetchedAddress.getMaxAddressLineIndex(); i++) {
                    strAddress.append(fetchedAddress.getAddressLine(i)).append("\n");
                }

                address = strAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return address;
    }


    /**
     * With fine-location permission granted, it checks GPS: if GPS is on, iniMap runs, otherwise
     * the settings dialog is requested. Without the permission, it asks for it. On API 23 and
     * above, a false result from Utility.isPermissionNotGranted also leads to a permission
     * request.
     */
    private void checkLocationPemisison() {
        if (isLocationAllowed()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION};
                if (!Utility.isPermissionNotGranted(getActivity(), permission)) {
                    requestLocationPermission();

                } else {
                    if (checkGPSStatus()) {
                        iniMap();
                    } else {
                        displayLocationSettingsRequest(getActivity());
                    }

                }
                return;
            } else if (checkGPSStatus()) {

                iniMap();


            } else {
                displayLocationSettingsRequest(getActivity());
            }
        } else {
            requestLocationPermission();

        }

    }

    /**
     * Asks Play services whether the device settings meet a high-accuracy request with a 10 s
     * interval and 5 s fastest interval. setAlwaysShow makes the system dialog appear when a
     * change is needed. The temporary client is disconnected as soon as the result arrives.
     */
    public void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    // SUCCESS starts iniMap. RESOLUTION_REQUIRED opens the system dialog, whose
                    // result comes back with REQUEST_CHECK_SETTINGS. SETTINGS_CHANGE_UNAVAILABLE
                    // is only logged. The cast to Activity relies on callers passing
                    // getActivity().
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        iniMap();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                            status.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    /**
     * Request code for the location-settings dialog, checked in onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;

    /**
     * An OK result for the settings request starts iniMap. Any non-OK result, whatever its request
     * code, starts the settings check again, so declining brings the prompt back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CHECK_SETTINGS) {
                iniMap();
            }
        } else {
            displayLocationSettingsRequest(getActivity());
        }
    }

    /**
     * A grant goes on to the GPS check. A denial shows a message whose OK button restarts
     * checkLocationPemisison through GlobalMethods.listner, which is set right after the dialog is
     * created. Any other request code only shows the message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        Log.e("test", "requestCode" + requestCode);
        Log.e("test", "requestCode" + requestCode);
        if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (checkGPSStatus()) {
                    iniMap();
                } else {
                    displayLocationSettingsRequest(getActivity());
                }
            } else {

                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_LOCATION_PERMISSION_REQUIRED"), "" + Utility.getLanguageString(context, "LBL_OK"));
                GlobalMethods.listner = new GlobalMethods.DialogListner() {
                    @Override
                    public void setOkClick() {
                        checkLocationPemisison();
                    }
                };


            }
        } else {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_LOCATION_PERMISSION_REQUIRED"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
    }

    /**
     * Looks only at the GPS provider, so a device with network location alone reports false.
     */
    public boolean checkGPSStatus() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Checks only ACCESS_FINE_LOCATION, the same permission that requestLocationPermission asks
     * for.
     */
    private boolean isLocationAllowed() {
        int fineLoc = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (fineLoc == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The answer is delivered to onRequestPermissionsResult with LOCATION_PERMISSION_CODE.
     */
    private void requestLocationPermission() {

        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
    }

    /**
     * After a user drag, reverse-geocodes the camera target and fills the address box. A Geocoder
     * failure falls back to the web lookup in setAddress.
     */
    @Override
    public void onCameraIdle() {
        if (gesture) {
            gesture = false;
            mGoogleMap.getCameraPosition();
            mLatLong = mGoogleMap.getCameraPosition().target;
            Log.e("Lat == Long", "Lat == Long" + mLatLong.latitude + " = " + mLatLong.longitude);
            geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // A target whose longitude is exactly zero counts as no location: the text and the
            // coordinates are cleared.
            if (mLatLong.longitude != 0.0 && mLatLong.longitude != 0) {
                Log.e("Lat == Long", "Lat == LongIn" + mLatLong.latitude + " = " + mLatLong.longitude);
                mLatitude = mLatLong.latitude;
                mLongitude = mLatLong.longitude;
                try {
                    addresses = geocoder.getFromLocation(mLatLong.latitude, mLatLong.longitude, 1);
                    Log.e("addresses", "addresses==>" + addresses.size());
                    if (addresses.size() != 0) {

                        mLatitude = mLatLong.latitude;
                        mLongitude = mLatLong.longitude;
                        addressfull = "";
                        // Builds the address from whichever parts are non-null. Sub-locality
                        // follows ", " and later parts follow "," with no space. For example,
                        // thoroughfare "Main St" and locality "Springfield" give "Main
                        // St,Springfield", and a null thoroughfare leaves a leading ", " before
                        // the sub-locality.
                        if (addresses.get(0).getThoroughfare() != null) {
                            addressfull = addresses.get(0).getThoroughfare();
                        }

                        if (addresses.get(0).getSubLocality() != null) {
                            addressfull = addressfull + ", " + addresses.get(0).getSubLocality();
                        }
                        if (addresses.get(0).getLocality() != null) {
                            addressfull = addressfull + "," + addresses.get(0).getLocality();
                        }
                        if (addresses.get(0).getAdminArea() != null) {
                            addressfull = addressfull + "," + addresses.get(0).getAdminArea();
                        }
                        if (addresses.get(0).getCountryName() != null) {
                            addressfull = addressfull + "," + addresses.get(0).getCountryName();
                        }
                        if (addresses.get(0).getPostalCode() != null) {
                            addressfull = addressfull + "," + addresses.get(0).getPostalCode();
                        }


                        Log.e("addressnew", "addressfull" + addressfull);
                        Log.e("addressnew", "newlat-long" + mLatLong.latitude + "-" + mLatLong.longitude);
                        edtLocation.setText(addressfull);
                        edtLocation.clearFocus();
                    } else {
                        edtLocation.setText("");
                        edtLocation.clearFocus();
                        mLatitude = 0.0;
                        mLongitude = 0.0;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", "Exception" + e.getLocalizedMessage());
                    setAddress(mLatitude, mLongitude);
                }
            } else {

                edtLocation.setText("");
                edtLocation.clearFocus();
                mLatitude = 0.0;
                mLongitude = 0.0;
            }
        }
    }

    /**
     * onConnected, onConnectionSuspended and onConnectionFailed are required by the
     * GoogleApiClient interfaces and take no action.
     */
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
     * Web fallback for reverse geocoding. It builds a Retrofit client whose base URL comes from
     * the system property zenderio.maps.url or a fixed default. It sends the point as "lat,lng",
     * for example "12.5,77.25", along with a boolean and the places key. The coordinates are left
     * untouched.
     */
    public void setAddress(Double mLatitude, Double mLogitude) {
        Log.e("DGSdgsdsg", "safsfa");
        apiInterface = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(System.getProperty("zenderio.maps.url", "http://127.0.0.1:8080/")).build().create(ApiService.class);
        apiInterface.getAddress(mLatitude + "," + mLogitude, true, context.getResources().getString(R.string.placekey)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GetAddressResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(GetAddressResponse getAddressResponse) {

                // On success, the first result's formatted address fills the box. A null response
                // or an empty result list leaves the box unchanged, and an error clears it.
                if (getAddressResponse != null) {
                    List<ResultAddress> resultAddressList = getAddressResponse.getResults();
                    if (resultAddressList != null && resultAddressList.size() > 0) {

                        Log.e("GETADDRESSAPI", "" + resultAddressList.size());
                        String s = resultAddressList.get(0).getFormattedAddress();
                        Log.e("GETADDRESSAPI", "Address===>>" + s);
                        edtLocation.setText("" + s);
                        edtLocation.clearFocus();


                    }

                }

            }


            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.e("dsgdgdsgdsgdsgg", e.getMessage());
                edtLocation.setText("");
                edtLocation.clearFocus();
            }
        });

    }

    /**
     * Loads the user's saved addresses for the horizontal list. It shows an internet dialog when
     * offline, and otherwise shows a progress bar from subscribe until the response, error or
     * completion.
     */
    private void shippingListApiCall(String type) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {

            Retrofit retrofit = NetworkManager.createRetrofit();
            ApiService apiService = retrofit.create(ApiService.class);
            apiService.callShippingList(userid, type, "other", "" + Utility.getLanguageString(context, "LANGUAGE_CODE"), deviceid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ShippingAddressApiResponse>>() {



                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<ShippingAddressApiResponse> responseBaseResponse) {
                            progressBar.getDialog().dismiss();
                            // Requires both an HTTP 200 and the body's own status string "200". An
                            // HTTP 200 whose body has any other status changes nothing and shows
                            // no message.
                            if (responseBaseResponse.code() == 200) {
                                if (responseBaseResponse.body()!=null&&responseBaseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    addressList.clear();
                                    addressList.addAll(responseBaseResponse.body().getPayload());
                                    if (addressList.size()>0){
                                        rvAddress.setVisibility(View.VISIBLE);
                                        for (int i =0;i<addressList.size();i++){
                                            // Ticks only the row whose id equals the stored
                                            // USERADDRESSADDRESSID. For example, a stored "17"
                                            // against ids "12" and "17" ticks the second row. An
                                            // empty stored id unticks every row.
                                            if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context,"USERADDRESSADDRESSID"))&&addressList.get(i).getAddressId().equals(Utility.getStringSharedPreferences(context,"USERADDRESSADDRESSID"))){
                                                addressList.get(i).setClicked(true);
                                            }else {
                                                addressList.get(i).setClicked(false);
                                            }
                                        }
                                    // A fresh adapter is built over the same refilled list and
                                    // attached, which redraws every row.
                                    shippingAdapter = new ShippingAdapter(getActivity(), addressList);
                                  rvAddress.setAdapter(shippingAdapter);
                                    } else {
                                        rvAddress.setVisibility(View.GONE);
                                    }



                                }
                            } else {

                                progressBar.getDialog().dismiss();
                                // For a non-200 response, the error body is passed to
                                // errorResponseMsg. A failure reading it shows the generic
                                // server-problem message instead.
                                try {
                                    if (responseBaseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, responseBaseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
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

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();

                        }
                    });

        }
    }

    /**
     * An inner class, so it uses the fragment's context and resources. It keeps the list it is
     * given rather than a copy, so changes to addressList show after a redraw.
     */
    public class ShippingAdapter extends RecyclerView.Adapter<ShippingHolders> {
      Context mContext;
       private List<Payload_ShippingAddressApiResponse> arrayList= new ArrayList<>();

        public ShippingAdapter(Context mContext,List<Payload_ShippingAddressApiResponse> arrayList) {
            this.mContext = mContext;
            this.arrayList=arrayList;
        }

        @Override
        public ShippingHolders onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_delivery_address, parent, false);
            ShippingHolders myHolder = new ShippingHolders(view);
            return myHolder;
        }

        /**
         * Shows the tick for the selected row. The title is the localized Home or Work label, or
         * the stored title for other types. The second line joins floor, landmark and address, for
         * example "2, Park, Main St".
         */
        @Override
        public void onBindViewHolder(final ShippingHolders holders, final int position) {
            if (arrayList.get(position).isClicked()){
                holders.ivTick.setVisibility(View.VISIBLE);
            }else {
                holders.ivTick.setVisibility(View.INVISIBLE);
            }

            if (arrayList.get(position).getType().equals("home")){
                holders.txtAddress1.setText(""+Utility.getLanguageString(context,"LBL_HOME"));
            }else if (arrayList.get(position).getType().equals("work")){
                holders.txtAddress1.setText(""+Utility.getLanguageString(context,"LBL_WORK"));

            }else {
                holders.txtAddress1.setText(arrayList.get(position).getTitle());
            }
            holders.txtAddress2.setText(arrayList.get(position).getFloor() +", "+arrayList.get(position).getLandmark()  +", " + arrayList.get(position).getAddress());
            LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the last row gets new layout params with 15sdp side margins and 3sdp vertical
            // margins.
            if (position == arrayList.size() - 1) {
                linparams.setMargins((int) getResources().getDimension(R.dimen._15sdp),(int) getResources().getDimension(R.dimen._3sdp), (int) getResources().getDimension(R.dimen._15sdp), (int) getResources().getDimension(R.dimen._3sdp));
                holders.cardViewDeliveryAdress.setLayoutParams(linparams);
            }
            // Tapping a row makes it the only selected one and redraws the list. It then writes
            // the row's coordinates, label, address, id and full JSON into preferences as the
            // browsing location and goes back.
            holders.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j=0; j<arrayList.size(); j++)
                    {
                        if (position==j)
                        {
                            arrayList.get(position).setClicked(true);

                        }
                        else
                        {
                            arrayList.get(j).setClicked(false);
                        }
                    }
                    notifyDataSetChanged();
                    Utility.setStringSharedPreference(context,"USERSELECTEDADDRESSBOOLEAN","true");
                    Utility.setStringSharedPreference(context,"USERLATITUDE",""+arrayList.get(position).getLatitude());
                    Utility.setStringSharedPreference(context,"USERLONGITUDE",""+arrayList.get(position).getLongitude());

                    // The label stored for home and work rows is the localized type name, and for
                    // any other type it is the full address.
                    if (arrayList.get(position).getType().equals("home")){
                        Utility.setStringSharedPreference(context,"USERADDRESSSELECT",""+Utility.getLanguageString(context,"LBL_HOME"));
                    }else if (arrayList.get(position).getType().equals("work")){
                        Utility.setStringSharedPreference(context,"USERADDRESSSELECT",""+Utility.getLanguageString(context,"LBL_WORK"));

                    }else {
                        Utility.setStringSharedPreference(context,"USERADDRESSSELECT",""+arrayList.get(position).getAddress());
                    }

                    Utility.setStringSharedPreference(context,"USERADDRESS" ,""+arrayList.get(position).getAddress());
                    Utility.setStringSharedPreference(context,"USERADDRESSADDRESSID",""+arrayList.get(position).getAddressId());

                    Utility.setStringSharedPreference(context,"USERDELIVERYADDRESSPAYLOAD",new Gson().toJson(arrayList.get(position)));
                    MainActivityContext.getMainActivity().onBackPressed();

                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }
    /**
     * Row holder for listrow_delivery_address. The edit and delete icons are hidden, so rows on
     * this screen can only be selected.
     */
    private class ShippingHolders extends RecyclerView.ViewHolder {
        private LinearLayout llAddress;
        private TextView txtAddress1;
        private TextView txtAddress2;
        private ImageView ivTick;
        private ImageView imgEdit;
        private ImageView iv_delete;
        private androidx.cardview.widget.CardView cardViewDeliveryAdress;

        public ShippingHolders(View itemView) {
            super(itemView);
            llAddress = (LinearLayout) itemView.findViewById(R.id.ll_address);
            txtAddress1 = (TextView) itemView.findViewById(R.id.txt_address1);
            txtAddress2 = (TextView) itemView.findViewById(R.id.txt_address2);
            ivTick = (ImageView) itemView.findViewById(R.id.iv_tick);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            cardViewDeliveryAdress = (androidx.cardview.widget.CardView) itemView.findViewById(R.id.cardViewDeliveryAdress);
            iv_delete.setVisibility(View.GONE);
            imgEdit.setVisibility(View.GONE);
            txtAddress1.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtAddress2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        }
    }


}
