/*
 * Lets a signed-in user replace their stored mobile number through a two-step OTP exchange.
 * Tapping Update checks the length of the typed number and calls the send-OTP endpoint. On a "200"
 * status it opens a full-screen verification dialog with a 30-second resend countdown. Verify now
 * posts the entered code with the number and country code captured at the Update tap. On success
 * it writes them to shared preferences and navigates back once the user confirms. Network calls
 * run on the io scheduler, report on the main thread and are tracked in one CompositeDisposable,
 * which onDestroy clears along with the timer and dialog.
 */
package com.zenderio.customers.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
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

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * The dialog widgets are held as fields because verifyOtpDialog builds them while the countdown
 * timer and both API callbacks reach them later.
 */
public class EditMobileNumberFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the subscription of every send and verify call so onDestroy can dispose any in-flight
     * request in one step.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    /**
     * Set in onCreateView; initView finds the screen's widgets through it, so onCreateView must
     * run first.
     */
    View view;
    private String userid;
    private TextView txtEditMobileLBL, txtEnterMobileNumberLBL, toolbarTitle,txtUpdate;
    private ImageView imgHomeasup,img2;
    private EditText edtNumber;
    private CountryCodePicker ccp;
    /**
     * Sent as the first argument of both the send and verify calls.
     */
    String type = "consumer";
    /**
     * Number and code the verify call sends; initView seeds them from preferences, and each valid
     * Update tap overwrites them with the typed number and the picker's code.
     */
    private String mMobileCountryCode, mMobile;
    /**
     * Passed as the request type to the send endpoint only; the verify call passes its own literal
     * "edit".
     */
    String request_type = "edit";
    Dialog dialogverify;
    /**
     * Only one timer reference is kept; it is cancelled on successful verify, on closing the
     * dialog and in onDestroy.
     */
    CountDownTimer countDownTimer;
    TextView txtTimerCounter, toolbarTitledialog, txtVerifyTitle, txtVerifyNow, txtResendCodeLBL;
    ImageView img2dialog, imgHomeasupdialog;
    /**
     * Shared by both API calls: onSubscribe shows it, and onNext, onError and onComplete each
     * dismiss its dialog.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Null until verifyOtpDialog runs, so the RESEND branch of callSendOtp relies on the dialog
     * having been built already.
     */
    CustomOtpView otpView;
    private String otpcode = "";
    private LinearLayout llMobileNumber;

    public EditMobileNumberFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_edit_mobile_number, container, false);
        // The activity cached here is the context for preferences, language strings and the
        // verification dialog throughout.
        context = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView binds the widgets that setFont and setLabel then style and
        // label.
        initView();
        setFont();
        setLabel();
    }

    private void initView() {
        userid = Utility.getStringSharedPreferences(context, "USERID");
        txtEditMobileLBL = view.findViewById(R.id.txt_edit_mobile_LBL);
        txtEnterMobileNumberLBL = view.findViewById(R.id.txt_enter_mobile_number_LBL);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        llMobileNumber = view.findViewById(R.id.llMobileNumber);
        ccp = view.findViewById(R.id.ccp);
        edtNumber = view.findViewById(R.id.edt_number);
        txtUpdate = view.findViewById(R.id.txt_update);
        // The empty-string prefix makes the stored value a String before the emptiness checks
        // below.
        mMobileCountryCode = "" + Utility.getStringSharedPreferences(context, "USERMOBILECOUNTRYCODE");
        mMobile = "" + Utility.getStringSharedPreferences(context, "USERMOBILENO");
        if (!TextUtils.isEmpty(mMobile)) {
            edtNumber.setText("" + Utility.getStringSharedPreferences(context, "USERMOBILENO"));
        }
        // A stored "+44" passes, and substring(1) gives "44", parsed to 44 to preselect the
        // picker; a single character would leave nothing to parse.
        if (!TextUtils.isEmpty(mMobileCountryCode) && mMobileCountryCode.length() > 1) {
            // stored code carries a leading '+'
            ccp.setCountryForPhoneCode(Integer.parseInt(mMobileCountryCode.substring(1)));
            Log.e("coutrejsd", "CountrycodehereEdit==>" + mMobileCountryCode.substring(1));
        }
        // getDimension returns a pixel value as a float, cast here to the int the picker takes.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));


        txtUpdate.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
    }

    private void setFont() {
        txtEditMobileLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtEnterMobileNumberLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtNumber.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtUpdate.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
    }

    private void setLabel() {

        // Localizes the picker's country dialog title, search hint and empty-result text.
        ccp.setLabel(Utility.getLanguageString(context, "LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(context, "LBL_SEARCH"), Utility.getLanguageString(context, "LBL_NO_RESULT_FOUND"));

        txtEditMobileLBL.setText("" + Utility.getLanguageString(context, "LBL_EDIT_MOBILE_NUMBER"));
        txtUpdate.setText("" + Utility.getLanguageString(context, "LBL_UPDATE"));
        edtNumber.setHint("" + Utility.getLanguageString(context, "LBL_YOUR_MOBILE_NUMBER"));
        txtEnterMobileNumberLBL.setText("" + Utility.getLanguageString(context, "LBL_ENTER_NEW_MOBILE_NUMBER"));
    }

    @Override
    public void onClick(View v) {

        // initView registers this listener only on the back icon and the Update label, so these
        // two cases cover every click it receives.
        switch (v.getId()) {

            case R.id.img_homeasup:
                // Back navigation goes through the main activity's handler rather than this
                // fragment.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.txt_update:

                Log.e("CCPCOUNTRYCODE==", "" + ccp.getSelectedCountryCodeWithPlus());

                // Checks empty first, then length 8 to 12 characters inclusive: "1234567" (7)
                // fails, "12345678" (8) passes, and 13 characters fail. Nothing beyond length is
                // checked here.
                if (TextUtils.isEmpty(edtNumber.getText().toString())) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_MOBILE_NO"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtNumber.requestFocus();
                } else if (edtNumber.getText().toString().length() < 8 || edtNumber.getText().toString().length() > 12) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edtNumber.requestFocus();
                } else {
                    // Captured now so Verify sends exactly the number and code the OTP was
                    // requested for, even if the fields change while the dialog is open.
                    mMobile = edtNumber.getText().toString();
                    mMobileCountryCode = ccp.getSelectedCountryCodeWithPlus();
                    // "SENDOTP" tells the success branch to open the verification dialog rather
                    // than restart the timer.
                    callSendOtp(type, edtNumber.getText().toString(), ccp.getSelectedCountryCodeWithPlus(), request_type, userid, "SENDOTP");
                }

                break;
        }
    }

    /**
     * Posts the code with the number and country code, a fixed "edit" request type and the
     * language code. Only an HTTP 200 whose body status is "200" changes anything; a 200 with any
     * other body status leaves the dialog open with no message.
     */
    private void callVerifyOtpApi(String type, String userid, String otpcode, String mobile, String mobcountrycode) {
        // When offline it shows a message and sends nothing; the dialog stays open so the user can
        // tap Verify again.
        if (!ConnectionUtil.isInternetAvailable(getContext())) {
            GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<SendOtpApiResponse>> sendOtpApiResponseCall = apiService.callVerifyOtp(type, userid, otpcode, mobile, mobcountrycode, "edit", Utility.getLanguageString(context, "LANGUAGE_CODE"));

            sendOtpApiResponseCall.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Added before the request runs so onDestroy's clear can dispose it.
                            disposables.add(disposable);
                            progressBar.show(getContext(), "Loading...");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            // Both the HTTP code and the body's status string must be 200; the
                            // body status is compared ignoring case.
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {


                                        // Stops the countdown before closing so no later tick
                                        // writes to the dismissed dialog's views.
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                            countDownTimer = null;
                                        }
                                        dialogverify.dismiss();

                                        // Both the profile keys and the check-in keys receive the
                                        // new values, keeping the two pairs in step.
                                        Utility.setStringSharedPreference(context, "USERMOBILECOUNTRYCODE", mobcountrycode);
                                        Utility.setStringSharedPreference(context, "USERMOBILENO", mobile);
                                        Utility.setStringSharedPreference(context, "USERCHECKINMOPBILECODE", "" + mobcountrycode);
                                        Utility.setStringSharedPreference(context, "USERCHECKINMOPBILENO", "" + mobile);

                                        edtNumber.setText("" + Utility.getStringSharedPreferences(context, "USERMOBILENO"));
                                        // mobcountrycode came from getSelectedCountryCodeWithPlus,
                                        // so substring(1) drops the plus: "+44" becomes 44.
                                        ccp.setCountryForPhoneCode(Integer.parseInt(mobcountrycode.substring(1)));

                                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        // Registered right after the success dialog is shown; its
                                        // setOkClick leaves this screen through the main
                                        // activity's back handling.
                                        GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                            @Override
                                            public void setOkClick() {
                                                MainActivityContext.getMainActivity().onBackPressed();
                                            }
                                        };

                                    }
                                }
                            } else {
                                // For a non-200 code, the raw error body text goes to
                                // errorResponseMsg; if reading it throws, a generic server message
                                // is shown instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getContext(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        // Network and conversion failures land here with the generic server
                        // message, and the verification dialog stays open.
                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * statusback picks what a success does: "RESEND" clears the entered digits and restarts the
     * countdown in the open dialog, while any other value builds and shows a new dialog. Failure
     * handling matches callVerifyOtpApi, except that a 200 response with another body status shows
     * the generic server message here.
     */
    private void callSendOtp(String type, final String number, final String country_code_id, String request_type, String userid, final String statusback) {
        if (!ConnectionUtil.isInternetAvailable(getContext())) {
            GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<SendOtpApiResponse>> sendOtpApiResponseCall = apiService.callSendOtpEdit(type, number, country_code_id, request_type, userid, Utility.getLanguageString(context, "LANGUAGE_CODE"));


            sendOtpApiResponseCall.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Tracked in the shared disposable so onDestroy can dispose a pending
                            // send.
                            disposables.add(disposable);
                            progressBar.show(getContext(), "Loading...");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {

                                        // otpView and the timer views exist only after
                                        // verifyOtpDialog has run, which the first successful
                                        // "SENDOTP" call guarantees.
                                        if (statusback.equals("RESEND")) {
                                            otpView.resetOtp();
                                            counterMethod();
                                        } else {
                                            verifyOtpDialog();

                                        }

                                    } else {
                                        GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getContext(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Builds a new Dialog on each call and rebinds every dialog widget field to it, so the fields
     * always refer to the most recent dialog.
     */
    public void verifyOtpDialog() {
        dialogverify = new Dialog(context);
        dialogverify.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the verification layout as dialog content; the transparent window background lets
        // that layout draw its own.
        dialogverify.setContentView(R.layout.activity_verify_mobile);
        dialogverify.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imgHomeasupdialog = dialogverify.findViewById(R.id.img_homeasup);
        toolbarTitledialog = dialogverify.findViewById(R.id.toolbar_title);
        img2dialog = dialogverify.findViewById(R.id.img2);
        txtVerifyTitle = dialogverify.findViewById(R.id.txt_verify_title);
        otpView = dialogverify.findViewById(R.id.otpView);
        txtVerifyNow = dialogverify.findViewById(R.id.txt_verify_now);
        txtResendCodeLBL = dialogverify.findViewById(R.id.txt_resend_code_LBL);
        txtTimerCounter = dialogverify.findViewById(R.id.txt_timer_counter);
        txtVerifyNow.setText("" + Utility.getLanguageString(context, "LBL_VERIFY_NOW"));
        txtVerifyTitle.setText("" + Utility.getLanguageString(context, "LBL_VERIFY_YOUR_NUMBER"));
        txtResendCodeLBL.setText("" + Utility.getLanguageString(context, "LBL_RESEND_CONFIRMATION_CODE"));
        setFontDialog();
        // The countdown starts as soon as the dialog is built, hiding the resend label for 30
        // seconds.
        counterMethod();

        txtVerifyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks for an empty code first, then asks the OTP view whether the entered code
                // is valid before any network call.
                if (TextUtils.isEmpty(otpView.getOTP())) {
                    GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_ENTER_OTP"), "" + Utility.getLanguageString(context, "LBL_OK"));
                } else if (!otpView.hasValidOTP()) {
                    GlobalMethods.Dialog(getContext(), "" + Utility.getLanguageString(context, "MSG_INVALID_OTP"), "" + Utility.getLanguageString(context, "LBL_OK"));

                } else {
                    // Sends mMobile and mMobileCountryCode from the Update tap, not the current
                    // contents of the number field.
                    callVerifyOtpApi(type, userid, otpView.getOTP(), mMobile, mMobileCountryCode);
                }
            }
        });

        txtResendCodeLBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend reads the number field and picker again instead of the captured values.
                callSendOtp(type, edtNumber.getText().toString(), ccp.getSelectedCountryCodeWithPlus(), request_type, userid, "RESEND");
            }
        });

        imgHomeasupdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the back icon cancels the countdown and leaves the stored number
                // unchanged.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                dialogverify.dismiss();
            }
        });

        Window window = dialogverify.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        // The window fills the screen. The animation style and gravity go into the attributes
        // before show so they apply when the dialog appears.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialogverify.show();

    }

    private void setFontDialog() {
        txtVerifyTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getContext()));
        txtVerifyNow.setTypeface(SetFontTypeFace.setSFProTextMedium(getContext()));
        txtResendCodeLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
        txtTimerCounter.setTypeface(SetFontTypeFace.setSFProTextRegular(getContext()));
    }

    /**
     * Shows the counter and hides the resend label until onFinish swaps them back; it runs 30000
     * ms in 1000 ms ticks.
     */
    private void counterMethod() {
        txtTimerCounter.setVisibility(View.VISIBLE);
        txtResendCodeLBL.setVisibility(View.INVISIBLE);
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The two formats pad the seconds differently. Above 10000 ms the seconds already
                // have two digits: 25000 gives minutes 0 and seconds 25, so "00:25". Below that,
                // the literal 0 pads them: 7000 gives "00:07". Seconds are total seconds minus
                // whole minutes, and minutes stay 0 within 30000 ms.
                if (millisUntilFinished > 10000) {
                    SpannableString ss1 = new SpannableString(String.format("%02d:%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txtTimerCounter.setText(ss1);
                } else {
                    SpannableString ss1 = new SpannableString(String.format("%02d:0%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    txtTimerCounter.setText(ss1);
                }
            }

            @Override
            public void onFinish() {
                // Resend becomes visible, and so tappable, only after the countdown ends.
                txtResendCodeLBL.setVisibility(View.VISIBLE);
                txtTimerCounter.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes pending calls so their callbacks do not reach the widgets of a destroyed
        // fragment.
        disposables.clear();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // dialogverify is null if the dialog was never opened, hence the null check before
        // isShowing.
        if (dialogverify != null && dialogverify.isShowing()) {
            dialogverify.dismiss();
        }
        GlobalMethods.hideKeyboard(getActivity());
    }
}
