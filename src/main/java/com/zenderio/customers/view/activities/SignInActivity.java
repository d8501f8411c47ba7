/*
 * Signs a consumer in by email or mobile number with a password, or through Google or Facebook,
 * then fetches an access token before leaving the screen. On creation it stores a device token,
 * gathers device details, binds views, asks for fine location and starts a location fix. Every
 * sign-in path is refused until latitude, longitude and a geocoded address are all set. Each
 * sign-in request runs on an RxJava io thread, stores the returned profile in shared preferences,
 * writes a device record to Firebase and chains into callGetAccessTokenApi, which either
 * broadcasts a login and finishes or opens MainActivity on a cleared task. Results from the
 * location-settings dialog, Google sign-in and Facebook login all return through onActivityResult
 * and are told apart by request code.
 */
package com.zenderio.customers.view.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hbb20.CountryCodePicker;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.UserModel;
import com.zenderio.customers.bean.getaccesstokenresponse.GetAceessTokenResponse;
import com.zenderio.customers.bean.signinapiresponse.Payload_SignInApiResponse;
import com.zenderio.customers.bean.signinapiresponse.SignInApiResponse;
import com.zenderio.customers.bean.signup.Payload_SignUpApiResponse;
import com.zenderio.customers.bean.signup.SignUpApiResponse;
import com.zenderio.customers.notifications.SharedPrefManager;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.ConstantStore;
import com.zenderio.customers.utils.GPSTracker;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.utils.Validate;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Serves as the click listener for every tappable view bound in init, and as the
 * connection-failure listener for the auto-managed Google client.
 */
public class SignInActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Collects the subscription of each network call so onDestroy can drop them all together and
     * no callback reaches a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    EditText edt_email, edt_password;
    ImageView img_pass_visible, img_check, img_homeasup;
    /**
     * Whether the password field currently shows plain text; the img_pass_visible click flips it.
     */
    boolean is_password_visible = false;
    TextView tvDidYouMeanLBL;
    TextView tvSuggestedEmail;
    LinearLayout llSuggestedEmail;
    /**
     * Account type sent unchanged with every password and social sign-in request.
     */
    String usertype = "consumer";
    /**
     * The four mSocial fields hold the profile from the latest Google or Facebook login until it
     * is handed to callSignUpIntegrationWithSocial.
     */
    private String mSocialName;
    private String mSocialEmail;
    private String mSocialPhoto;
    private String mSocialId;
    /**
     * A single progress bar shared by all requests: each sign-in call shows it on subscribe, and
     * either that call's failure branches or callGetAccessTokenApi dismiss it.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Set to "fb" or "google" just before callSignUpIntegrationWithSocial runs. That method reads
     * this field rather than taking it as a parameter, so the assignment must come first.
     */
    String register_type = "";
    /**
     * True while the login field is treated as an email, and false once it holds two or more
     * digits and nothing else. The sign-in button uses it to pick both the validation rules and
     * the endpoint.
     */
    boolean apiCallTypeEmail = true;
    String url = "";
    private String userdata = "userdata";
    /**
     * Reused map for the Firebase device record. Its keys are the values of userdeviceID and
     * user_status, so each write replaces the previous values.
     */
    HashMap<String, Object> updates = new HashMap<>();
    TextView txt_signup, txt_forgot_password;
    TextView txt_signin_title, txt_signin_btn, txt_signin_google;
    RelativeLayout rl_email, rl_password;
    LinearLayout ll_google;
    /**
     * Google client built in InitGoogleIntigration; both the sign-in intent and signOut use it.
     */
    private GoogleApiClient mGoogleSignInClient;
    /**
     * Request code for the Google sign-in intent, matched in onActivityResult.
     */
    private static final int RC_SIGN_IN = 7;
    String username = "user_name";
    String user_status = "status";
    String userdeviceID = "user_deviceID";
    /**
     * The screen the user came from, taken from the launching intent and passed on to sign-up,
     * forgot-password and MainActivity. "RESTAURANTDETAIL" makes a successful login finish with a
     * broadcast instead of opening MainActivity.
     */
    private String WHEREFROM = "";
    /**
     * Rebuilt in iniMap, and again in each polling tick, so that a fresh reading is taken each
     * time.
     */
    private GPSTracker gpsTracker;
    private String mDeviceName;
    private String mDeviceType;
    private String mDeviceId;
    private String mDeviceToken;
    private String photo;
    CountryCodePicker ccp;
    /**
     * Request code for the location-settings resolution dialog; a RESULT_OK for it in
     * onActivityResult reruns iniMap.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Non-cancelable dialog shown while iniMap polls for a first fix; onDestroy dismisses it if it
     * is still showing.
     */
    private ProgressDialog gpsPrg;
    /**
     * Polls for a fix once a second for up to a minute. It is cancelled as soon as a fix appears,
     * or in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Request code for the fine-location permission request, checked in
     * onRequestPermissionsResult.
     */
    public int LOCATION_PERMISSION_CODE = 40;
    /**
     * A zero latitude or longitude, or an empty address, means there is no usable fix yet. The
     * Google, Facebook and password paths all show a location error until all three are set, and
     * all three are sent to the server as strings.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private String address = "";
    private String name = "";
    /**
     * Prefill values taken from the launching intent; editTextChangeEvent copies the number and
     * country code into the login field and the picker.
     */
    private String mobile = "";
    private String mobileCountryCode = "";
    /**
     * Language code read once in init and sent with the social sign-up request; the password
     * sign-in calls look it up again at request time.
     */
    String languagecode;
    private TextView txtSigninFacebook;
    private LinearLayout llFacebook;

    /**
     * Receives Facebook login results. onActivityResult forwards every request code other than
     * RC_SIGN_IN and REQUEST_CHECK_SETTINGS to it.
     */
    private CallbackManager callbackManager;
    /**
     * Current Facebook token, kept up to date by accessTokenTracker and read again in getUserInfo
     * just before the profile request.
     */
    private AccessToken accessToken;
    private AccessTokenTracker accessTokenTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        gpsTracker = new GPSTracker(SignInActivity.this);
        // Lays the content out under the status bar with dark status icons; the transparent
        // status-bar colour needs Lollipop or later.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        try {
            // getToken() returns null before Firebase has issued a token, and toString then
            // throws. The catch stores the same fixed literal as the empty case, so some token is
            // saved before getDeviceInfo reads it.
            if (!TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken().toString())) {
                Log.e("Toekn", "Token received");
                SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(FirebaseInstanceId.getInstance().getToken().toString());
            } else {
                SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken("teset1234");
            }
        } catch (Exception e) {
            SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken("teset1234");
        }
        // The order matters: getDeviceInfo reads the token saved above, and init binds the views
        // that setFont and setLabel style. Moving either of those two calls above init would
        // dereference unbound fields.
        facebookSDKInitialize();
        getDeviceInfo();
        init();
        setFont();
        setLabel();
    }

    /**
     * Creates the callback manager that loginToFacebook registers against, and starts a tracker
     * that keeps accessToken current; onDestroy stops the tracker.
     */
    private void facebookSDKInitialize() {

        callbackManager = CallbackManager.Factory.create();
        accessToken = AccessToken.getCurrentAccessToken();
        accessTokenTracker = new AccessTokenTracker()
        {
            @Override
            protected void onCurrentAccessTokenChanged (AccessToken oldAccessToken, AccessToken currentAccessToken)
            {
                accessToken = currentAccessToken;
            }
        };
    }

    /**
     * Fills the country picker's dialog texts and every visible label, hint and button with
     * strings looked up by key through Utility.getLanguageString.
     */
    private void setLabel() {
        ccp.setLabel(Utility.getLanguageString(this, "LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(this, "LBL_SEARCH"), Utility.getLanguageString(this, "LBL_NO_RESULT_FOUND"));
        txt_signin_title.setText("" + Utility.getLanguageString(this, "LBL_SIGN_IN"));
        txt_forgot_password.setText("" + Utility.getLanguageString(this, "LBL_FORGOT_PASSWORD"));
        edt_email.setHint("" + Utility.getLanguageString(this, "LBL_YOUR_MOBILE_EMAIL"));

        edt_password.setHint("" + Utility.getLanguageString(this, "LBL_PASSWORD"));
        txt_signin_btn.setText("" + Utility.getLanguageString(this, "LBL_SIGN_IN"));
        txt_signin_google.setText("" + Utility.getLanguageString(this, "LBL_SIGN_IN_WITH_GOOGLE"));

        txtSigninFacebook.setText(""+Utility.getLanguageString(this, "LBL_SIGN_IN_WITH_FACEBOOK"));

    }


    /**
     * Binds the views, attaches this activity as their click listener and reads the launching
     * intent's extras. It then starts the location check, the Google client and the login-field
     * setup. editTextChangeEvent must come last because it uses ccp and the prefill extras read
     * here.
     */
    private void init() {

        languagecode = "" + Utility.getLanguageString(this, "LANGUAGE_CODE");
        txt_signin_title = findViewById(R.id.txt_signin_title);
        txt_forgot_password = findViewById(R.id.txt_forgot_password);
        txt_signin_btn = findViewById(R.id.txt_signin_btn);
        txt_signup = findViewById(R.id.txt_signup);
        txt_signin_google = findViewById(R.id.txt_signin_google);
        edt_email = findViewById(R.id.edt_email);
        edt_password = findViewById(R.id.edt_password);
        rl_password = findViewById(R.id.rl_password);
        img_pass_visible = findViewById(R.id.img_pass_visible);
        ll_google = findViewById(R.id.ll_google);
        rl_email = findViewById(R.id.rl_email);
        img_check = findViewById(R.id.img_check);
        img_homeasup = findViewById(R.id.img_homeasup);
        llSuggestedEmail = findViewById(R.id.llSuggestedEmail);
        tvDidYouMeanLBL = findViewById(R.id.tvDidYouMeanLBL);
        tvSuggestedEmail = findViewById(R.id.tvSuggestedEmail);

        llFacebook=findViewById(R.id.ll_facebook);
        txtSigninFacebook=findViewById(R.id.txt_signin_facebook);


        txt_signup.setOnClickListener(this);
        txt_forgot_password.setOnClickListener(this);
        rl_email.setOnClickListener(this);
        rl_password.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        img_pass_visible.setOnClickListener(this);
        txt_signin_btn.setOnClickListener(this);
        tvSuggestedEmail.setOnClickListener(this);
        ll_google.setOnClickListener(this);


        ccp = findViewById(R.id.ccp);
        // getDimension returns pixels as a float, which is truncated to an int for the picker.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));

        Intent intent = getIntent();
        // The NAME, MOBILENO and MOBILECOUNTRYCODE extras are read only when a WHEREFROM extra is
        // present.
        if (intent != null && intent.hasExtra("WHEREFROM")) {
            WHEREFROM = intent.getStringExtra("WHEREFROM");
            if (intent.hasExtra("NAME")) {
                name = intent.getStringExtra("NAME");
            }
            if (intent.hasExtra("MOBILENO")) {
                mobile = intent.getStringExtra("MOBILENO");
            }
            if (intent.hasExtra("MOBILECOUNTRYCODE")) {
                mobileCountryCode = intent.getStringExtra("MOBILECOUNTRYCODE");
            }
            // The back arrow is shown and wired only for these five origins; for any other or
            // missing origin this code leaves it untouched.
            if (!TextUtils.isEmpty(intent.getStringExtra("WHEREFROM")) && (intent.getStringExtra("WHEREFROM").equals("FROMEXPLORE") || intent.getStringExtra("WHEREFROM").equals("FROMACCOUNT") || intent.getStringExtra("WHEREFROM").equals("FROMBASKET") || intent.getStringExtra("WHEREFROM").equals("RESTAURANTDETAIL") || intent.getStringExtra("WHEREFROM").equals("FROMORDER"))) {
                img_homeasup.setVisibility(View.VISIBLE);
                img_homeasup.setOnClickListener(this);
            }
        }
        // Location is requested as soon as the screen opens, so a fix is usually ready before the
        // user taps a sign-in button.
        checkLocationPemisison();
        InitGoogleIntigration();

        editTextChangeEvent();

    }

    /**
     * Chooses how to get a fix. With permission granted and GPS on, it goes straight to iniMap.
     * With GPS off, it asks for location settings through displayLocationSettingsRequest. Without
     * permission, it requests it and continues in onRequestPermissionsResult.
     */
    private void checkLocationPemisison() {
        if (isLocationAllowed()) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                String[] listPermissionsNeeded = {Manifest.permission.ACCESS_FINE_LOCATION};
                // When Utility.isPermissionNotGranted returns false, the permission is requested
                // and the flow resumes in onRequestPermissionsResult; otherwise the GPS state
                // picks the path.
                if (!Utility.isPermissionNotGranted(this, listPermissionsNeeded)) {
                    requestPermissions(listPermissionsNeeded, LOCATION_PERMISSION_CODE);
                } else if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTime");
                    iniMap();
                } else {
                    displayLocationSettingsRequest(SignInActivity.this);
                }
            } else {
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeSecondTime");
                    iniMap();
                } else {
                    displayLocationSettingsRequest(SignInActivity.this);
                }
            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Looks only at the GPS provider, so a device with just network location turned on still goes
     * through the settings request.
     */
    public boolean checkGPSStatus() {
        LocationManager manager = (LocationManager) SignInActivity.this.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * Checks the runtime fine-location grant; before Marshmallow this reflects the install-time
     * grant.
     */
    private boolean isLocationAllowed() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        // The answer arrives in onRequestPermissionsResult under LOCATION_PERMISSION_CODE.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_CODE);
    }

    /**
     * Asks Play services whether the current settings satisfy a high-accuracy request with a 10 s
     * interval and a 5 s fastest interval. setAlwaysShow marks location as required for the
     * resolution dialog. The outcome then either starts iniMap, shows the system dialog, or does
     * nothing.
     */
    public void displayLocationSettingsRequest(Context context) {
        // A separate client is built and connected for this one check, and is disconnected as soon
        // as the result arrives.
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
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
                    // Settings are already sufficient, so the fix can start immediately.
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        Log.i("ContentValues", "All location settings are satisfied.");
                        Log.e("FirstTime", "FirstTimeThirdTime");
                        iniMap();
                        break;
                    // The system dialog's answer comes back to onActivityResult as
                    // REQUEST_CHECK_SETTINGS.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        Log.i("ContentValues", "Location settings are not satisfied. Show the user a dialog to " +
                                "upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the
                            // result in onActivityResult().
                            status.startResolutionForResult(SignInActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("ContentValues", "PendingIntent unable to execute request.");
                        }
                        break;
                    // Neither a dialog nor iniMap runs here, so latitude and longitude stay 0.0
                    // and sign-in keeps showing the location error.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Log.i("ContentValues", "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                "not created.");
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //user has allowed this permission
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeFourTime");
                    iniMap();
                } else {
                    displayLocationSettingsRequest(this);
                }
            } else {
                Toast.makeText(this, "" + Utility.getLanguageString(this, "MSG_LOCATION_PERMISSION_REQUIRED"), Toast.LENGTH_SHORT).show();
                // The rationale flag is true after a plain denial, so the whole check, including
                // the request, is repeated. Once the user blocks further prompts the flag is
                // false, nothing more is asked, and location stays unset.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    checkLocationPemisison();
                }
            }
        }
    }

    /**
     * Builds the two-colour sign-up prompt and installs the watcher that switches the login field
     * between email and mobile modes. It then applies any mobile number and country code passed in
     * by the launching intent.
     */
    private void editTextChangeEvent() {
        String first = "" + Utility.getLanguageString(this, "LBL_DONT_HAVE_ACCOUNT");
        String next = "" + Utility.getLanguageString(this, "LBL_SIGN_UP");
        Spannable sb = new SpannableString(first + " " + next);
        // The first phrase is grey; the rest, from the joining space through the sign-up label,
        // takes the primary colour.
        sb.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorMiddleGrey)), 0, first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorPrimary)), first.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_signup.setText(sb);

        // For each edit, onTextChanged runs before afterTextChanged. The wrong mark set there is
        // therefore replaced by a check mark only when afterTextChanged finds the input valid.
        edt_email.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String email_text = edt_email.getText().toString();
                // Two or more characters, all digits, switch to mobile mode. "12" shows the
                // country picker and a numeric keyboard, while "1" or "1a" stay in email mode.
                if (email_text.length() > 1 && email_text.matches("[0-9]+")) {
                    apiCallTypeEmail = false;
                    ccp.setVisibility(View.VISIBLE);
                    edt_email.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    apiCallTypeEmail = true;
                    ccp.setVisibility(View.GONE);
                    edt_email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                }
                // In email mode the check mark appears only when Validate.validate accepts the
                // text.
                if (apiCallTypeEmail) {
                    if (Validate.validate(s.toString())) {
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setImageResource(R.drawable.ic_check_mark);
                    }
                } else {
                    // In mobile mode the check mark appears for 8, 9 or 10 digits, e.g. "98765432"
                    // or "9876543210"; 7 or 11 digits keep the wrong mark.
                    if (email_text.length() > 7 && email_text.length() < 11) {
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setImageResource(R.drawable.ic_check_mark);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    img_check.setVisibility(View.VISIBLE);
                    img_check.setImageResource(R.drawable.ic_wrong);
                } else {
                    // Clearing the field hides both the mark and the suggested-email row.
                    img_check.setVisibility(View.GONE);
                    llSuggestedEmail.setVisibility(View.GONE);
                }
            }
        });

        // setText runs the watcher, which recomputes apiCallTypeEmail from the text. The final
        // mode therefore depends on whether the prefilled number is two or more digits.
        if (!TextUtils.isEmpty(mobile)) {
            apiCallTypeEmail = false;
            edt_email.setText(mobile);
            edt_email.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (!TextUtils.isEmpty(mobileCountryCode)) {
            ccp.setVisibility(View.VISIBLE);
            // The first character is dropped before parsing, so "+44" selects code 44. A remainder
            // that is not an integer throws NumberFormatException. A one-character code only makes
            // the picker visible.
            if (mobileCountryCode.length() > 1) {
                apiCallTypeEmail = false;
                ccp.setCountryForPhoneCode(Integer.parseInt(mobileCountryCode.substring(1)));
            }
        }
    }

    /**
     * Collects the values sent with every sign-in request: the platform constant, the ANDROID_ID
     * (also saved under DEVICE_ID for updateFirebasedata), the device name, and the push token
     * saved in onCreate. mDeviceToken stays null when that saved token is empty.
     */
    private void getDeviceInfo() {
        mDeviceType = ConstantStore.android;
        mDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(this, "DEVICE_ID", mDeviceId);
        mDeviceName = GlobalMethods.getDeviceName();
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(this))) {
            mDeviceToken = SharedPrefManager.getDeviceToken(this);
        }
    }

    /**
     * Applies bold to the title, medium to the buttons and the forgot-password link, and regular
     * to the inputs and body text.
     */
    private void setFont() {
        txt_signin_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txt_forgot_password.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_signin_btn.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_signup.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_signin_google.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txtSigninFacebook.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        tvSuggestedEmail.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        tvDidYouMeanLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));

    }

    /**
     * Dispatches by view id; each case is independent, and ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pass_visible:
                if (is_password_visible) {
                    is_password_visible = false;
                    img_pass_visible.setImageResource(R.drawable.ic_hide_password);
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Changing the transformation method redraws the text, so the selection is set
                    // to its end to keep the cursor after the last character.
                    edt_password.setSelection(edt_password.getText().toString().length());
                } else {
                    img_pass_visible.setImageResource(R.drawable.ic_show_password);
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    is_password_visible = true;
                    edt_password.setSelection(edt_password.getText().toString().length());
                }
                break;
            case R.id.txt_signup:
                // Sign-up replaces this screen in the back stack and receives WHEREFROM.
                Intent intent = new Intent(SignInActivity.this, SignUpActivity.class);
                intent.putExtra("WHEREFROM", WHEREFROM);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_facebook:
                // Social logins are refused until a fix and an address exist, because
                // callSignUpIntegrationWithSocial sends both.
                if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                    loginToFacebook();
                } else {
                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(this, "LBL_OK"));
                }
                break;
            case R.id.ll_google:
                if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                    // The Google result comes back to onActivityResult under RC_SIGN_IN.
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleSignInClient);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                } else {
                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(this, "LBL_OK"));
                }
                break;
            case R.id.rl_email:
                // Tapping the surrounding row focuses the field and asks for the soft keyboard.
                edt_email.requestFocus();
                InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager1.showSoftInput(edt_email, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.rl_password:
                edt_password.requestFocus();
                InputMethodManager inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager2.showSoftInput(edt_password, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.txt_forgot_password:
                // Forgot-password opens on top of this screen, unlike sign-up, so Back returns
                // here.
                Intent forgot_intent = new Intent(this, ForgotPasswordActivity.class);
                forgot_intent.putExtra("WHEREFROM", WHEREFROM);
                startActivity(forgot_intent);
                break;
            case R.id.tvSuggestedEmail:
                // Copies the suggested address into the field and puts the cursor at its end; this
                // also runs the watcher.
                edt_email.setText("" + tvSuggestedEmail.getText().toString());
                edt_email.setSelection(edt_email.getText().toString().length());
                break;
            case R.id.img_homeasup:
                finish();
                break;
            case R.id.txt_signin_btn:
                // Email mode checks, in order: a non-empty login, Validate.validate on the trimmed
                // text, then a non-empty password. The first failure shows a dialog and focuses
                // its field.
                if (apiCallTypeEmail) {
                    if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!Validate.validate(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_VALID_EMAIL_ADD"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!Validate.isNotNull(edt_password.getText().toString().trim())) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_PASSWORD"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_password.requestFocus();
                    } else {
                        //call normal signin api
                        if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                            // The location check comes after input validation, so input errors are
                            // reported first.
                            callSignInApi(edt_email.getText().toString(), edt_password.getText().toString(), mDeviceId, mDeviceToken, mDeviceType, mDeviceName, usertype);
                        } else {
                            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        }
                    }
                } else {
                    if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!edt_email.getText().toString().matches("[0-9]+")) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (edt_email.getText().toString().length() < 8 || edt_email.getText().toString().length() > 12) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!Validate.isNotNull(edt_password.getText().toString().trim())) {
                        GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_PASSWORD"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        edt_password.requestFocus();
                    } else {
                        //call mobile signin api
                        if (latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(address)) {
                            Log.e("SelectedCountryCode", "SelectedCountryCode==" + ccp.getSelectedCountryCodeWithPlus());
                            // The picker's code is sent with its plus sign, e.g. "+44", next to
                            // the bare number.
                            callSignInApiWithMobile(edt_email.getText().toString(), ccp.getSelectedCountryCodeWithPlus(), edt_password.getText().toString(), mDeviceId, mDeviceToken, mDeviceType, mDeviceName, usertype);
                        } else {
                            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(this, "LBL_OK"));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Clears the account this Google client remembered and signs it out, so the next tap on the
     * Google button starts a new sign-in. The status result is ignored.
     */
    public void signOut() {
        mGoogleSignInClient.clearDefaultAccountAndReconnect();
        Auth.GoogleSignInApi.signOut(mGoogleSignInClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
    }

    /**
     * Logs out first so each tap starts a new Facebook login asking for profile and email. The
     * result reaches callbackManager through onActivityResult, which invokes this callback.
     * Success continues in getUserInfo; cancel and error are only logged. Any exception thrown
     * while starting the login is logged and swallowed.
     */
    private void loginToFacebook() {
        try {
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Log.e("Access===>", "onSuccess: facebook");
                    getUserInfo();
                }

                @Override
                public void onCancel() {
                    Log.e("onCancel facebook", "onCancel: facebook");
                }

                @Override
                public void onError(FacebookException exception) {
                    Log.e("onCancel facebook", "onCancel: facebook"+exception.getLocalizedMessage());
                }
            });
        } catch (Exception e) {
            Log.e("onCancel catch facebook", "onCancel: catch facebook"+e.getLocalizedMessage());
            Log.e("exception msg===> ", e.getLocalizedMessage());
        }


    }

    /**
     * Requests the signed-in user's id, names and email from the Graph API and builds a large
     * profile-picture address from the id. It stores the profile in the mSocial fields with
     * register_type "fb", logs out of Facebook, and passes the data to
     * callSignUpIntegrationWithSocial.
     */
    protected void getUserInfo() {
        accessToken = AccessToken.getCurrentAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // A null result object throws NullPointerException here, which the
                            // last catch only prints.
                            Log.e("Json", "" + object.toString());
                            String id = object.getString("id");
                            // getString throws JSONException when the account shares no email; the
                            // catch below then asks the user for an email address.
                            String email = object.getString("email");
                            String name = object.getString("name");
                            URL profile_pic = new URL("http://graph.facebook.com/" + id + "/picture?type=large");
                            Log.e("profile_pic", "profile_pic==>" + profile_pic);
                            String picture = profile_pic + "";
                            String phone = "";
                            if (object.has("mobile_phone")) {
                                phone = object.getString("mobile_phone");
                            }

                            register_type = "fb";
                            mSocialId = id;
                            mSocialEmail = email;
                            mSocialPhoto = picture;
                            mSocialName = name;

                            Log.e("SocialIntegration", "-----------------------------------------------");
                            Log.e("SocialIntegration", "id()==>" + id);
                            Log.e("SocialIntegration", "s_email()==>" + email);
                            Log.e("SocialIntegration", "s_pic()==>" + picture);
                            Log.e("SocialIntegration", "-----------------------------------------------");
                            // Logging out here means the next Facebook tap starts from a clean
                            // session as well.
                            LoginManager.getInstance().logOut();
                            callSignUpIntegrationWithSocial(mSocialId, mSocialName, mSocialEmail, mSocialPhoto);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_ENTER_EMAIL_ADDRESS"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "name,first_name,email,last_name,id");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Password sign-in by email. The progress bar appears on subscribe. On HTTP 200 with body
     * status "200", the profile goes into shared preferences, the Firebase record is written, and
     * callGetAccessTokenApi is chained. Any other outcome dismisses the progress bar and shows an
     * error dialog.
     */
    private void callSignInApi(String email, String password, String deviceID, String token, String type, String model, String usertype) {
        // When offline, a dialog is shown and no request is made.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            // The request runs on the io scheduler and its callbacks on the main thread, because
            // they touch views and dialogs.
            NetworkManager.createRetrofit().create(ApiService.class).callSignIn(email, password, deviceID, token, type, model, usertype, Utility.getLanguageString(this, "LANGUAGE_CODE"), latitude + "", longitude + "", address + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SignInApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(SignInActivity.this, "Loading...");
                }

                @Override
                public void onNext(Response<SignInApiResponse> value) {
                    if (value.code() == 200) {
                        // The body's own status string must also equal "200"; an HTTP 200 carrying
                        // another status is treated as a server problem.
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            Payload_SignInApiResponse response = value.body().getPayload();
                            Utility.setStringSharedPreference(SignInActivity.this, "USERNAME", "" + response.getName());
                            Utility.setStringSharedPreference(SignInActivity.this, "USEREMAIL", "" + response.getEmail());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILENO", "" + response.getMobile());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILECOUNTRYCODE", "" + response.getMobileCountryCode());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERREGISTERTYPE", "" + response.getRegisterType());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERID", "" + response.getConsumerId());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERCREDIT", "" + response.getCredit());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERPROFILEPHOTO", "" + response.getProfilePhoto());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERSTATUS", "" + response.getStatus());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERCHECKINMOPBILECODE", "" + response.getCheck_in_mobile_country_code());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERCHECKINMOPBILENO", "" + response.getCheck_in_mobile());
                            // Must follow the USERID save above, because updateFirebasedata reads
                            // the consumer id back from preferences to choose its node.
                            updateFirebasedata();
                            callGetAccessTokenApi(SignInActivity.this, value.body().getPayload().getConsumerId());
                        } else {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        }
                    } else {
                        progressBar.getDialog().dismiss();
                        try {
                            // The server's error body is passed to GlobalMethods.errorResponseMsg.
                            // With no error body, no dialog appears; a failure while reading it
                            // falls back to the generic message.
                            if (value.errorBody() != null) {
                                String msg = value.errorBody().string();
                                GlobalMethods.errorResponseMsg(SignInActivity.this, msg, "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A transport or parsing failure goes through the same dismissal and generic
                    // dialog.
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    // onComplete follows onNext, so the progress bar is dismissed here even if the
                    // chained token request is still running.
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Follows the same flow as callSignInApi, but sends the number and the picker's country code
     * to the mobile endpoint.
     */
    private void callSignInApiWithMobile(String email, String countrycode, String password, String deviceID, String token, String type, String model, String usertype) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callSignInWithMobile(email, countrycode, password, deviceID, token, type, model, usertype, Utility.getLanguageString(this, "LANGUAGE_CODE"), latitude + "", longitude + "", address + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SignInApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(SignInActivity.this, "Loading...");
                }

                @Override
                public void onNext(Response<SignInApiResponse> value) {
                    if (value.code() == 200) {
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            Payload_SignInApiResponse response = value.body().getPayload();
                            Utility.setStringSharedPreference(SignInActivity.this, "USERNAME", "" + response.getName());
                            Utility.setStringSharedPreference(SignInActivity.this, "USEREMAIL", "" + response.getEmail());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILENO", "" + response.getMobile());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILECOUNTRYCODE", "" + response.getMobileCountryCode());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERREGISTERTYPE", "" + response.getRegisterType());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERID", "" + response.getConsumerId());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERCREDIT", "" + response.getCredit());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERPROFILEPHOTO", "" + response.getProfilePhoto());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERSTATUS", "" + response.getStatus());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERCHECKINMOPBILECODE", "" + response.getCheck_in_mobile_country_code());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERCHECKINMOPBILENO", "" + response.getCheck_in_mobile());
                            updateFirebasedata();
                            callGetAccessTokenApi(SignInActivity.this, value.body().getPayload().getConsumerId());
                        } else {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        }
                    } else {
                        progressBar.getDialog().dismiss();
                        try {
                            if (value.errorBody() != null) {
                                String msg = value.errorBody().string();
                                GlobalMethods.errorResponseMsg(SignInActivity.this, msg, "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    /**
     * Builds a Google client that requests the email scope. enableAutoManage ties its connection
     * to this activity's lifecycle and reports failures to onConnectionFailed. If building throws,
     * the exception is printed and mGoogleSignInClient stays null.
     */
    public void InitGoogleIntigration() {
        try {

            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            mGoogleSignInClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Required by the listener interface; connection failures are not acted on.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Routes results by request code. RC_SIGN_IN (7) goes to handleSignInResult.
     * REQUEST_CHECK_SETTINGS (1) reruns iniMap when the user turned location on. Every other code
     * goes to the Facebook callback manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == RESULT_OK) {
                iniMap();
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getResult throws ApiException when sign-in fails; a user cancel is ignored and any other
     * status shows the server-problem dialog. On success, the profile goes into the mSocial
     * fields, with an empty photo when none is set. The Google session is then cleared and
     * register_type is set before callSignUpIntegrationWithSocial reads it.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String s_id = account.getId();
            String s_name = account.getDisplayName();
            String s_email = account.getEmail();
            if (account.getPhotoUrl() != null)
                photo = account.getPhotoUrl().toString();
            else
                photo = "";
            mSocialId = s_id;
            mSocialEmail = s_email;
            mSocialPhoto = photo;
            mSocialName = s_name;
            signOut();
            register_type = "google";
            callSignUpIntegrationWithSocial(mSocialId, mSocialName, mSocialEmail, mSocialPhoto);
        } catch (ApiException e) {
            Log.e("GoogleSignIN", "handleSignInResult: " + e.getLocalizedMessage());
            if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(this, "LBL_OK"));
            }
        }
    }

    /**
     * Sends a social profile together with register_type, the device details and the location to
     * the social sign-up endpoint. Success runs the same chain as password sign-in: store the
     * profile, write the Firebase record, then fetch the token.
     */
    private void callSignUpIntegrationWithSocial(final String id, final String name, final String email, final String pic) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            // Uses the languagecode read in init rather than looking it up again.
            NetworkManager.createRetrofit().create(ApiService.class).callSignUPWithGoogle(register_type, id, email, name, languagecode, mDeviceId, mDeviceToken, mDeviceType, mDeviceName, usertype, latitude + "", longitude + "", address + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SignUpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(SignInActivity.this, "Loading...");
                }

                @Override
                public void onNext(Response<SignUpApiResponse> value) {
                    if (value.code() == 200) {
                        // An HTTP 200 whose body status is not "200" is shown as a server problem,
                        // as in the password flows.
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            Payload_SignUpApiResponse response = value.body().getPayload();
                            Utility.setStringSharedPreference(SignInActivity.this, "USEREMAIL", "" + response.getEmail());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILENO", "" + response.getMobile());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERMOBILECOUNTRYCODE", "" + response.getMobileCountryCode());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERREGISTERTYPE", "" + response.getRegisterType());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERID", "" + response.getConsumerId());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERCREDIT", "" + response.getCredit());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERPROFILEPHOTO", "" + response.getProfilePhoto());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERSTATUS", "" + response.getStatus());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERNAME", "" + response.getName());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERCHECKINMOPBILECODE", "" + response.getCheck_in_mobile_country_code());
                            Utility.setStringSharedPreference(SignInActivity.this, "USERCHECKINMOPBILENO", "" + response.getCheck_in_mobile());
                            updateFirebasedata();
                            callGetAccessTokenApi(SignInActivity.this, value.body().getPayload().getConsumerId());
                        } else {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        }
                    } else {
                        progressBar.getDialog().dismiss();
                        try {
                            if (value.errorBody() != null) {
                                String msg = value.errorBody().string();
                                GlobalMethods.errorResponseMsg(SignInActivity.this, msg, "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Writes user_deviceID (the saved DEVICE_ID) and status "active" under userdata/<USERID>;
     * setValue replaces whatever that node held. USERID must already be saved, and each of the
     * three callers runs this right after storing the profile.
     */
    private void updateFirebasedata() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(userdata);
        UserModel model = new UserModel(Utility.getStringSharedPreferences(this, "DEVICE_ID"), "active");
        updates.put(userdeviceID, model.getUser_deviceID());
        updates.put(user_status, model.getStatus());
        databaseReference.child(Utility.getStringSharedPreferences(this, "USERID")).setValue(updates);
    }

    /**
     * Fetches the access token for the consumer id. On HTTP 200, body status "200" and a non-empty
     * payload, it marks the user logged in, saves the token, clears both fields and leaves the
     * screen. A rejected or empty response only dismisses the progress bar and leaves the user
     * here. When offline, nothing is sent and no dialog is shown.
     */
    public void callGetAccessTokenApi(final Context context, String consumer_id) {
        if (ConnectionUtil.isInternetAvailable(context)) {
            NetworkManager.createRetrofit().create(ApiService.class).callGetAccessToken(consumer_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetAceessTokenResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                disposables.add(d);
                }

                @Override
                public void onNext(Response<GetAceessTokenResponse> value) {
                    // The progress bar is dismissed before any outcome is checked, so it closes on
                    // every response.
                    progressBar.getDialog().dismiss();
                    if (value.code() == 200 && value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                        if (!TextUtils.isEmpty(value.body().getPayload())) {
                            Utility.setStringSharedPreference(SignInActivity.this, "is_Login", "true");
                            Utility.setStringSharedPreference(context, "ACCESSTOKEN", value.body().getPayload());
                            edt_email.setText("");
                            edt_password.setText("");
                            // From a restaurant detail screen, the login is announced by broadcast
                            // and this screen closes back to it. Every other origin starts
                            // MainActivity on a fresh task with the origin attached.
                            if (WHEREFROM.equals("RESTAURANTDETAIL")) {
                                sendBroadcastForLogin();
                                finish();
                            } else {
                                Intent intent = new Intent(SignInActivity.this, MainActivity.class);
                                intent.putExtra("WHEREFROM", WHEREFROM);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(SignInActivity.this, "" + Utility.getLanguageString(SignInActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignInActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Sends a local broadcast whose action and message are both "guestlogin"; it reaches only
     * receivers registered in this app.
     */
    public void sendBroadcastForLogin() {
        Intent intent = new Intent("guestlogin");
        intent.putExtra("message", "guestlogin");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Gets a location fix. If the tracker already has one, it reads the coordinates and geocodes
     * the address after 500 ms. If not, it polls once a second for up to 60 s behind a progress
     * dialog. If permission is missing, it asks again.
     */
    public void iniMap() {
        gpsTracker = new GPSTracker(SignInActivity.this);
        // A zero in either coordinate counts as no fix.
        if (gpsTracker.getLatitude() == 0.0 || gpsTracker.getLongitude() == 0.0) {
            // no fix yet: poll for up to a minute while showing a progress dialog
            gpsPrg = new ProgressDialog(SignInActivity.this);
            String text = Utility.getLanguageString(this, "LBL_GETTING_LOCATION");
            Spannable wordToSpan = new SpannableString(text);
            wordToSpan.setSpan(SetFontTypeFace.setSFProTextRegular(this), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsPrg.setMessage("" + text);
            gpsPrg.setCancelable(false);
            gpsPrg.show();
            // 60000 ms in total with 1000 ms ticks gives about 60 polls, and each tick builds a
            // new GPSTracker to read the latest fix.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    GPSTracker gps = new GPSTracker(SignInActivity.this);
                    // On the first tick that has a fix, the timer stops and the dialog closes. The
                    // fields are filled 500 ms later from another fresh tracker.
                    if (gps.canGetLocation() && gps.getLatitude() != 0 && gps.getLongitude() != 0 && countDownTimer != null) {
                        countDownTimer.cancel();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gpsTracker = new GPSTracker(SignInActivity.this);
                                if (gpsTracker != null) {
                                    latitude = gpsTracker.getLatitude();
                                    longitude = gpsTracker.getLongitude();
                                    address = getAddreeByLatLong(SignInActivity.this, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                    Log.e("ContentValues", "run: " + latitude + "==" + longitude + "==" + address);
                                }
                            }
                        }, 500);
                        gpsPrg.dismiss();
                    }
                }

                @Override
                public void onFinish() {
                    Log.e("Fail", "ok");
                    gpsPrg.dismiss();
                }
            }.start();

        } else if (isLocationAllowed()) {
            // The 500 ms delay is applied before the coordinates are read and geocoded, as in the
            // polling path.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gpsTracker != null) {
                        latitude = gpsTracker.getLatitude();
                        longitude = gpsTracker.getLongitude();
                        address = getAddreeByLatLong(SignInActivity.this, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                        Log.e("ContentValues", "run: " + latitude + "==" + longitude + "==" + address);
                    }
                }
            }, 500);
        } else {
            // Reached when a fix exists but permission has been withdrawn; the result is handled
            // in onRequestPermissionsResult.
            requestLocationPermission();
        }
    }

    /**
     * Reverse-geocodes one result and joins its address lines, each followed by a newline: lines
     * "A" and "B" give "A\nB\n". An empty result list throws inside the try; that and any geocoder
     * failure leave the result empty, which keeps sign-in blocked.
     */
    private static String getAddreeByLatLong(Context content, double lat, double longi) {
        String addrees = "";
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(content, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(lat, longi, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                // The loop bound is inclusive because getMaxAddressLineIndex returns the last
                // index; a value of -1 adds no lines.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                addrees = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addrees;
    }

    /**
     * Cancels pending network callbacks, stops the Facebook token tracker and the location poll,
     * and dismisses the location dialog so none of them outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (gpsPrg != null && gpsPrg.isShowing()) {
            gpsPrg.dismiss();
        }
    }

}
