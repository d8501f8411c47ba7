/*
 * Shows a list of promo codes fetched from the server and lets the user apply one, either by
 * typing a code or by tapping a row's apply button. The whereFrom value picks the header icon,
 * whether the search row shows and whether apply buttons appear. onViewCreated runs initView,
 * which finds the views, attaches the adapter to the shared couponList and starts the listing
 * request; the response refills that same list in place so the adapter sees it. Applying sends the
 * user id, code and basket amount; on success the payload is saved to shared preferences and the
 * dialog's OK click navigates back.
 */
package com.zenderio.customers.view.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.applycouponapiresponse.ApplyCouponApiResponse;
import com.zenderio.customers.bean.couponlistapiresponse.CouponListApiResponse;
import com.zenderio.customers.bean.couponlistapiresponse.PayloadCouponListApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Acts as its own click listener, but only for the toolbar icon and the typed-code apply button;
 * row buttons get their own listeners in the adapter.
 */
public class CouponListingFragment extends Fragment implements View.OnClickListener {

    private TextView toolbarTitle;
    private ImageView imgHomeasup;
    private LinearLayout llSearch;
    private TextView txtAvailableCouponTitle;
    private ImageView img2;
    private EditText edtCouponCode;
    private TextView tvCouponApply;
    private View ViewDivider;
    View view;
    private ShimmerFrameLayout shimmerViewContainer;
    private TextView txtNoData;
    private RecyclerView rvCoupanList;
    /**
     * Only the exact value "MainScreen" is ever tested; any other value shows the back arrow, the
     * search row and the apply buttons.
     */
    private String whereFrom = "", languagecode = "";
    /**
     * One dialog is shared by both requests; every callback dismisses it through getDialog(), so a
     * request must have shown it first in onSubscribe.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * The adapter holds this same list instance, so it must be changed in place (clear, addAll,
     * remove) and never reassigned, or the adapter would keep showing the old list.
     */
    List<PayloadCouponListApiResponse> couponList = new ArrayList<>();
    /**
     * Stays 0.0 when no amount arrives, which makes every apply attempt show the empty-basket
     * dialog instead of calling the server.
     */
    private Double amount = 0.0;
    CouponAdapter couponAdapter;

    /**
     * Used when the framework re-creates the fragment; amount and whereFrom then come only from
     * the arguments Bundle.
     */
    public CouponListingFragment() {
        // Required empty public constructor
    }

    /**
     * amount is the basket total that is sent when a code is applied, and it must be above zero
     * for applying to proceed. Neither argument may be null, because whereFrom.equals and amount >
     * 0 would then throw. Both are also kept in the arguments Bundle, so a copy the framework
     * re-creates through the empty constructor reads them back in onCreateView.
     */
    public CouponListingFragment(Double amount, String whereFrom) {
        this.amount = amount;
        this.whereFrom = whereFrom;
        Bundle args = new Bundle();
        args.putDouble("amount", amount);
        args.putString("whereFrom", whereFrom);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coupon_listing, container, false);
        if (getArguments() != null) {
            // The current field values are the defaults, so a missing key keeps what the
            // constructor already set.
            amount = getArguments().getDouble("amount", amount);
            whereFrom = getArguments().getString("whereFrom", whereFrom);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before setFont, because setFont styles the views that initView looks
        // up.
        initView();
        setFont();
    }

    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(getActivity()));
        edtCouponCode.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        tvCouponApply.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtAvailableCouponTitle.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header is set again after returning from another screen.
        setHeader();
    }

    private void setHeader() {
        if (whereFrom.equals("MainScreen")) {
            imgHomeasup.setImageResource(R.drawable.ic_menu);
            llSearch.setVisibility(View.GONE);
        } else {
            imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
            llSearch.setVisibility(View.VISIBLE);
        }
        toolbarTitle.setText("Promo Codes");
    }

    private void initView() {
        // Read once and used only for the listing request; applying a code reads the language
        // preference again itself.
        languagecode = "" + Utility.getLanguageString(getActivity(), "LANGUAGE_CODE");
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        txtAvailableCouponTitle = view.findViewById(R.id.txtAvailableCouponTitle);
        img2 = view.findViewById(R.id.img2);
        edtCouponCode = view.findViewById(R.id.edtCouponCode);
        tvCouponApply = view.findViewById(R.id.tvCouponApply);
        ViewDivider = view.findViewById(R.id.ViewDivider);
        rvCoupanList = view.findViewById(R.id.rvCoupanList);
        shimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        txtNoData = view.findViewById(R.id.txtNoData);
        llSearch = view.findViewById(R.id.llSearch);

        tvCouponApply.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        rvCoupanList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives couponList by reference, which is why the listing response fills
        // that list instead of building a new one.
        couponAdapter = new CouponAdapter(couponList);
        rvCoupanList.setAdapter(couponAdapter);
        edtCouponCodeTextChangeEvent();

        // The list is requested again each time the view is created, not only on the first visit.
        callCouponListingApi(languagecode);
    }

    private void edtCouponCodeTextChangeEvent() {
        edtCouponCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The apply button needs both non-empty text and an entry other than "MainScreen";
                // for example, typing "A" after arriving with whereFrom "Basket" shows it, and
                // deleting that "A" hides it again.
                if (edtCouponCode.getText().toString().length() > 0) {
                    if (whereFrom.equals("MainScreen")) {
                        tvCouponApply.setVisibility(View.GONE);
                    } else {
                        tvCouponApply.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvCouponApply.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * The request runs on the io scheduler and its callbacks on the main thread, so the views can
     * be touched directly; when offline, only a dialog appears and nothing is sent.
     */
    public void callCouponListingApi(String languagecode) {
        if (ConnectionUtil.isInternetAvailable(getActivity())) {
            NetworkManager.createRetrofit().
                    create(ApiService.class).
                    callCoupanListApi(languagecode).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<CouponListApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<CouponListApiResponse> listResponse) {
                            // Dismissed here, in onError and again in onComplete, which follows
                            // onNext on a normal finish.
                            progressBar.getDialog().dismiss();

                            if (listResponse.code() == 200) {
                                // Both the HTTP code and the body's own status must be "200"; an
                                // HTTP 200 with another body status leaves the screen unchanged.
                                if (listResponse.body() != null && listResponse.body().getStatus().equalsIgnoreCase("200")) {

                                    // Clearing first means a repeated request replaces the old
                                    // coupons rather than appending duplicates.
                                    couponList.clear();
                                    couponList.addAll(listResponse.body().getPayload());

                                    // A non-empty result shows the title and the list; an empty
                                    // payload hides both and shows the no-data text instead.
                                    if (couponList != null && couponList.size() > 0) {
                                        txtNoData.setVisibility(View.GONE);
                                        txtAvailableCouponTitle.setVisibility(View.VISIBLE);
                                        rvCoupanList.setVisibility(View.VISIBLE);
                                        couponAdapter.notifyDataSetChanged();
                                    } else {
                                        txtNoData.setVisibility(View.VISIBLE);
                                        txtAvailableCouponTitle.setVisibility(View.GONE);
                                        rvCoupanList.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                try {
                                    // For a non-200 code, the raw error body text is passed on for
                                    // display; reading it can throw, and the catch then falls back
                                    // to the generic server-problem message.
                                    if (listResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), listResponse.errorBody().string(), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            // Network or parsing failures land here and are logged before the
                            // generic dialog appears.
                            Log.e("ERROR", "ERRORLIST==>" + e.getLocalizedMessage());
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        } else {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getContext(), "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(getContext(), "LBL_OK"));
        }
    }

    /**
     * amount arrives already as text; fromWhere is "list" for a row tap, and only then is position
     * used, as an index into couponList.
     */
    public void callApplyCouponApi(String userId, String couponCode, String amount, String fromWhere, int position) {

        if (ConnectionUtil.isInternetAvailable(getActivity())) {
            NetworkManager.createRetrofit().
                    create(ApiService.class).
                    callApplyCouponCodeApi(userId, couponCode, amount, Utility.getLanguageString(getActivity(), "LANGUAGE_CODE")).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<ApplyCouponApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(getActivity(), "");
                        }

                        @Override
                        public void onNext(Response<ApplyCouponApiResponse> listResponse) {
                            progressBar.getDialog().dismiss();

                            if (listResponse.code() == 200) {
                                if (listResponse.body() != null && listResponse.body().getStatus().equalsIgnoreCase("200")) {

                                    Log.e("AppiledCoupon", "AppiledCoupononNext: COUPONPAYLOAD===>" + new Gson().toJson(listResponse.body().getPayload()));
                                    // Two preferences are written: a "true" flag and the applied
                                    // payload serialized to JSON with Gson.
                                    Utility.setStringSharedPreference(getActivity(), "COUPONAPPLIED", "true");
                                    Utility.setStringSharedPreference(getActivity(), "COUPONPAYLOAD", "" + new Gson().toJson(listResponse.body().getPayload()));

                                    if (fromWhere.equals("list")) {
                                        // Removing from the shared list drops the row from the
                                        // adapter, so a coupon just applied cannot be tapped again
                                        // on this screen.
                                        couponList.remove(position);
                                        couponAdapter.notifyItemRemoved(position);
                                        couponAdapter.notifyDataSetChanged();
                                    } else {
                                        // A typed code is cleared instead, which also hides the
                                        // apply button through the text watcher.
                                        edtCouponCode.setText("");
                                    }

                                    GlobalMethods.Dialog(getActivity(), "Promo code applied successfully.", "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                                    // GlobalMethods.listner is a static field, assigned right
                                    // after the success dialog is shown; pressing OK then goes
                                    // back from this screen.
                                    GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                        @Override
                                        public void setOkClick() {
                                            MainActivityContext.getMainActivity().onBackPressed();
                                        }
                                    };

                                }

                            } else {
                                try {
                                    if (listResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(getActivity(), listResponse.errorBody().string(), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getActivity(), "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        } else {
            GlobalMethods.Dialog(getActivity(), "" + Utility.getLanguageString(getActivity(), "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id, so only the two views registered in initView reach this method.
        switch (view.getId()) {
            case R.id.img_homeasup:
                // From the main screen the icon is a menu and opens the side menu; from any other
                // entry it is a back arrow.
                if (whereFrom.equals("MainScreen")) {
                    MainActivity.resideMenu.openMenu(0);
                } else {
                    MainActivityContext.getMainActivity().onBackPressed();
                }
                break;
            case R.id.tvCouponApply:
                // An empty code focuses the field and shows a prompt instead of calling the
                // server.
                if (TextUtils.isEmpty(edtCouponCode.getText().toString())) {
                    edtCouponCode.requestFocus();
                    GlobalMethods.Dialog(getActivity(), "Please enter promo-code.", "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                } else {
                    if (amount > 0) {
                        // Position 0 is passed only to fill the parameter, since "edittext" never
                        // removes a row; for example, amount 12.5 is sent as the text "12.5".
                        callApplyCouponApi(Utility.getStringSharedPreferences(getActivity(), "USERID"), edtCouponCode.getText().toString(), "" + amount, "edittext", 0);
                    } else {
                        GlobalMethods.Dialog(getActivity(), "Please add item in basket.", "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard when the view is torn down, for example after typing a code and
        // going back.
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Binds coupon rows from couponList, and each row's apply button triggers the fragment's apply
     * request.
     */
    public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {


        /**
         * The empty list created here is replaced by the constructor's argument, so the adapter
         * always works on the fragment's couponList.
         */
        List<PayloadCouponListApiResponse> arrayList = new ArrayList<>();

        public CouponAdapter(List<PayloadCouponListApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public CouponAdapter.CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

            return new CouponViewHolder(layoutInflater.inflate(R.layout.listrow_coupon, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(CouponAdapter.CouponViewHolder couponViewHolder, int i) {
            couponViewHolder.tvCouponTitle.setText("" + arrayList.get(i).getTitle());
            couponViewHolder.tvCouponDiscount.setText("" + arrayList.get(i).getCouponMessage());
            couponViewHolder.tvCouponDescription.setText("" + arrayList.get(i).getCouponDescription());
            couponViewHolder.tvCouponID.setText("" + arrayList.get(i).getCouponCode());

            // A new listener is attached on every bind, capturing the index i and the current
            // amount at that moment.
            couponViewHolder.tvCouponApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (amount > 0) {
                        // Sends the amount as the same text form as the typed-code path, e.g.
                        // "12.5", with "list" so that success removes row i.
                        callApplyCouponApi(Utility.getStringSharedPreferences(getActivity(), "USERID"), arrayList.get(i).getCouponCode(), "" + String.valueOf(amount), "list", i);
                    } else {
                        GlobalMethods.Dialog(getActivity(), "Please add item in basket.", "" + Utility.getLanguageString(getActivity(), "LBL_OK"));
                    }
                }
            });

            // Hides the divider under the last row only; with three coupons, the row at index 2
            // has none.
            if (arrayList.size() - 1 == i) {
                couponViewHolder.ViewDivider.setVisibility(View.GONE);
            } else {
                couponViewHolder.ViewDivider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Fonts and apply-button visibility are set once when the holder is built, not on each
         * bind.
         */
        public class CouponViewHolder extends RecyclerView.ViewHolder {

            private TextView tvCouponTitle, tvCouponDiscount, tvCouponDescription, tvCouponID, tvCouponApply;
            private View ViewDivider;

            public CouponViewHolder(View itemView) {
                super(itemView);
                tvCouponTitle = itemView.findViewById(R.id.tvCouponTitle);
                tvCouponDiscount = itemView.findViewById(R.id.tvCouponDiscount);
                tvCouponDescription = itemView.findViewById(R.id.tvCouponDescription);
                tvCouponID = itemView.findViewById(R.id.tvCouponID);
                tvCouponApply = itemView.findViewById(R.id.tvCouponApply);
                ViewDivider = itemView.findViewById(R.id.ViewDivider);

                tvCouponTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
                tvCouponDiscount.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
                tvCouponDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
                tvCouponID.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
                tvCouponApply.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));

                // Decided once per holder, because whereFrom is set before the view is created
                // and never changes afterwards.
                if (whereFrom.equals("MainScreen")) {
                    tvCouponApply.setVisibility(View.GONE);
                } else {
                    tvCouponApply.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
