/*
 * Shows the FAQ questions of one category and opens a chosen question's answer page in a new
 * fragment. After the view is created, initView binds the widgets, sets localized labels and calls
 * callGetFaqCategoriesList. That method fetches the questions on an IO thread and handles the
 * Response on the main thread. A non-empty payload is handed to a FAQDetailAdapter on the
 * RecyclerView; a null or empty one shows the no-data label instead. Tapping a row passes that
 * question's link to a FAQWebViewFragment, which commanFragmentCallWithBackStack adds on top of
 * this fragment.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.faqapiresponse.FAQApiResponse;
import com.zenderio.customers.bean.faqapiresponse.PayloadFAQApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FAQDetailFragment extends Fragment {
    View view;
    Context context;
    private RecyclerView rvFaqdetail;
    private FAQDetailAdapter faqAdapter;
    private TextView tvLblNoData, tvCategoryTile;
    /**
     * Category id sent with the question request; it stays "" when the empty constructor is used
     * and no arguments carry an id.
     */
    String FaqCategoryId = "";
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    /**
     * Shown in onSubscribe and dismissed in onNext, onError and onComplete, so the dialog closes
     * on every outcome of the request.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    private String FAQTitle = "";
    /**
     * Replaced by the response payload on each successful reply; it can become null if the payload
     * is null.
     */
    private List<PayloadFAQApiResponse> faqQuestionList = new ArrayList<>();
    private String languageCode = "";


    /**
     * Used when the framework re-creates the fragment; id and title then come only from the
     * arguments Bundle.
     */
    public FAQDetailFragment() {
    }

    /**
     * Category id and title are held in fields and in the arguments Bundle, so a copy the framework
     * re-creates through the empty constructor reads them back in onCreateView. initView reads the
     * id for the request and setHeader reads the title.
     */
    public FAQDetailFragment(String categoryId, String faqTitle) {
        this.FaqCategoryId = categoryId;
        this.FAQTitle = faqTitle;
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("faqTitle", faqTitle);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_faqdetail, container, false);
        if (getArguments() != null) {
            // The two-argument getString falls back to the current field when the key is absent,
            // so a Bundle without "faqTitle" leaves FAQTitle unchanged.
            FaqCategoryId = getArguments().getString("categoryId", FaqCategoryId);
            FAQTitle = getArguments().getString("faqTitle", FAQTitle);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity is kept here before initView runs, because initView and the response
        // callbacks read localized strings through it.
        context = getActivity();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeader();
    }

    private void initView() {
        // Passes false to MainActivity.bottomMenuVisible for the time this screen shows.
        MainActivity.bottomMenuVisible(false);
        // Appending "" turns a null result into the text "null", so languageCode is never null
        // when sent with the request.
        languageCode = Utility.getLanguageString(context, "LANGUAGE_CODE") + "";
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        rvFaqdetail = view.findViewById(R.id.rv_faqdetail);
        tvLblNoData = view.findViewById(R.id.tv_lbl_no_data);
        tvCategoryTile = view.findViewById(R.id.tvCategoryTile);
        tvCategoryTile.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        tvLblNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        LinearLayoutManager faqLayoutManager = new LinearLayoutManager(getActivity());
        rvFaqdetail.setLayoutManager(faqLayoutManager);

        Log.e("arrayList", "FaqCategoryId===>" + FaqCategoryId);
        tvCategoryTile.setText("" + Utility.getLanguageString(context, "LBL_POPULAR_QUESTIONS"));
        tvLblNoData.setText("" + Utility.getLanguageString(context, "LBL_NO_FAQ_QUESTION_AVAILABLE"));
        // The request is made once for each created view; the list stays empty until a reply
        // arrives.
        callGetFaqCategoriesList(FaqCategoryId, "" + languageCode);
    }

    private void setHeader() {
        // Runs from onResume, after onViewCreated has bound toolbarTitle and imgHomeasup through
        // initView.
        toolbarTitle.setText("" + FAQTitle);
        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(getActivity()));
        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through the main activity's back handling, the same path as
                // the device back button.
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }

    private void callGetFaqCategoriesList(String categoryId, String langCode) {
        // With no connection only a dialog is shown; no request is made and the list keeps its
        // initial state.
        if (!ConnectionUtil.isInternetAvailable(getActivity())) {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
        } else {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<FAQApiResponse>> myObservable = apiService.callFaqQuestionApi(categoryId, langCode);
            // subscribeOn runs the network call on an IO thread; observeOn brings the callbacks to
            // the main thread, where they may touch views.
            Observable<Response<FAQApiResponse>> observable = myObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Observer<Response<FAQApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    progressBar.show(getActivity(), "");
                }

                @Override
                public void onNext(Response<FAQApiResponse> response) {
                    progressBar.getDialog().dismiss();
                    // Both the HTTP code and the body's status string must be 200 to update the
                    // list; an HTTP 200 whose body status is, for example, "400" changes nothing
                    // on screen.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            faqQuestionList = new ArrayList<>();
                            faqQuestionList = response.body().getPayload();

                            // A null or empty payload hides the list and shows the no-data label;
                            // one or more questions do the reverse.
                            if (faqQuestionList != null && faqQuestionList.size() > 0) {
                                tvLblNoData.setVisibility(View.GONE);
                                rvFaqdetail.setVisibility(View.VISIBLE);
                                // A new adapter is built for each successful reply and holds the
                                // payload list itself.
                                faqAdapter = new FAQDetailAdapter(faqQuestionList);
                                rvFaqdetail.setAdapter(faqAdapter);
                            } else {
                                tvLblNoData.setVisibility(View.VISIBLE);
                                rvFaqdetail.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // For other HTTP codes the raw error body is handed to errorResponseMsg;
                        // if reading it throws, the generic server-problem dialog appears instead,
                        // and a null error body shows nothing.
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(getActivity(), response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request dismisses the progress dialog and shows the server-problem message.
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
     * One row per question, showing only the question text; a tap opens the question's link.
     */
    public class FAQDetailAdapter extends RecyclerView.Adapter<FAQDetailAdapter.FAQDetailViewHolder> {

        List<PayloadFAQApiResponse> arrayList = new ArrayList<>();
        Context context;

        public FAQDetailAdapter(List<PayloadFAQApiResponse> nearby) {
            this.arrayList = nearby;
        }

        @NonNull
        @Override
        public FAQDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent's context is stored before the view holder is built, because the holder's
            // constructor reads this field to load typefaces.
            context = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_help, parent, false);
            return new FAQDetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FAQDetailViewHolder holder, final int position) {
            if(arrayList.size()>0 && arrayList!=null) {
                holder.tv_privacy_policy_title.setText(arrayList.get(position).getQuestion());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is fixed when the row is bound, so the tap opens the link of
                        // the item bound to this holder at that time.
                        commanFragmentCallWithBackStack(new FAQWebViewFragment(arrayList.get(position).getLink()));
                    }
                });
                // Only the last row has no divider: with 3 questions, rows 0 and 1 show it and row
                // 2 hides it. Both branches set visibility because holders are reused.
                if (position == arrayList.size() - 1) {
                    holder.ViewDivider.setVisibility(View.GONE);
                } else {
                    holder.ViewDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Row count equals the payload size.
            return arrayList.size();
        }

        public class FAQDetailViewHolder extends RecyclerView.ViewHolder {
            TextView tv_privacy_policy_title, tv_description;
            ImageView ic_round_add;
            View ViewDivider;

            public FAQDetailViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_privacy_policy_title = itemView.findViewById(R.id.tv_privacy_policy_title);
                tv_description = itemView.findViewById(R.id.tv_description);
                ic_round_add = itemView.findViewById(R.id.iv_next);
                ViewDivider = itemView.findViewById(R.id.ViewDivider);
                // The description view is hidden, so each row shows only the question title.
                tv_description.setVisibility(View.GONE);

                tv_privacy_policy_title.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
                tv_description.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            }
        }
    }
    /**
     * add keeps this fragment beneath the new one, and the back-stack entry lets back remove the
     * new one and show this list again; a null fragment does nothing.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.main_frame, fragment);
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

}
