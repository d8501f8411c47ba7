/*
 * Shows a paged, searchable list of restaurants or of dishes, choosing the mode from the
 * BACKSTATUS argument. init binds the views, installs a LinearLayoutManager and the matching
 * adapter, and for the ExploreFilter, restaurant and item modes requests page "0" through one of
 * three RxJava/Retrofit calls. Responses arrive on the main thread, fill restaurantViewAllList or
 * itemViewAllList (which the adapters hold by reference), and then notify the adapter. The page
 * counter count, the isLoading flag and firstTime are shared by the scroll listener, the debounced
 * search watcher and the response handlers; disposables holds each subscription until onDestroy.
 */
package com.zenderio.customers.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.exploreviewall.DatumExploreViewAllResponse;
import com.zenderio.customers.bean.exploreviewall.ExploreViewAllResponse;
import com.zenderio.customers.bean.filterrestaurantapiresponse.FilterRestaurantApiResponse;
import com.zenderio.customers.bean.itemviewallapiresponse.Datum_ItemViewAllApiReponse;
import com.zenderio.customers.bean.itemviewallapiresponse.ItemViewAllApiReponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlideApp;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;
import com.zenderio.customers.widgets.RectCornerItemImageView;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * Acts as its own click listener; only the views that init registers with setOnClickListener reach
 * onClick.
 */
public class ExploreViewAllFrag extends Fragment implements View.OnClickListener {
    /**
     * Each request's Disposable is added here in onSubscribe. onDestroy clears the container,
     * which disposes requests still in flight so their callbacks no longer reach the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Toolbar and list views are bound in init from the inflated layout; the back arrow is looked
     * up inside toolbar_explore rather than the root view.
     */
    Toolbar toolbar_explore;
    ImageView img_homeasup;
    ShimmerFrameLayout shimmer_view_container;
    RelativeLayout rl_search;
    EditText edt_search;
    ImageView img_search, img_close;
    /**
     * Static, so one reference is shared by all instances of this fragment. onDestroyView resets
     * it only while it still points at this instance's own view, which leaves a newer instance's
     * icon in place.
     */
    public static ImageView img_filter;
    ImageView img2;
    /**
     * setViewForData keeps rv_view_all and txtNoData in opposite visibility: the list is shown
     * when rows exist, and the message is shown otherwise.
     */
    RecyclerView rv_view_all;
    TextView txt_categoryLBL;
    TextView toolbar_title, txtNoData;

    Context mContext;
    /**
     * Filled from the EXPLOREID and EXPLOREITEMNAME arguments; both stay empty when the key is
     * absent. The id is sent as the category in explore and item requests, and the name becomes
     * the heading in the ExploreFilter and item modes.
     */
    String restaurantCategoryId = "", exploreItemName = "";
    /**
     * Backing list for every restaurant mode. RestaurantViewAllAdapter keeps this same object, so
     * responses must clear and refill it in place. Assigning a new list to this field would leave
     * the adapter showing the old one.
     */
    List<DatumExploreViewAllResponse> restaurantViewAllList = new ArrayList<>();
    /**
     * Backing list for the item mode, refilled in place by callItemViewAll. filterItem never
     * changes it: it builds a separate filtered list and swaps in a new adapter over that list.
     */
    List<Datum_ItemViewAllApiReponse> itemViewAllList = new ArrayList<>();

    /**
     * Recreated by setBackStatusDisplayData and read by the scroll listener to find the last fully
     * visible row; it must be set before the user can scroll.
     */
    LinearLayoutManager layoutmanager;
    /**
     * Built over restaurantViewAllList and afterwards only notified. itemViewAllAdapter below may
     * instead point at a filtered copy after a dish search.
     */
    RestaurantViewAllAdapter restaurantViewAllAdapter;
    ItemViewAllAdapter itemViewAllAdapter;

    /**
     * Means the last page looked full, so more pages may follow. It becomes true after 5 or more
     * restaurants without a keyword, or after exactly 10 dishes. While it is true, both adapters
     * add a footer row and the scroll listener may request the next page. Errors, short pages and
     * keyword searches set it back to false.
     */
    boolean isLoading = false;
    /**
     * Page number, sent as a decimal string such as "0" or "3". It is reset to 0 in init and when
     * the search box is emptied, and the scroll listener increments it before each paging request.
     */
    int count = 0;
    /**
     * Consumer id read from the USERID preference in init and sent only with item requests.
     */
    String userid = "";

    /**
     * Language code read in onViewCreated and passed with every request.
     */
    private String languagecode = "";

    /**
     * Blocking progress dialog, shown only for page "0" requests; later pages show the list footer
     * instead.
     */
    CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Mode selector read from the BACKSTATUS argument: "ExploreFilter", "restaurant", "item", or
     * one of the four restaurant-list keys checked in setBackStatusDisplayData. It is compared
     * without a null check, so the argument must be supplied.
     */
    private String backstatus;

    /**
     * Kept as a field so the click handler on the dialog's time label can dismiss the dialog.
     */
    private Dialog dialogdateTime;

    /**
     * Today's date in the yyyy-MM-dd pattern, set in init; within this class it is only written to
     * the log.
     */
    private String currentdate = "";
    private String pattern = "yyyy-MM-dd";

    /**
     * Date and time from the DATE and TIME arguments, forwarded unchanged to the explore and
     * filter requests; they are empty strings when the arguments are absent.
     */
    private String date = "";
    private String time = "";

    /**
     * Starts true and is only ever set to false. Because the fragment instance survives a
     * back-stack round trip, the flag stays false when the view is rebuilt, and later edits search
     * immediately after the 800 ms pause.
     */
    private boolean firstTime = true;

    /**
     * Debounce pair for the search box. Each edit removes the pending runnable and posts a new
     * one, so only the text left after an 800 ms pause is searched.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;

    /**
     * Text captured when the debounced runnable runs. Filter requests pass it again when paging,
     * so a filter search stays applied across pages; explore paging sends an empty keyword
     * instead.
     */
    private String searchKey = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is the hosting activity. It is taken here so that everything from onViewCreated
        // on, including preference and label lookups, has a context.
        View view = inflater.inflate(R.layout.fragment_explore_view_all, container, false);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before init because the first request in setBackStatusDisplayData already needs it.
        languagecode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");

        init(view);

        // Runs after init, which binds the three views whose typefaces are set here.
        setFont();
    }

    /**
     * The order of steps matters. Arguments are read first because setBackStatusDisplayData
     * branches on backstatus, and views are bound before they are used. The first request is sent
     * before the search watcher and scroll listener are attached, but its response is delivered
     * later on the main thread, so both listeners are in place by then.
     */
    private void init(View view) {
        getStaticData();

        MainActivity.bottomMenuVisible(false);

        // Sent as the consumer id in item requests.
        userid = Utility.getStringSharedPreferences(mContext, "USERID");

        toolbar_explore = view.findViewById(R.id.toolbar_explore);
        img_homeasup = toolbar_explore.findViewById(R.id.img_homeasup);
        rl_search = view.findViewById(R.id.rl_search);
        edt_search = view.findViewById(R.id.edt_search);
        rv_view_all = view.findViewById(R.id.rv_view_all);
        img_search = view.findViewById(R.id.img_search);
        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        img_close = view.findViewById(R.id.img_close);
        img_filter = view.findViewById(R.id.img_filter);
        img2 = view.findViewById(R.id.img2);
        txt_categoryLBL = view.findViewById(R.id.txt_categoryLBL);
        rv_view_all = view.findViewById(R.id.rv_view_all);
        txtNoData = view.findViewById(R.id.txtNoData);

        img_homeasup.setImageResource(R.drawable.ic_back_arrow);

        img_homeasup.setOnClickListener(this);
        img_filter.setOnClickListener(this);
        img_close.setOnClickListener(this);
        // Uses SimpleDateFormat with the default locale; the result is not sent with any request.
        currentdate = new SimpleDateFormat(pattern).format(new Date());

        Log.e("CurrentDate", "CurrentDate==>" + currentdate);

        // The filter icon is blue only when the FILTERENABLE preference is exactly "yes"; any
        // other stored value shows the grey icon.
        if (Utility.getStringSharedPreferences(mContext, "FILTERENABLE").equals("yes")) {
            img_filter.setImageResource(R.drawable.ic_filter_blue);
        } else {
            img_filter.setImageResource(R.drawable.ic_grey_filter);
        }

        img_close.setImageResource(R.drawable.ic_close_black);

        setLabel();

        // Starting from 0 makes the first request page "0", which shows the progress dialog and
        // clears the list before filling it.
        count = 0;
        setBackStatusDisplayData();

        edtSearchTextChangeEvent();

        recyclearViewScrollEvent();
    }

    private void setFont() {
        edt_search.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_categoryLBL.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
    }

    /**
     * Installs the layout manager and adapter for the current mode and, for three of the modes,
     * sends the first request. Example: backstatus "item" installs ItemViewAllAdapter over
     * itemViewAllList, sets the dish search hint and heading, and calls callItemViewAll with page
     * "0". If backstatus matches none of the strings, no adapter is set and nothing is loaded.
     */
    private void setBackStatusDisplayData() {
        if (backstatus.equals("ExploreFilter")) {
            layoutmanager = new LinearLayoutManager(mContext);

            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);
            Log.e("VIEWALAL", "VIEWALALFirst");
            edt_search.setHint("" + Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS"));

            txt_categoryLBL.setText("" + exploreItemName);

            // Starts the filtered restaurant list with page "0" and the current searchKey, which
            // is empty at this point. The filter criteria themselves are read from preferences
            // inside callFilterRestaurantApi.
            callFilterRestaurantApi("" + date, "" + time, "" + count, "" + languagecode, "" + searchKey);
        } else if (backstatus.equals("restaurant")) {
            layoutmanager = new LinearLayoutManager(mContext);

            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);
            Log.e("VIEWALAL", "VIEWALALFirst");
            edt_search.setHint("" + Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS"));

            // Coordinates come from USERLATITUDE and USERLONGITUDE and the keyword is empty. The
            // page "0" response later replaces the heading with its payload title.
            callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "" + count, languagecode, "");
        } else if (backstatus.equals("FREEDELIVERYRESTAURANT") || backstatus.equals("RECOMMANDEDRESTAURANT")
                || backstatus.equals("TOPRATEDRESTAURANT") || backstatus.equals("NEWLAUNCHRESTAURANT")) {
            // The four restaurant-list keys get the adapter and the hint, but this method sends no
            // request for them.
            layoutmanager = new LinearLayoutManager(mContext);

            rv_view_all.setLayoutManager(layoutmanager);
            restaurantViewAllAdapter = new RestaurantViewAllAdapter(restaurantViewAllList);
            rv_view_all.setAdapter(restaurantViewAllAdapter);


            edt_search.setHint("" + Utility.getLanguageString(mContext, "LBL_SEACH_FOR_RESTAURANTS"));
        } else if (backstatus.equals("item")) {
            layoutmanager = new LinearLayoutManager(mContext);

            rv_view_all.setLayoutManager(layoutmanager);
            itemViewAllAdapter = new ItemViewAllAdapter(itemViewAllList);
            rv_view_all.setAdapter(itemViewAllAdapter);

            edt_search.setHint("" + Utility.getLanguageString(mContext, "LBL_SEARCH_FOR_DISHES"));

            txt_categoryLBL.setText("" + exploreItemName);

            // Item mode keeps the heading taken from EXPLOREITEMNAME; unlike the explore call, the
            // item response does not change it.
            callItemViewAll(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), "" + count, userid, restaurantCategoryId, languagecode);
        }
    }

    private void setLabel() {

    }


    /**
     * Handles the listeners set in init. Emptying the search box goes through the search watcher
     * like any other edit, and the filter icon opens the filter screen on top of this one.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_homeasup:
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            case R.id.img_close:
                edt_search.setText("");

                GlobalMethods.hideKeyboard(getActivity());
                break;

            case R.id.img_time:
                scheduleDialog();
                break;

            case R.id.img_filter:
                // "ExploreViewAll" is passed to FilterFragment's constructor, and this fragment is
                // set as its target with request code 2. The add-based transaction keeps this
                // fragment's view alive underneath, so init does not run again when the filter
                // screen is popped.
                FilterFragment filterFragment = new FilterFragment("ExploreViewAll");
                filterFragment.setTargetFragment(this, 2);
                commanFragmentCallAddWithBackStack(filterFragment, "filter");
                break;
        }

    }

    /**
     * Debounced search. Each change after the first successful load posts a runnable 800 ms ahead
     * and cancels the previous one. The runnable hides both views and reads the text. In item mode
     * it filters the loaded dishes locally, or reloads page "0" for empty text. In restaurant
     * modes it requests the keyword from the server, or reloads page "0" without a keyword for
     * empty text.
     */
    private void edtSearchTextChangeEvent() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int added) {
                // Text changes are ignored until an explore, filter or item response with status
                // 200 has set firstTime to false.
                if (firstTime) {
                    return;
                }

                // User is typing, reset previous delay
                if (searchHandler != null) {
                    // Cancelling the old runnable is what makes quickly typing "abc" produce one
                    // search for "abc" rather than three.
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }

                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Both the list and the empty message stay hidden until a response or a
                        // failed request calls setViewForData. With no connection, neither comes
                        // back.
                        rv_view_all.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.GONE);
                        // Read when the runnable fires, not when the key was pressed, so it holds
                        // the text present after the pause.
                        searchKey = edt_search.getText().toString();

                        // Dish search never sends a keyword to the server; it matches only the
                        // dishes already loaded into itemViewAllList.
                        if (backstatus.equals("item")) {
                            isLoading = false;
                            if (!TextUtils.isEmpty(searchKey)) {
                                // Paging was switched off just above, so the filtered list shows
                                // no footer and scrolling requests no further page.
                                filterItem(searchKey);
                            } else {
                                count = 0;
                                // A fresh adapter over itemViewAllList is needed because
                                // filterItem may have left an adapter over a filtered copy
                                // installed.
                                itemViewAllAdapter = new ItemViewAllAdapter(itemViewAllList);
                                rv_view_all.setAdapter(itemViewAllAdapter);
                                callItemViewAll(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), "" + count, userid, restaurantCategoryId, languagecode);
                            }
                        } else if (!TextUtils.isEmpty(searchKey)) {
                            // Keyword searches are sent with an empty page number, so onSubscribe
                            // shows no progress dialog. The response still clears the list because
                            // the keyword is non-empty, and isLoading ends false, so the results
                            // are not paged.
                            isLoading = false;
                            if (backstatus.equals("ExploreFilter")) {
                                // The filter call receives the keyword both as the search
                                // parameter and, through the searchKey field, in any later paging
                                // request.
                                callFilterRestaurantApi("" + date, "" + time, "", "" + languagecode, "" + searchKey);
                            } else {
                                callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "", languagecode, searchKey);
                            }
                        } else {
                            // Empty text restarts the list: page "0" shows the dialog, clears the
                            // old results, and lets paging resume if the returned page is full.
                            count = 0;
                            isLoading = false;
                            if (backstatus.equals("ExploreFilter")) {
                                callFilterRestaurantApi("" + date, "" + time, "" + count, "" + languagecode, "" + searchKey);
                            } else {
                                callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "" + count, languagecode, "");
                            }
                        }
                    }
                };

                // Example: edits at 0 ms and 500 ms give one search at 1300 ms, because the first
                // runnable was removed before it could run.
                searchHandler.postDelayed(searchRunnable, 800); // 800ms delay
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void recyclearViewScrollEvent() {
        // recyclerview on scroll listener to pagination
        rv_view_all.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked; scrolling up, or the dy of 0 that
                // RecyclerView reports after a layout pass, never pages.
                if (dy > 0) {
                    // visibleItemCount plus the first visible index reaching totalItemCount means
                    // the bottom of the list is on screen. For example, 5 visible rows starting at
                    // index 8 of 13 rows give 13.
                    int visibleItemCount = layoutmanager.getChildCount();
                    int totalItemCount = layoutmanager.getItemCount();
                    int pastVisibleItemCount = layoutmanager.findFirstVisibleItemPosition();

                    // Paging fires only when the row at index restaurantViewAllList.size() (or
                    // itemViewAllList.size() in item mode) is fully visible. That index is the
                    // loading footer, which exists only while
                    // isLoading is true. For example, with 12 restaurants and isLoading true the
                    // adapter reports 13 rows, and the next page is requested once row 12 is
                    // completely on screen.
                    if (isLoading && layoutmanager != null && layoutmanager.findLastCompletelyVisibleItemPosition() == (backstatus.equals("item") ? itemViewAllList.size() : restaurantViewAllList.size()) && (visibleItemCount + pastVisibleItemCount) >= totalItemCount) {
                        // The page counter is advanced before the request is sent. The same
                        // counter serves the explore, filter and item requests.
                        count++;
                        // Only the restaurant, ExploreFilter and item modes send a page request
                        // from here.
                        if (backstatus.equals("restaurant")) {
                            callExploreViewAllApi(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), date, time, restaurantCategoryId, "" + count, languagecode, "");
                        } else if (backstatus.equals("ExploreFilter")) {
                            callFilterRestaurantApi("" + date, "" + time, "" + count, "" + languagecode, "" + searchKey);
                        } else if (backstatus.equals("item")) {
                            callItemViewAll(Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), "" + count, userid, restaurantCategoryId, languagecode);
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies each argument only when its key is present, so missing keys keep the field defaults.
     * Those defaults are empty strings, except for backstatus, which stays null.
     */
    private void getStaticData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("EXPLOREID")) {
                restaurantCategoryId = bundle.getString("EXPLOREID");
            }

            if (bundle.containsKey("EXPLOREITEMNAME")) {
                exploreItemName = bundle.getString("EXPLOREITEMNAME");
            }

            if (bundle.containsKey("BACKSTATUS")) {
                backstatus = bundle.getString("BACKSTATUS");
            }

            if (bundle.containsKey("DATE")) {
                date = bundle.getString("DATE");
            }

            if (bundle.containsKey("TIME")) {
                time = bundle.getString("TIME");
            }
        }
    }

    /**
     * Case-insensitive substring match on dish names. For example, key "pan" keeps "Pancake" and
     * "Paneer Tikka" but not "Soup". Dishes with a null name are skipped. The result is a new
     * list, so itemViewAllList keeps every loaded dish for when the search is cleared.
     */
    private void filterItem(String key) {
        List<Datum_ItemViewAllApiReponse> itemFilterList = new ArrayList<>();
        if (itemViewAllList != null && itemViewAllList.size() > 0) {
            for (Datum_ItemViewAllApiReponse categoryfilter : itemViewAllList) {
                if (categoryfilter.getName() != null && categoryfilter.getName().toLowerCase().contains(key.toLowerCase())) {
                    itemFilterList.add(categoryfilter);
                }
            }
        }

        // A match shows the list and installs a new adapter over only the matches; no match hides
        // the list and shows the dish message through setViewForData.
        if (itemFilterList.size() > 0) {
            setViewForData(rv_view_all, txtNoData, true, "No items available in menu.");
            itemViewAllAdapter = new ItemViewAllAdapter(itemFilterList);

            rv_view_all.setAdapter(itemViewAllAdapter);
        } else {
            setViewForData(rv_view_all, txtNoData, false, "No items available in menu.");

        }
    }

    /**
     * Loads one page of dishes for a category near the given coordinates. Page "0" shows the
     * blocking dialog and replaces itemViewAllList; any other page appends to it. A page of
     * exactly 10 dishes sets isLoading so scrolling can ask for more. HTTP errors and failures
     * show a dialog and stop paging.
     */
    private void callItemViewAll(String latitude, String longitude, String pageno, String consumerid, String restaurantCategoryId, String langauagecode) {

        Log.e("VIEWALLitem", "itemlatitude " + latitude);
        Log.e("VIEWALLitem", "longitude " + longitude);
        Log.e("VIEWALLitem", "pageno " + pageno);
        Log.e("VIEWALLitem", "consumerid " + consumerid);
        Log.e("VIEWALLitem", "restaurantCategoryId " + restaurantCategoryId);
        Log.e("VIEWALLitem", "langauagecode " + langauagecode);

        // Without a connection only a dialog is shown. No request is made, and count, isLoading
        // and the lists stay as they were.
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<ItemViewAllApiReponse>> observable = apiService.callItemViewAllList(latitude, longitude, pageno, consumerid, restaurantCategoryId, langauagecode);
            // The request runs on the io scheduler and every callback runs on the main thread, so
            // the lists and views are touched only from the main thread.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ItemViewAllApiReponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registered first so that clearing disposables in onDestroy cancels
                            // this request even while the dialog is up.
                            disposables.add(d);
                            // Only the first page blocks the screen with the dialog; later pages
                            // rely on the footer row.
                            if (pageno.equals("0")) {
                                progressBar.show(mContext, "");
                            }
                        }

                        @Override
                        public void onNext(Response<ItemViewAllApiReponse> response) {
                            if (pageno.equals("0")) {
                                // The same dismiss runs again in onComplete for page "0".
                                progressBar.getDialog().dismiss();
                            }

                            int responsecode = response.code();
                            if (responsecode == 200) {
                                if (response.body() != null) {
                                    // The HTTP code and the status string in the body must both be
                                    // 200. A body with any other status leaves the list and the
                                    // visibility of the views untouched.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {
                                        firstTime = false;
                                        if (pageno.equals("0")) {
                                            itemViewAllList.clear();
                                        }
                                        itemViewAllList.addAll(response.body().getPayload().getData());

                                        // Example: a page with 10 dishes sets isLoading true and
                                        // the adapter adds a footer; a page with 7 sets it false,
                                        // so the list ends there.
                                        if (response.body().getPayload().getData().size() == 10) {
                                            isLoading = true;
                                        } else {
                                            isLoading = false;
                                        }

                                        // Shows the list when any dish is loaded, and the dish
                                        // message otherwise.
                                        if (itemViewAllList.size() > 0 && itemViewAllList != null) {
                                            setViewForData(rv_view_all, txtNoData, true, "No items available in menu.");
                                            itemViewAllAdapter.notifyDataSetChanged();
                                        } else {
                                            setViewForData(rv_view_all, txtNoData, false, "No items available in menu.");
                                        }

                                    }
                                }
                            } else {
                                // On HTTP errors, the error body text is handed to
                                // errorResponseMsg and paging stops when an error body exists. If
                                // reading the body throws, the generic server-problem dialog
                                // appears instead.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                        isLoading = false;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or conversion failure stops paging and dismisses a page
                            // "0" dialog. Rows already loaded stay visible, and an empty list
                            // shows the message.
                            isLoading = false;
                            if (pageno.equals("0")) {
                                progressBar.getDialog().dismiss();
                            }
                            setViewForData(rv_view_all, txtNoData, itemViewAllList.size() > 0, "No items available in menu.");
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            if (pageno.equals("0")) {
                                progressBar.getDialog().dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Adapter over the dish list it is given, held by reference. When isLoading is true it reports
     * one extra row, and position arrayList.size() becomes a loading footer once the list has more
     * than 9 dishes. Example: 20 dishes with isLoading true give 21 rows, and the last one is the
     * footer.
     */
    public class ItemViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Datum_ItemViewAllApiReponse> arrayList = new ArrayList<>();
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        /**
         * The list is kept, not copied, so callers that change it afterwards must call
         * notifyDataSetChanged.
         */
        public ItemViewAllAdapter(List<Datum_ItemViewAllApiReponse> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // VIEW_TYPE_ITEM inflates a dish row; any other type inflates the shared item_loading
            // layout.
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_item, parent, false);
                return new ItemViewAllViewHolder(view);
            } else {
                // Create view for loading progress (loading indicator)
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);

                // Manually set LayoutParams to match the parent RecyclerView width
                ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);

                return new LoadingViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewAllViewHolder) {
                populateItemRows((ItemViewAllViewHolder) holder, position);
            } else if (holder instanceof LoadingViewHolder) {
                // Footer binding repeats the size and isLoading checks from getItemViewType.
                if (arrayList.size() > 9) {
                    if (isLoading) {
                        showLoadingView((LoadingViewHolder) holder, position);
                    }
                }
            }
        }

        /**
         * Holder for the footer row; its spinner is tinted with colorPrimary in MULTIPLY mode.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            ProgressBar progressBar;

            public LoadingViewHolder(@NonNull View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }
        }

        private void showLoadingView(LoadingViewHolder viewHolder, int position) {

        }

        /**
         * Fills the name, price, weight and photo from arrayList at this position, and makes the
         * row open ItemFragment for the dish's item id. Example: a currency preference "X" and a
         * price of 4.5 show "X 4.50", formatted with the default locale.
         */
        private void populateItemRows(ItemViewAllViewHolder viewHolder, final int position) {
            viewHolder.txtItemName.setText("" + arrayList.get(position).getName());
            viewHolder.txtPrice.setText(Utility.getStringSharedPreferences(mContext, "CURRANCY") + " " + String.format("%.2f", arrayList.get(position).getPrice()));
            viewHolder.txtEstWeight.setText(arrayList.get(position).getEstWeight() + " / per pieces");

            // Glide shows the placeholder drawable until the cover photo loads.
            GlideApp.with(mContext).load(arrayList.get(position).getCoverPhoto()).placeholder(R.drawable.placeholder).into(viewHolder.imgItem);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time and read again on click. The detail screen
                    // replaces this one, so this view is rebuilt when the user returns.
                    ItemFragment itemFragment = new ItemFragment(arrayList.get(position).getItemId() + "", "");
                    commanFragmentCallWithBackStack(itemFragment, "");
                }
            });
        }

        /**
         * A null list gives 0 rows. Five or more dishes with isLoading true give the size plus one
         * footer row; otherwise the count is the list size.
         */
        @Override
        public int getItemCount() {
            if (arrayList == null) {
                return 0;
            } else if (arrayList.size() >= 5 && isLoading) {
                return arrayList.size() + 1;
            } else if (arrayList.size() >= 5 && !isLoading) {
                return arrayList.size();
            } else if (arrayList.size() < 5) {
                return arrayList.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the index just past the last dish is a footer, and only with more than 9 dishes
            // and isLoading true; every other position is a dish row.
            if (position == arrayList.size() && arrayList.size() > 9) {
                if (isLoading) {
                    return VIEW_TYPE_LOADING;
                }
            }
            return VIEW_TYPE_ITEM;
        }

        /**
         * Binds the row views and sets their fonts once per holder; populateItemRows fills only
         * the name, price, weight and image.
         */
        public class ItemViewAllViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout frameMain;
            private TextView txtItemName; //txt_item_name
            private TextView txtDistance; //txt_distance
            private TextView txtPrice; //txt_price
            private TextView txtEstWeight; //txt_est_weight
            private TextView txtNumOfRating; //txt_num_of_rating
            private TextView tvTime; //tv_time
            private RectCornerItemImageView imgItem; //  img_item
            private SimpleRatingBar ratingbarItem;

            public ItemViewAllViewHolder(View parent) {
                super(parent);
                frameMain = parent.findViewById(R.id.frameMain);
                txtItemName = parent.findViewById(R.id.txt_item_name);
                txtDistance = parent.findViewById(R.id.txt_distance);
                txtPrice = parent.findViewById(R.id.txt_price);
                ratingbarItem = parent.findViewById(R.id.ratingbar_item);
                txtEstWeight = parent.findViewById(R.id.txt_est_weight);
                txtNumOfRating = parent.findViewById(R.id.txt_num_of_rating);
                tvTime = parent.findViewById(R.id.tv_time);
                imgItem = parent.findViewById(R.id.img_item);

                txtItemName.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));

                txtPrice.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

                txtNumOfRating.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

                txtDistance.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

                txtEstWeight.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

            }
        }
    }

    /**
     * Loads one page of restaurants in a category near the given coordinates, optionally narrowed
     * by a keyword. It mirrors callItemViewAll with two differences. Page "0" or any keyword
     * replaces the list and sets the heading from the payload title. Paging turns on after 5 or
     * more results, and only when no keyword was sent.
     */
    public void callExploreViewAllApi(String latitude, String longitude, String date, String time, String restaurantCategoryId, String pageno, String languagecode, String keyword) {

        Log.e("VIEWALL", "latitude " + latitude);
        Log.e("VIEWALL", "longitude " + longitude);
        Log.e("VIEWALL", "pageno " + pageno);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<ExploreViewAllResponse>> observable = apiService.callExploreViewAllApi(latitude, longitude, date, time, restaurantCategoryId, pageno, languagecode, keyword);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ExploreViewAllResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            if (pageno.equals("0")) {
                                progressBar.show(mContext, "");
                            }
                        }

                        @Override
                        public void onNext(Response<ExploreViewAllResponse> response) {
                            if (pageno.equals("0")) {
                                progressBar.getDialog().dismiss();
                            }

                            int responsecode = response.code();

                            if (responsecode == 200) {
                                if (response.body() != null) {
                                    // As in the item call, both the HTTP code and the body status
                                    // must be 200.
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {

                                        firstTime = false;

                                        // Example: page "3" with no keyword appends; page "" with
                                        // keyword "abc" clears the list and sets the heading, so a
                                        // search shows only its own results.
                                        if (pageno.equals("0") || !TextUtils.isEmpty(keyword)) {
                                            txt_categoryLBL.setText("" + response.body().getPayload().getTitle());
                                            restaurantViewAllList.clear();
                                        }

                                        // Example: 6 results with no keyword set isLoading true; 6
                                        // results for a keyword set it false, so search results
                                        // are not paged.
                                        if (response.body().getPayload().getData().size() >= 5 && TextUtils.isEmpty(keyword)) {
                                            isLoading = true;
                                        } else {
                                            isLoading = false;
                                        }

                                        // Added after any clear above, so page "0" ends with only
                                        // the new rows.
                                        restaurantViewAllList.addAll(response.body().getPayload().getData());

                                        Log.e("restaurantFilterList==>", "restaurantFilterList " + restaurantViewAllList.size());

                                        if (restaurantViewAllList.size() > 0 && restaurantViewAllList != null) {
                                            setViewForData(rv_view_all, txtNoData, true, "No restaurant available.");

                                            restaurantViewAllAdapter.notifyDataSetChanged();
                                        } else {
                                            setViewForData(rv_view_all, txtNoData, false, "No restaurant available.");
                                        }

                                    }
                                }
                            } else {
                                // Same handling as the item call: the server's error text appears
                                // in a dialog and paging stops, with the generic dialog if reading
                                // the body fails.
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                        isLoading = false;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            isLoading = false;
                            if (pageno.equals("0")) {
                                progressBar.getDialog().dismiss();
                            }
                            // Keeps earlier pages visible after a failed later page, and shows the
                            // restaurant message if nothing was loaded.
                            setViewForData(rv_view_all, txtNoData, restaurantViewAllList.size() > 0, "No restaurant available.");
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            if (pageno.equals("0")) {
                                progressBar.getDialog().dismiss();
                            }
                        }
                    });
        }

    }

    /**
     * Adapter over a restaurant list held by reference. With isLoading true and at least 5
     * restaurants it reports one extra row. getItemViewType marks that row as the footer using the
     * matching threshold of more than 4, so the footer index always gets VIEW_TYPE_LOADING.
     * Example: 12 restaurants with isLoading true give 13 rows, and row 12 is the footer.
     */
    public class RestaurantViewAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        int finalPosition;
        List<DatumExploreViewAllResponse> arrayList = new ArrayList<>();
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        public RestaurantViewAllAdapter(List<DatumExploreViewAllResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_view_all_explore, parent, false);
                return new RestautantViewAllViewHolder(view);
            } else {
                // Create view for loading progress (loading indicator)
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);

                // Manually set LayoutParams to match the parent RecyclerView width
                ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);

                return new LoadingViewHolder(view);
            }
        }

        /**
         * Replaces the contents in place. arrayList is the list the adapter was built with, so the
         * fragment's restaurantViewAllList changes too. filterList must be a different object,
         * because clear runs before addAll.
         */
        public void updateList(List<DatumExploreViewAllResponse> filterList){
            arrayList.clear();
            arrayList.addAll(filterList);

            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RestautantViewAllViewHolder) {
                populateItemRows((RestautantViewAllViewHolder) holder, position);
            } else if (holder instanceof LoadingViewHolder) {
                // Same conditions as getItemViewType, so the footer is bound only while paging is
                // on.
                if (arrayList.size() > 4) {
                    if (isLoading) {
                        showLoadingView((LoadingViewHolder) holder, position);
                    }
                }
            }
        }

        private void showLoadingView(LoadingViewHolder viewHolder, int position) {

        }

        /**
         * Fills one restaurant row with the name, address, rating text and bar, preparation time
         * with the LBL_MINS label, and a cover image. Tapping the row opens RestaurantDetailFrag.
         */
        private void populateItemRows(RestautantViewAllViewHolder viewHolder, final int position) {
            if (position == arrayList.size()) {
                return;
            }

            viewHolder.txt_item_name.setText("" + arrayList.get(position).getName());
            viewHolder.txt_address.setText("" + arrayList.get(position).getAddress());
            // Shown with one decimal, so a rating of 4.26 appears as 4.3, using the default
            // locale's decimal separator.
            viewHolder.txt_rating.setText("" + String.format("%.1f", arrayList.get(position).getAvgRatingByConsumer()));
            viewHolder.ratingbar_item.setRating(arrayList.get(position).getAvgRatingByConsumer());
            // txt_distance holds the preparation time, not a distance.
            viewHolder.txt_distance.setText(arrayList.get(position).getPreparation_time() + " " + Utility.getLanguageString(mContext, "LBL_MINS"));

            String url = arrayList.get(position).getCoverPhoto();
            // The cover URL is reduced to its file name and passed to getCloudinaryImage together
            // with the width and height from the _400sdp and _140sdp dimensions. The placeholder
            // drawable is given for both image arguments of loadImage.
            GlobalMethods.loadImage(mContext, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(url), (int) getResources().getDimension(R.dimen._400sdp), (int) getResources().getDimension(R.dimen._140sdp)), viewHolder.img_item, R.drawable.placeholder, R.drawable.placeholder);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The restaurant id is passed as a string. The detail screen replaces this one
                    // with back-stack support.
                    RestaurantDetailFrag restaurantDetailFrag = new RestaurantDetailFrag(arrayList.get(position).getRestaurantId() + "");
                    commanFragmentCallWithBackStack(restaurantDetailFrag, "");
                }
            });
        }

        /**
         * Same counting as the dish adapter: a null list gives 0, and 5 or more restaurants with
         * isLoading true add the footer row; otherwise the count is the list size.
         */
        @Override
        public int getItemCount() {
            if (arrayList == null) {
                return 0;
            } else if (arrayList.size() >= 5 && isLoading) {
                return arrayList.size() + 1;
            } else if (arrayList.size() >= 5 && !isLoading) {
                return arrayList.size();
            } else if (arrayList.size() < 5) {
                return arrayList.size();
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Index arrayList.size() becomes the footer only with more than 4 restaurants and
            // isLoading true.
            if (position == arrayList.size() && arrayList.size() > 4) {
                if (isLoading) {
                    return VIEW_TYPE_LOADING;
                }
            }
            return VIEW_TYPE_ITEM;

        }

        /**
         * Holder for a restaurant row. It shows txt_distance, hides the rating count and
         * restaurant time views, and sets the fonts once when created.
         */
        public class RestautantViewAllViewHolder extends RecyclerView.ViewHolder {

            TextView txt_item_name;
            TextView txt_distance, txt_address, txt_rating, txt_num_of_rating, tv_restaurant_time, txt_rest_avail_status;
            ImageView img_item;
            SimpleRatingBar ratingbar_item;

            public RestautantViewAllViewHolder(View parent) {
                super(parent);
                txt_item_name = parent.findViewById(R.id.txt_item_name);
                txt_distance = parent.findViewById(R.id.txt_distance);
                txt_address = parent.findViewById(R.id.txt_address);
                txt_rating = parent.findViewById(R.id.txt_rating);
                txt_num_of_rating = parent.findViewById(R.id.txt_num_of_rating);
                img_item = parent.findViewById(R.id.img_item);
                ratingbar_item = parent.findViewById(R.id.ratingbar_item);
                tv_restaurant_time = parent.findViewById(R.id.tv_restaurant_time);
                txt_rest_avail_status = parent.findViewById(R.id.txt_rest_avail_status);

                txt_distance.setVisibility(View.VISIBLE);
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

        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            ProgressBar progressBar;

            public LoadingViewHolder(@NonNull View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(R.id.progressBar);
                // Same spinner tint as the dish footer.
                progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * Loads one page of restaurants matching the filter screen's choices. Category, diet, cuisine,
     * payment type, distance and coordinates are read from preferences on every call, so new
     * filter values apply to the next request. The payload is itself the restaurant list, and the
     * heading is not changed here. Page "0" or a non-empty searchKey replaces the list, and paging
     * turns on after 5 or more results without a search.
     */
    public void callFilterRestaurantApi(String date, String time, String pageno, String languagecode, String searchKey) {
        Log.e("callFilter", "diet_type_id:" + Utility.getStringSharedPreferences(mContext, "FILTERDIETID"));
        Log.e("callFilter", "cuisine_id:" + Utility.getStringSharedPreferences(mContext, "FILTERCUISINID"));
        Log.e("callFilter", "payment_type_id:" + Utility.getStringSharedPreferences(mContext, "FILTERPAYMENTTYPE"));
        Log.e("callFilter", "distance:" + Utility.getStringSharedPreferences(mContext, "FILTERDISNCE"));
        Log.e("callFilter", "latitude:" + Utility.getStringSharedPreferences(mContext, "USERLATITUDE"));
        Log.e("callFilter", "longitude:" + Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"));
        Log.e("callFilter", "code:" + languagecode);
        Log.e("callFilter", "date:" + date);
        Log.e("callFilter", "time:" + time);
        Log.e("callFilter", "page:" + pageno);
        Log.e("callFilter", "searchKey:" + searchKey);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            // Argument order for the API call: page, category, diet, cuisine, payment type,
            // distance, latitude, longitude, language, search key, date, time.
            Observable<Response<FilterRestaurantApiResponse>> observable = apiService.callFilterRestaurantApi(pageno, Utility.getStringSharedPreferences(mContext, "FILTERCATEGORYID"), Utility.getStringSharedPreferences(mContext, "FILTERDIETID"), Utility.getStringSharedPreferences(mContext, "FILTERCUISINID"), Utility.getStringSharedPreferences(mContext, "FILTERPAYMENTTYPE"), Utility.getStringSharedPreferences(mContext, "FILTERDISNCE"), Utility.getStringSharedPreferences(mContext, "USERLATITUDE"), Utility.getStringSharedPreferences(mContext, "USERLONGITUDE"), languagecode, searchKey, date, time);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<FilterRestaurantApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            if (pageno.equals("0")) {
                                progressBar.show(mContext, "");
                            }
                        }

                        @Override
                        public void onNext(Response<FilterRestaurantApiResponse> response) {
                            if (pageno.equals("0")) {
                                progressBar.getDialog().dismiss();
                            }

                            int responsecode = response.code();
                            if (responsecode == 200) {
                                if (response.body() != null) {
                                    if (response.body().getStatus().equalsIgnoreCase("200")) {

                                        firstTime = false;

                                        // The searchKey parameter shadows the field of the same
                                        // name, so the value passed in decides whether the list is
                                        // replaced.
                                        if (pageno.equals("0") || !TextUtils.isEmpty(searchKey)) {
                                            restaurantViewAllList.clear();
                                        }

                                        // Example: 8 filtered restaurants with an empty search key
                                        // set isLoading true; any search key sets it false.
                                        if (response.body().getPayload().size() >= 5 && TextUtils.isEmpty(searchKey)) {
                                            isLoading = true;
                                        } else {
                                            isLoading = false;
                                        }

                                        restaurantViewAllList.addAll(response.body().getPayload());

                                        Log.e("restaurantFilterList==>", "restaurantFilterList " + restaurantViewAllList.size());

                                        if (restaurantViewAllList.size() > 0 && restaurantViewAllList != null) {
                                            setViewForData(rv_view_all, txtNoData, true, "No restaurant available.");

                                            restaurantViewAllAdapter.notifyDataSetChanged();
                                        } else {
                                            setViewForData(rv_view_all, txtNoData, false, "No restaurant available.");

                                        }
                                    }
                                }
                            } else {
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                        isLoading = false;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        // Same recovery as the other two calls, with the error text also written
                        // to the log.
                        @Override
                        public void onError(Throwable e) {
                            Log.e("ErrorFilter", "ErrorFilter==?..>" + e.getLocalizedMessage());
                            isLoading = false;
                            if (pageno.equals("0")) {
                                progressBar.getDialog().dismiss();
                            }
                            setViewForData(rv_view_all, txtNoData, restaurantViewAllList.size() > 0, "No restaurant available.");
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            if (pageno.equals("0")) {
                                progressBar.getDialog().dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Bottom sheet with two LoopView wheels holding four fixed date labels and four fixed times.
     * Moving either wheel rebuilds the label from both selections. Both at index 0 give "Now"; any
     * other pair gives "<date> at <time>", so date index 1 and time index 2 give "Tomorrow at
     * 11:00". Tapping the label only dismisses the dialog, and the choice is not stored in date or
     * time.
     */
    private void scheduleDialog() {
        dialogdateTime = new Dialog(mContext, R.style.MaterialDialogSheet);
        dialogdateTime.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogdateTime.getWindow().setGravity(Gravity.BOTTOM);
        // Android requires requestWindowFeature to run before setContentView.
        dialogdateTime.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogdateTime.setContentView(R.layout.layout_choose_date_time);
        dialogdateTime.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txt_time = (TextView) dialogdateTime.findViewById(R.id.txt_time);
        LinearLayout ll_date_time_sheet = (LinearLayout) dialogdateTime.findViewById(R.id.ll_date_time_sheet);

        LoopView loop_date = (LoopView) dialogdateTime.findViewById(R.id.loop_date);
        LoopView loop_time = (LoopView) dialogdateTime.findViewById(R.id.loop_time);

        loop_date.setDividerColor(getResources().getColor(R.color.colorDBDBE7));
        loop_time.setDividerColor(getResources().getColor(R.color.colorDBDBE7));

        txt_time.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        loop_date.setTypeFace(SetFontTypeFace.setSFProTextRegular(mContext));
        loop_date.setTypeFaceSelected(SetFontTypeFace.setSFProTextSemibold(mContext));

        loop_time.setTypeFace(SetFontTypeFace.setSFProTextRegular(mContext));
        loop_time.setTypeFaceSelected(SetFontTypeFace.setSFProTextSemibold(mContext));


        //setting selected and not selected color
        loop_date.setCenterTextColor(getResources().getColor(R.color.colorDarkGrey));
        loop_date.setOuterTextColor(getResources().getColor(R.color.colorMiddleGrey));

        loop_time.setCenterTextColor(getResources().getColor(R.color.colorDarkGrey));
        loop_time.setOuterTextColor(getResources().getColor(R.color.colorMiddleGrey));

        // These sizes are overridden by the setTextSize calls further down, which use text_size
        // and text_size2.
        loop_date.setTextSize(getResources().getDimension(R.dimen._14ssp), getResources().getDimension(R.dimen._14ssp));
        loop_time.setTextSize(getResources().getDimension(R.dimen._14ssp), getResources().getDimension(R.dimen._14ssp));

        ArrayList<String> arrayList_dates = new ArrayList<>();
        ArrayList<String> arrayList_times = new ArrayList<>();

        arrayList_dates.add("Today");
        arrayList_dates.add("Tomorrow");
        arrayList_dates.add("28 Jun");
        arrayList_dates.add("29 Jun");

        arrayList_times.add("10:00");
        arrayList_times.add("10:30");
        arrayList_times.add("11:00");
        arrayList_times.add("11:30");

        loop_date.setItems(arrayList_dates);
        loop_time.setItems(arrayList_times);

        loop_time.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each listener reads the other wheel's current index, so the label reflects the
                // pair no matter which wheel moved.
                String dateTxt = arrayList_dates.get(loop_date.getSelectedItem());
                String timeTxt = arrayList_times.get(index);

                if (index == 0 && loop_date.getSelectedItem() == 0) {
                    txt_time.setText("Now");
                } else {
                    txt_time.setText(dateTxt + " at " + timeTxt);
                }

            }
        });

        loop_date.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String dateTxt = arrayList_dates.get(index);
                String timeTxt = arrayList_times.get(loop_time.getSelectedItem());

                if (index == 0 && loop_time.getSelectedItem() == 0) {
                    txt_time.setText("Now");
                } else {
                    txt_time.setText(dateTxt + " at " + timeTxt);
                }

            }
        });

        txt_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogdateTime.dismiss();
            }
        });

        loop_date.setItemsVisibleCount(4);
        loop_time.setItemsVisibleCount(4);

        // Both wheels start at index 1, and the label is written to match, giving "Tomorrow at
        // 10:30".
        loop_date.setCurrentPosition(1);
        loop_time.setCurrentPosition(1);

        txt_time.setText(arrayList_dates.get(1) + (" at ") + arrayList_times.get(1));

        loop_date.setAlpha(0.5f);
        loop_time.setAlpha(0.5f);

        loop_date.setTextSize(mContext.getResources().getDimension(R.dimen.text_size), mContext.getResources().getDimension(R.dimen.text_size2));
        loop_time.setTextSize(mContext.getResources().getDimension(R.dimen.text_size), mContext.getResources().getDimension(R.dimen.text_size2));
        loop_date.setLineSpacingMultiplier(-2);
        loop_time.setLineSpacingMultiplier(-2);

        // Turns off wrap-around, so the wheels stop at their first and last entries.
        loop_date.setNotLoop();
        loop_time.setNotLoop();

        dialogdateTime.show();
    }

    /**
     * Replaces whatever is in main_frame and records the change on the back stack. This fragment's
     * view is destroyed but the instance stays, so going back runs onCreateView and init again. In
     * the modes that send a first request, init then reloads page "0" and clears the old rows. A
     * null fragment does nothing.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String backstack_name) {

        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.replace(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(backstack_name);
            fragmentTransaction.commit();
        }

    }

    /**
     * Adds the fragment over this one in main_frame instead of replacing it. This view, its list
     * and its scroll position survive, and init does not run again when the added fragment is
     * popped.
     */
    public void commanFragmentCallAddWithBackStack(Fragment fragment, String backstack_name) {

        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            fragmentTransaction.add(R.id.main_frame, fragment);
            fragmentTransaction.addToBackStack(backstack_name);
            fragmentTransaction.commit();
        }

    }

    /**
     * Toggles between the list and the empty-state text; after each call exactly one of the two
     * views is visible.
     */
    public void setViewForData(RecyclerView recyclerView, TextView textView, boolean showview, String message) {
        if (showview) {
            recyclerView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);

            // In item mode the message argument is shown; otherwise the text comes from the
            // LBL_NORESTAURANT_AVAILABLE label.
            textView.setText("item".equals(backstatus) ? message : "" + Utility.getLanguageString(mContext, "LBL_NORESTAURANT_AVAILABLE"));
        }
    }

    @Override
    public void onDestroyView() {
        // Compares references, so a newer instance that has already stored its own icon in the
        // static field keeps it.
        if (getView() != null && img_filter == getView().findViewById(R.id.img_filter)) {
            img_filter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposes every request still pending, so no callback touches the views or the progress
        // dialog after the fragment is destroyed.
        disposables.clear();

        // Hides any keyboard left open by the search box as the screen goes away.
        GlobalMethods.hideKeyboard(getActivity());
    }
}
