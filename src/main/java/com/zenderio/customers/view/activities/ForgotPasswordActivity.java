/*
 * Runs the forgot-password screen. One field takes either an email address or a mobile number, and
 * the text watcher decides which mode applies from what has been typed. On send, onClick checks
 * the input for that mode and calls the email request or the mobile request. Each request runs
 * through Retrofit and RxJava, with a shared progress bar and a shared disposable container. On
 * success, a dialog's OK handler opens ForgotPasswordOTPActivity with the target passed as intent
 * extras and closes this screen.
 */
package com.zenderio.customers.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.forgotpasswordapiresponse.ForgotPasswordApiResponse;
import com.zenderio.customers.bean.forgotpasswordmobileapiresponse.ForgotPasswordMobileApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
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

import retrofit2.Response;

//***this is display Forgot Password screen
//****after forgot password screen navigate to  ForgotPasswordOTPActivity
public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds each request's subscription so that onDestroy can dispose of any request still
     * running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    TextView txt_forgot_title, txt_send;
    ImageView img_homeasup, img_check;
    EditText edt_email;
    /**
     * type is sent unchanged as "consumer" on both requests, while requestype is set to "email" or
     * "mobile" in onClick just before the matching call.
     */
    String type = "consumer", languagecode = "", requestype = "email";
    CustomProgressBar progressBar;
    CountryCodePicker ccp;
    /**
     * Starts in email mode. The text watcher resets it on every edit, and onClick reads it to
     * choose both the validation rules and the request to send.
     */
    private boolean apiCallTypeEmail = true;

    /**
     * The progress bar is built with the activity, so it already exists when a request's
     * onSubscribe shows it.
     */
    public ForgotPasswordActivity() {
        progressBar = new CustomProgressBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);

        // The stored language code is read once here and passed as a parameter on every reset
        // request.
        languagecode = "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LANGUAGE_CODE");

        // init must run first, because setFont, setLabel and the click listener below all use
        // views that init looks up.
        init();
        setFont();
        setLabel();
        txt_send.setOnClickListener(this);
    }

    private void setLabel() {
        ccp.setLabel(Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_SELECT_A_COUNTRY"),
                Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_SEARCH"),
                Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_NO_RESULT_FOUND"));
        txt_forgot_title.setText("" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_FORGOT_PASSWORD"));
        txt_send.setText("" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_SEND"));
        edt_email.setHint("" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_YOUR_MOBILE_EMAIL"));
    }

    private void init() {

        // Lets the layout extend under the status bar with stable insets and dark status icons;
        // together with the transparent status bar colour on API 21 and later, the screen
        // background shows through the bar.
        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        img_homeasup = (ImageView) findViewById(R.id.img_homeasup);
        txt_forgot_title = (TextView) findViewById(R.id.txt_forgot_title);


        ccp = (CountryCodePicker) findViewById(R.id.ccp);
        img_check = (ImageView) findViewById(R.id.img_check);
        edt_email = (EditText) findViewById(R.id.edt_email);
        txt_send = (TextView) findViewById(R.id.txt_send);

        img_homeasup.setOnClickListener(this);
        // getDimension returns the size in pixels as a float, and the cast drops the fractional
        // part before the picker uses it.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));

        edt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text first shows the wrong mark. afterTextChanged runs after this
                // and may replace it with the check mark, so the check only stays while the input
                // passes that mode's test.
                if (s.length() > 0) {
                    img_check.setVisibility(View.VISIBLE);
                    img_check.setImageResource(R.drawable.ic_wrong);
                } else {
                    img_check.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = edt_email.getText().toString();

                // digits only: treat the input as a mobile number and show the country picker
                if (str.length() > 1 && (str.matches("[0-9]+"))) {
                    // At least two characters, all digits, are needed for mobile mode. For
                    // example, "5" stays in email mode, while "55" switches to mobile mode with
                    // the country picker and a number keyboard. Adding a letter, or going back to
                    // one character, returns to email mode.
                    apiCallTypeEmail = false;
                    ccp.setVisibility(View.VISIBLE);
                    edt_email.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    apiCallTypeEmail = true;
                    ccp.setVisibility(View.GONE);
                    edt_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                }

                // Only the check mark is set here; input that fails the test keeps the wrong mark
                // that onTextChanged showed.
                if (apiCallTypeEmail) {
                    boolean emailCheck = Validate.validate(editable.toString());
                    if (emailCheck) {
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setImageResource(R.drawable.ic_check_mark);
                    }
                } else {
                    // The check mark shows for 9, 10 or 11 characters' worth of the test "more
                    // than 7 and less than 11", that is 8 to 10 digits. onClick accepts 8 to 12
                    // digits, so an 11-digit number still shows the wrong mark but can be sent.
                    if (str.length() > 7 && str.length() < 11) {
                        img_check.setVisibility(View.VISIBLE);
                        img_check.setImageResource(R.drawable.ic_check_mark);
                    }
                }
            }
        });

    }

    private void setFont() {
        txt_forgot_title.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getApplicationContext()));
        txt_send.setTypeface(SetFontTypeFace.setSFProTextMedium(getApplicationContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                finish();
                break;
            case R.id.txt_send:
                // The mode from the last edit decides which checks run. Each failed check shows a
                // dialog and puts focus back on the field instead of sending.
                if (apiCallTypeEmail) {
                    // Text that is empty, or only whitespace after trimming, is rejected before
                    // any format check.
                    if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!Validate.validate(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_ENTER_VALID_EMAIL_ADD"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else {
                        requestype = "email";
                        callForgotPasswordApi(type, languagecode, requestype, edt_email.getText().toString());
                    }
                } else {
                    if (!Validate.isNotNull(edt_email.getText().toString().trim())) {
                        GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if (!(edt_email.getText().toString().matches("[0-9]+"))) {
                        GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        edt_email.requestFocus();
                    } else if ((edt_email.getText().toString().length() >= 8 && edt_email.getText().toString().length() <= 12)) {
                        requestype = "mobile";
                        // The country code, with its plus sign, comes from the picker and is sent
                        // as a separate argument from the typed number.
                        callForgotPasswordApiWithmobile(type, languagecode, requestype, edt_email.getText().toString(), ccp.getSelectedCountryCodeWithPlus());
                    } else {
                        GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        edt_email.requestFocus();
                    }
                }
                break;
        }

    }

    // requests a password reset code sent to the given email address
    public void callForgotPasswordApi(String type, String languagecode, String requestype, String emailOrmobile) {
        // When offline, only the dialog appears: no request is made and no progress bar is shown.
        if (!ConnectionUtil.isInternetAvailable(ForgotPasswordActivity.this)) {
            GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The network call runs on the io scheduler, and the callbacks below run on the main
            // thread so they can change views and show dialogs.
            Observable<Response<ForgotPasswordApiResponse>> observable = apiService.callForgotPassword(type, languagecode, requestype, emailOrmobile)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            observable.subscribe(new Observer<Response<ForgotPasswordApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The subscription is added to the container before the progress bar is shown,
                    // so onDestroy can cancel the request at any point after this.
                    disposables.add(d);
                    progressBar.show(ForgotPasswordActivity.this, "");
                }

                @Override
                public void onNext(Response<ForgotPasswordApiResponse> response) {
                    // The progress bar is dismissed before any result dialog is shown, so the
                    // spinner never covers it.
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        // Success needs both HTTP 200 and a body status string of "200", compared
                        // without case. An HTTP 200 with an empty body or another status shows the
                        // generic server message.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                            GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_WE_SENT_CODE_TO_RESET_YOUR_PASSWORD_ON") + " " + emailOrmobile + " " + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_EMAIL_ADDRESS"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                            // The OK handler is assigned just after the dialog is shown. Its
                            // setOkClick passes the field's current text as EMAIL and REQUESTTYPE
                            // "email", clears the field, starts the OTP screen and finishes this
                            // one, so Back does not return here.
                            GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                @Override
                                public void setOkClick() {
                                    //--redirect--to--forgetPasswordOTP-PageActivity
                                    Intent intent = new Intent(ForgotPasswordActivity.this, ForgotPasswordOTPActivity.class);
                                    intent.putExtra("EMAIL", edt_email.getText().toString());
                                    intent.putExtra("REQUESTTYPE", "email");
                                    edt_email.setText("");
                                    startActivity(intent);
                                    finish();
                                }
                            };
                        } else {
                            GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        }
                    } else {
                        try {
                            // For a non-200 reply, the raw error body text goes to
                            // GlobalMethods.errorResponseMsg. If there is no error body, nothing
                            // is shown; if reading the body throws, the generic server message is
                            // shown instead.
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(ForgotPasswordActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network and parsing failures arrive here instead of in onNext, and show only
                    // the generic server message.
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    // After onNext on a finished request, this dismisses the progress dialog a
                    // second time.
                    progressBar.getDialog().dismiss();
                }
            });
        }

    }

    // requests a password reset OTP sent to the given mobile number
    public void callForgotPasswordApiWithmobile(String type, String languagecode, String requestype, String emailOrmobile, String mobilecountrycode) {
        // Follows the same steps as the email request. It differs only in the endpoint, the extra
        // country-code argument, the success message and the extras passed to the OTP screen.
        if (!ConnectionUtil.isInternetAvailable(ForgotPasswordActivity.this)) {
            GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<ForgotPasswordMobileApiResponse>> observable = apiService.callForgotPasswordWithmobile(type, languagecode, requestype, emailOrmobile, mobilecountrycode)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            observable.subscribe(new Observer<Response<ForgotPasswordMobileApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    progressBar.show(ForgotPasswordActivity.this, "");
                }

                @Override
                public void onNext(Response<ForgotPasswordMobileApiResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            // The message joins the country code and the number with spaces. For
                            // example, "+44" and "12345678" appear as "+44 12345678" between the
                            // two labels.
                            GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_WE_SENT_OTP_TO_RESET_YOUR_PASSWORD_ON") + " " + mobilecountrycode + " " + emailOrmobile + " " + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_MOBILE_NUMER"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                            GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                @Override
                                public void setOkClick() {
                                    //--redirect--to--forgetPasswordOTP-PageActivity
                                    Intent intent = new Intent(ForgotPasswordActivity.this, ForgotPasswordOTPActivity.class);
                                    // The number and the country code travel as separate extras,
                                    // with REQUESTTYPE "mobile", so the OTP screen knows which
                                    // flow it is in. Here the number is the value captured at send
                                    // time, not the field text.
                                    intent.putExtra("MOBILENO", emailOrmobile);
                                    intent.putExtra("MOBILECOUNTRYCODE", mobilecountrycode);
                                    intent.putExtra("REQUESTTYPE", "mobile");
                                    startActivity(intent);
                                    edt_email.setText("");
                                    finish();
                                }
                            };
                        } else {
                            GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(ForgotPasswordActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(ForgotPasswordActivity.this, "" + Utility.getLanguageString(ForgotPasswordActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(ForgotPasswordActivity.this, "LBL_OK"));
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
        // Back only closes this screen, the same as tapping img_homeasup.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes of every subscription added in onSubscribe, so a pending request's
        // callbacks do not run against the destroyed activity.
        disposables.clear();
    }
}
