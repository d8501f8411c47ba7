/*
 * Runs the customer sign-up screen, which offers a form sign-up and a Google or Facebook sign-up.
 * The form is checked field by field, then the server is asked whether the mobile and email belong
 * to a new user. Only for a new user is an OTP sent and the screen handed to VerifyMobileActivity.
 * A social sign-up collects id, name, email and photo into the mSocial fields and posts them with
 * device data and the current location. A successful reply is stored in shared preferences, the
 * user node is written to Firebase, an access token is fetched, and the screen moves on. Location
 * is fetched through a permission, settings and GPS chain into latitude, longitude and address,
 * and both social buttons refuse to start until those three values are set.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.libraries.places.api.Places;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hbb20.CountryCodePicker;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.UserModel;
import com.zenderio.customers.bean.checkusersignup.CheckUserSignUpApiReponse;
import com.zenderio.customers.bean.getaccesstokenresponse.GetAceessTokenResponse;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.bean.signup.Payload_SignUpApiResponse;
import com.zenderio.customers.bean.signup.SignUpApiResponse;
import com.zenderio.customers.notifications.SharedPrefManager;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.ConstantStore;
import com.zenderio.customers.utils.GPSTracker;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.PlacesAutoCompleteAdapter;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.utils.Validate;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observable;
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
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in InitGoogleIntigration takes
 * this activity as its failure listener. The ConnectionCallbacks methods are declared further down
 * with empty bodies.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener ,
        GoogleApiClient.ConnectionCallbacks{
    /**
     * Holds the subscriptions from the check-user, social sign-up and send-OTP requests, so
     * onDestroy can clear them and stop their callbacks once the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One progress dialog is shared by the whole request chain. The check-user and social sign-up
     * calls show it in onSubscribe, and a later step dismisses it: the OTP call after a new-user
     * check, or the access-token call after a social sign-up.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    TextView txt_signup_title, txt_signin, txt_mobile_hint, txt_signup_btn, txt_signup_google;
    EditText edt_password, edt_email, edt_mobile, edt_name;
    ImageView img_location, img_pass_visible;
    RelativeLayout rl_password;
    boolean is_password_visible = false;
    CountryCodePicker ccp;
    /**
     * Dialling code with its leading plus, for example "+44". It starts from the picker's default,
     * follows each country change, and is replaced by a MOBILECOUNTRYCODE extra when one is passed
     * in.
     */
    String mMobileCoutryCode = "";
    private GPSTracker gpsTracker;
    private ProgressDialog gpsPrg;
    private ImageView img_homeasup;
    private GoogleApiClient mGoogleSignInClient;
    /**
     * Request code that onActivityResult uses to recognise the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 7;
    /**
     * Provider tag sent with the social sign-up request. It is set to "google" or "fb" right
     * before each call to callSignUpIntegrationWithSocial.
     */
    private String register_type = "google";
    private String languagecode = "";
    private LinearLayout llFacebook, ll_google;
    private CallbackManager callbackManager;
    private AccessToken accessToken;
    /**
     * Role value sent as role_type in the social sign-up request. The form path passes its own
     * literal instead.
     */
    private String usertype = "comsumer";
    private AccessTokenTracker accessTokenTracker;
    /**
     * Snapshot of the name field taken before each edit, so the name filter can restore it.
     */
    private String pastText = "";
    /**
     * Root node in the Firebase database under which each user's device entry is written.
     */
    private String userdata = "userdata";
    /**
     * Map written as the value of the user's Firebase node. It lives as a field, so later calls
     * overwrite the same two keys.
     */
    HashMap<String, Object> updates = new HashMap<>();
    /**
     * Key names used inside the Firebase user map.
     */
    String user_status = "status";
    String userdeviceID = "user_deviceID";
    private String mDeviceId;
    private String mDeviceType;
    private String mDeviceName;
    private String mDeviceToken;
    private String photo;
    private TextView txtSignupFacebook;
    /**
     * Tag for the screen that opened this one. It is forwarded to every next screen, shows the
     * back arrow for some origins, and for "RESTAURANTDETAIL" makes the screen finish instead of
     * opening MainActivity.
     */
    private String WHEREFROM = "";
    private String name="";
    private String mobile = "";
    private String mobileCountryCode = "";
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    /**
     * Request code for the fine-location permission prompt, matched in onRequestPermissionsResult.
     */
    public int LOCATION_PERMISSION_CODE = 40;
    /**
     * Request code for the location-settings resolution dialog, matched in onActivityResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;
    /**
     * A value of 0.0 means no fix has been stored yet. Both social buttons need latitude and
     * longitude to be non-zero and address to be non-empty.
     */
    private double latitude = 0.0, longitude = 0.0;
    private String address = "";

    /**
     * Timer that polls for a GPS fix in iniMap. It is cancelled in onDestroy so it cannot tick
     * after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /* Calling SignUP Social */
    private String mSocialId, mSocialEmail, mSocialPhoto, mSocialName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Creates a tracker right away. iniMap later replaces it with a fresh one before reading
        // coordinates.
        gpsTracker = new GPSTracker(this);
        // If getToken() returns null, toString() throws. The catch then stores the same fixed
        // literal token as the empty case, so a token is always saved before getDeviceInfo reads
        // it back.
        try {
            if (!TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken().toString())) {
                Log.e("Toekn", "Token==>" + FirebaseInstanceId.getInstance().getToken().toString());
                SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(FirebaseInstanceId.getInstance().getToken().toString());
            } else {
                SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken("teset1234");
            }
        } catch (Exception e) {
            SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken("teset1234");
        }
        // Must run after the token is saved above, because it copies the saved token into
        // mDeviceToken.
        getDeviceInfo();
        setStatusBar();
        // The Google client is built before init, so it exists by the time the Google button can
        // be pressed.
        InitGoogleIntigration();
        facebookSDKInitialize();
        // init binds the views. setFont and setLabel come after it because they dereference those
        // view fields.
        init();
        setFont();
        setLabel();
    }

    private void setStatusBar() {
        // Lets the layout draw under the status bar and asks for dark status-bar icons. The next
        // lines allow a custom bar colour and remove translucency.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void getDeviceInfo() {
        mDeviceType = ConstantStore.android;
        // ANDROID_ID is saved under DEVICE_ID because updateFirebasedata reads it back from
        // preferences, not from this field.
        mDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(this, "DEVICE_ID", mDeviceId);
        mDeviceName = GlobalMethods.getDeviceName();
        // If no token is saved, mDeviceToken stays null and is passed to the social sign-up
        // request as it is.
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(this))) {
            mDeviceToken = SharedPrefManager.getDeviceToken(this);
        }
    }

    private void init() {
        // Concatenating with "" turns a null lookup into the text "null". This code is sent with
        // every sign-up and OTP request.
        languagecode = "" + Utility.getLanguageString(this, "LANGUAGE_CODE");
        // Places must be initialised with the key before the autocomplete adapter on the next line
        // is created.
        Places.initialize(SignUpActivity.this, getResources().getString(R.string.placekey));
        placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(this);
        txt_signin = findViewById(R.id.txt_signin);
        ccp = findViewById(R.id.ccp);
        txt_signup_title = findViewById(R.id.txt_signup_title);
        txt_mobile_hint = findViewById(R.id.txt_mobile_hint);
        txt_signup_btn = findViewById(R.id.txt_signup_btn);
        txt_signup_google = findViewById(R.id.txt_signup_google);
        edt_name = findViewById(R.id.edt_name);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_email = findViewById(R.id.edt_email);
        img_homeasup = findViewById(R.id.img_homeasup);
        edt_password = findViewById(R.id.edt_password);
        rl_password = findViewById(R.id.rl_password);
        img_location = findViewById(R.id.img_location);
        img_pass_visible = findViewById(R.id.img_pass_visible);
        ll_google = findViewById(R.id.ll_google);
        llFacebook = findViewById(R.id.ll_facebook);
        txtSignupFacebook = findViewById(R.id.txt_signup_facebook);

        // Each tappable view routes to onClick, which switches on the view id.
        txt_signin.setOnClickListener(this);
        img_homeasup.setOnClickListener(this);
        txt_signup_btn.setOnClickListener(this);
        img_pass_visible.setOnClickListener(this);
        ll_google.setOnClickListener(this);
        llFacebook.setOnClickListener(this);


        // Reads the default country's code once, so a user who never opens the picker still gets a
        // code.
        mMobileCoutryCode = ccp.getSelectedCountryCodeWithPlus();
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                mMobileCoutryCode = ccp.getSelectedCountryCodeWithPlus();
            }
        });

        // Prefill extras are read only when a WHEREFROM extra is present. Without it, the name,
        // mobile and country-code extras are ignored.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("WHEREFROM")) {
                WHEREFROM = intent.getStringExtra("WHEREFROM");
                if(intent.hasExtra("NAME")){
                    name = intent.getStringExtra("NAME");
                }
                if(intent.hasExtra("MOBILENO")){
                    mobile = intent.getStringExtra("MOBILENO");
                }
                if(intent.hasExtra("MOBILECOUNTRYCODE")){
                    mobileCountryCode = intent.getStringExtra("MOBILECOUNTRYCODE");
                }
                // The back arrow is shown only for these five origins. Any other origin keeps the
                // arrow's layout visibility.
                if (!TextUtils.isEmpty(intent.getStringExtra("WHEREFROM"))) {
                    if (intent.getStringExtra("WHEREFROM").equals("FROMEXPLORE") ||
                            intent.getStringExtra("WHEREFROM").equals("FROMACCOUNT") ||
                            intent.getStringExtra("WHEREFROM").equals("FROMBASKET")||
                            intent.getStringExtra("WHEREFROM").equals("RESTAURANTDETAIL")||
                            intent.getStringExtra("WHEREFROM").equals("FROMORDER")) {
                        img_homeasup.setVisibility(View.VISIBLE);
                        img_homeasup.setOnClickListener(this);

                    }
                }
            }
        }
        if(!TextUtils.isEmpty(name)){
            edt_name.setText(name);
        }
        // Prefilling the mobile also hides the floating hint, because setText here runs before the
        // mobile watcher is attached.
        if(!TextUtils.isEmpty(mobile)){
            edt_mobile.setText(mobile);
            txt_mobile_hint.setVisibility(View.GONE);
        }
        // A passed code such as "+91" becomes 91 after dropping the first character, which selects
        // India in the picker. The length check means a lone "+" is stored but not applied to the
        // picker.
        if(!TextUtils.isEmpty(mobileCountryCode)){
            mMobileCoutryCode = mobileCountryCode;
            if(mMobileCoutryCode.length()>1)
            ccp.setCountryForPhoneCode(Integer.parseInt(mMobileCoutryCode.substring(1)));
        }
        String value = "" + Utility.getLanguageString(this, "LBL_DO_YOU_HAVE_ACCOUNT");
        String value1 = "" + Utility.getLanguageString(this, "LBL_SIGN_IN");
        // Joins the two labels with a space and colours them in two ranges. For "Have an account?"
        // (16 chars), indices 0 to 16 are grey and 16 to the end, including the space and the
        // sign-in label, use the primary colour.
        Spannable wordToSpan = new SpannableString(value + " " + value1);
        wordToSpan.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorMiddleGrey)), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.colorPrimary)), value.length(), wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_signin.setText(wordToSpan);

        // Limits the name to ASCII letters and whitespace. The text from before each edit is kept,
        // and any edit that breaks the pattern is rolled back to it.
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                pastText = edt_name.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = edt_name.getText().toString();
                String regex = "^[a-zA-Z\\s]*$";
                String str1 = new String(regex);
                Pattern pt = Pattern.compile(str1);
                // For example, "Ann" plus a typed "3" gives "Ann3". That fails the pattern, so
                // "Ann" is restored. Restoring calls this watcher again, but the old text matches,
                // so it does not recurse further.
                if (!pt.matcher(str).matches()) {
                    edt_name.setText(pastText);
                    // The cursor goes to the end, because setText would otherwise leave it at the
                    // start.
                    edt_name.setSelection(edt_name.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The custom hint is hidden as soon as any digit is present and shown again when
                // the field is emptied.
                if (s.length() > 0) {
                    txt_mobile_hint.setVisibility(View.GONE);
                } else {
                    txt_mobile_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts the location chain while the screen is being built, so a fix can be ready before
        // a social button is pressed.
        checkLocationPemisison();

    }


    private void setFont() {
        txt_signup_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        edt_name.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_mobile.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        edt_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_mobile_hint.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_signup_btn.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_signin.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_signup_google.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txtSignupFacebook.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
    }

    private void setLabel() {
        // Localises the country picker's dialog title, search hint and empty-result text.
        ccp.setLabel(Utility.getLanguageString(this, "LBL_SELECT_A_COUNTRY")
                , Utility.getLanguageString(this, "LBL_SEARCH")
                , Utility.getLanguageString(this, "LBL_NO_RESULT_FOUND"));
        // Every visible string comes from the language store, so labels follow the saved language
        // code rather than the resource locale.
        txt_signup_title.setText("" + Utility.getLanguageString(this, "LBL_SIGN_UP"));
        edt_name.setHint("" + Utility.getLanguageString(this, "LBL_YOUR_NAME"));
        txt_mobile_hint.setText("" + Utility.getLanguageString(this, "LBL_YOUR_MOBILE_NUMBER"));
        edt_email.setHint("" + Utility.getLanguageString(this, "LBL_YOUR_EMAIL"));
        edt_password.setHint("" + Utility.getLanguageString(this, "LBL_PASSWORD"));
        txt_signup_btn.setText("" + Utility.getLanguageString(this, "LBL_SIGN_UP"));
        txt_signup_google.setText("" + Utility.getLanguageString(this, "LBL_SIGN_UP_GOOGLE"));
        txtSignupFacebook.setText("" + Utility.getLanguageString(this, "LBL_SIGN_UP_WITH_FACEBOOK"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_google:
                // Google sign-up needs latitude, longitude and address, because all three are sent
                // with the social sign-up request. Until iniMap has filled them, the user only
                // sees a location error.
                if (latitude == 0.0 || longitude == 0.0 || TextUtils.isEmpty(address)) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(this, "LBL_OK"));
                } else {
                    Intent signinIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleSignInClient);
                    startActivityForResult(signinIntent, RC_SIGN_IN);
                }
                break;
            case R.id.img_homeasup:
                finish();
                break;
            case R.id.txt_signin:
                // Opens sign-in as a new task root with the origin tag passed along, then closes
                // this screen.
                Intent intent = new Intent(SignUpActivity.this, SignInActivity.class);
                intent.putExtra("WHEREFROM",WHEREFROM);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.img_pass_visible:
                // Toggles between masked and plain text and swaps the eye icon. The cursor is
                // moved back to the end after each transformation change.
                if (is_password_visible) {
                    is_password_visible = false;
                    img_pass_visible.setImageResource(R.drawable.ic_hide_password);
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_password.setSelection(edt_password.getText().toString().length());
                } else {
                    img_pass_visible.setImageResource(R.drawable.ic_show_password);
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    is_password_visible = true;
                    edt_password.setSelection(edt_password.getText().toString().length());
                }
                break;
            case R.id.txt_signup_btn:
                // The checks run in order, and the first failure shows its message and focuses
                // that field. Mobile length is counted on the untrimmed text and must be 8 to 12:
                // 7 digits fail, 12 pass and 13 fail.
                if (!Validate.isNotNull(edt_name.getText().toString().trim())) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_NAME"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_name.requestFocus();
                } else if (!Validate.isNotNull(edt_mobile.getText().toString().trim())) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_MOBILE_NO"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_mobile.requestFocus();
                } else if (edt_mobile.getText().toString().length() < 8 || edt_mobile.getText().toString().length() > 12) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_mobile.requestFocus();
                } else if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_EMAIL_ADDRESS"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_email.requestFocus();
                } else if (!Validate.validate(edt_email.getText().toString().trim())) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_VALID_EMAIL_ADD"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_email.requestFocus();
                } else if (!Validate.isNotNull(edt_password.getText().toString().trim())) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_ENTER_PASSWORD"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_password.requestFocus();
                } else if (edt_password.getText().toString().length() < 6) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_PASSWORD_SIX_DIGIT_VAL"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    edt_password.requestFocus();
                } else {
                    // The request type "signUp" and role "consumer" are fixed literals for the
                    // form path.
                    checkUserForSignUp(mMobileCoutryCode, edt_mobile.getText().toString(),edt_email.getText().toString(), "signUp", "consumer", languagecode);
                }
                break;
            case R.id.ll_facebook:
                // Same location requirement as the Google button, since the Facebook path ends in
                // the same social sign-up request.
                if (latitude == 0.0 || longitude == 0.0 || TextUtils.isEmpty(address)) {
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION"), "" + Utility.getLanguageString(this, "LBL_OK"));
                } else {
                    loginToFacebook();
                }
                break;
            default:
                break;
        }
    }
    /**
     * The callback manager receives Facebook's activity results, which onActivityResult forwards
     * to it. The tracker keeps accessToken in step with the SDK's current token until onDestroy
     * stops it.
     */
    private void facebookSDKInitialize() {
        callbackManager = CallbackManager.Factory.create();
        accessToken = AccessToken.getCurrentAccessToken();
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                accessToken = currentAccessToken;
            }
        };
    }

    /**
     * With fine location already granted, on API 23+ the Utility check decides whether to prompt
     * again or go on. Before API 23 the flow goes straight to the GPS check. Either way, a GPS
     * provider that is on leads to iniMap, and one that is off leads to the settings dialog.
     */
    private void checkLocationPemisison() {
        if (isLocationAllowed()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
                boolean b = Utility.isPermissionNotGranted(this, PERMISSIONS);
                if (!b) {
                    requestPermissions(PERMISSIONS, LOCATION_PERMISSION_CODE);
                } else {
                    if (checkGPSStatus()) {
                        Log.e("FirstTime", "FirstTime");
                        iniMap();
                    } else {
                        displayLocationSettingsRequest(SignUpActivity.this);
                    }
                }
            } else {
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeSecondTime");
                    iniMap();
                } else {
                    displayLocationSettingsRequest(SignUpActivity.this);
                }
            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Checks only the GPS provider, so network location being on does not count as enabled.
     */
    public boolean checkGPSStatus() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return GpsStatus;
    }

    private boolean isLocationAllowed() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for fine location. The user's answer comes back in onRequestPermissionsResult under
     * LOCATION_PERMISSION_CODE.
     */
    private void requestLocationPermission() {
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_CODE);
    }

    // Asks the user to turn on location services when they are off
    public void displayLocationSettingsRequest(Context context) {
        // A separate client is built only for this settings check and disconnected in the
        // callback.
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
        // High accuracy with a 10 s interval and a 5 s fastest interval. setAlwaysShow asks Play
        // services to show the enable-location dialog without its "never" choice.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                // SUCCESS goes straight to iniMap. RESOLUTION_REQUIRED opens the system dialog,
                // whose answer returns to onActivityResult as REQUEST_CHECK_SETTINGS.
                // SETTINGS_CHANGE_UNAVAILABLE only logs, so the location fields stay empty.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i("ContentValues", "All location settings are satisfied.");
                        Log.e("FirstTime", "FirstTimeThirdTime");
                        iniMap();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i("ContentValues", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            status.startResolutionForResult(SignUpActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("ContentValues", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i("ContentValues", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    // Handles the user response to the location permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_CODE) {
            // An empty grant array, which happens when the prompt is interrupted, is treated the
            // same as a denial.
            if ((grantResults.length > 0) && (grantResults[0]
                    == PackageManager.PERMISSION_GRANTED)) {
                if (checkGPSStatus()) {
                    Log.e("FirstTime", "FirstTimeFourTime");
                    iniMap();

                } else {
                    displayLocationSettingsRequest(SignUpActivity.this);
                }
            }else {
                Toast.makeText(this,  "" + Utility.getLanguageString(this, "MSG_LOCATION_PERMISSION_REQUIRED"), Toast.LENGTH_SHORT).show();
                // The prompt is repeated only while the system still allows a rationale. Once the
                // user picks "don't ask again", only the toast appears.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    checkLocationPemisison();
                }
            }
        }
    }

    private void loginToFacebook() {
        try {
            // Logging out first forces a fresh login and a fresh token for this sign-up. The
            // callback is registered on callbackManager, which gets its results through
            // onActivityResult.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Log.e("Access===>", "Facebook login succeeded");
                    getUserInfo();
                }

                @Override
                public void onCancel() {
                    Log.e("onCancel facebook", "onCancel: facebook");
                }


                @Override
                public void onError(FacebookException exception) {
                    Log.e("onCancel facebook", "onCancel: facebook" + exception.getLocalizedMessage());

                }
            });
        } catch (Exception e) {
            Log.e("onCancel catch facebook", "onCancel: catch facebook" + e.getLocalizedMessage());
            Log.e("exception msg===> ", e.getLocalizedMessage());
        }
    }

    // Fetches the Facebook user profile
    protected void getUserInfo() {
        // Reads the SDK's current token at request time rather than the tracked field, so the
        // token from the login just finished is used.
        accessToken = AccessToken.getCurrentAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject json, GraphResponse response) {
                        try {
                                Log.e("Json", "" + json.toString());
                                String id = "", s_email = "", s_name = "", s_pic = "";
                                // getString throws JSONException when a field is missing. The
                                // catch below answers with the enter-email message, so an account
                                // that shares no email cannot finish the sign-up.
                                id = json.getString("id");
                                s_email = json.getString("email");
                                s_name = json.getString("name");
                                // The photo URL is built from the Facebook user id, not taken from
                                // the response.
                                URL s_URL = new URL("http://graph.facebook.com/" + id + "/picture?type=large");
                                Log.e("profile_pic", "profile_pic==>" + s_URL);
                                s_pic = s_URL + "";
                                if (json.has("mobile_phone")) {
                                    json.getString("mobile_phone");
                                }
                                register_type = "fb";
                                mSocialId = id;
                                mSocialEmail = s_email;
                                mSocialPhoto = s_pic;
                                mSocialName = s_name;
                                Log.e("SocialIntegration", "-----------------------------------------------");
                                Log.e("SocialIntegration", "id()==>" + id);
                                Log.e("SocialIntegration", "s_email()==>" + s_email);
                                Log.e("SocialIntegration", "s_pic()==>" + s_pic);
                                Log.e("SocialIntegration", "-----------------------------------------------");
                                // Logs out of Facebook once the profile is copied, so the next tap
                                // starts a new login.
                                LoginManager.getInstance().logOut();
                                callSignUpIntegrationWithSocial(mSocialId, mSocialName, mSocialEmail, mSocialPhoto);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_ENTER_EMAIL_ADDRESS"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Restricts the Graph response to these fields. The id, email and name read above must be
        // among them.
        parameters.putString("fields", "name,first_name,email,last_name,id");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * First step of the form path. When no connection is reported, only a dialog is shown.
     * Otherwise the server is asked whether this mobile and email are new. For a new user the
     * progress dialog stays open while callSendOtp runs. Every other outcome dismisses it.
     */
    private void checkUserForSignUp(String mMobileCountryCode,
                                    String mMobile,
                                    String email,
                                    String request_type,
                                    String type,
                                    String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<CheckUserSignUpApiReponse>> call = apiService.callCheckuserSignUp(mMobileCountryCode, mMobile, email, request_type, type, languageCode);
            call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<CheckUserSignUpApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(SignUpActivity.this,"");
                }

                @Override
                public void onNext(Response<CheckUserSignUpApiReponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // The body carries its own status text, and only "200" (compared
                            // ignoring case) counts as success even when the HTTP code is 200.
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                if (response.body().getPayload().getIsNewUser()) {
                                    callSendOtp(type, mMobile, mMobileCountryCode, request_type,languagecode);
                                } else {
                                    // An existing user, or a body status other than "200", only
                                    // closes the dialog, with no message.
                                    progressBar.getDialog().dismiss();
                                }
                            } else {
                                progressBar.getDialog().dismiss();
                            }
                        } else {
                            progressBar.getDialog().dismiss();
                        }
                    } else {
                        progressBar.getDialog().dismiss();
                        try {
                            if (response.errorBody() != null) {
                                // errorResponseMsg is given the raw error body to turn into a
                                // dialog. If reading the body throws, the generic server-problem
                                // dialog is shown instead.
                                GlobalMethods.errorResponseMsg(SignUpActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" +
                                    Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
    /**
     * Shared final step of the Google and Facebook paths. Coordinates are sent as text, for
     * example 12.5 becomes "12.5". On success the progress dialog is left open, because
     * callGetAccessTokenApi dismisses it when the token reply arrives.
     */
    private void callSignUpIntegrationWithSocial(String mSocialId, String mSocialName, String mSocialEmail, String mSocialPhoto) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            /*register_type, social_id, email, name, language_code
                    , device_id, device_token, device_type, device_name, role_type, latitude, longitude, address*/
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<SignUpApiResponse>> call = apiService.callSignUPWithGoogle(register_type, mSocialId,
                    mSocialEmail,mSocialName,languagecode,mDeviceId,mDeviceToken,mDeviceType,mDeviceName,usertype,"" + latitude,"" + longitude,"" + address);
            call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SignUpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(SignUpActivity.this, "Loading...");
                }

                @Override
                public void onNext(Response<SignUpApiResponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                Payload_SignUpApiResponse payload = response.body().getPayload();

                                // Every payload value is stored with "" + in front, so a null
                                // field is saved as the text "null".
                                Utility.setStringSharedPreference(SignUpActivity.this, "USERNAME", "" + payload.getName());
                                Utility.setStringSharedPreference(SignUpActivity.this, "USEREMAIL", "" + payload.getEmail());
                                Utility.setStringSharedPreference(SignUpActivity.this, "USERMOBILENO", "" + payload.getMobile());
                                Utility.setStringSharedPreference(SignUpActivity.this, "USERMOBILECOUNTRYCODE", "" +  payload.getMobileCountryCode());
                                Utility.setStringSharedPreference(SignUpActivity.this, "USERREGISTERTYPE", "" +  payload.getRegisterType());
                                Utility.setStringSharedPreference(SignUpActivity.this, "USERID", "" + payload.getConsumerId());
                                Utility.setStringSharedPreference(SignUpActivity.this, "USERCREDIT", "" +  payload.getCredit());
                                Utility.setStringSharedPreference(SignUpActivity.this, "USERPROFILEPHOTO", "" +  payload.getProfilePhoto());
                                Utility.setStringSharedPreference(SignUpActivity.this, "USERSTATUS", "" +  payload.getStatus());
                                Utility.setStringSharedPreference(SignUpActivity.this, "USERCHECKINMOPBILECODE", "" +  payload.getCheck_in_mobile_country_code());
                                Utility.setStringSharedPreference(SignUpActivity.this, "USERCHECKINMOPBILENO", "" +  payload.getCheck_in_mobile());
                                // USERID is written just above. It must be stored before these two
                                // calls, because both read it back from preferences.
                                updateFirebasedata();
                                callGetAccessTokenApi(SignUpActivity.this,Utility.getStringSharedPreferences(SignUpActivity.this,"USERID"));
                            } else {
                                progressBar.getDialog().dismiss();
                                GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" +
                                        Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                            }
                        } else {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" +
                                    Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                        }
                    } else {
                        progressBar.getDialog().dismiss();
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(SignUpActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" +
                                    Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Writes userdata/<USERID> as a map of user_deviceID to the saved DEVICE_ID and status to
     * "active". setValue replaces whatever that child held before.
     */
    private void updateFirebasedata() {
        DatabaseReference mDatabaseRef = FirebaseDatabase.getInstance().getReference(userdata);
        UserModel userModel = new UserModel(Utility.getStringSharedPreferences(SignUpActivity.this,"DEVICE_ID"),"active");
        updates.put(userdeviceID,userModel.getUser_deviceID());
        updates.put(user_status,userModel.getStatus());
        mDatabaseRef.child(Utility.getStringSharedPreferences(SignUpActivity.this,"USERID")).setValue(updates);
    }
    /**
     * When no connection is reported, the method returns without a request or a message. On
     * success the login flag and token are stored, and the screen either signals the restaurant
     * screen and finishes or restarts the task at MainActivity. A non-200 reply or an empty token
     * only closes the dialog.
     */
    public void callGetAccessTokenApi(Context context, String consumer_id) {
        if(ConnectionUtil.isInternetAvailable(context)) {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<GetAceessTokenResponse>> call = apiService.callGetAccessToken(consumer_id);
            call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<GetAceessTokenResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {}
                        @Override
                        public void onNext(Response<GetAceessTokenResponse> response) {
                            // The dialog is dismissed before the status checks, so every reply
                            // closes it whatever its content. onComplete dismisses it again.
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        if (!TextUtils.isEmpty(response.body().getPayload())) {
                                            Utility.setStringSharedPreference(SignUpActivity.this, "is_Login", "true");
                                            Utility.setStringSharedPreference(context, "ACCESSTOKEN", response.body().getPayload());
                                            // When the sign-up was opened from a restaurant
                                            // detail, that screen is told through a local
                                            // broadcast and this one finishes, instead of the task
                                            // being restarted.
                                            if(WHEREFROM.equals("RESTAURANTDETAIL")){
                                               sendBroadcastForLogin();
                                                finish();
                                            }else {
                                                Intent intent = new Intent(SignUpActivity.this, MainActivity.class);
                                                intent.putExtra("WHEREFROM",WHEREFROM);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                            }

                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    public void sendBroadcastForLogin() {
        // Local broadcast with action "guestlogin" and the same text as its "message" extra. Only
        // receivers registered with LocalBroadcastManager for that action get it.
        Intent intent = new Intent("guestlogin");
        intent.putExtra("message", "guestlogin");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Second step of the form path. It shows no progress dialog of its own and dismisses the one
     * opened by checkUserForSignUp. A successful send hands the form values to
     * VerifyMobileActivity.
     */
    private void callSendOtp(String type, String mMobile, String mMobileCountryCode, String request_type,String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<SendOtpApiResponse>> call = apiService.callSendOtp(type, mMobile, mMobileCountryCode, request_type,languagecode);
            call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);

                }

                @Override
                public void onNext(Response<SendOtpApiResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // Starts verification as a new task root and passes the full form,
                                // including name, email and password. BACKSTATUS tells that screen
                                // it came from sign-up.
                                Intent intent = new Intent(SignUpActivity.this, VerifyMobileActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("EMAIL", edt_email.getText().toString());
                                intent.putExtra("MOBILENO", mMobile);
                                intent.putExtra("WHEREFROM", WHEREFROM);
                                intent.putExtra("BACKSTATUS", "SIGNUP");
                                intent.putExtra("MOBILECOUNTRYCODE", mMobileCountryCode);
                                intent.putExtra("PASSWORD", edt_password.getText().toString());
                                intent.putExtra("NAME", edt_name.getText().toString());
                                // The fields are cleared only after their values are copied into
                                // the extras. Clearing them first would send empty strings.
                                edt_email.setText("");
                                edt_mobile.setText("");
                                edt_name.setText("");
                                edt_password.setText("");
                                startActivity(intent);
                                // Only the restaurant-detail origin finishes here. For other
                                // origins this screen stays until the new task flags remove it.
                                if(WHEREFROM.equals("RESTAURANTDETAIL")){
                                    finish();
                                }
                            }
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(SignUpActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" +
                                    Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(SignUpActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SignUpActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * enableAutoManage ties the client's connect and disconnect to this activity's lifecycle and
     * sends connection failures to onConnectionFailed. Any exception while building is only
     * logged, which leaves mGoogleSignInClient null.
     */
    public void InitGoogleIntigration() { // Google client builder
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            mGoogleSignInClient = new GoogleApiClient.Builder(SignUpActivity.this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results by request code. Any code that is neither Google sign-in nor the settings
        // dialog is passed to Facebook's callback manager.
        if (requestCode == RC_SIGN_IN) { // Google login
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        } else if (requestCode == REQUEST_CHECK_SETTINGS) { // GPS settings popup
            // Only an accepted settings dialog starts iniMap. A refusal leaves the location fields
            // empty.
            if (resultCode == RESULT_OK) {
                iniMap();
            }
        } else {    // Facebook login
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getResult throws ApiException when sign-in failed. A user cancel is only logged, and any
     * other failure shows the server-problem dialog.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String id = account.getId();
            String name = account.getDisplayName();
            String email = account.getEmail();
            // A Google account without a photo sends an empty string rather than null.
            if (account.getPhotoUrl() != null) {

                this.photo = account.getPhotoUrl().toString();
            } else {
                this.photo = "";
            }
            mSocialId = id;
            mSocialEmail = email;
            mSocialPhoto = this.photo;
            mSocialName = name;
            register_type = "google";
            // Signs out of Google before the server call, so the next tap shows the account
            // chooser again.
            signOut();
            callSignUpIntegrationWithSocial(mSocialId, mSocialName, mSocialEmail, mSocialPhoto);
        } catch (ApiException e) {
            Log.e("GoogleSignIn", "signInResult failed code=" + e.getStatusCode());
            if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                GlobalMethods.Dialog(SignUpActivity.this, "" + Utility.getLanguageString(this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(this, "LBL_OK"));
            }
        }
    }

    /**
     * Clears the default account and reconnects the client, then signs out. The sign-out result is
     * received and ignored.
     */
    public void signOut() {
        mGoogleSignInClient.clearDefaultAccountAndReconnect();
        Auth.GoogleSignInApi.signOut(mGoogleSignInClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
            }
        });
    }

    /**
     * If a fresh tracker already has non-zero coordinates and permission is held, the fields are
     * filled 500 ms later. Otherwise a blocking dialog shows while a 60 s timer polls once a
     * second.
     */
    public void iniMap() {
        gpsTracker = new GPSTracker(this);
        if (gpsTracker.getLatitude() == 0.0 || gpsTracker.getLongitude() == 0.0) {
            gpsPrg = new ProgressDialog(this);
            String msg = Utility.getLanguageString(this, "LBL_GETTING_LOCATION");
            Spannable wordtoSpan = new SpannableString(msg);
            wordtoSpan.setSpan(SetFontTypeFace.setSFProTextRegular(this), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            gpsPrg.setMessage("" + msg);
            gpsPrg.setCancelable(false);
            gpsPrg.show();

            // Polls for a location fix for up to a minute
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    GPSTracker tracker = new GPSTracker(SignUpActivity.this);
                    if (tracker.canGetLocation() && tracker.getLatitude() != 0 && tracker.getLongitude() != 0) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gpsTracker = new GPSTracker(SignUpActivity.this);
                                    if (gpsTracker != null) {
                                        latitude = gpsTracker.getLatitude();
                                        longitude = gpsTracker.getLongitude();
                                        address = getAddreeByLatLong(SignUpActivity.this, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                                        Log.e("ContentValues", "run: " + latitude + "==" + longitude + "==" + address);
                                    }
                                }
                            }, 500);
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
        } else {
            if (isLocationAllowed()) {
                // Access to the location has been granted to the app.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gpsTracker != null) {
                            latitude = gpsTracker.getLatitude();
                            longitude = gpsTracker.getLongitude();
                            address = getAddreeByLatLong(SignUpActivity.this, gpsTracker.getLatitude(), gpsTracker.getLongitude());
                            Log.e("ContentValues", "run: " + latitude + "==" + longitude + "==" + address);
                        }
                    }
                }, 500);

            } else {
                // A fix exists but the permission is no longer granted, so the fields are not
                // filled and the permission prompt is shown again.
                requestLocationPermission();
            }
        }
    }

    private static String getAddreeByLatLong(Context context, double lat, double lon) {
        String address = "";
        Geocoder gcd = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = gcd.getFromLocation(lat, lon, 1);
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
    /**
     * The connection callbacks required by the implemented interface. The next two methods are
     * also empty, so connection events cause no action.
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
     * Clears pending request subscriptions, stops the Facebook token tracker and cancels the GPS
     * timer. It also dismisses the location dialog if it is still showing, so nothing touches the
     * finished activity or leaks its window.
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
