/*
 * Change-password screen. onCreateView inflates the layout and caches the activity as context.
 * onViewCreated then runs init, setFont and setLabel in that order, because the last two style
 * views that init finds. Every click goes to onClick: the eye icons mask or unmask a field,
 * tapping a row focuses its field, and the update text runs validationPassword. validationPassword
 * stops at the first failed rule, or else hands the typed values to changePasswordApiCall. That
 * call runs on an IO thread and delivers its result on the main thread behind a progress dialog.
 * Its Disposable is kept so onDestroy can cancel the request.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.utils.Validate;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ChangePasswordFrag extends Fragment implements View.OnClickListener {

    TextView txt_change_password_title,txt_cancel,txt_update_password;
    ImageView img_homeasup,img_old_pass_visible,img_new_pass_visible,img_confirm_pass_visible;
    RelativeLayout rl_old_password,rl_new_password,rl_confirm_password;
    EditText edt_old_password,edt_new_password,edt_confirm_password;
    /**
     * This is assigned in onCreateView. init, setLabel and the API call all read it, so they
     * depend on onCreateView having run first.
     */
    Context context;
    /**
     * Each flag starts false, so the first tap on an eye icon takes the unmask branch for that
     * field.
     */
    boolean is_old_password_visible = false, is_new_password_visible = false,is_confirm_password_visible = false;

    /**
     * type is sent to the API as fromType. userid is filled in init from the "USERID" shared
     * preference.
     */
    String type="consumer",userid="";
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * This is assigned in onSubscribe and disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_change_password, container, false);

        context=getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init has to run first, because setFont and setLabel use the views it finds.
        init(view);
        setFont();
        setLabel();

    }

    private void init(View view) {

        userid=Utility.getStringSharedPreferences(context,"USERID");
        img_homeasup = view.findViewById(R.id.img_homeasup);

        txt_change_password_title = view.findViewById(R.id.txt_change_password_title);
        txt_update_password = view.findViewById(R.id.txt_update_password);
        txt_cancel = view.findViewById(R.id.txt_cancel);

        rl_old_password = view.findViewById(R.id.rl_old_password);
        rl_new_password = view.findViewById(R.id.rl_new_password);
        rl_confirm_password = view.findViewById(R.id.rl_confirm_password);

        edt_old_password = view.findViewById(R.id.edt_old_password);
        edt_new_password = view.findViewById(R.id.edt_new_password);
        edt_confirm_password = view.findViewById(R.id.edt_confirm_password);

        img_old_pass_visible = view.findViewById(R.id.img_old_pass_visible);
        img_new_pass_visible = view.findViewById(R.id.img_new_pass_visible);
        img_confirm_pass_visible = view.findViewById(R.id.img_confirm_pass_visible);


        // Every view registered here is handled by this fragment's onClick, which dispatches on
        // the view id.
        img_homeasup.setOnClickListener(this);

        rl_confirm_password.setOnClickListener(this);
        rl_new_password.setOnClickListener(this);
        rl_old_password.setOnClickListener(this);

        txt_update_password.setOnClickListener(this);
        img_old_pass_visible.setOnClickListener(this);
        img_new_pass_visible.setOnClickListener(this);
        img_confirm_pass_visible.setOnClickListener(this);
        img_confirm_pass_visible.setOnClickListener(this);

    }

    private void setFont(){
        txt_change_password_title.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        edt_old_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edt_new_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edt_confirm_password.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txt_update_password.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
    }
    private void setLabel(){

        txt_change_password_title.setText(""+Utility.getLanguageString(context,"LBL_CHANGE_PASSWORD"));

        edt_old_password.setHint(""+Utility.getLanguageString(context,"LBL_OLD_PASSWORD"));
        edt_new_password.setHint(""+Utility.getLanguageString(context,"LBL_NEW_PASSWORD"));
        edt_confirm_password.setHint(""+Utility.getLanguageString(context,"LBL_CONFIRM_PASSWORD"));

        txt_update_password.setText(""+Utility.getLanguageString(context,"LBL_CHANGE_PASSWORD"));


    }


    @Override
    public void onClick(View view) {
        // Only the ids listed below react; a click from any other view falls through with no
        // effect.
        switch (view.getId())
        {
            case R.id.img_confirm_pass_visible:

                // When the field is visible, it switches back to masked text with the hide icon.
                // Otherwise it shows plain text with the show icon, because
                // HideReturnsTransformationMethod only hides carriage returns. After each switch
                // the cursor is placed at the end of the text.
                if (is_confirm_password_visible)
                {
                    is_confirm_password_visible = false;
                    img_confirm_pass_visible.setImageResource(R.drawable.ic_hide_password);
                    edt_confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_confirm_password.setSelection(edt_confirm_password.getText().toString().length());
                }
                else
                {
                    img_confirm_pass_visible.setImageResource(R.drawable.ic_show_password);
                    edt_confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    is_confirm_password_visible = true;
                    edt_confirm_password.setSelection(edt_confirm_password.getText().toString().length());
                }
                break;

            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            // This is the same toggle as for the confirm field, applied to the new-password field
            // and its flag.
            case R.id.img_new_pass_visible:

                if (is_new_password_visible)
                {
                    is_new_password_visible = false;
                    img_new_pass_visible.setImageResource(R.drawable.ic_hide_password);
                    edt_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_new_password.setSelection(edt_new_password.getText().toString().length());
                }
                else
                {
                    img_new_pass_visible.setImageResource(R.drawable.ic_show_password);
                    edt_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    is_new_password_visible = true;
                    edt_new_password.setSelection(edt_new_password.getText().toString().length());
                }
                break;

            // This is the same toggle again, for the old-password field.
            case R.id.img_old_pass_visible:

                if (is_old_password_visible)
                {
                    is_old_password_visible = false;
                    img_old_pass_visible.setImageResource(R.drawable.ic_hide_password);
                    edt_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_old_password.setSelection(edt_old_password.getText().toString().length());
                }
                else
                {
                    img_old_pass_visible.setImageResource(R.drawable.ic_show_password);
                    edt_old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    is_old_password_visible = true;
                    edt_old_password.setSelection(edt_old_password.getText().toString().length());
                }
                break;

            // Tapping the row around a field focuses it and asks for the soft keyboard.
            // SHOW_IMPLICIT lets the system decline that request.
            case R.id.rl_confirm_password:
                edt_confirm_password.requestFocus();
                InputMethodManager imm =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edt_confirm_password,InputMethodManager.SHOW_IMPLICIT);
                break;

            case R.id.rl_new_password:
                edt_new_password.requestFocus();
                InputMethodManager imm1 =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(edt_new_password,InputMethodManager.SHOW_IMPLICIT);
                break;

            case R.id.rl_old_password:
                edt_old_password.requestFocus();
                InputMethodManager imm2 =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.showSoftInput(edt_old_password,InputMethodManager.SHOW_IMPLICIT);
                break;

            // Nothing is sent to the server unless every check in validationPassword passes.
            case R.id.txt_update_password:
                validationPassword();
                break;
        }
    }

    private void validationPassword()
    {
       // The checks run in this order: old-password presence and length, new-password presence and
       // length, confirm presence, and new equals confirm. The first failure shows a dialog,
       // focuses its field and ends the method. The presence checks use trimmed text, but the
       // six-character checks count the raw text, so leading and trailing spaces count toward the
       // six.
       if(! Validate.isNotNull(edt_old_password.getText().toString().trim()))
        {
            GlobalMethods.Dialog(getContext(),""+Utility.getLanguageString(context,"MSG_ENTER_PASSWORD"), ""+Utility.getLanguageString(context,"LBL_OK"));
            edt_old_password.requestFocus();
        }
        else if(edt_old_password.getText().toString().length() < 6)
        {
            GlobalMethods.Dialog(getContext(),""+Utility.getLanguageString(context,"MSG_PASSWORD_SIX_DIGIT_VAL"), ""+Utility.getLanguageString(context,"LBL_OK"));
            edt_old_password.requestFocus();
        }
        else if(! Validate.isNotNull(edt_new_password.getText().toString().trim()))
        {
            GlobalMethods.Dialog(getContext(),""+Utility.getLanguageString(context,"MSG_ENTER_NEW_PASSWORD"), ""+Utility.getLanguageString(context,"LBL_OK"));
            edt_new_password.requestFocus();
        }
        else if(edt_new_password.getText().toString().length() < 6)
        {
            GlobalMethods.Dialog(getContext(),""+Utility.getLanguageString(context,"MSG_PASSWORD_SIX_DIGIT_VAL"), ""+Utility.getLanguageString(context,"LBL_OK"));
            edt_new_password.requestFocus();
        }
        else if(! Validate.isNotNull(edt_confirm_password.getText().toString().trim()))
        {
            GlobalMethods.Dialog(getContext(),""+Utility.getLanguageString(context,"MSG_ENTER_CONFIRM_PASSWORD"), ""+Utility.getLanguageString(context,"LBL_OK"));
            edt_confirm_password.requestFocus();
        }
        else if(!edt_new_password.getText().toString().trim().equals(edt_confirm_password.getText().toString().trim()))
        {
            GlobalMethods.Dialog(getContext(),""+Utility.getLanguageString(context,"MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD"), ""+Utility.getLanguageString(context,"LBL_OK"));
            edt_confirm_password.requestFocus();
        }
        else {

            //API Call
            changePasswordApiCall(userid,edt_old_password.getText().toString(),edt_new_password.getText().toString(),edt_confirm_password.getText().toString(),type);
        }
    }

    /**
     * With no connection, this only shows a dialog and sends nothing. Otherwise it posts the
     * values as typed, plus the language code from Utility.getLanguageString.
     */
    private void changePasswordApiCall(String  userId, String  currentPassword, String  newPassword, String  conformPassword, String  fromType) {
        //Check for internet connectivity
        if (!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog( context,""+Utility.getLanguageString(context,"MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(context,"LBL_OK"));
        }
        else
        {
            // A new Retrofit instance and service are built on every call.
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // The request runs on an IO thread, and results come back on the main thread so the
            // callbacks can touch dialogs and views.
            apiService.callChangePassword(userId,currentPassword,newPassword,conformPassword,fromType, Utility.getLanguageString(context,"LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>()
                    {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeping the handle lets onDestroy cancel a request that is still
                            // pending.
                            disposable = d;
                            // The dialog appears when the subscription starts. It is dismissed in
                            // onNext, onError and onComplete, so a normal response dismisses it
                            // twice.
                            progressBar.show(context, "");

                        }
                        @Override
                        public void onNext(Response<SendOtpApiResponse> response) {
                            progressBar.getDialog().dismiss();

                            // A success message needs both HTTP 200 and a body status equal to
                            // "200", ignoring case. An HTTP 200 with any other status shows no
                            // message.
                            if (response.code() == 200 ) {
                                if (response.body()!= null && response.body().getStatus().equalsIgnoreCase("200"))
                                {
                                    GlobalMethods.Dialog( context,""+Utility.getLanguageString(context,"LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY"), ""+Utility.getLanguageString(context,"LBL_OK"));
                                    // When the OK click handler set here runs setOkClick, it pops
                                    // this screen through the main activity.
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            MainActivityContext.getMainActivity().onBackPressed();
                                        }
                                    };
                                }
                            }
                            else
                            {
                                try {
                                    // For a non-200 code, the raw error body is passed to
                                    // GlobalMethods.errorResponseMsg. If reading it throws, the
                                    // catch shows the generic server-problem dialog instead.
                                    if (response.errorBody() != null )
                                    {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(),""+Utility.getLanguageString(context,"LBL_OK"));
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog( context,""+Utility.getLanguageString(context,"MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context,"LBL_OK"));
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A transport failure dismisses the dialog and shows the generic
                            // server-problem message.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog( context,""+Utility.getLanguageString(context,"MSG_OOPS_SERVER_PROBLEM"), ""+Utility.getLanguageString(context,"LBL_OK"));

                        }
                        // Completion follows onNext, so this is the second dismissal of the same
                        // dialog.
                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only this screen's change-password request, if one is running.
        if (disposable != null) disposable.dispose();
        // The keyboard is hidden when the fragment is destroyed, so it does not stay open over the
        // next screen.
        GlobalMethods.hideKeyboard(getActivity());
    }
}
