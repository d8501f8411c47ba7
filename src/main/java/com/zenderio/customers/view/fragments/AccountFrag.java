/*
 * Shows the signed-in user's name, email and photo from shared preferences, labels every row from
 * the stored language strings, and routes each tap through one click handler that swaps the
 * matching screen into main_frame on the back stack. Changing the language is a chain of three
 * requests: the language list fills a dialog, a pick other than the current one is sent to the
 * server, and only after that succeeds are the new labels downloaded, stored and the activity
 * recreated. All three requests share one progress dialog and one CompositeDisposable through
 * ProgressObserver. onDestroy closes the dialog and clears the disposables.
 */
package com.zenderio.customers.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.getlanguagelistresponse.GetLanguageListResponse;
import com.zenderio.customers.bean.getlanguagelistresponse.PayloadGetLanguageListResponse;
import com.zenderio.customers.bean.languagelabelresponse.LanguageLabelResponse;
import com.zenderio.customers.bean.languagelabelresponse.PayloadLanguageLabelResponse;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.adapters.LanguageAdapter;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

/**
 * The Account tab of a signed-in user: the profile summary and the entries to the account screens
 * (profile, password, addresses, payment, favourites, notifications, feedback, help) and the
 * language choice. Logging out is on EditProfileFrag.
 */
public class AccountFrag extends Fragment implements View.OnClickListener {
    /**
     * Kept from onCreateView so that initView can look up the child views after onViewCreated.
     */
    View view;
    /**
     * Set in onViewCreated from the hosting activity. Every preference read, label lookup and
     * dialog in this class goes through it.
     */
    Context context;
    private ImageView imgHomeasup, imgUser;
    private TextView toolbarTitle, txtUserName, txtUserEmail, txtEditProfile, txtChangePassword, txtManageAddress, txtPaymentMethod,
            txtFavourites, txtNotifications, txtFeedback, txtHelp, txtLanguageLbl, txtLanguage;
    private LinearLayout llProfile, llLanguage;
    /**
     * Kept so that a second list reply can close a dialog that is still open before building a new
     * one, and so that onDestroy can dismiss it.
     */
    private Dialog dialogLanguage;
    /**
     * Shared by the three language requests. Each ProgressObserver shows it on subscribe and
     * dismisses it on reply, error or completion.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Each subscription is added here. Clearing it in onDestroy disposes every pending request, so
     * no callback reaches views that have been torn down.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_account, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before initView and setLabel, because both read preferences and labels
        // through it.
        context = getActivity();
        initView();
        setLabel();
    }

    private void initView() {
        // Stacked account screens hide the tab bar, so it is shown again whenever this tab's view
        // is built.
        MainActivity.bottomMenuVisible(true);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        llProfile = view.findViewById(R.id.ll_profile);
        imgUser = view.findViewById(R.id.img_user);
        txtUserName = view.findViewById(R.id.txt_user_name);
        txtUserEmail = view.findViewById(R.id.txt_user_email);
        txtEditProfile = view.findViewById(R.id.txt_edit_profile);
        txtChangePassword = view.findViewById(R.id.txt_change_password);
        txtManageAddress = view.findViewById(R.id.txt_manage_address);
        txtPaymentMethod = view.findViewById(R.id.txt_payment_method);
        txtFavourites = view.findViewById(R.id.txt_favourites);
        txtNotifications = view.findViewById(R.id.txt_notifications);
        txtFeedback = view.findViewById(R.id.txt_feedback);
        txtHelp = view.findViewById(R.id.txt_help);
        llLanguage = view.findViewById(R.id.ll_language);
        txtLanguageLbl = view.findViewById(R.id.txt_language_lbl);
        txtLanguage = view.findViewById(R.id.txt_language);

        imgHomeasup.setImageResource(R.drawable.ic_menu);
        txtUserName.setText("" + Utility.getStringSharedPreferences(context, "USERNAME"));
        txtUserEmail.setText("" + Utility.getStringSharedPreferences(context, "USEREMAIL"));
        // The stored photo URL is loaded into the avatar, and ic_user is passed for both of the
        // fallback images.
        GlobalMethods.loadImage(context, Utility.getStringSharedPreferences(context, "USERPROFILEPHOTO"), imgUser, R.drawable.ic_user, R.drawable.ic_user);

        // Accounts made with Google or Facebook sign-in have no password to change.
        String registerType = Utility.getStringSharedPreferences(context, "USERREGISTERTYPE");
        // Any other register type, including an empty one, keeps the change-password row visible.
        if (registerType.equals("google") || registerType.equals("fb")) {
            txtChangePassword.setVisibility(View.GONE);
        }

        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtUserName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtUserEmail.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        // These nine rows share the medium font and use this fragment as their listener, and
        // onClick tells them apart by view id. The language label is in the list, so tapping
        // either the label or its row opens the language list.
        for (TextView textView : new TextView[]{txtEditProfile, txtChangePassword, txtManageAddress, txtPaymentMethod, txtFavourites, txtNotifications, txtFeedback, txtHelp, txtLanguageLbl}) {
            textView.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            textView.setOnClickListener(this);
        }
        txtLanguage.setTypeface(SetFontTypeFace.setSFProTextRegular(context));

        // The menu icon, the profile block and the language row also go to onClick.
        imgHomeasup.setOnClickListener(this);
        llProfile.setOnClickListener(this);
        llLanguage.setOnClickListener(this);
    }

    /**
     * Every text comes from the stored language strings. After a language change the activity is
     * recreated, so this runs again and picks up the new values.
     */
    private void setLabel() {
        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_ACCOUNT"));
        txtEditProfile.setText("" + Utility.getLanguageString(context, "LBL_EDIT_PROFILE"));
        txtChangePassword.setText("" + Utility.getLanguageString(context, "LBL_CHANGE_PASSWORD"));
        txtManageAddress.setText("" + Utility.getLanguageString(context, "LBL_MANAGE_ADDRESS"));
        txtPaymentMethod.setText("" + Utility.getLanguageString(context, "LBL_PAYMENT_METHOD"));
        txtFavourites.setText("" + Utility.getLanguageString(context, "LBL_FAVOURITES"));
        txtNotifications.setText("" + Utility.getLanguageString(context, "LBL_NOTIFICATIONS"));
        txtFeedback.setText("" + Utility.getLanguageString(context, "LBL_FEEDBACK"));
        txtHelp.setText("" + Utility.getLanguageString(context, "LBL_HELP"));
        txtLanguageLbl.setText("" + Utility.getLanguageString(context, "LBL_LANGUAGE"));
        // Shows the name of the current language, which callLanguageLabelListApi stores under
        // LANGUAGE_TITLE.
        txtLanguage.setText("" + Utility.getLanguageString(context, "LANGUAGE_TITLE"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_homeasup) {
            // The toolbar icon on this tab opens MainActivity's side menu rather than going back.
            MainActivity.resideMenu.openMenu(0);
        } else if (id == R.id.ll_profile || id == R.id.txt_edit_profile) {
            // Both the profile block and the "Edit profile" row open the same screen.
            commanFragmentCallWithBackStack(new EditProfileFrag());
        } else if (id == R.id.txt_change_password) {
            commanFragmentCallWithBackStack(new ChangePasswordFrag());
        } else if (id == R.id.txt_manage_address) {
            commanFragmentCallWithBackStack(new ShippingFrag());
        } else if (id == R.id.txt_payment_method) {
            commanFragmentCallWithBackStack(new PaymentMethodListFragment());
        } else if (id == R.id.txt_favourites) {
            commanFragmentCallWithBackStack(new FavouriteRestaurantFragment());
        } else if (id == R.id.txt_notifications) {
            commanFragmentCallWithBackStack(new NotificationsFragment());
        } else if (id == R.id.txt_feedback) {
            commanFragmentCallWithBackStack(new FeedbackFragment());
        } else if (id == R.id.txt_help) {
            commanFragmentCallWithBackStack(new FaqCategoryFragment("ACCOUNT"));
        } else if (id == R.id.ll_language || id == R.id.txt_language_lbl) {
            // Nothing is changed yet; this only fetches the list to choose from.
            callLanguageListApi();
        }
    }

    /**
     * Stacked screens run without the tab bar; MainActivity.onBackPressed shows it again when the
     * back stack empties.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        // A null fragment is ignored, leaving the tab bar and the screen as they are.
        if (fragment != null) {
            // The tab bar is hidden before the new screen replaces this one.
            MainActivity.bottomMenuVisible(false);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The arguments are the enter and exit animations for the push, then the enter and
            // exit animations for the pop when Back returns here.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            // The entry name is empty, so Back pops the entries one at a time and this tab comes
            // back.
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    /**
     * Returns true after showing the "turn on internet" dialog, and each request method returns
     * early on true. The check runs before each of the three requests, not only the first.
     */
    private boolean isOffline() {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
            return true;
        }
        return false;
    }

    /**
     * Shows the server's error text for a failed reply, or the generic one if it cannot be read.
     */
    private void showError(Response<?> response) {
        try {
            // A failed reply without an error body shows nothing. Reading the body can throw, and
            // that falls through to the generic server-problem dialog.
            if (response.errorBody() != null) {
                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }
    }

    /**
     * Calls with a progress dialog: shown on subscribe, dismissed at the end; onSuccess gets a
     * reply with HTTP 200, any other code shows the error text.
     */
    private abstract class ProgressObserver<T> implements Observer<Response<T>> {
        /**
         * Called only for an HTTP 200 reply with a non-null body. The status field inside the body
         * is checked separately by each subclass.
         */
        abstract void onSuccess(T body);

        @Override
        public void onSubscribe(Disposable d) {
            // Registered so that onDestroy can cancel a request that is still running.
            disposables.add(d);
            progressBar.show(context, "");
        }

        @Override
        public void onNext(Response<T> response) {
            // A single Retrofit reply delivers onNext and then onComplete, so the dialog is
            // dismissed here and again at completion.
            progressBar.getDialog().dismiss();
            // Only HTTP 200 counts as success. A 201 or 204, for example, goes to showError like
            // any other code.
            if (response.code() == 200) {
                if (response.body() != null) {
                    onSuccess(response.body());
                }
            } else {
                showError(response);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Network failures and unparseable replies end here with the generic server-problem
            // message instead of the server's text.
            progressBar.getDialog().dismiss();
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
        }

        @Override
        public void onComplete() {
            progressBar.getDialog().dismiss();
        }
    }

    private void callLanguageListApi() {
        if (isOffline()) {
            return;
        }
        // The request runs on the IO scheduler and its callbacks on the main thread, so onSuccess
        // can build the dialog directly.
        NetworkManager.createRetrofit().create(ApiService.class).callLanguageListApi("language/get-languages")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<GetLanguageListResponse>() {
                    @Override
                    void onSuccess(GetLanguageListResponse body) {
                        // Needs the body status "200" and at least one language. An empty list
                        // shows no dialog and gives no message.
                        if (body.getStatus().equalsIgnoreCase("200") && body.getPayload() != null && body.getPayload().size() > 0) {
                            showLanguageDialog(body.getPayload());
                        }
                    }
                });
    }

    private void showLanguageDialog(final List<PayloadGetLanguageListResponse> languageList) {
        // The current code comes from the language store. Only the entry with the same code is
        // marked selected, so the adapter can show it and a tap on it is ignored.
        String currentCode = Utility.getLanguageString(context, "LANGUAGE_CODE");
        for (PayloadGetLanguageListResponse language : languageList) {
            language.setSelected(currentCode.equals(language.getCode()));
        }
        // A dialog left open by an earlier tap is closed before it is replaced.
        if (dialogLanguage != null && dialogLanguage.isShowing()) {
            dialogLanguage.dismiss();
        }
        dialogLanguage = new Dialog(context);
        dialogLanguage.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLanguage.setContentView(R.layout.dialog_language);
        // The window background is made transparent, so only the layout's own background is
        // visible.
        dialogLanguage.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtDialogTitle = dialogLanguage.findViewById(R.id.txt_dialog_title);
        TextView txtCancel = dialogLanguage.findViewById(R.id.txt_cancel);
        RecyclerView rvLanguage = dialogLanguage.findViewById(R.id.rv_language);
        txtDialogTitle.setText("" + Utility.getLanguageString(context, "LBL_CHOOSE_YOUR_LANGUAGE"));
        txtCancel.setText("" + Utility.getLanguageString(context, "LBL_CANCEL_LANGUAGE"));
        txtDialogTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        LanguageAdapter languageAdapter = new LanguageAdapter(languageList);
        languageAdapter.setLanguageListner(new LanguageAdapter.LanguageSelection() {
            @Override
            public void setOnClickLanguage(int positionLanguage) {
                // The dialog closes first. The tapped row is then taken by position from the same
                // list the adapter was given.
                dialogLanguage.dismiss();
                PayloadGetLanguageListResponse language = languageList.get(positionLanguage);
                // Picking the language already in use makes no request.
                if (!language.isSelected()) {
                    callChangeLanguageCodeApi(language);
                }
            }
        });
        rvLanguage.setLayoutManager(new LinearLayoutManager(context));
        rvLanguage.setAdapter(languageAdapter);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLanguage.dismiss();
            }
        });

        Window window = dialogLanguage.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The dialog spans the full width, wraps its height, is centred and uses DialogAnimation
        // for entering and leaving.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialogLanguage.show();
    }

    /**
     * The user's language is changed on the server first, then the labels of that language are
     * downloaded as the splash screen does.
     */
    private void callChangeLanguageCodeApi(final PayloadGetLanguageListResponse language) {
        if (isOffline()) {
            return;
        }
        // Sends the user type "consumer", the stored USERID and the new language code.
        NetworkManager.createRetrofit().create(ApiService.class).callChangeLanguageCodeApi("consumer", Utility.getStringSharedPreferences(context, "USERID"), language.getCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<SendOtpApiResponse>() {
                    @Override
                    void onSuccess(SendOtpApiResponse body) {
                        // Labels are downloaded only after the server reports status "200". Any
                        // other status leaves the app in the old language with no message.
                        if (body.getStatus().equalsIgnoreCase("200")) {
                            callLanguageLabelListApi(language);
                        }
                    }
                });
    }

    /**
     * Stores the new labels with the language's code and title, then recreates MainActivity so that
     * its tabs, menu and screens are built again with them.
     */
    private void callLanguageLabelListApi(final PayloadGetLanguageListResponse language) {
        if (isOffline()) {
            return;
        }
        // The label set is requested for the new code with the client type "customer".
        NetworkManager.createRetrofit().create(ApiService.class).callLanguageLabelListApi(language.getCode(), "customer")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<LanguageLabelResponse>() {
                    @Override
                    void onSuccess(LanguageLabelResponse body) {
                        if (body.getStatus().equalsIgnoreCase("200") && body.getPayload() != null && body.getPayload().size() > 0) {
                            // Each label is stored under its own code, which is the key that
                            // Utility.getLanguageString reads later.
                            for (PayloadLanguageLabelResponse label : body.getPayload()) {
                                Utility.putLanguageString(context, label.getCode(), label.getValue());
                            }
                            // The code and title are written only after the labels, so
                            // LANGUAGE_CODE names the new language only once its labels are
                            // stored. If no labels come back, neither is written.
                            Utility.putLanguageString(context, "LANGUAGE_CODE", language.getCode());
                            Utility.putLanguageString(context, "LANGUAGE_TITLE", language.getTitle());
                            getActivity().recreate();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps it from outliving the fragment. Clearing the disposables
        // stops any reply still on its way.
        if (dialogLanguage != null && dialogLanguage.isShowing()) {
            dialogLanguage.dismiss();
        }
        disposables.clear();
    }
}
