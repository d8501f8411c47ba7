/*
 * Runs the code-entry step of sign-up. It shows a 30-second countdown, takes the code the user
 * types, and on Verify sends that code to the server together with the sign-up details carried in
 * the launching intent. A successful sign-up saves the returned profile to shared preferences,
 * writes the user's device id and an "active" status to the Firebase Realtime Database under their
 * id, and then requests an access token; is_Login is set to true only once that token arrives, and
 * the user is then sent onward. The resend label can be tapped once the countdown ends; it
 * requests a new code and restarts the countdown. All network calls run on the io scheduler,
 * report back on the main thread, share one progress dialog and are kept in one
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.zenderio.customers.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.UserModel;
import com.zenderio.customers.bean.getaccesstokenresponse.GetAceessTokenResponse;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.bean.signup.Payload_SignUpApiResponse;
import com.zenderio.customers.bean.signup.SignUpApiResponse;
import com.zenderio.customers.notifications.SharedPrefManager;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.ConstantStore;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.widgets.CustomOtpView;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class VerifyMobileActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the subscription of every request started here, so onDestroy can dispose them all at
     * once and no result is delivered after the activity is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Values come from the launching intent and the device. Fields initialised to "" stay empty
     * when the intent lacks the key and are then sent to the server as empty strings, while
     * BACKSTATUS starts as null.
     */
    String BACKSTATUS, mDeviceId, mDeviceType, mDeviceName, mDeviceToken = "", mEmail = "", mMobileNo = "", mMobileCountryCode = "", mPassword = "";
    Toolbar toolbar;
    ImageView img_homeasup;

    TextView txt_timer_counter, txt_resend_code_LBL, txt_verify_title, txt_verify_now;
    private CustomOtpView otpView;

    /**
     * One dialog instance is shared by the sign-up, token and resend calls, so a show in one call
     * can be dismissed by another; the sign-up success path relies on this.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;
    private String mName = "";
    private String userdata = "userdata";

    /**
     * The map sent to Firebase; it is reused on each sign-up within this activity, and the same
     * two keys are overwritten each time.
     */
    HashMap<String, Object> updates = new HashMap<>();
    String username = "user_name";
    /**
     * Field names inside each user's node under the userdata path in Firebase.
     */
    String user_status = "status";
    String userdeviceID = "user_deviceID";
    /**
     * Names the screen that opened this one; "RESTAURANTDETAIL" makes a successful login broadcast
     * and close instead of opening MainActivity.
     */
    private String WHEREFROM = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile);
        // The order matters. getDeviceInfo stores the DEVICE_ID that updateFirebasedata reads
        // later, and init must bind the views before setFont, setLabel and counterMethod use them.
        setStatusBar();
        getDeviceInfo();
        getStaticData();
        init();
        setFont();
        setLabel();
        counterMethod();
    }

    private void setStatusBar() {
        View decorView = getWindow().getDecorView();
        // Lets the layout draw behind the status bar with dark icons for a light background; the
        // stable flag keeps the insets the same when the bars show or hide.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Drawing system bar backgrounds is required for setStatusBarColor to take effect, and the
        // translucent flag is cleared because it would override the colour.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Collects the device fields that the sign-up request sends.
     */
    private void getDeviceInfo() {
        mDeviceType = ConstantStore.android;
        // ANDROID_ID is also saved as DEVICE_ID so updateFirebasedata can read it from preferences
        // after sign-up.
        mDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(VerifyMobileActivity.this, "DEVICE_ID", mDeviceId);
        mDeviceName = GlobalMethods.getDeviceName();
        // The push token stays "" when none has been stored yet, so sign-up still sends a value.
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(this))) {
            mDeviceToken = SharedPrefManager.getDeviceToken(this);
        }
    }


    /**
     * Copies the sign-up details passed by the previous screen; a missing bundle or key leaves the
     * field at its default.
     */
    private void getStaticData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("BACKSTATUS")) {
                BACKSTATUS = bundle.getString("BACKSTATUS");
            }

            if (bundle.containsKey("EMAIL")) {
                mEmail = bundle.getString("EMAIL");
            }
            if (bundle.containsKey("MOBILENO")) {
                mMobileNo = bundle.getString("MOBILENO");
            }

            if (bundle.containsKey("MOBILECOUNTRYCODE")) {
                mMobileCountryCode = bundle.getString("MOBILECOUNTRYCODE");
            }

            if (bundle.containsKey("WHEREFROM")) {
                WHEREFROM = bundle.getString("WHEREFROM");
            }

            if (bundle.containsKey("PASSWORD")) {
                mPassword = bundle.getString("PASSWORD");
            }

            if (bundle.containsKey("NAME")) {
                mName = bundle.getString("NAME");
            }


        }
    }


    /**
     * Starts a 30-second countdown that shows the timer and hides the resend label until it ends.
     */
    private void counterMethod() {
        txt_timer_counter.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the label's space in the layout, and an invisible view receives no
        // touches, so resend can be tapped only after onFinish.
        txt_resend_code_LBL.setVisibility(View.INVISIBLE);
        // Setting the timer: 30 seconds, ticking every second
        countDownTimer = new CountDownTimer(30000, 1000) {
            //Overriding onTick function of CountDownTimer
            public void onTick(long millisUntilFinished) {
                Log.e("jahksjdha", "ajksdhkashd==>" + millisUntilFinished);
                // More than 10 seconds left: seconds already have two digits
                if (millisUntilFinished > 10000) {
                    // Seconds are the whole seconds left minus the whole minutes. For example,
                    // 25400 ms gives 0 minutes and 25 seconds, shown as 00:25.
                    SpannableString show_time = new SpannableString(String.format("%02d:%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txt_timer_counter.setText(show_time);

                } else {

                    // At 10 seconds or less the seconds value has a single digit, so a literal 0
                    // pads it: 7800 ms gives 7 and shows 00:07.
                    SpannableString show_time = new SpannableString(String.format("%02d:0%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txt_timer_counter.setText(show_time);

                }


            }

            //On finishing
            public void onFinish() {
                // Swaps the views back so the user can ask for a new code.
                txt_resend_code_LBL.setVisibility(View.VISIBLE);
                txt_timer_counter.setVisibility(View.INVISIBLE);
            }
        }.start();
    }


    /**
     * Binds the views and routes the back arrow, verify and resend taps to onClick; it must run
     * before any method that touches these views.
     */
    private void init() {
        txt_timer_counter = (TextView) findViewById(R.id.txt_timer_counter);
        txt_resend_code_LBL = (TextView) findViewById(R.id.txt_resend_code_LBL);
        txt_verify_title = (TextView) findViewById(R.id.txt_verify_title);
        txt_verify_now = (TextView) findViewById(R.id.txt_verify_now);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back arrow is looked up inside the toolbar, not the whole layout.
        img_homeasup = (ImageView) toolbar.findViewById(R.id.img_homeasup);
        otpView = (CustomOtpView) findViewById(R.id.otpView);

        txt_verify_now.setOnClickListener(this);
        txt_resend_code_LBL.setOnClickListener(this);


        img_homeasup.setOnClickListener(this);
    }


    private void setLabel() {
        // Texts are looked up by key through Utility.getLanguageString; the "" + prefix turns a
        // null result into the text "null" instead of failing.
        txt_verify_now.setText("" + Utility.getLanguageString(this, "LBL_VERIFY_NOW"));
        txt_verify_title.setText("" + Utility.getLanguageString(this, "LBL_VERIFY_YOUR_NUMBER"));
        txt_resend_code_LBL.setText("" + Utility.getLanguageString(this, "LBL_RESEND_CONFIRMATION_CODE"));
    }

    private void setFont() {
        txt_verify_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txt_verify_now.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txt_resend_code_LBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_timer_counter.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_homeasup:
                finish();
                break;

            case R.id.txt_verify_now:
                // An empty code shows a prompt. A non-empty code must also pass the OTP view's own
                // validity check before any request is made.
                if (TextUtils.isEmpty(otpView.getOTP())) {
                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_ENTER_OTP"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                } else {
                    if (otpView.hasValidOTP()) {
                        // Sign-up is sent with login type "email" and register type "consumer",
                        // together with the intent's details, the device details and the language
                        // code.
                        callSignUpApi("email", mEmail, mMobileNo, mMobileCountryCode, otpView.getOTP(), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LANGUAGE_CODE"), mPassword, mDeviceId, mDeviceToken, mDeviceType, mDeviceName, "consumer", mName);


                    } else {
                        GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_INVALID_OTP"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                    }
                }
                break;


            case R.id.txt_resend_code_LBL:
                // Asks for a new code for the same number with the purpose "signUp"; on success
                // the countdown restarts.
                callSendOtp("consumer", mMobileNo, mMobileCountryCode,"signUp");

                break;
        }
    }

    /**
     * Sends the sign-up request. On success it stores the profile and then calls
     * updateFirebasedata and callGetAccessTokenApi; without a connection it only shows a dialog.
     */
    private void callSignUpApi(String loginType, String email, String mobile, String mobileCountryCode, String otp, String language, String password, String deviceId, String deviceToken, String deviceType, String deviceName, String registertype, String name) {
        if (!ConnectionUtil.isInternetAvailable(VerifyMobileActivity.this)) {
            GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));

        } else {

            Observable observable = NetworkManager.createRetrofit().
                    create(ApiService.class).callSignUP(loginType, email, mobile, mobileCountryCode, otp, language, password, deviceId, deviceToken, deviceType, deviceName, registertype, name);

            // The request runs on the io scheduler and results arrive on the main thread, so the
            // callbacks can update views.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SignUpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registered at subscription so onDestroy can dispose the request while it is
                    // still in flight.
                    disposables.add(d);
                    progressBar.show(VerifyMobileActivity.this, "Loading...");
                }

                @Override
                public void onNext(Response<SignUpApiResponse> value) {
                    if (value.code() == 200) {
                        // Success needs both HTTP 200 and a body status of "200"; a 200 reply with
                        // any other status shows the generic server error.
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {
                            // The progress dialog is left open here; callGetAccessTokenApi
                            // dismisses it when the token call answers.
                            otpView.resetOtp();

                            Payload_SignUpApiResponse signUpPayload = value.body().getPayload();
                            // Each profile field is saved as a string, and the "" + prefix turns a
                            // null field into "null".
                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERNAME", "" + signUpPayload.getName());

                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USEREMAIL", "" + signUpPayload.getEmail());
                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERMOBILENO", "" + signUpPayload.getMobile());
                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERMOBILECOUNTRYCODE", "" + signUpPayload.getMobileCountryCode());

                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERREGISTERTYPE", "" + signUpPayload.getRegisterType());
                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERID", "" + signUpPayload.getConsumerId());
                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERCREDIT", "" + signUpPayload.getCredit());
                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERPROFILEPHOTO", "" + signUpPayload.getProfilePhoto());
                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERSTATUS", "" + signUpPayload.getStatus());
                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERCHECKINMOPBILECODE", "" + signUpPayload.getCheck_in_mobile_country_code());
                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "USERCHECKINMOPBILENO", "" + signUpPayload.getCheck_in_mobile());
                            // Both follow-up calls read USERID from preferences, so they must come
                            // after it is saved above.
                            updateFirebasedata();
                            callGetAccessTokenApi(VerifyMobileActivity.this, Utility.getStringSharedPreferences(VerifyMobileActivity.this, "USERID"));

                        } else {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                        }
                    } else {
                        // A non-200 reply clears the entered code so the user types it again.
                        otpView.resetOtp();

                        progressBar.getDialog().dismiss();
                        try {
                            if ((value.errorBody() != null)) {
                                // The error body can be read only once, and its text goes to
                                // errorResponseMsg to show the server's message. If reading fails,
                                // the generic error is shown; with no error body, no dialog
                                // appears.
                                String error_body = value.errorBody().string();
                                GlobalMethods.errorResponseMsg(VerifyMobileActivity.this, error_body, "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));

                        }
                    }

                }

                @Override
                public void onError(Throwable ex) {
                    // Network and parsing failures arrive here rather than in onNext.
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }


    /**
     * Writes only the device id and the status "active" to userdata/<USERID>; setValue replaces
     * the whole node, so any other children stored there are removed.
     */
    private void updateFirebasedata() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(userdata);
        UserModel data = new UserModel(Utility.getStringSharedPreferences(VerifyMobileActivity.this, "DEVICE_ID"), "active");
        updates.put(userdeviceID, data.getUser_deviceID());
        updates.put(user_status, data.getStatus());
        databaseReference.child(Utility.getStringSharedPreferences(VerifyMobileActivity.this, "USERID")).setValue(updates);
    }

    /**
     * Fetches the access token for the new user id, and only a successful result marks the user as
     * logged in. Without a connection nothing is sent.
     */
    public void callGetAccessTokenApi(Context mActivity, String mUserId) {
        if (ConnectionUtil.isInternetAvailable(mActivity)) {
            Observable observable = NetworkManager.createRetrofit().create(ApiService.class).callGetAccessToken(mUserId);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetAceessTokenResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);

                }

                @Override
                public void onNext(Response<GetAceessTokenResponse> value) {

                    // Dismisses the dialog that the sign-up call left open.
                    progressBar.getDialog().dismiss();
                    if (value.code() == 200) {
                        // The payload is the token string itself and must not be empty.
                        if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200") && !TextUtils.isEmpty(value.body().getPayload())) {
                            Utility.setStringSharedPreference(VerifyMobileActivity.this, "is_Login", "true");
                            Utility.setStringSharedPreference(mActivity, "ACCESSTOKEN", value.body().getPayload());
                            // When opened from a restaurant detail screen, the login is announced
                            // by broadcast and this screen closes; otherwise MainActivity starts
                            // with the clear flags and receives WHEREFROM.
                            if (WHEREFROM.equals("RESTAURANTDETAIL")) {
                                sendBroadcastForLogin();
                                finish();
                            } else {
                                Intent intent = new Intent(VerifyMobileActivity.this, MainActivity.class);
                                intent.putExtra("WHEREFROM", WHEREFROM);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        progressBar.getDialog().dismiss();
                        try {
                            if ((value.errorBody() != null)) {
                                String error_body = value.errorBody().string();
                                GlobalMethods.errorResponseMsg(VerifyMobileActivity.this, error_body, "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    public void sendBroadcastForLogin() {
        // Sends a local broadcast with action and message "guestlogin"; only receivers registered
        // through LocalBroadcastManager in this process for that action receive it.
        Intent intent = new Intent("guestlogin");
        intent.putExtra("message", "guestlogin");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Asks the server to send a new code. On a 200 reply with body status "200", it clears the
     * entered code and restarts the countdown.
     */
    private void callSendOtp(String userType, String mobile, String mobileCountryCode,String type) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callSendOtp(userType, mobile, mobileCountryCode,type, Utility.getLanguageString(this, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(VerifyMobileActivity.this, "Loading...");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> value) {
                            progressBar.getDialog().dismiss();

                            if (value.code() == 200) {
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")) {

                                    otpView.resetOtp();
                                    // counterMethod creates a fresh timer and hides the resend
                                    // label again.
                                    counterMethod();

                                }

                            } else {
                                try {
                                    if ((value.errorBody() != null)) {
                                        // The server's error text is read once and shown; read
                                        // failures are only logged here.
                                        String error_body = value.errorBody().string();
                                        GlobalMethods.errorResponseMsg(VerifyMobileActivity.this, error_body, "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(VerifyMobileActivity.this, "" + Utility.getLanguageString(VerifyMobileActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(VerifyMobileActivity.this, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();

                        }


                    });

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing pending requests stops their callbacks from touching views of the destroyed
        // activity, and cancelling the timer stops onTick from updating them.
        disposables.clear();
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
