/*
 * Shows the signed-in user's or guest device's current orders as a scrolling list, loading them
 * from the order-list endpoint when the view is created. init wires the views and adapter, opens
 * an order's detail screen when the arguments carry an ORDERID, and then starts the request. The
 * Rx callbacks switch between a shimmer placeholder, the list and a no-data panel, and hand a
 * successful payload to the adapter. Rows, the tracking link and the notification path all open
 * new screens through commanFragmentCallWithBackStack, which replaces the activity's main frame
 * and records a back-stack entry. Subscriptions share one CompositeDisposable, which is cleared
 * when the fragment is destroyed.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Views are looked up in init, after onCreateView has inflated the layout and stored the context.
 * Every later step uses these fields, so they must run in that order.
 */
public class OrderCurrentFrag extends Fragment {

    RecyclerView rv_current_orders;
    CurrentOrderAdapter currentAdapter;
    /**
     * Set to the hosting activity in onCreateView and used for preferences, strings, fonts and
     * dialogs throughout, including inside the adapter and holder.
     */
    Context mContext;
    LinearLayout llNoDataFound;
    private TextView txtNoDataAddress;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects the Disposable from each order-list request so onDestroy can cancel any that are
     * still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The adapter is built around this exact list instance. Later reassignment of the field does
     * not change what the adapter holds, because updateOrderList copies items into the adapter's
     * own list.
     */
    List<Payload_OrderListApiReponse> currentOrderList = new ArrayList<>();
    /**
     * Sent as the request type of the order-list call, so this screen asks the server for current
     * orders.
     */
    private String request_type = "current";
    private String languagecode = "";
    ShimmerFrameLayout shimmer_view_container;

    public OrderCurrentFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_current, container, false);
        // Captured here rather than in init, so the context is available before any other method
        // runs.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private void init(View view) {
        // Keeps the bottom menu shown on the list screen. It is hidden again whenever a detail or
        // tracking screen is pushed.
        MainActivity.bottomMenuVisible(true);
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        rv_current_orders = view.findViewById(R.id.rv_current_orders);
        txtNoDataAddress = view.findViewById(R.id.txtNoDataAddress);
        llNoDataFound = view.findViewById(R.id.llNoDataFound);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        txtNoDataAddress.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));

        // The adapter receives the still-empty currentOrderList. Rows appear only after the
        // request succeeds and updateOrderList fills it.
        currentAdapter = new CurrentOrderAdapter(currentOrderList);
        rv_current_orders.setLayoutManager(new LinearLayoutManager(getActivity()));
        txtNoDataAddress.setText("" + Utility.getLanguageString(mContext, "LBL_NO_CURRENT_ORDER"));
        rv_current_orders.setAdapter(currentAdapter);


        // An ORDERID argument opens that order's detail screen straight away, on top of this list.
        // The list request below is still made, so the list is loaded when the user returns.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("ORDERID")) {
                String orderId = bundle.getString("ORDERID");
                // Whether TYPE is NOTIFICATIONMAP or anything else, the same detail screen opens
                // with the "dialog" mode. Only the list row click uses "order".
                if (bundle.getString("TYPE").equals("NOTIFICATIONMAP")) {

                    CurrentOrderDetailFrag currentOrderDetailFrag = new CurrentOrderDetailFrag("" + orderId, "dialog");
                    Log.e("OrdersFrag", "OrdersFragCUrrent");
                    commanFragmentCallWithBackStack(currentOrderDetailFrag, "");

                } else {

                    CurrentOrderDetailFrag currentOrderDetailFrag = new CurrentOrderDetailFrag("" + orderId, "dialog");
                    Log.e("OrdersFrag", "OrdersFragCUrrent");
                    commanFragmentCallWithBackStack(currentOrderDetailFrag, "");

                }

            }
        }

        // Runs on every view creation, so returning to this fragment from the back stack reloads
        // the list.
        getPastOrderApi(request_type, languagecode);
    }

    /**
     * Builds the request identity and then starts one asynchronous order-list call. With no
     * connection, it only shows a dialog, and the list, shimmer and no-data views keep whatever
     * state they had.
     */
    public void getPastOrderApi(String request_type, String languagecode) {
        String strUserId = "", strDevice_Id = "";
        // A logged-in user is identified by USERID with an empty device id. A guest is identified
        // by DEVICE_ID with an empty user id, so exactly one of the two is sent non-empty.
        if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
            strUserId = Utility.getStringSharedPreferences(mContext, "USERID");
            strDevice_Id = "";
        } else {
            strDevice_Id = Utility.getStringSharedPreferences(mContext, "DEVICE_ID");
            strUserId = "";
        }
        if (!ConnectionUtil.isInternetAvailable(mContext)) {

            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));

        } else {


            ApiService api = NetworkManager.createRetrofit().create(ApiService.class);
            // The network call runs on the IO scheduler, while every callback below runs on the
            // main thread because each one touches views.
            api.callOrderList(request_type, strUserId, languagecode, strDevice_Id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<OrderListApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the Disposable first lets onDestroy cancel the request
                            // even if it is still in flight.
                            disposables.add(d);

                            MainActivity.bottomMenuVisible(true);
                            // Both the list and the no-data panel are hidden while the shimmer
                            // placeholder plays, so only one of the three is visible during
                            // loading.
                            rv_current_orders.setVisibility(View.GONE);
                            llNoDataFound.setVisibility(View.GONE);
                            shimmer_view_container.startShimmerAnimation();
                            shimmer_view_container.setVisibility(View.VISIBLE);


                        }

                        @Override
                        public void onNext(Response<OrderListApiReponse> response) {
                            // The shimmer is stopped before the response is inspected, so it stays
                            // hidden whatever branch follows. If HTTP is 200 but the body is null,
                            // nothing further is shown.
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    // The body carries its own status string; if it is not "200",
                                    // the no-data view is shown instead of the list.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {


                                        // The field now points at the payload list, not at the
                                        // adapter's list. The adapter is updated by copying, so
                                        // clearing its list does not empty this payload.
                                        currentOrderList = new ArrayList<>();
                                        currentOrderList = response.body().getPayload();
                                        // An empty payload shows the no-data panel and leaves the
                                        // adapter's previous rows in place, but hidden.
                                        if (currentOrderList.size() == 0) {
                                            rv_current_orders.setVisibility(View.GONE);
                                            llNoDataFound.setVisibility(View.VISIBLE);

                                        } else {


                                            rv_current_orders.setVisibility(View.VISIBLE);
                                            llNoDataFound.setVisibility(View.GONE);

                                            currentAdapter.updateOrderList(currentOrderList);

                                        }


                                    } else {
                                        llNoDataFound.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Reading errorBody can throw IOException. In that case, or on any
                                // other exception here, a generic server-problem dialog is shown
                                // instead of the server's message.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("shimmer_view_container", "shimmer_view_container==>" + e.getLocalizedMessage());
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            llNoDataFound.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onComplete() {
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            MainActivity.bottomMenuVisible(true);
                        }
                    });

        }

    }

    /**
     * Hides the bottom menu even when fragment is null, then swaps the fragment into the
     * activity's main_frame with slide animations. addToBackStack lets Back pop to this list and
     * replay the reverse animations. The tag is stored as the back-stack entry name.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        MainActivity.bottomMenuVisible(false);
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    /**
     * Inner (non-static) class so that it can reach mContext, getResources and
     * commanFragmentCallWithBackStack of the enclosing fragment.
     */
    public class CurrentOrderAdapter extends RecyclerView.Adapter<CurrentOrderAdapter.CurrentOrderHolder> {

        private List<Payload_OrderListApiReponse> arrayList = new ArrayList<>();

        /**
         * Keeps the caller's list object itself, so later clear and addAll calls change that same
         * list.
         */
        public CurrentOrderAdapter(List<Payload_OrderListApiReponse> arrayList) {
            this.arrayList = arrayList;

        }


        @Override
        public CurrentOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listrow_current_orders, parent, false);
            return new CurrentOrderHolder(view);
        }

        @Override
        public void onBindViewHolder(CurrentOrderHolder holder, int position) {


            // The empty-string prefix turns a null name into the text "null" instead of throwing.
            holder.txt_restaurant_name.setText("" + arrayList.get(position).getName());


            String cover_photo = arrayList.get(position).getCover_photo();


            // The cover photo's file name is turned into a Cloudinary image sized to 60sdp on both
            // sides. The placeholder drawable is passed for both of the last two image arguments.
            GlobalMethods.loadImage(mContext,
                    GlobalMethods.getCloudinaryImage(MainActivity.cloudinary,
                            "" + GlobalMethods.getFileName(cover_photo),
                            (int) getResources().getDimension(R.dimen._60sdp),
                            (int) getResources().getDimension(R.dimen._60sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);
            // Shows the currency, a space and the net amount to two decimals, for example a net
            // amount of 12.5 becomes "12.50". String.format uses the device's default locale, so
            // the decimal separator can be a comma.
            holder.txt_order_price.setText(arrayList.get(position).getCurrency() + " " + String.format("%.2f", arrayList.get(position).getNetAmount()));

            // Orders of type "later" show the stored order_date text unchanged. Every other order,
            // including one with no type, shows createdAt reformatted, for example a time part of
            // 14:05:00 becomes 02:05 PM.
            if (arrayList.get(position).getOrder_type() != null) {
                if (arrayList.get(position).getOrder_type().equals("later")) {
                    holder.txt_date_time.setText(arrayList.get(position).getOrder_date());
                } else {
                    holder.txt_date_time.setText(GlobalMethods.changeDateFormat(arrayList.get(position).getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm a"));
                }
            } else {
                holder.txt_date_time.setText(GlobalMethods.changeDateFormat(arrayList.get(position).getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm a"));
            }


            // Maps the order status to a label and a color shared by the text and the status icon.
            // For delivery_boy_accepted or arrived_at_restuarant, the restaurant-ready flag
            // decides the label: true shows "food ready" in FF617C, false shows "preparing" in
            // 8053FE. Any status not listed also shows "preparing".
            if (arrayList.get(position).getStatus().equals("new")) {
                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_WAITING_RSTAURANT_APPROVAL"));

                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color60AAFF));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color60AAFF));

            } else if (arrayList.get(position).getStatus().equals("preparing")) {

                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_PREPARING"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color8053FE));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color8053FE));

            } else if (arrayList.get(position).getStatus().equals("ready")) {

                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_READY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorFF617C));

            } else if ((arrayList.get(position).getStatus().equals("delivery_boy_accepted") || arrayList.get(position).getStatus().equals("arrived_at_restuarant"))
                    && arrayList.get(position).isIs_order_ready_by_restaurant()) {

                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_READY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorFF617C));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorFF617C));
            } else if ((arrayList.get(position).getStatus().equals("delivery_boy_accepted") || arrayList.get(position).getStatus().equals("arrived_at_restuarant"))
                    && !arrayList.get(position).isIs_order_ready_by_restaurant()) {

                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_PREPARING"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color8053FE));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color8053FE));
            } else if (arrayList.get(position).getStatus().equals("picked_up")) {

                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_ON_WAY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorE91E63));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorE91E63));
            } else if (arrayList.get(position).getStatus().equals("arrived_at_destination")) {

                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_ON_WAY"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.colorE91E63));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.colorE91E63));
            } else {

                holder.txt_order_status.setText("" + Utility.getLanguageString(mContext, "LBL_FOOD_PREPARING"));
                holder.txt_order_status.setTextColor(mContext.getResources().getColor(R.color.color8053FE));
                holder.img_order_status.setColorFilter(getContext().getResources().getColor(R.color.color8053FE));
            }

            // The tracking link is shown only when a tracking URL is present. Recycled rows need
            // both branches, or a hidden or shown state would carry over from another order.
            if (!TextUtils.isEmpty(arrayList.get(position).getDelivery_tracking_url())) {
                holder.txt_detail_title.setVisibility(View.VISIBLE);
            } else {
                holder.txt_detail_title.setVisibility(View.GONE);
            }

            // The listener captures the position being bound, and the click passes that row's
            // order id and tracking URL to the web view screen.
            holder.txt_detail_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebviewFragment webviewFragment = new WebviewFragment(arrayList.get(position).getOrderId(), arrayList.get(position).getDelivery_tracking_url());
                    commanFragmentCallWithBackStack(webviewFragment, "");
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opened from a row gets the "order" mode, whereas the
                    // argument path in init uses "dialog".
                    CurrentOrderDetailFrag currentOrderDetailFrag = new CurrentOrderDetailFrag(arrayList.get(position).getOrderId(), "order");
                    commanFragmentCallWithBackStack(currentOrderDetailFrag, "");
                }
            });

        }

        /**
         * Replaces the contents in place and redraws every row. The list passed in must be a
         * different object from the adapter's own list, because clear runs before addAll.
         */
        public void updateOrderList(List<Payload_OrderListApiReponse> filterList) {
            this.arrayList.clear();
            this.arrayList.addAll(filterList);
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Fonts and the fixed "track order" label are set once, when the holder is created, so
         * onBindViewHolder only sets per-order data.
         */
        private class CurrentOrderHolder extends RecyclerView.ViewHolder {
            TextView txt_date_time, txt_order_price, txt_restaurant_name, txt_order_status, txt_detail_title;
            ImageView img_item, img_order_status;

            public CurrentOrderHolder(View itemView) {
                super(itemView);

                txt_date_time = itemView.findViewById(R.id.txt_date_time);
                txt_order_price = itemView.findViewById(R.id.txt_order_price);
                txt_restaurant_name = itemView.findViewById(R.id.txt_restaurant_name);
                txt_order_status = itemView.findViewById(R.id.txt_order_status);
                txt_detail_title = itemView.findViewById(R.id.txt_detail_title);
                img_item = itemView.findViewById(R.id.img_item);
                img_order_status = itemView.findViewById(R.id.img_order_status);
                txt_restaurant_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_date_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_order_status.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_detail_title.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_order_price.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
                txt_detail_title.setText("" + Utility.getLanguageString(mContext, "LBL_TRACK_ORDER"));
            }


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear disposes any running order request, so its callbacks cannot touch views after the
        // fragment is gone. The container can still accept new disposables afterwards.
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }


}
