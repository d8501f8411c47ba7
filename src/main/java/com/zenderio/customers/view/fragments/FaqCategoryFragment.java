/*
 * Shows the help screen: once the view exists, initView binds the widgets, chooses the toolbar
 * button from from, and starts two independent requests, one for FAQ categories and one for the
 * support contact. Both subscriptions go into one CompositeDisposable, which onDestroy clears. A
 * successful category reply fills the RecyclerView through FaqCategoryAdapter. Tapping a row calls
 * commanFragmentCallWithBackStack, which replaces main_frame with FAQDetailFragment and adds the
 * change to the back stack. The phone and email rows hand their text to the dialer or a mail app,
 * and the toolbar button either opens the side menu or goes back.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.faqcategoryapiresponse.FAQCategoryApiRes;
import com.zenderio.customers.bean.faqcategoryapiresponse.PayloadFAQCategoryApiRes;
import com.zenderio.customers.bean.supportapiresponse.Payload_SupportApiReponse;
import com.zenderio.customers.bean.supportapiresponse.SupportApiReponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Help: the FAQ categories, each opening its questions in FAQDetailFragment, and the consumer
 * support contact. from is "MENU" when opened as a root screen from the side menu (menu button),
 * otherwise the screen is stacked and its button goes back.
 */
public class FaqCategoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the layout inflated in onCreateView; initView finds every widget through this field,
     * so it must run after onCreateView.
     */
    View view;
    /**
     * Set from the host activity in onViewCreated before initView, then used for strings, fonts,
     * dialogs and the adapter rows' typeface.
     */
    Context context;
    private String from;
    private ImageView imgHomeasup;
    private TextView toolbarTitle, txtFaqTitle, tvLblNoData, txtContactUs, txtSupportName, txtSupportPhone, txtSupportEmail;
    private RecyclerView rvFaqCategory;
    private LinearLayout llContact;
    /**
     * Only the FAQ category request shows this dialog, and each of its outcomes dismisses it.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds the subscriptions of both requests so that onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled at the start of initView, before either request sends it.
     */
    private String languageCode = "";

    /**
     * With this constructor, from comes only from the arguments; without them it stays null, which
     * counts as "not MENU" and gives the back-arrow variant.
     */
    public FaqCategoryFragment() {
    }

    /**
     * from is also kept in the arguments Bundle, so a copy the framework re-creates through the
     * empty constructor reads it back in onCreateView.
     */
    public FaqCategoryFragment(String from) {
        this.from = from;
        Bundle args = new Bundle();
        args.putString("from", from);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_faq_category, container, false);
        if (getArguments() != null) {
            // The current field is the default, so a Bundle without the key keeps the value the
            // constructor set.
            from = getArguments().getString("from", from);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        initView();
    }

    private void initView() {
        // Read first because both requests started at the end of initView send it.
        languageCode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        txtFaqTitle = view.findViewById(R.id.txt_faq_title);
        rvFaqCategory = view.findViewById(R.id.rv_faq_category);
        tvLblNoData = view.findViewById(R.id.tv_lbl_no_data);
        llContact = view.findViewById(R.id.ll_contact);
        txtContactUs = view.findViewById(R.id.txt_contact_us);
        txtSupportName = view.findViewById(R.id.txt_support_name);
        txtSupportPhone = view.findViewById(R.id.txt_support_phone);
        txtSupportEmail = view.findViewById(R.id.txt_support_email);

        // Only the exact string "MENU" counts; null or any other value hides the bottom menu and
        // shows a back arrow.
        boolean isMenu = "MENU".equals(from);
        MainActivity.bottomMenuVisible(isMenu);
        imgHomeasup.setImageResource(isMenu ? R.drawable.ic_menu : R.drawable.ic_back_arrow);

        toolbarTitle.setText("" + Utility.getLanguageString(context, "LBL_HELP"));
        txtFaqTitle.setText("" + Utility.getLanguageString(context, "LBL_FAQ"));
        tvLblNoData.setText("" + Utility.getLanguageString(context, "LBL_NO_FAQ_AVAILABLE_SHOW"));
        txtContactUs.setText("" + Utility.getLanguageString(context, "LBL_CONTACT_US"));

        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtFaqTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        tvLblNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtContactUs.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
        txtSupportName.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtSupportPhone.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtSupportEmail.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        rvFaqCategory.setLayoutManager(new LinearLayoutManager(context));
        imgHomeasup.setOnClickListener(this);
        txtSupportPhone.setOnClickListener(this);
        txtSupportEmail.setOnClickListener(this);

        // The two requests are not chained, so their replies can arrive in either order and each
        // touches only its own views.
        callFaqCategoriesApi();
        callSupportApi();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_homeasup) {
            if ("MENU".equals(from)) {
                // On a root screen there is nothing to go back to, so the button opens the side
                // menu instead.
                MainActivity.resideMenu.openMenu(0);
            } else {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        } else if (id == R.id.txt_support_phone) {
            // ACTION_DIAL only opens the dialer with the number filled in; the number is the text
            // callSupportApi put in the row.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + txtSupportPhone.getText())));
        } else if (id == R.id.txt_support_email) {
            // ACTION_SENDTO with a mailto: URI restricts the choice to apps that handle email.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + txtSupportEmail.getText())));
        }
    }

    private void callFaqCategoriesApi() {
        // When offline, the method shows a dialog and returns without a request, so the list and
        // the no-data label keep their layout defaults.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(context, "LBL_OK"));
            return;
        }
        ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
        apiService.callFaqCategoriesApi("consumer", languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<FAQCategoryApiRes>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                // Shown as soon as the subscription starts, before any reply.
                progressBar.show(context, "");
            }

            @Override
            public void onNext(Response<FAQCategoryApiRes> response) {
                // Dismissing before any branch closes the dialog on every reply; onComplete
                // dismisses it again afterwards.
                progressBar.getDialog().dismiss();
                // Both the HTTP code and the body status must be 200; an HTTP 200 carrying another
                // body status changes nothing on screen.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                        List<PayloadFAQCategoryApiRes> categoryList = response.body().getPayload();
                        // A null payload and an empty one are handled alike. For example, three
                        // categories show the list with three rows, while [] shows only the
                        // no-data label.
                        boolean hasData = categoryList != null && categoryList.size() > 0;
                        tvLblNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
                        rvFaqCategory.setVisibility(hasData ? View.VISIBLE : View.GONE);
                        // An empty list is passed instead of null so that getItemCount can always
                        // call size().
                        rvFaqCategory.setAdapter(new FaqCategoryAdapter(hasData ? categoryList : new ArrayList<PayloadFAQCategoryApiRes>()));
                    }
                } else {
                    try {
                        // On a non-200 code, the error body text goes to
                        // GlobalMethods.errorResponseMsg; if reading it throws, the generic
                        // server-problem dialog is shown.
                        if (response.errorBody() != null) {
                            GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures end here, still closing the progress dialog first.
                progressBar.getDialog().dismiss();
                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
            }

            @Override
            public void onComplete() {
                progressBar.getDialog().dismiss();
            }
        });
    }

    /**
     * The consumer contact is shown only when the reply succeeds; any failure just leaves it hidden.
     */
    private void callSupportApi() {
        // Offline returns silently, so only the category request warns the user.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            return;
        }
        ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
        // The endpoint path is passed in as an argument together with the language code.
        apiService.callgetSupportApi("common/get-contact-details", languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SupportApiReponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
            disposables.add(d);
            }

            @Override
            public void onNext(Response<SupportApiReponse> response) {
                // The payload is used only when all four checks pass, and only its consumer fields
                // are read.
                if (response.code() == 200 && response.body() != null && response.body().getStatus().equalsIgnoreCase("200") && response.body().getPayload() != null) {
                    Payload_SupportApiReponse support = response.body().getPayload();
                    // Each row hides itself when its value is empty, while the block itself is
                    // made visible below in any case.
                    setContactText(txtSupportName, support.getConsumerSupportName());
                    setContactText(txtSupportPhone, support.getConsumerSupportPhoneNumber());
                    setContactText(txtSupportEmail, support.getConsumerSupportEmail());
                    llContact.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing error shows the generic server-problem dialog, and the
                // contact block stays hidden.
                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setContactText(TextView textView, String value) {
        // TextUtils.isEmpty treats null and "" alike, so a missing value leaves the row blank and
        // gone.
        textView.setText(TextUtils.isEmpty(value) ? "" : value);
        textView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * Category rows reuse the FAQ question row; a tap opens that category's questions.
     */
    public class FaqCategoryAdapter extends RecyclerView.Adapter<FaqCategoryAdapter.FaqCategoryViewHolder> {
        /**
         * The adapter keeps the list it is given; each category reply builds a new adapter.
         */
        List<PayloadFAQCategoryApiRes> arrayList;

        public FaqCategoryAdapter(List<PayloadFAQCategoryApiRes> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public FaqCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FaqCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_help, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FaqCategoryViewHolder holder, int position) {
            final PayloadFAQCategoryApiRes category = arrayList.get(position);
            holder.tvTitle.setText("" + category.getTitle());
            // Only the last row loses its divider. For example, with 3 rows, rows 0 and 1 show it
            // and row 2 hides it.
            holder.viewDivider.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category bound to this row is captured here, so the tap opens that row's
                    // id and title even if the holder is reused later.
                    commanFragmentCallWithBackStack(new FAQDetailFragment(category.getFaqCategoryId(), category.getTitle()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class FaqCategoryViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            View viewDivider;

            public FaqCategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                // The help row layout is reused: its title view shows the category, and its
                // description view is hidden.
                tvTitle = itemView.findViewById(R.id.tv_privacy_policy_title);
                viewDivider = itemView.findViewById(R.id.ViewDivider);
                itemView.findViewById(R.id.tv_description).setVisibility(View.GONE);
                // Uses the fragment's context, which onViewCreated sets before any adapter exists.
                tvTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
            }
        }
    }

    /**
     * A null fragment is ignored; otherwise main_frame is replaced and the change is put on the
     * back stack, so Back returns to this screen.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, so going back reverses
            // the slide.
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing both subscriptions stops replies that arrive after destruction from reaching
        // the observers.
        disposables.clear();
    }
}
