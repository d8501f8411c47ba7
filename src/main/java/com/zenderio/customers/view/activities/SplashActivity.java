/*
 * Runs the splash screen's startup chain. It logs the app's signing-key hashes, fetches the
 * language list, and for the entry coded "EN" fetches that language's labels, stores them and
 * opens MainActivity. Each network step is an RxJava call run on the io scheduler, with results
 * delivered on the main thread. Every subscription goes into one CompositeDisposable, which
 * onDestroy clears. The two list fields are shared between callbacks: the label callback reads
 * languageList by index, and LabelLoader reads arrayList_language_label in the background after
 * the label callback fills it.
 */
package com.zenderio.customers.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.zenderio.customers.utils.Utility;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * This class is for Splash Screen of Application
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Holds every subscription made by the three API calls so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in onCreate before initView runs, because generateSHA1 reads it to reach the package
     * manager.
     */
    Context context;
    private ImageView imgSplash;
    /**
     * Endpoint path that initView hands to the language-list call.
     */
    private String action = "language/get-languages";
    /**
     * Filled from the language-list response and later read by index in the label callback, so its
     * order must not change between the two requests.
     */
    List<PayloadGetLanguageListResponse> languageList = new ArrayList<>();
    /**
     * Passed as the label type to getLanguageLabelListApi; the change-language call uses its own
     * literal instead.
     */
    private String type = "customer";
    /**
     * Filled on the main thread in the label callback, then iterated by LabelLoader on a
     * background thread.
     */
    List<PayloadLanguageLabelResponse> arrayList_language_label = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SplashActivity.this;
        setContentView(R.layout.activity_splash);
        initView();
    }

    // this function for status bar color
    private void setStatusBar() {
        byte[] keyBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};//keyhashGooglePlaySignIn
        System.out.println("keyhashGooglePlaySignIn:" + android.util.Base64.encodeToString(keyBytes, android.util.Base64.NO_WRAP));
        // Lays content under the status bar with dark icons. The bar colour is set only on
        // Lollipop and newer, since setStatusBarColor exists from that level.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    // this function is used for initialize view
    private void initView() {
        // Hashes are logged synchronously before the asynchronous language request starts.
        generateSHA1();
        getLanguageList(action);
    }

    // logs the SHA-1 key hash of each signing certificate
    public void generateSHA1() {
        try {
            // GET_SIGNATURES yields each certificate the package is signed with. An unknown
            // package name throws NameNotFoundException, which ends the loop with nothing logged.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.zenderio.customers", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" is the standard name for SHA-1, so each digest is 20 bytes. Base64 turns
                // that into 28 characters, plus the line break that DEFAULT appends.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String KeyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("KeyHash:", "KeyHash:==>" + KeyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops pending API callbacks from showing dialogs or starting requests
        // after the activity is destroyed. LabelLoader is not tracked by this set.
        disposables.clear();
    }

    /// this Api call for get All Language List
    private void getLanguageList(String action) {
        // With no connection, only a dialog is shown; no request or navigation follows.
        if (!ConnectionUtil.isInternetAvailable(SplashActivity.this)) {
            GlobalMethods.Dialog(SplashActivity.this, "" + Utility.getLanguageString(SplashActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));

        } else {
            Observable observable = NetworkManager.createRetrofit().create(ApiService.class).callLanguageListApi(action);
            // The request runs on the io scheduler and the observer runs on the main thread, so it
            // may show dialogs and start further calls.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetLanguageListResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                disposables.add(d);
                }

                @Override
                public void onNext(Response<GetLanguageListResponse> response) {
                    // Success needs both HTTP 200 and a body status of "200", compared ignoring
                    // case. An HTTP 200 carrying any other body status does nothing, and the
                    // splash stays.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            // Cleared before refilling so a repeated response does not duplicate
                            // entries.
                            languageList.clear();
                            if (response.body().getPayload() != null && response.body().getPayload().size() > 0) {
                                languageList.addAll(response.body().getPayload());
                                // Example: with stored code "FR" and payload [FR, EN], index 0 is
                                // marked selected and the label API is called for index 1.
                                // Matching is case-sensitive, so a code "en" would not trigger the
                                // label call.
                                for (int i = 0; i < languageList.size(); i++) {
                                    if (Utility.getLanguageString(SplashActivity.this, "LANGUAGE_CODE").equals(languageList.get(i).getCode())) {
                                        languageList.get(i).setSelected(true);
                                    }
                                    if (languageList.get(i).getCode().equals("EN")) { // If you need English label this key will be either "EN"  And invoke method getLanguageLabelListApi
                                        // The index is passed so the label callback can save this
                                        // entry's code and title once the labels arrive.
                                        getLanguageLabelListApi(languageList.get(i).getCode(), type, i);
                                        // The server is told about the language only for a
                                        // logged-in user, and its reply changes nothing locally on
                                        // success.
                                        if (Utility.getStringSharedPreferences(SplashActivity.this, "is_Login").equals("true")) {
                                            callChangeLanguageCodeApi("consumer", Utility.getStringSharedPreferences(SplashActivity.this, "USERID"), languageList.get(i).getCode());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The error body text is handed on for the message. Reading it can throw,
                        // which falls back to the generic server dialog.
                        try {
                            if (response.errorBody() != null) {
                                String response1 = response.errorBody().string();
                                GlobalMethods.errorResponseMsg(SplashActivity.this, response1, "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SplashActivity.this, "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network or parsing failures land here and end the chain with a dialog, with
                    // no navigation.
                    GlobalMethods.Dialog(SplashActivity.this, "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /// this Api call for set Change Language Code Api call
    private void callChangeLanguageCodeApi(String type, String userId, String languageCode) {

        if (!ConnectionUtil.isInternetAvailable(SplashActivity.this)) {
            GlobalMethods.Dialog(SplashActivity.this, "" + Utility.getLanguageString(SplashActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));

        } else {
            // Sends the literal "consumer" rather than the type field, together with the user id
            // saved in preferences.
            Observable observable = NetworkManager.createRetrofit().create(ApiService.class).callChangeLanguageCodeApi(type, userId, languageCode);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                disposables.add(d);
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> response) {
                    if (response.code() == 200) {
                        // A successful reply is accepted without further action; only non-200 HTTP
                        // codes produce a message.
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                String response1 = response.errorBody().string();
                                GlobalMethods.errorResponseMsg(SplashActivity.this, response1, "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SplashActivity.this, "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    GlobalMethods.Dialog(SplashActivity.this, "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    //this Api Call for select Languge Label Api call
    private void getLanguageLabelListApi(String languageCode, String type, int position) {
        if (!ConnectionUtil.isInternetAvailable(SplashActivity.this)) {
            GlobalMethods.Dialog(SplashActivity.this, "" + Utility.getLanguageString(SplashActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));

        } else {
            // Requests the labels for one language code; the type argument here is the "customer"
            // field value passed in from getLanguageList.
            Observable observable = NetworkManager.createRetrofit().create(ApiService.class).callLanguageLabelListApi(languageCode, type);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<LanguageLabelResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                disposables.add(d);
                }

                @Override
                public void onNext(Response<LanguageLabelResponse> response) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            // An empty payload leaves the saved language and labels untouched, and
                            // LabelLoader is not started.
                            if (response.body().getPayload().size() > 0) {
                                arrayList_language_label.clear();
                                arrayList_language_label.addAll(response.body().getPayload());
                                // The position from getLanguageList selects which list entry's
                                // code and title become the saved language.
                                Utility.putLanguageString(SplashActivity.this, "LANGUAGE_CODE", languageList.get(position).getCode());
                                Utility.putLanguageString(SplashActivity.this, "LANGUAGE_TITLE", languageList.get(position).getTitle());
                                // The labels are written in the background, and navigation waits
                                // until that task finishes.
                                new LabelLoader().execute();
                            }
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                String response1 = response.errorBody().string();
                                GlobalMethods.errorResponseMsg(SplashActivity.this, response1, "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(SplashActivity.this, "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    GlobalMethods.Dialog(SplashActivity.this, "" + Utility.getLanguageString(SplashActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(SplashActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    /// this class for get all label values
    class LabelLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Stores each label under its own code, so Utility.getLanguageString can look it up by
            // key, as the dialogs in this class do.
            for (PayloadLanguageLabelResponse payloadLabels : arrayList_language_label) {
                Utility.putLanguageString(SplashActivity.this, payloadLabels.getCode(), payloadLabels.getValue());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Each branch opens MainActivity and finishes the splash, so Back does not return
            // here. The branches differ only in what they read or write first.
            if (Utility.getStringSharedPreferences(SplashActivity.this, "is_Login").equals("true")) {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            } else if (TextUtils.isEmpty(Utility.getLanguageString(SplashActivity.this, ""))) {
                Utility.putLanguageString(SplashActivity.this, "", "false");
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            } else {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            }
        }

    }
}
