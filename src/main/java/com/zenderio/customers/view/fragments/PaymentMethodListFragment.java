/*
 * Shows the user's payment options: fixed cash and wallet rows, plus a list of saved cards fetched
 * from the server for the user id kept in shared preferences. Once the view exists, the card list
 * request runs once, fills the shared cartList that the inner adapter renders, and decides whether
 * the card panel or the "no card" panel is visible. Taps on a card row start delete or set-default
 * requests, which edit cartList in place and refresh the adapter. All three requests register with
 * one CompositeDisposable and share one progress dialog, and the navigation rows replace
 * main_frame with other fragments.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.getcardapiresponse.GetCardListResponse;
import com.zenderio.customers.bean.getcardapiresponse.PayloadGetCardListResponse;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.Utility;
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
 * Acts as the click listener for its own header and option rows, so onClick dispatches on the view
 * id.
 */
public class PaymentMethodListFragment extends Fragment implements View.OnClickListener {

    /**
     * Set to the host activity in onCreateView; every dialog, progress display and language
     * lookup, including those in network callbacks, uses it.
     */
    Context mContext;
    /**
     * Root of the inflated layout; initView looks up every widget from it, so initView can only
     * run after onCreateView has set it.
     */
    View view;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private TextView tvPaymentMethodLBL;
    private LinearLayout llCash;
    private ImageView imgCash;
    private TextView tvCashLBL;
    private FrameLayout rlCardList;
    private LinearLayout llCardAvailable;
    private TextView tvCreditCardsLBL;
    private RecyclerView rvCardList;
    private LinearLayout llCardNotAvailable;
    private ImageView imgCreditCard;
    private TextView tvCreditCardLBL;
    private LinearLayout llGooglePay;
    private ImageView imgGooglePay;
    private TextView tvGooglePayLBL;
    private TextView tvAddNewCardLBL;
    /**
     * One dialog instance is shared by the list, delete and default requests, and each callback
     * dismisses it through getDialog.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Replaced on each non-empty list load; the delete and default handlers notify whichever
     * adapter is current at that moment.
     */
    CardAdapter cardAdapter;
    /**
     * The adapter keeps this exact list object rather than a copy, so the list is cleared and
     * refilled, never reassigned, for its changes to reach the RecyclerView.
     */
    List<PayloadGetCardListResponse> cartList = new ArrayList<>();
    // Guards against starting a second delete/default request while one is running
    boolean apicalling = false;
    // Requests still running when the view is destroyed are disposed there
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_payment_method_list, container, false);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because setLabel writes into the TextViews that initView looks
        // up.
        initView();
        setLabel();
    }

    @Override
    public void onDestroyView() {
        // Disposed requests call neither onError nor onComplete, so their cleanup is done here.
        disposables.clear();
        apicalling = false;
        if (progressBar.getDialog() != null) {
            progressBar.getDialog().dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Fills the static labels from language keys through Utility.getLanguageString, so the text
     * follows the stored language.
     */
    private void setLabel() {
        tvPaymentMethodLBL.setText("" + Utility.getLanguageString(mContext, "LBL_PAYMENT_METHOD"));
        tvCashLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CASH"));
        tvCreditCardLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CREDIT_DEBIT_CARD"));
        // The wallet label is fixed text and is not looked up by language key.
        tvGooglePayLBL.setText("Google Pay");
        tvAddNewCardLBL.setText("" + Utility.getLanguageString(mContext, "LBL_ADD_NEW"));
        tvCreditCardsLBL.setText("" + Utility.getLanguageString(mContext, "LBL_CREDIT_DEBIT_CARD"));
    }

    /**
     * Binds widgets and click listeners, gives the RecyclerView an adapter over the still-empty
     * cartList so it has one before data arrives, then starts the card list request.
     */
    private void initView() {
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        tvPaymentMethodLBL = view.findViewById(R.id.tvPaymentMethodLBL);
        llCash = view.findViewById(R.id.llCash);
        imgCash = view.findViewById(R.id.imgCash);
        tvCashLBL = view.findViewById(R.id.tvCashLBL);
        rlCardList = view.findViewById(R.id.rlCardList);
        llCardAvailable = view.findViewById(R.id.llCardAvailable);
        tvCreditCardsLBL = view.findViewById(R.id.tvCreditCardsLBL);
        rvCardList = view.findViewById(R.id.rvCardList);
        llCardNotAvailable = view.findViewById(R.id.llCardNotAvailable);
        imgCreditCard = view.findViewById(R.id.imgCreditCard);
        tvCreditCardLBL = view.findViewById(R.id.tvCreditCardLBL);
        llGooglePay = view.findViewById(R.id.llGooglePay);
        imgGooglePay = view.findViewById(R.id.imgGooglePay);
        tvGooglePayLBL = view.findViewById(R.id.tvGooglePayLBL);
        tvAddNewCardLBL = view.findViewById(R.id.tvAddNewCardLBL);

        imgHomeasup.setOnClickListener(this);
        llCash.setOnClickListener(this);
        tvCreditCardLBL.setOnClickListener(this);
        llCardNotAvailable.setOnClickListener(this);
        llGooglePay.setOnClickListener(this);
        tvAddNewCardLBL.setOnClickListener(this);
        tvCreditCardLBL.setOnClickListener(this);


        rvCardList.setLayoutManager(new LinearLayoutManager(mContext));
        // Built over the empty shared list; rows appear only after the list response fills
        // cartList and notifies.
        cardAdapter = new CardAdapter(cartList);
        rvCardList.setAdapter(cardAdapter);

        // The user id comes from shared preferences under the key "USERID".
        callCartListApiResponse(Utility.getStringSharedPreferences(mContext, "USERID"));
    }

    /**
     * Without a connection it only shows a dialog and sends nothing. Otherwise it runs the list
     * call on an io thread and handles the result on the main thread. HTTP 200 with body status
     * "200" refreshes the list, HTTP 406 shows the no-card panel, other codes show the server's
     * error body, and transport failures show a generic server message. This request does not set
     * apicalling.
     */
    private void callCartListApiResponse(String userId) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callListCardApi(userId, Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCardListResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the disposable lets onDestroyView cancel the call, so no
                            // callback touches widgets after the view is gone.
                            disposables.add(d);
                            progressBar.show(mContext, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<GetCardListResponse> getCardListResponseResponse) {
                            // Dismissed before any branch, so every response outcome closes the
                            // dialog.
                            progressBar.getDialog().dismiss();
                            // Both the HTTP code and the body status must be 200 for the list to
                            // change; a 200 response with any other body status leaves the screen
                            // as it was.
                            if (getCardListResponseResponse.code() == 200) {
                                if (getCardListResponseResponse.body() != null) {
                                    if (getCardListResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        // Clearing and refilling keeps the same list object that
                                        // the adapter and the delete and default handlers index
                                        // into.
                                        cartList.clear();
                                        cartList.addAll(getCardListResponseResponse.body().getPayload());

                                        // With a payload of 3 cards, all three are unchecked and
                                        // the card panel is shown; with an empty payload the
                                        // no-card panel is shown instead.
                                        if (cartList.size() > 0 && cartList != null) {
                                            for (int i = 0; i < cartList.size(); i++) {
                                                cartList.get(i).setChecked(false);
                                            }
                                            llCardNotAvailable.setVisibility(View.GONE);
                                            llCardAvailable.setVisibility(View.VISIBLE);
                                            // A fresh adapter over the same list makes the
                                            // RecyclerView bind every row again.
                                            cardAdapter = new CardAdapter(cartList);
                                            rvCardList.setAdapter(cardAdapter);
                                        } else {
                                            llCardNotAvailable.setVisibility(View.VISIBLE);
                                            llCardAvailable.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else if (getCardListResponseResponse.code() == 406) {
                                // A 406 is handled like an empty card list, not like an error.
                                llCardNotAvailable.setVisibility(View.VISIBLE);
                                llCardAvailable.setVisibility(View.GONE);
                            } else {
                                // errorBody().string() reads the response body and can throw; any
                                // exception here falls back to the generic server-problem dialog.
                                try {
                                    if (getCardListResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, getCardListResponseResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached for transport or parsing failures, not for HTTP error codes,
                            // which arrive in onNext as Responses.
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                            // Runs after onNext for a finished call and closes the dialog again.
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            case R.id.llCardNotAvailable:
                commanFragmentCallWithoutBackStack(new AddPaymentFrag());
                break;

            case R.id.tvAddNewCardLBL:
                commanFragmentCallWithoutBackStack(new AddPaymentFrag());
                break;

            case R.id.tvCreditCardLBL:
                commanFragmentCallWithoutBackStack(new AddPaymentFrag());
                break;

            case R.id.llCash:
                commanFragmentCallWithoutBackStack(new CashInfoFragment(""));
                break;

            case R.id.llGooglePay:
                commanFragmentCallWithoutBackStack(new CashInfoFragment("Google"));
                break;
        }

    }


    /**
     * Replaces main_frame with the given fragment under slide animations and pushes the
     * transaction onto the back stack under the name "", so pressing back returns here. A null
     * fragment is ignored, and getActivity must be non-null, meaning the fragment is attached.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are, in order, enter, exit, pop-enter and pop-exit, so going
            // back plays the slide in reverse.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }

    /**
     * Has the same body as the previous method: it also adds the transaction to the back stack.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }


    /**
     * Renders each saved card as a masked number and a brand icon, and sends delete and default
     * taps back to the fragment's request methods.
     */
    public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

        List<PayloadGetCardListResponse> cardModelList = new ArrayList<>();

        public CardAdapter(List<PayloadGetCardListResponse> cardModelList) {
            // Keeps the caller's list reference, so the fragment's in-place edits to cartList show
            // once it notifies.
            this.cardModelList = cardModelList;
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
            // Only the last four digits come from the card; for a card ending in 4242 the row
            // reads "**** **** **** 4242".
            holder.tvCardNumber.setText("**** **** **** " + cardModelList.get(position).getLast4());
            // The brand string is compared case-insensitively against four names, and any other
            // value, including a new brand, gets the generic card icon.
            if (cardModelList.get(position).getBrand().equalsIgnoreCase("Visa")) {
                holder.imgCardType.setImageResource(R.drawable.visa);
            } else if (cardModelList.get(position).getBrand().equalsIgnoreCase("Mastercard")) {
                holder.imgCardType.setImageResource(R.drawable.ic_mastercard);
            } else if (cardModelList.get(position).getBrand().equalsIgnoreCase("American Express")) {
                holder.imgCardType.setImageResource(R.drawable.american_express);
            } else if (cardModelList.get(position).getBrand().equalsIgnoreCase("Discover")) {
                holder.imgCardType.setImageResource(R.drawable.discover);
            } else {
                holder.imgCardType.setImageResource(R.drawable.ic_credit_card);
            }


            // The click uses the position this row was bound at to pick the customer and card id,
            // and that same index is removed from the list if deletion succeeds.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callDeleteCardApi(cardModelList.get(position).getCustomer(), cardModelList.get(position).getId(), position);

                }
            });

            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the bound row's customer and card id to the set-default request,
                    // together with the position to mark as checked.
                    callDefaultCardApi(cardModelList.get(position).getCustomer(), cardModelList.get(position).getId(), position);
                }
            });


        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so removing from cartList shrinks the row count
            // once the adapter is notified.
            return cardModelList.size();
        }

        /**
         * Caches the row's widgets once per inflated view so binding doesn't repeat findViewById.
         */
        public class CardViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout llMainCard;
            private ImageView imgCardType;
            private TextView tvCardNumber;
            private RadioButton radioButton;
            private ImageView imgDelete;
            private View viewDivider;

            public CardViewHolder(@NonNull View itemView) {
                super(itemView);
                llMainCard = itemView.findViewById(R.id.llMainCard);
                imgCardType = itemView.findViewById(R.id.imgCardType);
                tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
                radioButton = itemView.findViewById(R.id.radioButton);
                imgDelete = itemView.findViewById(R.id.imgDelete);
                viewDivider = itemView.findViewById(R.id.viewDivider);

                // The radio button is hidden when the holder is created, and onBindViewHolder
                // never shows it again.
                radioButton.setVisibility(View.GONE);
            }
        }

        /**
         * Replaces the contents of the held list, which is the fragment's cartList when the
         * fragment built the adapter, and then redraws every row.
         */
        public void updateList(List<PayloadGetCardListResponse> list) {
            cardModelList.clear();
            cardModelList.addAll(list);
            notifyDataSetChanged();
        }

    }

    /**
     * Returns at once while apicalling is true. Otherwise it sends the delete call and, on HTTP
     * 200 with body status "200", removes the row at position, switches to the no-card panel if
     * the list is now empty, and shows a success dialog.
     */
    private void callDeleteCardApi(String customer, String id, int position) {
        if (apicalling) {
            return;
        } else if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callDeleteCardApi(customer, id, Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<SendOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // onSubscribe runs during subscribe, before any later tap can be
                            // handled, so the flag is already set when the next click arrives.
                            apicalling = true;
                            progressBar.show(mContext, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<SendOtpApiResponse> getSetDefaultCardResp) {
                            progressBar.getDialog().dismiss();
                            if (getSetDefaultCardResp.code() == 200) {
                                if (getSetDefaultCardResp.body() != null) {
                                    if (getSetDefaultCardResp.body().getStatus().equalsIgnoreCase("200")) {
                                        // For example, deleting index 1 of 3 cards leaves 2:
                                        // notifyItemRemoved animates the removal, then
                                        // notifyDataSetChanged rebinds the rest so their click
                                        // handlers pick up the shifted positions.
                                        cartList.remove(position);
                                        cardAdapter.notifyItemRemoved(position);
                                        cardAdapter.notifyDataSetChanged();

                                        // Removing the last card swaps to the no-card panel, the
                                        // same state an empty list load gives.
                                        if (cartList.size() == 0) {
                                            llCardAvailable.setVisibility(View.GONE);
                                            llCardNotAvailable.setVisibility(View.VISIBLE);
                                        }

                                        GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_CARD_DELETED_SUCCESSFULLY"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                }
                            } else {
                                // Any HTTP code other than 200 shows the server's error text
                                // through errorResponseMsg, or the generic message if reading it
                                // fails.
                                Log.e("ErrorHere", "ProgressbarErrorHereException");
                                try {
                                    if (getSetDefaultCardResp.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, getSetDefaultCardResp.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                            progressBar.getDialog().dismiss();
                            // Cleared here as well as in onComplete, so a failed call doesn't
                            // block later delete or default taps.
                            apicalling = false;
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                            progressBar.getDialog().dismiss();
                            apicalling = false;
                        }
                    });
        }
    }

    /**
     * Uses the same apicalling guard as deletion, so only one delete or default request runs at a
     * time. On success it marks the card at position as checked and clears the checked flag on
     * every other card.
     */
    private void callDefaultCardApi(String customer, String id, int position) {
        if (apicalling) {
            return;
        }
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            NetworkManager.createRetrofit()
                    .create(ApiService.class)
                    .callSetDefaultCardApi(customer, id, Utility.getLanguageString(mContext, "LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetCardListResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            apicalling = true;
                            progressBar.show(mContext, "");
                            Log.e("Progressbar", "Progressbarprogressbar>0");
                        }

                        @Override
                        public void onNext(Response<GetCardListResponse> addCardListResponseResponse) {
                            progressBar.getDialog().dismiss();
                            if (addCardListResponseResponse.code() == 200) {
                                if (addCardListResponseResponse.body() != null) {
                                    if (addCardListResponseResponse.body().getStatus().equalsIgnoreCase("200")) {
                                        // For example, position 2 in a list of 4 leaves the
                                        // checked flags as false, false, true, false.
                                        for (int i = 0; i < cartList.size(); i++) {
                                            if (i == position) {
                                                cartList.get(position).setChecked(true);
                                            } else {
                                                cartList.get(i).setChecked(false);
                                            }
                                        }
                                        cardAdapter.notifyDataSetChanged();
                                        // This success message is fixed text and is not looked up
                                        // by language key.
                                        GlobalMethods.Dialog(mContext, "Card set as default successfully.", "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                }
                            } else {
                                Log.e("ErrorHere", "ProgressbarErrorHereException");
                                try {
                                    if (addCardListResponseResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, addCardListResponseResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    Log.e("ErrorHere", "ProgressbarErrorHere" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());
                            progressBar.getDialog().dismiss();
                            apicalling = false;
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            Log.e("ErrorHere", "ErrorHereComplete");
                            progressBar.getDialog().dismiss();
                            // Resetting the flag lets the next delete or default tap go through.
                            apicalling = false;
                        }
                    });
        }
    }

}
