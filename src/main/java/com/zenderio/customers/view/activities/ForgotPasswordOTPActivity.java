/*
 * Drives the password-reset code step: the user types a code sent to an email address or mobile
 * number, can ask for a new one, and moves on to ResetPasswordActivity once the server accepts it.
 * onCreate reads the intent extras, binds the views, picks the wording by request type and starts
 * a 30-second countdown that hides the resend link until it ends. Resend and verify taps each fire
 * one Retrofit call through RxJava on the io scheduler, with results handled on the main thread.
 * The shared requestype field picks the branch, and every subscription goes into one
 * CompositeDisposable that onDestroy clears along with the timer.
 */
package com.zenderio.customers.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.forgotpasswordapiresponse.ForgotPasswordApiResponse;
import com.zenderio.customers.bean.forgotpasswordmobileapiresponse.ForgotPasswordMobileApiResponse;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.widgets.CustomOtpView;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class ForgotPasswordOTPActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Collects the subscription of every request started here, so onDestroy can drop any that are
     * still running before the views go away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private TextView txtForgotTitle;
    private TextView txtForgotDesc;
    private CustomOtpView otpView;
    private TextView txtTimerCounter;
    private TextView txtResendCodeLBL;
    private TextView txtRestorePassword;
    private CountDownTimer countDownTimer;
    /**
     * Sent as the first argument of all four API calls on this screen.
     */
    String type ="consumer";
    /**
     * One dialog shared by all requests: each onSubscribe shows it, and onNext, onError and
     * onComplete dismiss it.
     */
    private CustomProgressBar progressBar  = new CustomProgressBar();
    /**
     * requestype stays "email" when no extra is given; every check compares only against "email",
     * so any other value, including "mobile" and "forgot", runs the mobile branches.
     */
    private String mEmail,mMobile,mMobileCountryCode,languagecode="",requestype = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_otp);

        // Read once here and passed to the two resend calls; the verify calls look the language
        // code up again themselves.
        languagecode = "" + Utility.getLanguageString(this,"LANGUAGE_CODE");
        // Must run before initView, because setLabel and the click handling read requestype and
        // the identity fields set here.
        getStaticData();
        initView();
        // Runs after initView because it styles views that initView looks up.
        setFont();
    }

    /**
     * Each field is set only when its key is present, so a missing email or mobile extra leaves
     * that field null and requestype keeps its "email" default.
     */
    private void getStaticData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if(bundle.containsKey("EMAIL"))
                mEmail = bundle.getString("EMAIL");
            if(bundle.containsKey("MOBILENO"))
                mMobile = bundle.getString("MOBILENO");
            if(bundle.containsKey("MOBILECOUNTRYCODE"))
                mMobileCountryCode = bundle.getString("MOBILECOUNTRYCODE");
            if(bundle.containsKey("REQUESTTYPE"))
                requestype = bundle.getString("REQUESTTYPE");
        }
    }


    private void initView() {


        // Lets the layout draw under the status bar and asks for dark status-bar icons, which
        // suits a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The window needs the draw-system-bar-backgrounds flag and no translucent-status flag for
        // setStatusBarColor below to take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        imgHomeasup = findViewById(R.id.img_homeasup);
        toolbarTitle = findViewById(R.id.toolbar_title);
        img2 = findViewById(R.id.img2);
        txtForgotTitle = findViewById(R.id.txt_forgot_title);
        txtForgotDesc = findViewById(R.id.txt_forgot_desc);
        otpView = findViewById(R.id.otpView);
        txtRestorePassword = findViewById(R.id.txt_restore_password);
        txtResendCodeLBL = findViewById(R.id.txt_resend_code_LBL);
        txtTimerCounter = findViewById(R.id.txt_timer_counter);

        // All three clickable views report to onClick, which tells them apart by view id.
        txtResendCodeLBL.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        txtRestorePassword.setOnClickListener(this);

        setLabel();
        // Starts the first countdown at once, so the resend link stays hidden for the first 30
        // seconds.
        counterMethod();
    }

    /**
     * Chooses between the email wording (code, message) and the mobile wording (OTP) for both the
     * description and the resend link.
     */
    private void setLabel() {
        txtForgotTitle.setText(""+Utility.getLanguageString(this,"LBL_FORGOT_PASSWORD"));
        if (requestype.equals("email")) {
            txtForgotDesc.setText(""+Utility.getLanguageString(this,"LBL_SHORTLY_RECEIVE_MSG_TO_SET_NEW_PASSWORD"));
        } else {
            txtForgotDesc.setText(""+Utility.getLanguageString(this,"LBL_SHORTLY_RECEIVE_OTP_TO_SET_NEW_PASSWORD"));
        }
        txtRestorePassword.setText(""+Utility.getLanguageString(this,"LBL_RESTORE_PASSWORD"));
        if (requestype.equals("email")) {
            txtResendCodeLBL.setText(""+Utility.getLanguageString(this,"LBL_RESEND_CONFIRMATION_CODE"));
        } else {
            txtResendCodeLBL.setText(""+Utility.getLanguageString(this,"LBL_RESEND_CONFIRMATION_OTP"));
        }
    }

    private void setFont() {
        txtForgotTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        txtForgotDesc.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txtRestorePassword.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
        txtResendCodeLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txtTimerCounter.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
    }

    /**
     * Shows the timer text, hides the resend link and starts a new 30-second timer that ticks
     * every second; the timer is kept in countDownTimer so onDestroy can cancel it.
     */
    private void counterMethod() {
        txtTimerCounter.setVisibility(View.VISIBLE);
        txtResendCodeLBL.setVisibility(View.INVISIBLE);

        countDownTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Above 10 s the seconds already have two digits, for example 25000 ms gives 0
                // minutes and 25 seconds, shown as "00:25"; at or below 10 s a literal 0 is added,
                // so 7000 ms is shown as "00:07".
                if (millisUntilFinished > 10000) {
                    SpannableString spannableString = new SpannableString(String.format("%02d:%d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txtTimerCounter.setText(spannableString);
                } else {
                    SpannableString spannableString = new SpannableString(String.format("%02d:0%d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txtTimerCounter.setText(spannableString);
                }
            }

            // When time runs out the countdown is replaced by the resend link, so a new code can
            // be requested.
            public void onFinish() {
                txtResendCodeLBL.setVisibility(View.VISIBLE);
                txtTimerCounter.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id: back arrow, resend link or restore button.
        switch (view.getId()) {
            case R.id.img_homeasup:
                finish();
                break;
            case R.id.txt_resend_code_LBL:
                // Resend goes to the email endpoint for the email flow; otherwise it goes to the
                // mobile endpoint with the stored number and country code.
                if (requestype.equals("email")) {
                    callForgotPasswordApi(type,languagecode,requestype,mEmail);
                } else {
                    // Resets the field to "mobile" before the call, which also undoes the "forgot"
                    // value that a verify attempt may have left.
                    requestype = "mobile";
                    callForgotPasswordApiWithMobile(type,languagecode,requestype,mMobile,mMobileCountryCode);

                }
                break;
            case R.id.txt_restore_password:
                if (requestype.equals("email")) {
                    // Checks in order: an empty field shows "enter code", then a code that
                    // hasValidOTP rejects shows "invalid code"; only then is the server asked.
                    if (TextUtils.isEmpty(otpView.getOTP())) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_CODE"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else if (!otpView.hasValidOTP()) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_INVALID_CODE"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else {
                        callEmailVerifyCodeApi(type, mEmail, otpView.getOTP());
                    }
                } else {
                    if (TextUtils.isEmpty(otpView.getOTP())) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_ENTER_OTP"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else if (!otpView.hasValidOTP()) {
                        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_INVALID_OTP"), "" + Utility.getLanguageString(this, "LBL_OK"));
                    } else {
                        // "forgot" is sent as the purpose argument of the mobile verify call; the
                        // field keeps that value afterwards, which still selects the mobile
                        // branches on later taps.
                        requestype = "forgot";
                        callMobileVerifyCodeApi(type, requestype, mMobile, mMobileCountryCode, otpView.getOTP());
                    }
                }
                break;
        }
    }


    /**
     * Verifies an emailed code; with no connection it shows a dialog and sends nothing.
     */
    private void callEmailVerifyCodeApi(final String type, final String email, String verificationCode) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
            return;
        }

        NetworkManager.createRetrofit().create(ApiService.class)
                .callVerifyEmailCode(type, email, verificationCode, Utility.getLanguageString(this, "LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SendOtpApiResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered before the progress dialog opens, so
                        // onDestroy can dispose of it even while the dialog is showing.
                        disposables.add(d);
                        progressBar.show(ForgotPasswordOTPActivity.this,"");
                    }

                    @Override
                    public void onNext(Response<SendOtpApiResponse> responseBodyResponse) {
                        progressBar.getDialog().dismiss();
                        // Four outcomes: HTTP 200 with body status "200" opens the reset screen;
                        // HTTP 200 with another status shows "invalid code"; HTTP 200 with no body
                        // does nothing; any other HTTP code clears the field and shows the
                        // server's error text.
                        if (responseBodyResponse.code() == 200) {
                            if (responseBodyResponse.body() != null) {
                                if (responseBodyResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    otpView.resetOtp();
                                    Intent i = new Intent(ForgotPasswordOTPActivity.this, ResetPasswordActivity.class);
                                    i.putExtra("EMAIL", email);
                                    i.putExtra("REQUESTTYPE", "email");
                                    // Passes the email along and closes this screen, so going back
                                    // from the reset screen does not return to the code entry.
                                    startActivity(i);
                                    finish();
                                } else {
                                    GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_INVALID_CODE"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                }
                            }
                        } else {
                            otpView.resetOtp();
                            // Reading errorBody as a string can throw an IOException; in that
                            // case, or if errorResponseMsg throws, the generic server-problem
                            // dialog is shown.
                            try {
                                if (responseBodyResponse.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, responseBodyResponse.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called for transport failures or exceptions in the chain; the dialog is
                        // closed first so the error message is not hidden behind it.
                        progressBar.getDialog().dismiss();
                        GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                        // onNext has usually dismissed the dialog already; this call covers a
                        // stream that completes without emitting.
                        progressBar.getDialog().dismiss();
                    }
                });
    }


    /**
     * Mobile version of the verify call; its parameters share names with the fields, so inside
     * this method mMobile and mMobileCountryCode refer to the passed values.
     */
    private void callMobileVerifyCodeApi(final String type, final String forgot, final String mMobile, final String mMobileCountryCode, String verificationCode) {
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
            return;
        }

        NetworkManager.createRetrofit().create(ApiService.class)
                .callVerifyOtpByMobile(type,forgot, mMobile, mMobileCountryCode, verificationCode, Utility.getLanguageString(this, "LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SendOtpApiResponse>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        progressBar.show(ForgotPasswordOTPActivity.this,"");
                    }

                    @Override
                    public void onNext(Response<SendOtpApiResponse> responseBodyResponse) {
                        // Handles the response the same way as the email verify, except that the
                        // reset screen gets the mobile number and country code.
                        progressBar.getDialog().dismiss();
                        if (responseBodyResponse.code() == 200) {
                            if (responseBodyResponse.body() != null) {
                                if (responseBodyResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    otpView.resetOtp();
                                    Intent i = new Intent(ForgotPasswordOTPActivity.this, ResetPasswordActivity.class);
                                    // ResetPasswordActivity gets "mobile" here rather than the
                                    // "forgot" value that was sent to the server.
                                    i.putExtra("REQUESTTYPE", "mobile");
                                    i.putExtra("MOBILENO", mMobile);
                                    i.putExtra("MOBILECOUNTRYCODE", mMobileCountryCode);
                                    startActivity(i);
                                    finish();
                                } else {
                                    GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_INVALID_CODE"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                }
                            }
                        } else {
                            otpView.resetOtp();
                            try {
                                if (responseBodyResponse.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, responseBodyResponse.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.getDialog().dismiss();
                        GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                        progressBar.getDialog().dismiss();
                    }
                });
    }



    // Forgot password API call with email
    public void callForgotPasswordApi(final String type,String languagecode,final String requesttype,final String email) {
        // Requests a new code by email; success restarts the countdown and clears the field, while
        // HTTP 200 with a status other than "200" gives the user no message.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
            return;
        }
        NetworkManager.createRetrofit().create(ApiService.class)
                .callForgotPassword(type,languagecode,requesttype,email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ForgotPasswordApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Same subscription pattern as the verify calls: register, then show the
                        // shared progress dialog.
                        disposables.add(d);
                        progressBar.show(ForgotPasswordOTPActivity.this,"");
                    }

                    @Override
                    public void onNext(Response<ForgotPasswordApiResponse> responseBodyResponse) {
                        progressBar.getDialog().dismiss();
                        if (responseBodyResponse.code() == 200) {
                            if (responseBodyResponse.body() != null) {
                                if (responseBodyResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Hides the resend link and shows a fresh 30-second countdown,
                                    // so codes cannot be requested again straight away.
                                    counterMethod();
                                    otpView.resetOtp();
                                }
                            }
                        } else {
                            // On a failed HTTP status the entered code is cleared before the
                            // server's error text is shown.
                            otpView.resetOtp();
                            try {
                                if (responseBodyResponse.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, responseBodyResponse.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failure: the dialog is closed and the generic
                        // server-problem message is shown; the timer is not restarted, so the
                        // resend link stays visible.
                        progressBar.getDialog().dismiss();
                        GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                        progressBar.getDialog().dismiss();
                    }
                });
    }



    // Forgot password API call with mobile
    public void callForgotPasswordApiWithMobile(final String type,String languagecode,final String requesttype,final String mobile,String mobile_country_code) {
        // Requests a new OTP for the stored mobile number and country code; the response handling
        // matches the email resend.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(this, "LBL_OK"));
            return;
        }
        NetworkManager.createRetrofit().create(ApiService.class)
                .callForgotPasswordWithmobile(type,languagecode,requesttype,mobile,mobile_country_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ForgotPasswordMobileApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        progressBar.show(ForgotPasswordOTPActivity.this,"");
                    }

                    @Override
                    public void onNext(Response<ForgotPasswordMobileApiResponse> responseBodyResponse) {
                        progressBar.getDialog().dismiss();
                        if (responseBodyResponse.code() == 200) {
                            if (responseBodyResponse.body() != null) {
                                if (responseBodyResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // Starts a new 30-second countdown and clears the entered
                                    // digits after the server confirms that a new OTP was sent.
                                    counterMethod();
                                    otpView.resetOtp();

                                }
                            }
                        } else {
                            // A non-200 HTTP code clears the field and shows the server's message,
                            // falling back to the generic dialog if that text cannot be read.
                            otpView.resetOtp();
                            try {
                                if (responseBodyResponse.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(ForgotPasswordOTPActivity.this, responseBodyResponse.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Generic failure path shared with the other calls; the resend link stays
                        // available because counterMethod is not called here.
                        progressBar.getDialog().dismiss();
                        GlobalMethods.Dialog(ForgotPasswordOTPActivity.this, "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordOTPActivity.this, "LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                        progressBar.getDialog().dismiss();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Back behaves like the toolbar arrow: the screen closes without any request.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every request still running, so no onNext can touch views or start
        // activities after this screen is gone.
        disposables.clear();
        // Stops the latest timer so onTick and onFinish no longer update views after destroy.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
