/*
 * Shows a feedback screen where the user slides a seek bar across feedback categories fetched from
 * the server and submits the one selected. Once the view exists, the bottom menu is hidden, views
 * are bound, and fonts and localized labels are applied. The category list is then requested with
 * RxJava on the IO scheduler and delivered on the main thread. The list sets the seek bar's range
 * so each position maps to one category. Moving the bar updates countRating, countFeedbackTitle
 * and countFeedbackCategoryId, the status text and a cross-faded image; submit posts those fields,
 * and both requests share one CompositeDisposable and one progress dialog.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.feedbackapiresponse.FeedbackCategoryApiResponse;
import com.zenderio.customers.bean.feedbackapiresponse.PayloadFeedbackCategoryApiResponse;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;
import com.zenderio.customers.widgets.SmileRating;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FeedbackFragment extends Fragment implements View.OnClickListener {
    View view;
    Context context;
    private TextView toolbarTitle;
    private ImageView imgHomeasup,img2;
    private TextView tvFeedbackLBL,tvHowYourExperienceLBL,tvSubmit;
    /**
     * One progress dialog instance is shown in onSubscribe and dismissed in onNext, onError and
     * onComplete of both requests.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects the subscriptions of both network calls so onDestroyView can cancel any that are
     * still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled only by a successful category response; seek bar positions index straight into this
     * list.
     */
    private List<PayloadFeedbackCategoryApiResponse> feedbackList = new ArrayList<>();
    private int countRating = 0;
    /**
     * Selected category title; submit sends it as the feedback message.
     */
    private String countFeedbackTitle = "";
    /**
     * Stays null until a category list arrives, so a submit before that sends a null category id.
     */
    private String countFeedbackCategoryId;

    ImageView imgOne;
    ImageView imgTwo;
    AppCompatSeekBar seekbarRating;
    TextView tvRatingStatus;
    SmileRating smileRating;
    private Animation fade_in,fade_out;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_feedback, container, false);
        // The host activity is kept as the context for every dialog, font, image and
        // language-string helper below.
        context=getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.bottomMenuVisible(false);
        // initView must run before setFont and setLable, because both dereference views that only
        // initView assigns.
        initView();
        setFont();
        setLable();
    }

    private void setLable() {
        // Concatenating with "" turns a null lookup result into the text "null" rather than
        // passing null to setText.
        tvFeedbackLBL.setText(""+ Utility.getLanguageString(context,"LBL_FEEDBACK"));
        tvHowYourExperienceLBL.setText(""+ Utility.getLanguageString(context,"LBL_HOW_IS_YOUR_EXPERIENCE"));
        tvSubmit.setText(""+ Utility.getLanguageString(context,"LBL_SUBMIT"));


    }

    private void setFont() {
        tvFeedbackLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvHowYourExperienceLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvRatingStatus.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvSubmit.setTypeface(SetFontTypeFace.setSFProTextMedium(context));


    }

    private void initView() {
        imgHomeasup = view.findViewById(R.id.img_homeasup);

        imgOne = view.findViewById(R.id.imgOne);
        imgTwo = view.findViewById(R.id.imgTwo);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        tvRatingStatus = view.findViewById(R.id.tvRatingStatus);
        img2 = view.findViewById(R.id.img2);
        seekbarRating = view.findViewById(R.id.seekbarRating);
        tvFeedbackLBL = view.findViewById(R.id.tvFeedbackLBL);
        tvHowYourExperienceLBL = view.findViewById(R.id.tvHowYourExperienceLBL);
        smileRating = view.findViewById(R.id.smileRating);
        tvSubmit = view.findViewById(R.id.tvSubmit);

        smileRating = view.findViewById(R.id.smileRating);
        smileRating.setSelectedSmile(4);

        tvSubmit.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);

        // Both fade animations are shared by the two image views, which take turns fading in and
        // out.
        fade_in = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fade_out = AnimationUtils.loadAnimation(context, R.anim.fade_out);

        // 1500 ms overrides whatever duration the anim resources declare.
        fade_in.setDuration(1500);
        fade_out.setDuration(1500);
        // Results come back through the main-thread scheduler, so onNext runs after initView
        // returns, once setSeekbarFeedback has already attached the listener.
        getFeedbackCategory("consumer", Utility.getLanguageString(context, "LANGUAGE_CODE"));

        setSeekbarFeedback();

    }
    /**
     * Shared with the seek bar listener and never set back to true in this class.
     */
    boolean isFirstTime = true;
    private void setSeekbarFeedback() {

        // setMin exists only from API 26; on older versions the minimum is already 0, so positions
        // still start at 0 on every device.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            seekbarRating.setMin(0);
        }

        seekbarRating.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The first progress change is ignored
                if(isFirstTime){
                    isFirstTime = false;
                }else {
                    // The seek bar position doubles as the list index; with five categories
                    // positions run 0..4, and position 3 selects feedbackList.get(3).
                    countRating = progress;
                    if (feedbackList.size() > 0 && feedbackList != null) {
                        countFeedbackTitle = feedbackList.get(countRating).getTitle();
                        countFeedbackCategoryId = feedbackList.get(countRating).getFeedback_category_id();
                        tvRatingStatus.setText(feedbackList.get(countRating).getTitle());
                        String url = feedbackList.get(countRating).getImage();
                        // Alternate between the two image views to cross-fade
                        if (countRating % 2 == 0) {
                            // Even positions show imgOne and odd ones show imgTwo, so adjacent
                            // steps always swap views; moving from 2 to 3 fades imgOne out and
                            // loads the new image into imgTwo.
                            imgOne.startAnimation(fade_in);
                            imgTwo.startAnimation(fade_out);
                            imgOne.setVisibility(View.VISIBLE);
                            imgTwo.setVisibility(View.INVISIBLE);
                            GlobalMethods.loadImage(context, url, imgOne, R.color.transparent,R.color.transparent);
                        } else {
                            imgTwo.startAnimation(fade_in);
                            imgOne.startAnimation(fade_out);
                            imgOne.setVisibility(View.INVISIBLE);
                            imgTwo.setVisibility(View.VISIBLE);
                            GlobalMethods.loadImage(context, url, imgTwo, R.color.transparent,R.color.transparent);
                        }

                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Fetches the categories for the given user type and language, then rebuilds the seek bar
     * range and the initial selection from them. With no connection it shows a dialog and sends no
     * request.
     */
    private void getFeedbackCategory(String userType, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            // A new Retrofit service is created on every call.
            ApiService mApiService = NetworkManager.createRetrofit().create(ApiService.class);
            mApiService.callGetFeedbackCategoryApi(userType, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FeedbackCategoryApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering before any result arrives lets onDestroyView cancel the
                            // request even if no response has come back yet.
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<FeedbackCategoryApiResponse> mResponse) {
                            progressBar.getDialog().dismiss();
                            // Success needs both HTTP 200 and a body status of "200"; a 200
                            // response with any other body status does nothing beyond closing the
                            // dialog.
                            if (mResponse.code() == 200) {
                                if (mResponse.body() != null) {
                                    if (mResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        if (mResponse.body().getPayload() != null) {
                                            // An empty payload leaves the previous list, range and
                                            // selection unchanged.
                                            if(mResponse.body().getPayload().size()>0) {
                                                feedbackList.clear();
                                                feedbackList.addAll(mResponse.body().getPayload());

                                                // The range is size minus one so the last position
                                                // is the last index; a payload of 5 gives max 4.
                                                seekbarRating.setMax(mResponse.body().getPayload().size()-1);
                                                seekbarRating.setProgress(0);

                                                // The selection resets to the first category so that
                                                // submitting without moving the bar still sends
                                                // category 0's title and id.
                                                countRating = 0;
                                                countFeedbackTitle = feedbackList.get(0).getTitle();
                                                countFeedbackCategoryId = feedbackList.get(0).getFeedback_category_id();
                                                tvRatingStatus.setText(mResponse.body().getPayload().get(0).getTitle());
                                                String url = mResponse.body().getPayload().get(0).getImage();
                                                // The first image goes into imgTwo; visibility of
                                                // the two views is not changed here.
                                                GlobalMethods.loadImage(context, url, imgTwo, R.color.transparent,R.color.transparent);
                                            }
                                        }

                                    }
                                }
                            } else {
                                // Reading the error body can throw an IOException, which falls
                                // back to the generic server-problem dialog.
                                try {
                                    if (mResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, mResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures close the progress dialog and show the server-problem
                            // message.
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows onNext for a single response, so the dialog is
                            // dismissed a second time here.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity.bottomMenuVisible(false);
        // clear disposes pending requests but keeps the container usable if the view is created
        // again.
        disposables.clear();
    }

    /**
     * Posts the chosen feedback, and on a body status of "200" leaves the screen through the main
     * activity's back handling. Error handling follows the same rules as getFeedbackCategory.
     */
    private void getPostFeedback(String userType, String languageCode, String id, String source, String msg, String feedbackCategoryId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService mApiService = NetworkManager.createRetrofit().create(ApiService.class);
            mApiService.callPostFeedback(userType, languageCode, id, source, msg, feedbackCategoryId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.show(context, "");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> mResponse) {
                            progressBar.getDialog().dismiss();
                            if (mResponse.code() == 200) {
                                if (mResponse.body() != null) {
                                    if (mResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        // Success closes the screen; any other body status leaves
                                        // the user on it with no message.
                                        MainActivityContext.getMainActivity().onBackPressed();
                                    }
                                }
                            } else {
                                try {
                                    if (mResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(context, mResponse.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_homeasup:
                // The toolbar's up arrow leaves the screen the same way a successful submit does.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.tvSubmit:
                // "consumer" is sent as both user type and source, the user id comes from shared
                // preferences, and the selected category's title is sent as the message.
                getPostFeedback("consumer", Utility.getLanguageString(context, "LANGUAGE_CODE"), Utility.getStringSharedPreferences(context,"USERID"), "consumer", countFeedbackTitle, countFeedbackCategoryId);
                break;
        }
    }
}
