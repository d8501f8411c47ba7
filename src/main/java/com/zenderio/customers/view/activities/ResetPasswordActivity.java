/*
 * Collects the new password twice, checks it on the device, then sends one reset request chosen by
 * the request type and reports the reply in the shared alert. Only an HTTP 200 whose body status
 * is "200" counts as success, and that alert's OK leads back to sign-in. The subscription is held
 * in a composite that onDestroy clears.
 */
package com.zenderio.customers.view.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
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

/**
 * Last step of the forgotten-password flow: sets a new password for the EMAIL, or the MOBILENO and
 * MOBILECOUNTRYCODE, verified by ForgotPasswordOTPActivity (REQUESTTYPE "email" or "mobile"), then
 * goes back to sign-in.
 */
public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgHomeasup;
    private TextView txtResetTitle, txtResetPassword;
    private EditText edtNewPassword, edtConfirmPassword;
    /**
     * type is always "consumer"; any request type other than "mobile" takes the email call.
     */
    private String type = "consumer", requestType = "email", mEmail = "", mMobile = "", mMobileCountryCode = "";
    /**
     * A single progress dialog for this screen, shown on subscribe and dismissed on reply, error
     * or completion.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Extras that are missing keep the defaults: the email request type and an empty
            // address, number and country code.
            requestType = bundle.getString("REQUESTTYPE", requestType);
            mEmail = bundle.getString("EMAIL", "");
            mMobile = bundle.getString("MOBILENO", "");
            mMobileCountryCode = bundle.getString("MOBILECOUNTRYCODE", "");
        }
        initView();
    }

    private void initView() {
        // A light status bar needs a drawn bar background, hence the flag added here and the
        // translucent status flag cleared below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        imgHomeasup = findViewById(R.id.img_homeasup);
        txtResetTitle = findViewById(R.id.txt_reset_title);
        edtNewPassword = findViewById(R.id.edt_new_password);
        edtConfirmPassword = findViewById(R.id.edt_confirm_password);
        txtResetPassword = findViewById(R.id.txt_reset_password);

        // Each key missing from the language store shows as empty text.
        txtResetTitle.setText("" + Utility.getLanguageString(this, "LBL_RESET_PASSWORD"));
        edtNewPassword.setHint("" + Utility.getLanguageString(this, "LBL_NEW_PASSWORD"));
        edtConfirmPassword.setHint("" + Utility.getLanguageString(this, "LBL_CONFIRM_PASSWORD"));
        txtResetPassword.setText("" + Utility.getLanguageString(this, "LBL_RESET_PASSWORD"));

        txtResetTitle.setTypeface(SetFontTypeFace.setSFProTextBold(this));
        edtNewPassword.setTypeface(SetFontTypeFace.setSFProTextRegular(this));
        edtConfirmPassword.setTypeface(SetFontTypeFace.setSFProTextRegular(this));
        txtResetPassword.setTypeface(SetFontTypeFace.setSFProTextMedium(this));

        imgHomeasup.setOnClickListener(this);
        txtResetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_homeasup) {
            finish();
        } else if (id == R.id.txt_reset_password) {
            validationPassword();
        }
    }

    /**
     * The same checks as the change-password screen, first failure only.
     */
    private void validationPassword() {
        String newPassword = edtNewPassword.getText().toString();
        String confirmPassword = edtConfirmPassword.getText().toString();
        // Spaces are counted by the length check, so "abc12" (5 characters) stops at the
        // six-character message and " abc12" passes it.
        if (!Validate.isNotNull(newPassword.trim())) {
            showMessage("MSG_ENTER_NEW_PASSWORD");
            edtNewPassword.requestFocus();
        } else if (newPassword.length() < 6) {
            showMessage("MSG_PASSWORD_SIX_DIGIT_VAL");
            edtNewPassword.requestFocus();
        } else if (!Validate.isNotNull(confirmPassword.trim())) {
            showMessage("MSG_ENTER_CONFIRM_PASSWORD");
            edtConfirmPassword.requestFocus();
        } else if (!newPassword.equals(confirmPassword)) {
            showMessage("MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD");
            edtConfirmPassword.requestFocus();
        } else {
            // Both values are sent to the server, and they are equal at this point.
            callResetPasswordApi(newPassword, confirmPassword);
        }
    }

    private void showMessage(String key) {
        GlobalMethods.Dialog(this, "" + Utility.getLanguageString(this, key), "" + Utility.getLanguageString(this, "LBL_OK"));
    }

    private void callResetPasswordApi(String newPassword, String confirmPassword) {
        // While offline no request is made and the progress dialog never appears.
        if (!ConnectionUtil.isInternetAvailable(this)) {
            showMessage("MSG_PLEASE_TURN_ON_INTERNET");
            return;
        }
        // A new Retrofit service is built on every reset attempt.
        ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
        // Empty text when no language code has been stored yet.
        String languageCode = "" + Utility.getLanguageString(this, "LANGUAGE_CODE");
        // A mobile reset sends the number and country code; every other request type sends the
        // email address.
        Observable<Response<SendOtpApiResponse>> observable = requestType.equals("mobile")
                ? apiService.callResetPasswordWithMobile(type, requestType, mMobile, mMobileCountryCode, newPassword, confirmPassword, languageCode)
                : apiService.callResetPassword(type, requestType, mEmail, newPassword, confirmPassword, languageCode);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the subscription lets onDestroy dispose it, so a late reply cannot open
                // dialogs on a finished screen.
                disposables.add(d);
                progressBar.show(ResetPasswordActivity.this, "");
            }

            @Override
            public void onNext(Response<SendOtpApiResponse> response) {
                // With a Response type, Retrofit delivers HTTP error codes through onNext rather
                // than onError, so the status code is checked here.
                progressBar.getDialog().dismiss();
                if (response.code() == 200) {
                    // An HTTP 200 can still carry a failing status in its body, so only a body
                    // status of "200" counts as success.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                        showMessage("LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY");
                        // Set after showMessage because GlobalMethods.Dialog clears the listener;
                        // a listener set before the alert would be lost.
                        GlobalMethods.listner = new GlobalMethods.DialogListner() {
                            @Override
                            public void setOkClick() {
                                // Back to the sign-in screen under this one, which keeps its WHEREFROM.
                                Intent intent = new Intent(ResetPasswordActivity.this, SignInActivity.class);
                                // If sign-in is already in the task, CLEAR_TOP with SINGLE_TOP
                                // reuses that screen and closes the forgot-password screens above
                                // it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            }
                        };
                    } else {
                        showMessage("MSG_OOPS_SERVER_PROBLEM");
                    }
                } else {
                    try {
                        // When there is no error body, no message is shown.
                        if (response.errorBody() != null) {
                            // The body is parsed as {"error":{"message":...}}; any other shape
                            // throws into the catch below, which shows the generic server message.
                            GlobalMethods.errorResponseMsg(ResetPasswordActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(ResetPasswordActivity.this, "LBL_OK"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("MSG_OOPS_SERVER_PROBLEM");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures and exceptions raised before any reply end here.
                progressBar.getDialog().dismiss();
                showMessage("MSG_OOPS_SERVER_PROBLEM");
            }

            @Override
            public void onComplete() {
                // Also runs after onNext; dismissing a dialog that is already closed has no
                // further effect.
                progressBar.getDialog().dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes a pending request, so none of its callbacks run after the screen is
        // destroyed.
        disposables.clear();
    }
}
