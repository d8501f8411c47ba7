/*
 * Shows the signed-in user's favourite restaurants in a vertical list and opens a restaurant's
 * detail screen when a row is tapped. When the view is created, initView reads the language code
 * and user id from stored preferences, binds the views and attaches an empty adapter, then starts
 * the listing request. While the request runs, a shimmer placeholder is shown, and the result
 * decides whether the list or the empty-state block appears. The fragment keeps the full result in
 * favouriteRestaurantList, and the search helpers filter that list into the adapter's own list.
 * onDestroy disposes the pending request through the stored Disposable.
 */
package com.zenderio.customers.view.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import com.zenderio.customers.bean.favouriterestaurantapiresponse.Payload_FavouriteRestaurantResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlideApp;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FavouriteRestaurantFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initView looks up every child through it, so
     * onCreateView must run first.
     */
    View view;
    /**
     * Host activity captured in onCreateView and used for strings, preferences, fonts, dialogs and
     * image loading.
     */
    private Context mContext;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private RecyclerView rvFavouriteRestauarnt;
    private RelativeLayout rlTop;
    private RelativeLayout rlSearch;
    private EditText edtSearch;
    private ImageView imgSearch;
    private ImageView imgClose;
    private LinearLayout llNoData;
    private ImageView imgNodata;
    private TextView txtNoData;
    private TextView txtNoDataDescription;
    ShimmerFrameLayout shimmerFrameLayout;
    private TextView txtFavouriteRestaurantLBL;
    /**
     * Created at construction time but not used by the shown methods; loading is shown by the
     * shimmer layout instead.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    FavouriteRestaurantAdapter favouriteRestaurantAdapter;

    /**
     * Full unfiltered result of the last successful request. The adapter is built with this
     * initial object, but a successful response replaces the field with a new list, so from then
     * on it is separate from the list the adapter clears and refills.
     */
    List<Payload_FavouriteRestaurantResponse> favouriteRestaurantList = new ArrayList<>();

    /**
     * Filled from the "LANGUAGE_CODE" language string in initView and sent with the listing
     * request.
     */
    private String languagecode = "";
    private String userid;
    /**
     * Request type sent to the listing endpoint; initView resets it to "list" before each call.
     */
    private String requestType = "list";
    /**
     * Handle of the running listing request, stored in onSubscribe so onDestroy can cancel it.
     */
    private Disposable favouriteListDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favourite_restaurant, container, false);
        mContext = getActivity();
        return view;
    }

    /**
     * Runs after onCreateView, so the view field is already set when initView, setFont and
     * setLabel look up and style the child views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setFont();
        setLabel();
    }

    /**
     * Fills the heading and the two empty-state texts with language strings; the "" + prefix turns
     * a null lookup into the text "null" instead of passing null.
     */
    private void setLabel() {
        txtFavouriteRestaurantLBL.setText("" + Utility.getLanguageString(mContext, "LBL_FAVOURITES"));
        txtNoData.setText("" + Utility.getLanguageString(mContext, "LBL_WHERE_IS_THE_LOVE"));
        txtNoDataDescription.setText("" + Utility.getLanguageString(mContext, "LBL_ONCE_FAVOURITE_RESTAURANT_APPEAR_HERE"));
    }

    /**
     * Must run before setFont and setLabel, because those methods use the views it binds; the
     * request it starts at the end needs userid and languagecode read first.
     */
    private void initView() {
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        userid = Utility.getStringSharedPreferences(mContext, "USERID");

        imgHomeasup =  view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 =  view.findViewById(R.id.img2);
        rlTop =  view.findViewById(R.id.rl_top);
        rlSearch =  view.findViewById(R.id.rl_search);
        edtSearch = view.findViewById(R.id.edt_search);
        imgSearch =  view.findViewById(R.id.img_search);
        imgClose =  view.findViewById(R.id.img_close);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        txtFavouriteRestaurantLBL = view.findViewById(R.id.txt_favourite_restaurantLBL);
        rvFavouriteRestauarnt =  view.findViewById(R.id.rv_favourite_restauarnt);
        llNoData =  view.findViewById(R.id.llNoData);
        imgNodata =  view.findViewById(R.id.imgNodata);
        txtNoData =  view.findViewById(R.id.txtNoData);
        txtNoDataDescription =  view.findViewById(R.id.txtNoDataDescription);

        // The adapter is attached at once with the still-empty list, so the RecyclerView has an
        // adapter before any data arrives.
        rvFavouriteRestauarnt.setLayoutManager(new LinearLayoutManager(mContext));
        favouriteRestaurantAdapter = new FavouriteRestaurantAdapter(favouriteRestaurantList);
        rvFavouriteRestauarnt.setAdapter(favouriteRestaurantAdapter);

        txtNoData.setText("" + Utility.getLanguageString(mContext, "LBL_WHERE_IS_THE_LOVE"));

        imgHomeasup.setOnClickListener(this);

        requestType = "list";
        callFavouriteRestaurantListingApi(requestType, userid, languagecode);
    }

    /**
     * Without a connection it only shows a dialog, and the list, empty view and shimmer keep their
     * current visibility. Otherwise it builds an ApiService, sends type, user id, language code
     * and the stored user latitude and longitude, runs the request on the IO scheduler and handles
     * the result on the main thread.
     */
    private void callFavouriteRestaurantListingApi(String type, String userid, String languagecode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService requestObjectMyList = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<FavouriteRestaurantResponse>> callmyOderList = requestObjectMyList.callFavouriteRestaurantListing(type, userid, languagecode, Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"));
            callmyOderList.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FavouriteRestaurantResponse>>() {
                        // Called before the request is sent: it saves the Disposable and hides
                        // both the list and the empty view so that only the shimmer shows while
                        // loading.
                        @Override
                        public void onSubscribe(Disposable d) {
                            favouriteListDisposable = d;
                            rvFavouriteRestauarnt.setVisibility(View.GONE);
                            llNoData.setVisibility(View.GONE);
                            shimmerFrameLayout.startShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.VISIBLE);
                        }

                        // The list is shown only when the HTTP code is 200 and the body's status
                        // text equals "200" ignoring case. With HTTP 200 but a null body or
                        // another status, the shimmer is hidden and the list and empty view both
                        // stay hidden.
                        @Override
                        public void onNext(Response<FavouriteRestaurantResponse> callFavouriteRestaurantResponse) {
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                            if (callFavouriteRestaurantResponse.code() == 200) {
                                if (callFavouriteRestaurantResponse.body() != null && callFavouriteRestaurantResponse.body().getStatus().equalsIgnoreCase("200")) {
                                    // A fresh list is created before copying the payload;
                                    // updateList clears the adapter's list first, so reusing that
                                    // object would erase the data being copied.
                                    favouriteRestaurantList = new ArrayList<>();
                                    favouriteRestaurantList.addAll(callFavouriteRestaurantResponse.body().getPayload());
                                    // An empty payload shows the llNoData block instead of the
                                    // list; for example, zero favourites hides the RecyclerView
                                    // and shows the empty message.
                                    if (favouriteRestaurantList.size() > 0 && favouriteRestaurantList != null) {
                                        llNoData.setVisibility(View.GONE);
                                        rvFavouriteRestauarnt.setVisibility(View.VISIBLE);
                                        favouriteRestaurantAdapter.updateList(favouriteRestaurantList);
                                    } else {
                                        rvFavouriteRestauarnt.setVisibility(View.GONE);
                                        llNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                shimmerFrameLayout.stopShimmerAnimation();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                try {
                                    if (callFavouriteRestaurantResponse.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, callFavouriteRestaurantResponse.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        // Stops the shimmer and shows the server-problem dialog. The list and the
                        // empty view stay hidden as set in onSubscribe.
                        @Override
                        public void onError(Throwable e) {
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        // Hides the shimmer once the stream ends; onNext has normally already done
                        // this, so here it only repeats the change.
                        @Override
                        public void onComplete() {
                            shimmerFrameLayout.stopShimmerAnimation();
                            shimmerFrameLayout.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Adds a watcher to the search field whose work happens in onTextChanged, so the list follows
     * each keystroke without waiting for the edit to finish.
     */
    private void edtSearchTextChangeEvent() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty search hides the clear icon and restores the full
                // favouriteRestaurantList, or shows the empty label when that list has no entries.
                if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                    imgClose.setVisibility(View.GONE);
                    if (favouriteRestaurantList.size() != 0 && favouriteRestaurantList != null) {
                        setViewForData(rvFavouriteRestauarnt, txtNoData, true, "No restaurant available.");
                        favouriteRestaurantAdapter.updateList(favouriteRestaurantList);
                    } else {
                        setViewForData(rvFavouriteRestauarnt, txtNoData, false, "No restaurant available.");
                    }
                } else {
                    // Any other text shows the clear icon and filters by the lowercased query.
                    imgClose.setVisibility(View.VISIBLE);
                    filterRestaurant(edtSearch.getText().toString().toLowerCase());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Builds a new list of favourites whose name contains key, ignoring case, and leaves
     * favouriteRestaurantList untouched so a later shorter query can filter again from the full
     * data. Entries with a null name never match. For example, the key "piz" matches "Pizza
     * Corner" but not "Burger Stop".
     */
    private void filterRestaurant(String key) {
        List<Payload_FavouriteRestaurantResponse> filterPendingOrderList = new ArrayList<>();
        if (favouriteRestaurantList != null && favouriteRestaurantList.size() > 0) {
            for (Payload_FavouriteRestaurantResponse data : favouriteRestaurantList) {
                if (data.getName() != null && data.getName().toLowerCase().contains(key.toLowerCase())) {
                    filterPendingOrderList.add(data);
                }
            }
        }
        // With no matches, the adapter keeps its previous rows but the RecyclerView is hidden and
        // the label is shown.
        if (filterPendingOrderList.size() > 0) {
            setViewForData(rvFavouriteRestauarnt, txtNoData, true, "");
            favouriteRestaurantAdapter.updateList(filterPendingOrderList);
        } else {
            setViewForData(rvFavouriteRestauarnt, txtNoData, false, "");
        }
    }

    /**
     * Toggles between the list and txtNoData only; llNoData is not touched here. When hiding the
     * list, it always sets the label from the LBL_WHERE_IS_THE_LOVE language string.
     */
    private void setViewForData(RecyclerView rvList, TextView txtLbl, boolean visibility, String msg) {
        if (visibility) {
            rvList.setVisibility(View.VISIBLE);
            txtLbl.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            txtLbl.setVisibility(View.VISIBLE);
            txtLbl.setText("" + Utility.getLanguageString(mContext, "LBL_WHERE_IS_THE_LOVE"));
        }
    }

    /**
     * Applies bold, medium and regular faces to the heading, empty title and empty description; it
     * needs the views bound by initView.
     */
    private void setFont() {
        txtFavouriteRestaurantLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoDataDescription.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    /**
     * Dispatches on the clicked view's id: the back arrow delegates to the main activity's back
     * handling, and the clear icon empties the search field, which triggers the watcher's
     * empty-text branch, then hides the keyboard.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;
            case R.id.img_close:
                edtSearch.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                break;
        }
    }

    /**
     * Inner class so rows can use the fragment's mContext and open detail screens through the
     * fragment's transaction helper.
     */
    public class FavouriteRestaurantAdapter extends RecyclerView.Adapter<FavouriteRestaurantAdapter.FavouriteRestaurantViewHolder> {
        /**
         * The list the rows are drawn from; the constructor replaces this initial value with the
         * list passed in, and updateList refills it in place.
         */
        List<Payload_FavouriteRestaurantResponse> arrayList = new ArrayList<>();

        public FavouriteRestaurantAdapter(List<Payload_FavouriteRestaurantResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public FavouriteRestaurantAdapter.FavouriteRestaurantViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_view_all_explore, viewGroup, false);
            return new FavouriteRestaurantViewHolder(view);
        }

        /**
         * Copies list into the adapter's own list and redraws every row; passing the adapter's own
         * list would empty it, because clear runs before addAll.
         */
        public void updateList(List<Payload_FavouriteRestaurantResponse> list) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Fills one row from the entry at position: name and address, the rating as text and as
         * stars, preparation time followed by the LBL_MINS string, and the logo loaded by Glide
         * with a placeholder while it loads.
         */
        @Override
        public void onBindViewHolder(@NonNull FavouriteRestaurantAdapter.FavouriteRestaurantViewHolder holder, @SuppressLint("RecyclerView") int position) {

            holder.txt_item_name.setText("" + arrayList.get(position).getName());
            holder.txt_address.setText("" + arrayList.get(position).getAddress());

            // Formats the rating to one decimal in the default locale; for example, 3.66 is shown
            // as "3.7".
            String str = String.format("%.1f", arrayList.get(position).getAvg_rating_by_consumer());

            holder.txt_rating.setText("" + str);
            holder.ratingbar_item.setRating(arrayList.get(position).getAvg_rating_by_consumer());
            holder.txt_distance.setText(arrayList.get(position).getPreparation_time() + " " + Utility.getLanguageString(mContext, "LBL_MINS"));

            GlideApp.with(mContext).
                    load(arrayList.get(position).getLogo())
                    .placeholder(R.drawable.placeholder)
                    .into(holder.img_item);

            // The click handler uses the position captured at bind time to read the restaurant id
            // and opens RestaurantDetailFrag with it as a string.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RestaurantDetailFrag restaurantDetailFrag = new RestaurantDetailFrag("" + arrayList.get(position).getRestaurantId());
                    commanFragmentCallWithBackStack(restaurantDetailFrag, "ExploreDetail");
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Looks up the row views once per holder and sets their fixed visibility and fonts, so
         * onBindViewHolder only writes data.
         */
        public class FavouriteRestaurantViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name;
            TextView txt_distance;
            TextView txt_address;
            TextView txt_rating;
            ImageView ivLike;
            TextView txt_num_of_rating;
            ImageView img_item;
            SimpleRatingBar ratingbar_item;
            TextView tv_restaurant_time;
            TextView txt_rest_avail_status;

            public FavouriteRestaurantViewHolder(@NonNull View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_distance = itemView.findViewById(R.id.txt_distance);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_rating = itemView.findViewById(R.id.txt_rating);
                ivLike = itemView.findViewById(R.id.ivLike);
                txt_num_of_rating = itemView.findViewById(R.id.txt_num_of_rating);
                img_item = itemView.findViewById(R.id.img_item);
                ratingbar_item = itemView.findViewById(R.id.ratingbar_item);
                tv_restaurant_time = itemView.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = itemView.findViewById(R.id.txt_rest_avail_status);

                // The shared explore row layout is adapted here: the distance field is shown and
                // used for preparation time, while the like icon, rating count and time fields are
                // hidden.
                txt_distance.setVisibility(View.VISIBLE);
                ivLike.setVisibility(View.GONE);
                txt_num_of_rating.setVisibility(View.GONE);
                tv_restaurant_time.setVisibility(View.GONE);
                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_distance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_address.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_num_of_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                tv_restaurant_time.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rest_avail_status.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

            }
        }
    }

    /**
     * Replaces the content of main_frame with the given fragment, using slide animations for both
     * forward and back moves, and adds the transaction to the back stack so back returns to this
     * list. A null fragment does nothing.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left,
                    R.anim.slide_out_from_right
            );
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commit();
        }
    }

    /**
     * Runs when the fragment is destroyed, after which the pending request must not update the
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the listing request started by this screen.
        if (favouriteListDisposable != null) {
            favouriteListDisposable.dispose();
        }
        // Hides the keyboard that may still be open from the search field when leaving this
        // screen.
        GlobalMethods.hideKeyboard(getActivity());
    }
}
