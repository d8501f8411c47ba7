/*
 * Shows the user's wallet total and reward list fetched from the wallet API. onViewCreated stores
 * the activity as context and calls initView, which binds the views, fills in localized labels,
 * wires the menu button and then calls getWalletApi. The request runs on the io scheduler and
 * reports on the main thread: onSubscribe hides all content and starts the shimmer placeholder,
 * and onNext stops it and shows the total with the list, a no-data message or an error dialog. The
 * subscription is kept in walletDisposable and disposed in onDestroyView, so no callback runs
 * after the views are released.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.walletapiresponse.RewardListWalletApiResponse;
import com.zenderio.customers.bean.walletapiresponse.WalletApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.adapters.WalletAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class WalletFragment extends Fragment
{
    Context context;

    RecyclerView rvWallet;

    /**
     * One list instance is cleared and refilled on each successful response, and the adapter is
     * built on this same instance.
     */
    List<RewardListWalletApiResponse> walletList = new ArrayList<>();
    WalletAdapter walletAdapter;

    TextView tvTotalAUD, tvTotalAUDLBL, tvWalletLBL, txtNoData;
    ImageView img_homeasup;
    LinearLayout llNoData, llWalletAmount;

    ShimmerFrameLayout shimmer_view_container;

    /**
     * Set in onSubscribe, so it holds the subscription of the latest request until the view is
     * destroyed.
     */
    Disposable walletDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallet, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();

        initView(view);
    }

    @Override
    public void onDestroyView()
    {
        // Disposing before super.onDestroyView stops a late response from calling setVisibility or
        // setText on views that no longer belong to a live layout.
        if (walletDisposable != null)
        {
            walletDisposable.dispose();
            walletDisposable = null;
        }
        super.onDestroyView();
    }

    public void initView(View view)
    {
        MainActivity.bottomMenuVisible(true);

        rvWallet = view.findViewById(R.id.rvWallet);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        tvTotalAUD = view.findViewById(R.id.tvTotalAUD);
        tvTotalAUDLBL = view.findViewById(R.id.tvTotalAUDLBL);
        tvWalletLBL = view.findViewById(R.id.tvWalletLBL);
        img_homeasup = view.findViewById(R.id.img_homeasup);
        llNoData = view.findViewById(R.id.llNoData);
        llWalletAmount = view.findViewById(R.id.llWalletAmount);
        txtNoData = view.findViewById(R.id.txtNoData);

        tvWalletLBL.setText(Utility.getLanguageString(context, "SH_WALLET_WALLET"));
        // The "##" marker in the localized total label is blanked for now. The currency name is
        // substituted in onNext once a response with a positive total arrives.
        tvTotalAUDLBL.setText(Utility.getLanguageString(context, "LBL_WALLET_TOTAL").replace("##", ""));

        txtNoData.setText(Utility.getLanguageString(context, "LBL_WALLET_REWARD_NOT_AVAIALBLE"));

        img_homeasup.setImageResource(R.drawable.ic_menu);
        img_homeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.resideMenu.openMenu(0);
            }
        });

        // The request starts as soon as the views are bound, so every field the callbacks touch is
        // already set.
        getWalletApi();
    }

    public void getWalletApi()
    {
        String userId = "", deviceToken = "";

        // A logged-in user is identified by USERID with an empty device token. A guest is
        // identified by DEVICE_ID with an empty user id, so the API gets only one of the two.
        if(Utility.getStringSharedPreferences(context, "is_Login").equals("true"))
        {
            userId = Utility.getStringSharedPreferences(context, "USERID");
            deviceToken = "";
        }
        else
        {
            userId = "";
            deviceToken = Utility.getStringSharedPreferences(context, "DEVICE_ID");
        }

        // When offline, only a dialog is shown and no request is made. The views keep their layout
        // defaults and no shimmer is started.
        if (!ConnectionUtil.isInternetAvailable(context))
        {
            GlobalMethods.Dialog(context, ""+Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"), ""+Utility.getLanguageString(context, "LBL_OK"));
        } else
        {
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // subscribeOn(io) moves the network call off the main thread, and
            // observeOn(mainThread) lets every callback below update views directly.
            apiService.callGetWalletApi(userId, deviceToken, "" + Utility.getLanguageString(context, "LANGUAGE_CODE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<WalletApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d)
                {
                    // Runs before any result arrives. Hiding the amount, list and no-data views
                    // means only the shimmer is visible while the request is pending.
                    walletDisposable = d;
                    llNoData.setVisibility(View.GONE);
                    llWalletAmount.setVisibility(View.GONE);
                    rvWallet.setVisibility(View.GONE);
                    shimmer_view_container.startShimmerAnimation();
                    shimmer_view_container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<WalletApiResponse> response) {

                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);

                    // Content is shown only when both the HTTP code is 200 and the body's own
                    // status is "200". A null body or another body status leaves everything hidden
                    // after the shimmer stops.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                            // A total of zero or less hides the amount and the list and shows the
                            // no-data message, even if the payload carries rewards.
                            if(response.body().getPayload().getTotal() > 0)
                            {
                                llWalletAmount.setVisibility(View.VISIBLE);
                                // Locale.US keeps a dot as the decimal separator whatever the
                                // device locale. For example, currency "C" with total 12.5 gives
                                // "C 12.50".
                                tvTotalAUD.setText("" + response.body().getPayload().getCurrency() + " " + String.format(Locale.US, "%.2f", response.body().getPayload().getTotal()));
                                tvTotalAUDLBL.setText(Utility.getLanguageString(context, "LBL_WALLET_TOTAL").replace("##", response.body().getPayload().getCurrencyName()));

                                walletList.clear();
                                walletList.addAll(response.body().getPayload().getRewardList());
                                // A positive total with an empty reward list still shows the
                                // amount, but it shows the no-data message instead of the list.
                                if (walletList.size() == 0)
                                {
                                    rvWallet.setVisibility(View.GONE);
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    // A new adapter is created on every response, with the payload
                                    // currency passed in for the rows.
                                    walletAdapter = new WalletAdapter(walletList, response.body().getPayload().getCurrency());

                                    walletAdapter.setOnClickListenerWallet(new WalletAdapter.OnSelectWallet() {
                                        @Override
                                        public void onSelectWalletAt(int position) {
                                        }
                                    });

                                    rvWallet.setAdapter(walletAdapter);
                                    rvWallet.setVisibility(View.VISIBLE);
                                    llNoData.setVisibility(View.GONE);
                                }
                            }
                            else
                            {
                                llWalletAmount.setVisibility(View.GONE);
                                rvWallet.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    else {
                        // For a non-200 HTTP code, the error body text goes to errorResponseMsg.
                        // Reading the body can throw, and that case falls back to the generic
                        // server-problem dialog. A null error body shows nothing.
                        try
                        {
                            if (response.errorBody() != null)
                            {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), ""+Utility.getLanguageString(context, "LBL_OK"));
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                        }
                    }
                }

                // A failed request hides the shimmer and shows the server-problem message; all
                // content stays hidden.
                @Override
                public void onError(Throwable e)
                {
                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    // Stops the shimmer again after onNext. Repeating this has no further effect.
                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);
                }
            });
        }
    }
}
