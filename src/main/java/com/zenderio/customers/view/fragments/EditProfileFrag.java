/*
 * Provides the profile editing screen for a consumer account. It fills the fields from stored
 * preferences and keeps the name field to letters and whitespace. It uploads a newly picked photo,
 * sends name changes, and offers logout and account removal, which clear local data and restart at
 * the sign-in activity. Every network call follows the same path: check connectivity, create an
 * ApiService, do the work on the io scheduler and handle the result on the main thread. The
 * progressBar dialog shows in onSubscribe and closes in onNext, onError or onComplete, and each
 * subscription goes into the shared disposables so onDestroy can cancel it. onCreateView must set
 * context before onViewCreated runs init, setFont and setLabel.
 */
package com.zenderio.customers.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hbb20.CountryCodePicker;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.bean.updateprofileapiresponse.UpdateProfileApiResponse;
import com.zenderio.customers.bean.updateprofilephotoapiresponse.UpdateProfilePhotoApiResponse;
import com.zenderio.customers.databse.DBHelper;
import com.zenderio.customers.notifications.SharedPrefManager;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.ImagePicker;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.activities.SignInActivity;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class EditProfileFrag extends Fragment implements View.OnClickListener {
    /**
     * Set from getActivity() in onCreateView and used by nearly every later call, so it is only
     * usable from view creation onward.
     */
    Context context;
    /**
     * Read once in init from the "USERID" preference and sent with the photo, name and removal
     * calls; callLogOut reads the preference again instead of using this field.
     */
    String USERID = "";
    /**
     * One progress dialog shared by all four requests; on a normal success it is dismissed twice,
     * first in onNext and then in onComplete.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the subscription of every request started here, so onDestroy can cancel all of them
     * with one dispose call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Sent as the user type on the photo, name and removal requests; nothing in this class changes
     * it.
     */
    String type = "consumer";
    DBHelper dbHelper;
    ImageView img_homeasup, img2, img_delete, img_user, img_profile_upload, img_profile_delete;
    TextView txt_edit_profile_title, txt_account, txt_remove_account, txt_update_profile, tv_number;
    EditText edt_name, edt_email;
    LinearLayout llMobileNumber, ll_remove_account;
    CountryCodePicker ccp;
    /**
     * Stored country code, which init parses after dropping its first character.
     */
    private String mMobileCountryCode;
    ImagePicker picker;
    /**
     * Path of the last picked image; updatePicApi only saves the returned photo URL when this is
     * non-empty.
     */
    String filePath;
    /**
     * Stays empty unless init finds a device token; callLogOut sends it as it is.
     */
    private String mDeviceToken = "";
    //update profile photo
    private MultipartBody.Part profile_pic_body;
    Toolbar toolbar;
    Dialog dialoglogout;
    /**
     * Snapshot of the name text before each edit, restored when the edited text fails the pattern.
     */
    private String pastText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout without attaching it, because the fragment manager adds the returned
        // view to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        context = getActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run first because setFont and setLabel use the views it binds; in the other
        // order they would meet null fields.
        init(view);
        setFont();
        setLabel();

        // Fields outlive the view, so when the view is rebuilt, for example on returning from the
        // back stack, the existing picker and its listener are kept.
        if (picker == null) {
            picker = new ImagePicker();
            picker.setListener(new ImagePicker.onUpdate() {
                @Override
                public void set(String name) {
                    // Shows the picked file in img_user at once as a preview; if the upload later
                    // fails, the callbacks reload img_user without a path.
                    filePath = name;
                    GlobalMethods.loadImage(context, filePath,
                            img_user, R.drawable.ic_user, R.drawable.ic_user);

                    final File file = new File(filePath);
                    Log.e("file", "" + file);
                    // Wraps the file as a multipart part under the form field "profile_photo",
                    // using the absolute path as the file name, then hands it to the upload.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    profile_pic_body = MultipartBody.Part.createFormData("profile_photo", file.getAbsolutePath(), requestBody);
                    updateCoverphotoApi(profile_pic_body);

                }
            });
        }

    }


    /**
     * Each label comes from Utility.getLanguageString by key; the "" + prefix makes the value a
     * String, so a null lookup would show the text null.
     */
    private void setLabel() {

        txt_edit_profile_title.setText("" + Utility.getLanguageString(context, "LBL_EDIT_PROFILE"));
        edt_name.setHint("" + Utility.getLanguageString(context, "LBL_YOUR_NAME"));
        txt_account.setText("" + Utility.getLanguageString(context, "LBL_ACCOUNT"));
        txt_remove_account.setText("" + Utility.getLanguageString(context, "LBL_REMOVE_ACCOUNT"));
        txt_update_profile.setText("" + Utility.getLanguageString(context, "LBL_UPDATE_PROFILE"));
        edt_email.setHint("" + Utility.getLanguageString(context, "LBL_YOUR_EMAIL"));
    }


    private void init(View view) {
        // The helper is kept for the logout and removal flows, which use it to clear the search
        // table.
        dbHelper = new DBHelper(context);
        USERID = Utility.getStringSharedPreferences(context, "USERID");
        toolbar = view.findViewById(R.id.toolbar);
        img_homeasup = toolbar.findViewById(R.id.img_homeasup);
        img2 = toolbar.findViewById(R.id.img2);
        img_delete = view.findViewById(R.id.img_delete);
        txt_edit_profile_title = view.findViewById(R.id.txt_edit_profile_title);
        txt_account = view.findViewById(R.id.txt_account);
        txt_remove_account = view.findViewById(R.id.txt_remove_account);
        txt_update_profile = view.findViewById(R.id.txt_update_profile);
        img_user = view.findViewById(R.id.img_user);
        img_profile_upload = view.findViewById(R.id.img_profile_upload);
        img_profile_delete = view.findViewById(R.id.img_profile_delete);
        edt_name = view.findViewById(R.id.edt_name);
        tv_number = view.findViewById(R.id.tv_number);
        edt_email = view.findViewById(R.id.edt_email);
        llMobileNumber = view.findViewById(R.id.llMobileNumber);
        ccp = view.findViewById(R.id.ccp);
        ll_remove_account = view.findViewById(R.id.ll_remove_account);

        // The toolbar's second icon becomes the logout button; its click opens loginDialog.
        img2.setVisibility(View.VISIBLE);
        img2.setImageResource(R.drawable.ic_logout);

        // The stored photo path is loaded with ic_user as both placeholder and error image.
        GlobalMethods.loadImage(context,
                Utility.getStringSharedPreferences(context, "USERPROFILEPHOTO"), img_user,
                R.drawable.ic_user,
                R.drawable.ic_user);

        edt_name.setText("" + Utility.getStringSharedPreferences(context, "USERNAME"));
        edt_email.setText("" + Utility.getStringSharedPreferences(context, "USEREMAIL"));

        // With no stored mobile number, tv_number shows a localized prompt instead, and it stays
        // clickable either way.
        if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERMOBILENO"))) {
            tv_number.setText("" + Utility.getStringSharedPreferences(context, "USERMOBILENO"));
        } else {
            tv_number.setText("" + Utility.getLanguageString(context, "LBL_YOUR_MOBILE_NUMBER"));

        }


        // The code is expected to begin with one non-digit character such as "+", which
        // substring(1) drops; the length check makes sure at least one character remains. Example:
        // "+44" becomes "44", then 44, which selects that dialling code.
        mMobileCountryCode = "" + Utility.getStringSharedPreferences(context, "USERMOBILECOUNTRYCODE");
        if (!TextUtils.isEmpty(mMobileCountryCode)) {
            if (mMobileCountryCode.length() > 1) {
                ccp.setCountryForPhoneCode(Integer.parseInt(mMobileCountryCode.substring(1)));
            }
        }


        // Keeps the empty default unless a non-empty token is stored.
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(getActivity()))) {
            mDeviceToken = SharedPrefManager.getDeviceToken(getActivity());
        }

        // getDimension returns pixels as a float; the cast drops the fraction before it is passed
        // to the picker.
        ccp.setTextSize((int) getResources().getDimension(R.dimen._12ssp));

        // Localizes the title, search hint and empty-result text of the country selection list.
        ccp.setLabel(Utility.getLanguageString(context, "LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(context, "LBL_SEARCH"), Utility.getLanguageString(context, "LBL_NO_RESULT_FOUND"));

        img2.setOnClickListener(this);
        ll_remove_account.setOnClickListener(this);
        img_user.setOnClickListener(this);
        img_homeasup.setOnClickListener(this);
        txt_update_profile.setOnClickListener(this);
        llMobileNumber.setOnClickListener(this);
        tv_number.setOnClickListener(this);
        // The picker itself is made unclickable, so the country cannot be changed here; taps on
        // it, like taps on tv_number, are forwarded in onClick to llMobileNumber, which opens the
        // mobile number screen.
        ccp.setOnClickListener(this);
        ccp.setCcpClickable(false);

        //only letters and spaces are allowed in the name
        edt_name.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                pastText = edt_name.getText().toString();
            }

            // The whole text is checked on every change, so a pasted string is rejected as a unit.
            // Example: "Ann" plus a typed "1" gives "Ann1", which fails, so the field goes back to
            // "Ann" with the cursor at the end.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = edt_name.getText().toString();
                // Only ASCII letters and whitespace match; accented letters and digits are
                // rejected, and the empty string matches because of the *.
                Pattern pattern = Pattern.compile(new String("^[a-zA-Z\\s]*$"));
                Matcher matcher = pattern.matcher(newText);
                if (!matcher.matches()) {
                    // setText here re-enters this watcher, but the restored text already matches,
                    // so the second pass changes nothing.
                    edt_name.setText(pastText);
                    edt_name.setSelection(edt_name.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Applies the bold face to the two headings and the regular face to the fields and action
     * labels.
     */
    private void setFont() {
        txt_edit_profile_title.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        txt_account.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        edt_name.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tv_number.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edt_email.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txt_remove_account.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txt_update_profile.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_update_profile:
                // Only a fully empty name is rejected; a name of spaces alone passes this check
                // and is sent.
                String name = edt_name.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_NAME"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edt_name.requestFocus();
                } else {
                    updateProfileNameApi(USERID, type, name);
                }
                break;
            case R.id.img_homeasup:
                // Goes back through the activity held by MainActivityContext, not through this
                // fragment's own host reference.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img2:
                loginDialog(getActivity());
                break;

            case R.id.ll_remove_account:
                removeAccountDialog(getActivity());
                break;

            case R.id.img_user:
                // Returns when the picker fragment is already added, so a second quick tap does
                // not try to show it twice.
                if (picker != null && picker.isAdded()) {
                    return;
                }
                picker.show(getFragmentManager(), "");
                break;

            case R.id.llMobileNumber:
                // Opens the mobile number screen on top of this one; back returns here.
                commanFragmentCallWithBackStack(new EditMobileNumberFragment());
                break;

            case R.id.tv_number:
                llMobileNumber.performClick();
                break;

            case R.id.ccp:
                llMobileNumber.performClick();
                break;


        }
    }

    /**
     * Checks only that a part exists; updatePicApi reads the profile_pic_body field, which the
     * picker callback set to this same part just before calling here.
     */
    private void updateCoverphotoApi(MultipartBody.Part profile_pic_body) {
        if (profile_pic_body != null) {
            Log.e("EDITPROFILE", " ==> " + USERID);
            // User id, type and language code are sent as plain-text multipart parts next to the
            // file part.
            updatePicApi(RequestBody.create(MediaType.parse("text/plain"), USERID),
                    RequestBody.create(MediaType.parse("text/plain"), type),
                    RequestBody.create(MediaType.parse("text/plain"), "" + Utility.getLanguageString(context, "LANGUAGE_CODE")));
        }
    }

    private void updatePicApi(RequestBody userId,
                              RequestBody type,
                              RequestBody language_code) {
        // Offline, only a dialog is shown and no request is made, so img_user keeps the local
        // preview.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // Work runs on the io scheduler and results come back on the main thread, so the
            // callbacks can touch views and show dialogs.
            apiService.callUpdateProfilePhoto(userId, type, profile_pic_body, language_code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<UpdateProfilePhotoApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Shows the progress dialog and registers the subscription so
                            // onDestroy can cancel it.
                            progressBar.show(context, "");
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<UpdateProfilePhotoApiResponse> updateProfilePhotoApiResponseResponse) {
                            // Dismissed before any branch, so every outcome below runs without the
                            // progress dialog.
                            progressBar.getDialog().dismiss();
                            // Success needs both an HTTP 200 and a body status equal to "200"
                            // ignoring case; anything else reverts the preview.
                            if (updateProfilePhotoApiResponseResponse.code() == 200) {
                                if (updateProfilePhotoApiResponseResponse.body() != null
                                        && updateProfilePhotoApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {

                                    // Stores the server's photo URL, not the local path, and loads
                                    // it into MainActivity.profileImage so the activity's own
                                    // image shows the new photo too.
                                    if (!TextUtils.isEmpty(filePath)) {
                                        Utility.setStringSharedPreference(context, "USERPROFILEPHOTO", "" + updateProfilePhotoApiResponseResponse.body().getPayload().getProfilePhoto());
                                        GlobalMethods.loadImage(context,
                                                updateProfilePhotoApiResponseResponse.body().getPayload().getProfilePhoto(),
                                                MainActivity.profileImage, R.drawable.ic_user, R.drawable.ic_user);
                                    }

                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY"), "" + Utility.getLanguageString(context, "LBL_OK"));

                                } else {
                                    // The body status is not "200": img_user is reloaded with no
                                    // path and ic_user as both fallbacks, replacing the local
                                    // preview.
                                    GlobalMethods.loadImage(context,
                                            "", img_user,
                                            R.drawable.ic_user,
                                            R.drawable.ic_user);
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            } else {

                                GlobalMethods.loadImage(context,
                                        "", img_user,
                                        R.drawable.ic_user,
                                        R.drawable.ic_user);
                                // On a non-200 HTTP code the raw error body goes to
                                // errorResponseMsg; if reading or handling it throws, a generic
                                // server-problem dialog is shown, and with no error body nothing
                                // is shown.
                                try {
                                    if (updateProfilePhotoApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, updateProfilePhotoApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // A transport or parsing failure also drops the preview before the
                            // dialog appears.
                            GlobalMethods.loadImage(context,
                                    "", img_user,
                                    R.drawable.ic_user,
                                    R.drawable.ic_user);
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext on success, so dismiss is called a second time
                            // here.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void updateProfileNameApi(String userId,
                                      String type,
                                      String name) {
        // The request bodies are built before the connectivity check, so they are created even
        // when the request is not sent.
        RequestBody mUserId = RequestBody.create(MediaType.parse("text/plain"), userId);
        RequestBody mType = RequestBody.create(MediaType.parse("text/plain"), type);
        RequestBody mName = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody mLanguageCode = RequestBody.create(MediaType.parse("text/plain"), "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));


        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callUpdateProfileName(mUserId, mType, mName, mLanguageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<UpdateProfileApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<UpdateProfileApiResponse> updateProfileApiResponseResponse) {
                            progressBar.getDialog().dismiss();
                            if (updateProfileApiResponseResponse.code() == 200) {
                                if (updateProfileApiResponseResponse.body() != null) {
                                    // With HTTP 200 but a body status other than "200", this
                                    // branch shows no message at all.
                                    if (updateProfileApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        // Saves the name the server returned rather than the typed
                                        // one, then rebuilds the menu header of
                                        // MainActivity.resideMenu from that stored value.
                                        Utility.setStringSharedPreference(context, "USERNAME", "" + updateProfileApiResponseResponse.body().getPayload().getName());
                                        MainActivity.resideMenu.ResideMenuTop("" + Utility.getStringSharedPreferences(context, "USERNAME"), "", "", 2.1311653E09F, 2.1311652E09F);

                                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PROFILE_UPDATE_SUCCESSFULLY"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        // Sets the shared static listener in GlobalMethods so that
                                        // tapping OK on this success dialog leaves the screen.
                                        GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                            @Override
                                            public void setOkClick() {
                                                MainActivityContext.getMainActivity().onBackPressed();
                                            }
                                        };

                                    }
                                }
                            } else {
                                try {
                                    if (updateProfileApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, updateProfileApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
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
     * Sends the id, type and language code as plain strings; only the status of the response is
     * read, which is why it is parsed as SendOtpApiResponse.
     */
    private void callRemoveAccount(String userId,
                                   String type) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callRemoveAccount(userId, type, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(context, "");
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> verifyOtpApiResponseResponse) {
                            progressBar.getDialog().dismiss();
                            if (verifyOtpApiResponseResponse.code() == 200) {
                                if (verifyOtpApiResponseResponse.body() != null) {
                                    // On success the local data is wiped before navigation: the
                                    // search table is deleted, every preference is cleared, and
                                    // then the sign-in screen is opened.
                                    if (verifyOtpApiResponseResponse.body().getStatus().equalsIgnoreCase("200")) {

                                        Toast.makeText(context, "" + Utility.getLanguageString(context, "MSG_ACCOUNT_REMOVED_SUCCESSFULLY"),
                                                Toast.LENGTH_SHORT).show();

                                        dbHelper.deleteSearchTable();
                                        //Remove all the existing values from preference
                                        Utility.clearPreference(context);

                                        // NEW_TASK with CLEAR_TASK clears the existing task, so
                                        // SignInActivity becomes its root and back cannot return
                                        // to the signed-in screens.
                                        Intent LogOut = new Intent(getActivity(), SignInActivity.class);
                                        LogOut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        LogOut.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        LogOut.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        LogOut.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(LogOut);
                                        // Also finishes the current activity, which was started
                                        // before preferences were cleared.
                                        getActivity().finish();

                                    }
                                }
                            } else {
                                try {
                                    if (verifyOtpApiResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, verifyOtpApiResponseResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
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
     * Builds the logout confirmation; a dialog still open from an earlier call is dismissed first,
     * so at most one is showing. The parameter context shadows the field inside this method.
     */
    public void loginDialog(Context context) {
        if (dialoglogout != null) {
            if (dialoglogout.isShowing())
                dialoglogout.dismiss();
            dialoglogout = null;
        }
        dialoglogout = new Dialog(context);
        dialoglogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoglogout.setContentView(R.layout.dialog_common_message);
        dialoglogout.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txt_dialog_msg = dialoglogout.findViewById(R.id.txt_dialog_msg);
        TextView txt_dialog_msg2 = dialoglogout.findViewById(R.id.txt_dialog_msg2);
        TextView txt_cancel = dialoglogout.findViewById(R.id.txt_cancel);
        TextView txt_btn1 = dialoglogout.findViewById(R.id.txt_btn1);
        txt_dialog_msg.setVisibility(View.GONE);
        // The title line is hidden and only the question is shown; txt_cancel is labelled yes and
        // logs out, while txt_btn1 is labelled no and only closes.
        txt_dialog_msg2.setText("" + Utility.getLanguageString(context, "LBL_ARE_YOU_SURE_WANT_LOGOUT"));
        txt_cancel.setText("" + Utility.getLanguageString(context, "LBL_YES"));
        txt_btn1.setText("" + Utility.getLanguageString(context, "LBL_NO"));
        txt_dialog_msg.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_dialog_msg2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_cancel.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request so the progress dialog is not stacked
                // under it; the field is not cleared here, and the next call to this method
                // handles that.
                if (dialoglogout != null && dialoglogout.isShowing()) {
                    dialoglogout.dismiss();
                }
                callLogOut();
            }
        });
        txt_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialoglogout != null) {
                    if (dialoglogout.isShowing())
                        dialoglogout.dismiss();
                    dialoglogout = null;
                }
            }
        });
        Window window = dialoglogout.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full width, content height, centred with the shared dialog animation; the attributes
        // must be set before show() to apply to this opening.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialoglogout.show();
    }


    /**
     * Reads the user id from preferences at call time and sends mDeviceToken, which may be empty;
     * strings are still looked up through the field context.
     */
    private void callLogOut() {
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            apiService.callLogoutApi(Utility.getStringSharedPreferences(getActivity(), "USERID"), mDeviceToken, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(getActivity(), "");
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> logOutApiResponse) {
                            progressBar.getDialog().dismiss();
                            if (logOutApiResponse.code() == 200) {
                                if (logOutApiResponse.body() != null) {
                                    if (logOutApiResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        Toast.makeText(getActivity(), "" + Utility.getLanguageString(context, "LBL_LOGOUT_SUCCESSFULLY"),
                                                Toast.LENGTH_SHORT).show();
                                        // Preferences are cleared before the search table here,
                                        // the reverse of the removal flow; both finish before the
                                        // sign-in screen starts.
                                        Utility.clearPreference(getActivity());
                                        dbHelper.deleteSearchTable();
                                        Intent LogOut = new Intent(getActivity(), SignInActivity.class);
                                        LogOut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        LogOut.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        LogOut.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        LogOut.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(LogOut);
                                        getActivity().finish();

                                    }
                                }
                            } else {
                                try {
                                    if (logOutApiResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), logOutApiResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Uses the same layout as the logout dialog, but a new local dialog each time; txt_cancel
     * carries the removal action and txt_btn1 only cancels.
     */
    public void removeAccountDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_message);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txt_dialog_msg = dialog.findViewById(R.id.txt_dialog_msg);
        TextView txt_dialog_msg2 = dialog.findViewById(R.id.txt_dialog_msg2);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_btn1 = dialog.findViewById(R.id.txt_btn1);

        // The title line is shown here with the removal label, unlike the logout dialog, which
        // hides it.
        txt_dialog_msg.setText("" + Utility.getLanguageString(context, "LBL_REMOVE_ACCOUNT"));
        txt_dialog_msg2.setText("" + Utility.getLanguageString(context, "LBL_SURE_WANT_REMOVE_ACCOUNT"));
        txt_cancel.setText("" + Utility.getLanguageString(context, "LBL_REMOVE_ACCOUNT"));
        txt_btn1.setText("" + Utility.getLanguageString(context, "LBL_CANCEL_LANGUAGE"));

        txt_dialog_msg.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txt_dialog_msg2.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txt_cancel.setTypeface(SetFontTypeFace.setSFProTextMedium(context));


        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the confirmation before the request starts, so only the progress dialog
                // is on screen while the account is removed.
                dialog.dismiss();

                callRemoveAccount(USERID, type);

            }
        });


        txt_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no state in this fragment changes.
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }


    /**
     * A null argument is ignored. The fragment goes into the activity's main_frame with enter,
     * exit, pop-enter and pop-exit slides, and is added to the back stack so back returns here.
     */
    public void commanFragmentCallWithBackStack(Fragment commanFragment) {
        if (commanFragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, commanFragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard when this view is torn down, so it does not stay open over the
        // next screen.
        GlobalMethods.hideKeyboard(getActivity());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the calls made from this screen, and closes their progress dialog.
        disposables.dispose();
        // Dismisses only when a dialog exists, because the progress bar may never have been shown
        // if no request was made.
        if (progressBar.getDialog() != null) {
            progressBar.getDialog().dismiss();
        }
    }
}
