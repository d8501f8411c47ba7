/*
 * Builds the home screen from one explore request keyed by the stored latitude and longitude and
 * the language code, or from its search variant while the search field holds text. The reply
 * becomes rows inflated into ll_sections: one row of restaurant categories, one of dish
 * categories, then one for each known restaurant section, skipping empty ones. Typing is debounced
 * by 800 ms through searchHandler, and searchKey remembers the last query so a rebuilt view
 * repeats it. Taps open AddressSaveFragment, ExploreViewAllFrag or ExploreDetailFrag on the back
 * stack. onDestroyView cancels the pending search and the running request.
 */
package com.zenderio.customers.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.exploredataapi.ExploreCategory_ExploreDataApiResponse;
import com.zenderio.customers.bean.exploredataapi.ExploreDataApiResponse;
import com.zenderio.customers.bean.exploredataapi.Payload_ExploreDataApiResponse;
import com.zenderio.customers.bean.exploreviewall.DatumExploreViewAllResponse;
import com.zenderio.customers.bean.exploreviewall.PayloadExploreViewAllResponse;
import com.zenderio.customers.bean.restaurantdetailapiresponse.RestaurantCategory_RestaurantDetailApiResponse;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Home tab. get-explore-data (latitude, longitude, code, optional searchKey) answers payload
 * {"currency": "USD",
 *  "restaurant_category": [{"restaurant_category_id": "..", "title": ".."}],
 *  "explore_category": [{"explore_category_id": "..", "title": ".."}],
 *  "sections": {"FREEDELIVERYRESTAURANT" | "RECOMMANDEDRESTAURANT" | "TOPRATEDRESTAURANT" | "NEWLAUNCHRESTAURANT":
 *      {"title": "..", "data": [{"restaurant_id", "name", "address", "cover_photo", "preparation_time",
 *                                "avg_rating_by_consumer"}]}}}
 */
public class ExploreFrag extends Fragment implements View.OnClickListener {

    /**
     * The order in which restaurant sections appear. Each key is looked up in the payload's
     * sections map and also becomes that row's BACKSTATUS for "view all". Keys not in this array
     * are never shown.
     */
    private static final String[] SECTION_KINDS = {"FREEDELIVERYRESTAURANT", "RECOMMANDEDRESTAURANT", "TOPRATEDRESTAURANT", "NEWLAUNCHRESTAURANT"};

    Context mContext;
    ImageView img_homeasup, img_close;
    LinearLayout ll_location, ll_sections;
    TextView txt_deliver_toLBL, txt_address, txtNoData;
    EditText edt_search;

    /**
     * Read once in onViewCreated and sent with every request made by this view.
     */
    private String languagecode = "";
    /**
     * The last query sent, empty for the unfiltered list. The text watcher compares typed text
     * against it, and init reuses it when the view is rebuilt after returning from another screen.
     */
    private String searchKey = "";
    /**
     * A field of the fragment, not of its view, so it survives while the fragment waits on the
     * back stack. Returning without saving a location does not open the picker again.
     */
    private boolean locationAsked = false;
    /**
     * Holds the latest request's subscription so onDestroyView can dispose it.
     */
    private Disposable exploreDisposable;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Handler() binds to the thread that creates the fragment, so the search runs on that thread
     * and can read edt_search.
     */
    private Handler searchHandler = new Handler();
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the field when the timer fires, so the query sent is the text present 800 ms
            // after the last change.
            callExploreDataApi(edt_search.getText().toString().trim());
        }
    };

    public ExploreFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        // Set here, before onViewCreated and init use it.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fixed for this view's lifetime. A language change recreates the activity, which builds a
        // new view.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");
        init(view);
        setFont();
    }

    private void init(View view) {
        // Explore is a tab, so the tab bar is shown again when its view is built.
        MainActivity.bottomMenuVisible(true);

        img_homeasup = view.findViewById(R.id.img_homeasup);
        img_close = view.findViewById(R.id.img_close);
        ll_location = view.findViewById(R.id.ll_location);
        ll_sections = view.findViewById(R.id.ll_sections);
        txt_deliver_toLBL = view.findViewById(R.id.txt_deliver_toLBL);
        txt_address = view.findViewById(R.id.txt_address);
        txtNoData = view.findViewById(R.id.txtNoData);
        edt_search = view.findViewById(R.id.edt_search);

        img_homeasup.setOnClickListener(this);
        img_close.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        txtNoData.setOnClickListener(this);

        txt_deliver_toLBL.setText("" + Utility.getLanguageString(mContext, "LBL_DELIVERY_ADDRESS"));
        edt_search.setHint("" + Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS"));

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels the pending search. Typing "piz" and then "pizza" within 800
                // ms sends only "pizza".
                searchHandler.removeCallbacks(searchRunnable);
                // A restored text that is already shown makes no new request.
                if (!s.toString().trim().equals(searchKey)) {
                    // Clearing the field also differs from an active searchKey, so after 800 ms
                    // the unfiltered list is requested.
                    searchHandler.postDelayed(searchRunnable, 800);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only AddressSaveFragment (WHEREFROM "Explore") stores the position; without one it is
        // opened once, and afterwards the address bar opens it.
        if (TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"))) {
            // Without a stored latitude no request is made, and txtNoData becomes a tap target
            // that opens the address picker.
            txt_address.setText("" + Utility.getLanguageString(mContext, "LBL_SET_DELIVERY_LOCATION"));
            setNoData("LBL_TAP_HERE_TO_ADD_ADDRESS");
            if (!locationAsked) {
                locationAsked = true;
                openLocation();
            }
        } else {
            // With a position stored, the last searchKey is repeated, so a search survives leaving
            // and returning to this tab.
            txt_address.setText("" + Utility.getStringSharedPreferences(mContext, "USERADDRESSSELECT"));
            callExploreDataApi(searchKey);
        }
    }

    private void setFont() {
        txt_deliver_toLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_address.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        edt_search.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                // The toolbar icon on this tab opens the side menu.
                MainActivity.resideMenu.openMenu(0);
                break;
            case R.id.ll_location:
            case R.id.txtNoData:
                openLocation();
                break;
            case R.id.img_close:
                // Setting empty text goes through the text watcher, which reloads the unfiltered
                // list if a search was active.
                edt_search.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                break;
        }
    }

    private void openLocation() {
        Fragment fragment = new AddressSaveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WHEREFROM", "Explore");
        fragment.setArguments(bundle);
        commanFragmentCallWithBackStack(fragment);
    }

    /**
     * Section "view all" links pass an empty exploreId, and category taps pass the category id.
     * The date and time are taken from the same instant.
     */
    private void openViewAll(String exploreId, String name, String backStatus) {
        Date now = new Date();
        Fragment fragment = new ExploreViewAllFrag();
        Bundle bundle = new Bundle();
        bundle.putString("EXPLOREID", "" + exploreId);
        bundle.putString("EXPLOREITEMNAME", "" + name);
        bundle.putString("BACKSTATUS", backStatus);
        // Formatted with Locale.US, so the digits stay ASCII whatever the device locale is:
        // "yyyy-MM-dd" for the date, 24-hour "HH:mm" for the time.
        bundle.putString("DATE", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
        bundle.putString("TIME", new SimpleDateFormat("HH:mm", Locale.US).format(now));
        fragment.setArguments(bundle);
        commanFragmentCallWithBackStack(fragment);
    }

    private void callExploreDataApi(String searchKey) {
        // Stored before the connectivity check, so the watcher's comparison uses this query even
        // when no request is sent.
        this.searchKey = searchKey;
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            String latitude = Utility.getStringSharedPreferences(mContext, "USERLATITUDE");
            String longitude = Utility.getStringSharedPreferences(mContext, "USERLONGITUDE");
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // An empty key uses the plain request; any other key uses the search request with the
            // key added.
            Observable<Response<ExploreDataApiResponse>> observable = TextUtils.isEmpty(searchKey)
                    ? apiService.callExploreDataApi(latitude, longitude, languagecode)
                    : apiService.callExploreDataSearchApi(latitude, longitude, languagecode, searchKey);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ExploreDataApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            exploreDisposable = d;
                            // The progress dialog appears only for full loads. Searches started by
                            // typing run without it.
                            if (TextUtils.isEmpty(searchKey)) {
                                progressBar.show(mContext, "");
                            }
                        }

                        @Override
                        public void onNext(Response<ExploreDataApiResponse> response) {
                            progressBar.getDialog().dismiss();
                            if (response.code() == 200) {
                                // Needs both HTTP 200 and a body status of "200". The payload is
                                // then converted by Gson into the explore payload type.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    setExploreData(new Gson().fromJson(response.body().getPayload(), Payload_ExploreDataApiResponse.class));
                                }
                            } else {
                                try {
                                    // The raw error body is passed to
                                    // GlobalMethods.errorResponseMsg. If reading it throws, the
                                    // generic server-problem dialog is shown instead.
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    private void setExploreData(Payload_ExploreDataApiResponse payload) {
        // Stored under "CURRANCY" only when the reply has a currency, so an empty value keeps the
        // last one saved.
        if (!TextUtils.isEmpty(payload.getCurrency())) {
            Utility.setStringSharedPreference(mContext, "CURRANCY", payload.getCurrency());
        }
        // Rows from an earlier reply or search are removed before the new ones are built.
        ll_sections.removeAllViews();

        // Two parallel lists: ids[i] and titles[i] describe the same category, and CategoryAdapter
        // reads them by the same index.
        List<String> ids = new ArrayList<>(), titles = new ArrayList<>();
        if (payload.getRestaurantCategory() != null) {
            for (RestaurantCategory_RestaurantDetailApiResponse category : payload.getRestaurantCategory()) {
                ids.add(category.getRestaurantCategoryId());
                titles.add(category.getTitle());
            }
        }
        // A null backStatus hides "view all" on this row. The adapter's own "restaurant" tag is
        // what a tapped category passes on.
        addSection(Utility.getLanguageString(mContext, "LBL_BROWSE_CATEGORIES"), null, new CategoryAdapter(ids, titles, "restaurant"));

        ids = new ArrayList<>();
        titles = new ArrayList<>();
        if (payload.getExploreCategory() != null) {
            for (ExploreCategory_ExploreDataApiResponse category : payload.getExploreCategory()) {
                ids.add(category.getExploreCategoryId());
                titles.add(category.getTitle());
            }
        }
        addSection(Utility.getLanguageString(mContext, "LBL_BROWSE_DISHES"), null, new CategoryAdapter(ids, titles, "item"));

        if (payload.getSections() != null) {
            for (String kind : SECTION_KINDS) {
                PayloadExploreViewAllResponse section = payload.getSections().get(kind);
                // A missing section or one with null data is skipped here. An empty data list is
                // skipped inside addSection.
                if (section != null && section.getData() != null) {
                    addSection(section.getTitle(), kind, new RestaurantAdapter(section.getData()));
                }
            }
        }

        // addSection adds nothing for an empty adapter, so zero children means every category list
        // and section came back empty.
        if (ll_sections.getChildCount() == 0) {
            setNoData("LBL_NO_RESTURANT_AVAILABLE_LOCATION");
        } else {
            txtNoData.setVisibility(View.GONE);
        }
    }

    private void setNoData(String label) {
        // Clears any rows, so the message is the only content shown.
        ll_sections.removeAllViews();
        txtNoData.setVisibility(View.VISIBLE);
        txtNoData.setText("" + Utility.getLanguageString(mContext, label));
    }

    /**
     * One row of listrow_explore: a title, "view all" when backStatus is given, and a horizontal list.
     */
    private void addSection(String title, String backStatus, RecyclerView.Adapter adapter) {
        // Keeps empty lists from adding a titled row with nothing in it, which the child count in
        // setExploreData relies on.
        if (adapter.getItemCount() == 0) {
            return;
        }
        // Inflated against ll_sections to get its layout params but not attached yet. addView adds
        // it once it is filled.
        View section = LayoutInflater.from(mContext).inflate(R.layout.listrow_explore, ll_sections, false);
        TextView txt_markets = section.findViewById(R.id.txt_markets);
        TextView txt_view_all = section.findViewById(R.id.txt_view_all);
        RecyclerView rv_items = section.findViewById(R.id.rv_items);

        txt_markets.setText("" + title);
        txt_markets.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_view_all.setText("" + Utility.getLanguageString(mContext, "LBL_VIEW_ALL"));
        txt_view_all.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        // Only restaurant sections pass a kind, so the two category rows never show "view all".
        txt_view_all.setVisibility(backStatus == null ? View.GONE : View.VISIBLE);
        txt_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full list for this section with an empty id, the section title as the
                // item name and the section kind as BACKSTATUS.
                openViewAll("", title, backStatus);
            }
        });

        // Each row scrolls sideways while ll_sections stacks the rows vertically.
        rv_items.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_items.setAdapter(adapter);
        ll_sections.addView(section);
    }

    /**
     * Restaurant categories (BACKSTATUS "restaurant") or item categories (BACKSTATUS "item").
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        /**
         * The count comes from ids, so titles must be at least as long. setExploreData fills both
         * in one loop.
         */
        List<String> ids, titles;
        String backStatus;

        public CategoryAdapter(List<String> ids, List<String> titles, String backStatus) {
            this.ids = ids;
            this.titles = titles;
            this.backStatus = backStatus;
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_dish_type, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            holder.txt_cuisine.setText("" + titles.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tapped category's id and title, with this adapter's tag as
                    // BACKSTATUS.
                    openViewAll(ids.get(position), titles.get(position), backStatus);
                }
            });
        }

        @Override
        public int getItemCount() {
            return ids.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView txt_cuisine;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                txt_cuisine = itemView.findViewById(R.id.txt_cuisine);
                // The background and font are set once per holder, not on every bind.
                txt_cuisine.setBackgroundResource(R.color.colorLightBackground);
                txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }
    }

    public class RestaurantAdapter extends RecyclerView.Adapter<RestaurantAdapter.RestaurantViewHolder> {
        List<DatumExploreViewAllResponse> arrayList;

        public RestaurantAdapter(List<DatumExploreViewAllResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RestaurantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // On a 1080-pixel-wide screen, 1080 * 4 / 5 gives 864. The multiplication runs first,
            // so integer division rounds only once.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_explore, parent, false);
            // Rows are shown side by side, each four fifths of the screen wide.
            view.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
            return new RestaurantViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RestaurantViewHolder holder, int position) {
            DatumExploreViewAllResponse restaurant = arrayList.get(position);
            holder.txt_item_name.setText("" + restaurant.getName());
            holder.txt_address.setText("" + restaurant.getAddress());
            // Shown with one decimal in the default locale's format, so a rating of 4 reads "4.0".
            // The rating bar gets the same value.
            holder.txt_rating.setText(String.format("%.1f", restaurant.getAvgRatingByConsumer()));
            holder.ratingbar_item.setRating(restaurant.getAvgRatingByConsumer());
            // The distance field shows the preparation time followed by the minutes label.
            holder.txt_distance.setText(restaurant.getPreparation_time() + " " + Utility.getLanguageString(mContext, "LBL_MINS"));
            GlobalMethods.loadImage(mContext, restaurant.getCoverPhoto(), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the restaurant's detail screen with its id converted to a string.
                    commanFragmentCallWithBackStack(new ExploreDetailFrag("" + restaurant.getRestaurantId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class RestaurantViewHolder extends RecyclerView.ViewHolder {
            TextView txt_item_name, txt_address, txt_rating, txt_distance;
            ImageView img_item;
            SimpleRatingBar ratingbar_item;

            public RestaurantViewHolder(@NonNull View itemView) {
                super(itemView);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_address = itemView.findViewById(R.id.txt_address);
                txt_rating = itemView.findViewById(R.id.txt_rating);
                txt_distance = itemView.findViewById(R.id.txt_distance);
                img_item = itemView.findViewById(R.id.img_item);
                ratingbar_item = itemView.findViewById(R.id.ratingbar_item);
                // This layout is shared with another list, and the rating count and opening time
                // are hidden on the home screen.
                itemView.findViewById(R.id.txt_num_of_rating).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_restaurant_time).setVisibility(View.GONE);

                txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
                txt_address.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
                txt_distance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
            }
        }
    }

    /**
     * Unlike AccountFrag's method of the same name, this leaves the tab bar as it is. Back returns
     * to this fragment with its searchKey and locationAsked intact.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a search still waiting on the timer, so it cannot run against the destroyed
        // view. Disposing the subscription stops a reply from reaching the removed rows.
        searchHandler.removeCallbacks(searchRunnable);
        if (exploreDisposable != null) {
            exploreDisposable.dispose();
        }
        GlobalMethods.hideKeyboard(getActivity());
    }
}
