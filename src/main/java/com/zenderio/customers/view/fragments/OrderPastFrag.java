/*
 * Shows the user's past orders. Once the view exists, init looks up the views, attaches a
 * RecyclerView adapter and asks the server for the "past" order list through Retrofit and RxJava.
 * The request runs on the io scheduler and its callbacks run on the main thread. A shimmer
 * placeholder shows while it waits, then either the list or a no-data panel appears. The adapter
 * was given this fragment's first list instance and is later refilled by copying. Tapping a
 * delivered order opens its detail screen on the back stack, and the stored subscription is
 * disposed when the view or fragment is destroyed.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.orderlistapiresponse.OrderListApiReponse;
import com.zenderio.customers.bean.orderlistapiresponse.Payload_OrderListApiReponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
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

/**
 * Fragment holding the past-order list; the holder and adapter are inner classes because they read
 * this fragment's mContext, resources and fragment-navigation helpers.
 */
public class OrderPastFrag extends Fragment {

    RecyclerView rv_past;
    /**
     * The list created here becomes the adapter's backing list in init; onNext later points this
     * field at the payload list, so the adapter keeps the original object and receives data
     * through updateOrderList.
     */
    List<Payload_OrderListApiReponse> orderPastList = new ArrayList<>();
    Context mContext;
    /**
     * Sent as the first argument of callOrderList to select which order list the server returns.
     */
    String requestType = "past";
    PastAdapter pastAdapter;
    private LinearLayout llNoDataFound;
    TextView txtNoDataAddress;
    ShimmerFrameLayout shimmerFrameLayout;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Read from stored strings in init and sent with the request; empty until then.
     */
    private String languagecode=  "";
    /**
     * Set in onSubscribe so the teardown methods can dispose it, which stops later callbacks from
     * touching views that no longer exist.
     */
    private Disposable orderListDisposable;

    public OrderPastFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_past, container, false);
        // Must be set here because init, the holders and every request callback use mContext, and
        // init only runs afterwards in onViewCreated.
        mContext = getActivity();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Views and the adapter must be ready before the request starts, because onSubscribe changes
     * their visibility as soon as the request is subscribed.
     */
    private void init(View view) {

        languagecode = Utility.getLanguageString(mContext,"LANGUAGE_CODE");

        rv_past = view.findViewById(R.id.rv_past);
        llNoDataFound = view.findViewById(R.id.llNoDataFound);
        txtNoDataAddress = view.findViewById(R.id.txtNoDataAddress);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);

        txtNoDataAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        pastAdapter = new PastAdapter(orderPastList);
        rv_past.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_past.setAdapter(pastAdapter);

        // Text for the panel that appears when the list is empty or cannot be loaded.
        txtNoDataAddress.setText(""+ Utility.getLanguageString(mContext,"LBL_NO_PAST_ORDER"));

        getPastOrderApi(requestType,languagecode);
    }

    /**
     * Sends exactly one identity. When is_Login is "true", user_id is read and device_id stays "".
     * Otherwise device_id is read and user_id stays "". With no connection it only shows a dialog:
     * no shimmer starts and the current list and panels stay as they are.
     */
    public void getPastOrderApi(String requestType, String languageCode) {
        String user_id = "", device_id = "";
        String is_login = Utility.getStringSharedPreferences(mContext, "is_Login");
        if(is_login.equals("true")){
            user_id = Utility.getStringSharedPreferences(mContext, "USERID");
        }else {
            device_id = Utility.getStringSharedPreferences(mContext, "DEVICE_ID");
        }
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext,""+Utility
                    .getLanguageString(mContext,"MSG_PLEASE_TURN_ON_INTERNET"),""+Utility
                    .getLanguageString(mContext,"LBL_OK"));

        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<OrderListApiReponse>> deliveryOptionsApiObservable = apiService.callOrderList(requestType,user_id,languageCode,device_id);
            // subscribeOn moves the network call off the main thread, and observeOn brings every
            // callback back to it, which the view updates below need.
            deliveryOptionsApiObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<OrderListApiReponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Runs before the reply arrives. It hides both the list and the no-data panel
                    // so that only the shimmer shows while loading.
                    orderListDisposable = d;
                    MainActivity.bottomMenuVisible(true);
                    rv_past.setVisibility(View.GONE);
                    llNoDataFound.setVisibility(View.GONE);
                    shimmerFrameLayout.startShimmerAnimation();
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<OrderListApiReponse> response) {
                    // The shimmer is stopped for every reply, whatever its HTTP code.
                    shimmerFrameLayout.stopShimmerAnimation();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    // Both HTTP 200 and a body status of "200" (compared ignoring case) are needed
                    // to show data. A 200 reply with another status shows the no-data panel. A
                    // non-200 reply shows the server's error text and leaves the list and the
                    // panel hidden as onSubscribe set them.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            orderPastList = new ArrayList<>();
                            orderPastList = response.body().getPayload();
                            if (orderPastList.size() == 0) {
                                rv_past.setVisibility(View.GONE);
                                llNoDataFound.setVisibility(View.VISIBLE);
                            } else {
                                rv_past.setVisibility(View.VISIBLE);
                                llNoDataFound.setVisibility(View.GONE);
                                // The adapter copies this list into its own list, so reassigning
                                // orderPastList does not detach the adapter.
                                pastAdapter.updateOrderList(orderPastList);
                            }
                        } else {
                            rv_past.setVisibility(View.GONE);
                            llNoDataFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        try {
                            if (response.errorBody() != null)
                                GlobalMethods.errorResponseMsg(mContext,response.errorBody().string(),""+Utility
                                        .getLanguageString(mContext,"LBL_OK"));
                        } catch (Exception error) {
                            // A failure while reading or showing the error body is only printed,
                            // and the screen stays with both the list and the panel hidden.
                            error.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Transport failures show no message, only the no-data panel.
                    shimmerFrameLayout.stopShimmerAnimation();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    rv_past.setVisibility(View.GONE);
                    llNoDataFound.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete() {
                    // Also stops the shimmer when the stream completes without delivering a reply.
                    shimmerFrameLayout.stopShimmerAnimation();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Looks up each row's views once and sets fonts and the fixed detail label. Holders are built
     * by the adapter only after onCreateView has set mContext.
     */
    private class PastHolder extends RecyclerView.ViewHolder {

        LinearLayout llDetail;
        TextView txt_date_time, txt_order_price, txt_restaurant_name, txt_order_status,
                txt_detail_title;
        ImageView  img_item;
        TextView txt_repeat_order;
        ImageView img_order_status;
        SimpleRatingBar rating_of_order;


        public PastHolder(View itemView) {
            super(itemView);

            llDetail = itemView.findViewById(R.id.llDetail);
            txt_date_time = itemView.findViewById(R.id.txt_date_time);
            txt_order_price = itemView.findViewById(R.id.txt_order_price);
            txt_restaurant_name = itemView.findViewById(R.id.txt_restaurant_name);
            txt_order_status = itemView.findViewById(R.id.txt_order_status);
            txt_detail_title = itemView.findViewById(R.id.txt_detail_title);
            img_item = itemView.findViewById(R.id.img_item);
            txt_repeat_order = itemView.findViewById(R.id.txt_repeat_order);
            img_order_status = itemView.findViewById(R.id.img_order_status);
            rating_of_order = itemView.findViewById(R.id.rating_of_order);

            txt_restaurant_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
            txt_date_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_order_status.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
            txt_detail_title.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            txt_order_price.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
            txt_repeat_order.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

            txt_detail_title.setText(""+Utility.getLanguageString(mContext,"LBL_DETAIL"));

        }
    }

    /**
     * Binds each order to a row and turns a tap on a delivered order into navigation to its detail
     * screen.
     */
    public class PastAdapter extends RecyclerView.Adapter<PastHolder> {

        private List<Payload_OrderListApiReponse> arrayList = new ArrayList<>();

        /**
         * Keeps the given reference rather than a copy; in this fragment that is the initial
         * orderPastList.
         */
        public PastAdapter(List<Payload_OrderListApiReponse> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public PastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_past_orders, parent, false);
            return new PastHolder(view);
        }

        /**
         * Clears, then copies. Passing the adapter's own list would clear it before the copy and
         * leave it empty; onNext always passes a different list. notifyDataSetChanged then rebinds
         * every visible row.
         */
        public void updateOrderList(List<Payload_OrderListApiReponse> orderPastList) {
            arrayList.clear();
            arrayList.addAll(orderPastList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull PastHolder holder, final int position) {

            holder.txt_restaurant_name.setText(""+arrayList.get(position).getName());

            final String image = arrayList.get(position).getCover_photo();
            // The file name is taken from the cover photo value and turned into a Cloudinary image
            // sized to the _60sdp dimension in pixels in both directions, with the placeholder
            // used while loading and on error.
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary,""+GlobalMethods.getFileName(image), (int) getResources().getDimension(R.dimen._60sdp),(int) getResources().getDimension(R.dimen._60sdp)),holder.img_item,R.drawable.placeholder,R.drawable.placeholder);

            // Currency, a space, then the net amount to two decimals in the default locale, so a
            // net amount of 12.5 with currency USD shows "USD 12.50".
            holder.txt_order_price.setText(arrayList.get(position).getCurrency() + " " + String.format("%.2f",arrayList.get(position).getNetAmount()));

            // Orders of type "later" show order_date exactly as received. Every other type, null
            // included, shows createdAt converted from the ISO-like pattern to day/month/year with
            // a 12-hour time.
            if (arrayList.get(position).getOrder_type()!=null && arrayList.get(position).getOrder_type().equals("later")) {
                holder.txt_date_time.setText(arrayList.get(position).getOrder_date());

            }else {
                holder.txt_date_time.setText(GlobalMethods.changeDateFormat(arrayList.get(position).getCreatedAt(),"yyyy-MM-dd'T'HH:mm:ss","dd/MM/yyyy hh:mm a"));
            }

            // Holders are recycled, so each branch sets the detail row, rating visibility and
            // colours itself. A status outside these three clears the status and hides the extras.
            if(arrayList.get(position).getStatus().equals("delivered")){
                holder.txt_order_status.setText(""+Utility.getLanguageString(mContext,"LBL_ORDER_DELIVERED"));
                holder.llDetail.setVisibility(View.VISIBLE);
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorGreen));
                holder.rating_of_order.setVisibility(View.VISIBLE);
                // Only delivered orders show a rating, taken from the consumer's average rating.
                holder.rating_of_order.setRating(arrayList.get(position).getAvg_rating_by_consumer());
            }else if(arrayList.get(position).getStatus().equals("cancelled")){
                holder.llDetail.setVisibility(View.GONE);
                holder.txt_order_status.setText(""+Utility.getLanguageString(mContext,"LBL_ORDER_CANCELLED"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.red));
                holder.rating_of_order.setVisibility(View.GONE);
            }else if(arrayList.get(position).getStatus().equals("ready") &&
                    ("later".equals(arrayList.get(position).getOrder_type()) || "asap".equals(arrayList.get(position).getOrder_type()) )){
                // Reached only when the status is "ready" and the order type is "later" or "asap";
                // "ready" with any other type falls through to the last branch.
                holder.txt_order_status.setText(""+Utility.getLanguageString(mContext,"LBL_FOOD_READY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorFF617C));
                holder.llDetail.setVisibility(View.GONE);
                holder.rating_of_order.setVisibility(View.GONE);
            }else {
                holder.txt_order_status.setText("");
                holder.img_order_status.clearColorFilter();
                holder.llDetail.setVisibility(View.GONE);
                holder.rating_of_order.setVisibility(View.GONE);
            }

            // A tap anywhere on the row is passed to the detail label, so both places follow one
            // navigation rule.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.txt_detail_title.performClick();
                }
            });

            // Captures the position at bind time; rows are rebound after updateOrderList, so it
            // matches the current list. Only delivered orders navigate, and a tap on any other
            // status does nothing.
            holder.txt_detail_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrayList.get(position).getStatus().equals("delivered")) {
                        // The order id goes to the detail fragment's constructor, and the fragment
                        // is pushed with an empty back-stack tag.
                        OrderDeliveredFrag orderDeliveredFrag = new OrderDeliveredFrag((arrayList.get(position).getOrderId()));
                        commanFragmentCallWithBackStack(orderDeliveredFrag, "");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Replaces the content of main_frame using slide animations. Adding the transaction to the
     * back stack makes Back return to this list. A null fragment is ignored, and getActivity must
     * return the host, so the fragment must be attached.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        }
    }

    /**
     * Same transition as above without adding it to the back stack, so Back does not return to the
     * screen being replaced.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view goes away so a late reply cannot reach views that are being
        // destroyed.
        if (orderListDisposable != null) orderListDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels only the order list request started here.
        if (orderListDisposable != null) orderListDisposable.dispose();
        // Hides the soft keyboard on the host activity as the fragment is destroyed.
        GlobalMethods.hideKeyboard(getActivity());
    }

}
