/*
 * Shows one restaurant's page: a collapsing header with name, rating, minimum order and shipping,
 * a horizontal strip of item category tabs, and the items of the selected category. On view
 * creation it requests the restaurant detail. A successful response fills the header, caches
 * values for the info dialog, builds the tabs and requests the first category's items; tapping
 * another tab requests that tab's items. Both requests share one shimmer, and the isFirstTime flag
 * decides whether an item request starts the shimmer itself. The search field filters the loaded
 * items by title without a new request, and the heart icon adds or removes the restaurant from
 * favourites. Every subscription goes into one CompositeDisposable that onDestroy clears; the
 * class also holds helper dialogs, a tab-bar styling method and two fragment navigation methods.
 */
package com.zenderio.customers.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.BasketModel;
import com.zenderio.customers.bean.DeliveyHoursModel;
import com.zenderio.customers.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import com.zenderio.customers.bean.restaurantdetailapiresponse.ItemCategory_RestaurantDetailApiResponse;
import com.zenderio.customers.bean.restaurantdetailapiresponse.RestaurantCategory_RestaurantDetailApiResponse;
import com.zenderio.customers.bean.restaurantdetailapiresponse.RestaurantDetailApiResponse;
import com.zenderio.customers.bean.restaurantitemsapiresponse.Payload_RestaurantItemsResponse;
import com.zenderio.customers.bean.restaurantitemsapiresponse.RestaurantItemsResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;
import com.zenderio.customers.widgets.RectCornerItemImageView;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Handles its own clicks for the back, clear-search, info and favourite icons through onClick. The
 * inner adapters are non-static, so they read the fragment's context, lists and views directly.
 */
public class ExploreDetailFrag extends Fragment implements View.OnClickListener {
    View view;
    Context context;
    TextView txt_restaurant_name, txt_rating, txt_free_shipping, txt_order_from, tvNoDataLBL;
    RecyclerView rv_dish_type, rv_dish;
    RelativeLayout rl_search, rlRestaurantInfo;
    CardView cardSearch;
    AppBarLayout app_bar;
    private Toolbar toolbar;
    ImageView img_search, img_clear, img_item, img_order_from, img_free_shipping, img_homeasup, img_info;
    private ImageView img_time, imgRestaurantCoverPhotoBack;
    EditText edt_search;
    ItemAdapter itemAdapter;
    /**
     * Items of the currently selected category as last received. The search filter reads from this
     * list and never writes to it, and it is replaced by a new list on every item response with
     * status "200".
     */
    List<Payload_RestaurantItemsResponse> itemsList = new ArrayList<>();
    CuisineTabItemAdapter cuisineTabItemAdapter;
    LinearLayout llCuisinItem;
    View viewDevider;
    FrameLayout frameCategory;
    /**
     * Id of the first item category from the latest detail response, used for the first item
     * request. It stays "" when the restaurant has no categories, and in that case no item request
     * is made.
     */
    String itemCategoryId = "";
    /**
     * True until the first item response with status "200"; read by callItemListWithCategoryId to
     * decide whether an item request starts and stops the shimmer on its own.
     */
    boolean isFirstTime = true;
    /**
     * Categories shown in the horizontal tab strip. Each entry's clicked flag marks the selected
     * tab, and the tab adapter is built over this same list object.
     */
    List<ItemCategory_RestaurantDetailApiResponse> itemCategoryList = new ArrayList<>();
    LinearLayout ll_ratings, ll_order_from, ll_shipping;
    ImageView img_ratings, imgRestaurantCoverPhoto;
    private ImageView imgLocation,imgOrderFrom,imgFreeShipping;
    List<String> tags = new ArrayList<>();
    private SimpleRatingBar ratingbarInfo;
    private TagContainerLayout tagviewinfo;

    private LinearLayout llRatings, llLocation, llOrderFrom, llShippingDialog;
    private TextView txtInfoTitle, txtRatingCount, txtReviewAllLBL, txtLocation, txtOrderFrom, txtFreeShippingLBL,txtESTOrderTime;
    DeliveryHoursAdapter deliveryHoursAdapter;

    List<DeliveyHoursModel> deliveryHoursList = new ArrayList<>();
    /**
     * Restaurant categories from the detail response; their titles become the tags in the info
     * dialog.
     */
    List<RestaurantCategory_RestaurantDetailApiResponse> categoryList = new ArrayList<>();

    /**
     * Progress dialog shown while a favourite add or delete request runs.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Collects the subscription of every request so onDestroy can cancel any that is still in
     * flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String languageCode = "";
    private RecyclerView rvDeliveryHours;
    private RecyclerView rvBasketlist;
    private TextView txtBasketLBL, txtCheckoutLBL, txtDeliveryHoursLBL;

    ShimmerFrameLayout shimmer_view_container;

    private RectCornerItemImageView ivRestaurantLogoInfo;
    /**
     * Values cached from the last detail response so the info dialog can be built later without
     * another request. Each stays "" (and the rating 0) until that response arrives.
     */
    String restaurtantLogo = "", restaurtantName = "", restaurtantAddress = "", restaurtantMinimumCount = "";
    private String userid;
    private String requestType = "";
    /**
     * Mirrors the server's favourite flag: set from the detail response, then from each favourite
     * request with status "200". onClick reads it to choose between add and delete.
     */
    boolean isFavourite = false;
    float restaurtantRating;
    String restaurantId;
    /**
     * Seven rows, Monday to Sunday, built from the detail response's timing and shown in the info
     * dialog's hours list.
     */
    List<DeliveyHoursModel> openHourList = new ArrayList<>();
    private boolean isFreeDelivery = false;
    List<BasketModel> basketList = new ArrayList<>();
    private Dialog dialogbasket, dialogdateTime;

    /**
     * Estimated order time from the detail response, shown in minutes in the info dialog.
     */
    private int estTime = 0;

    /**
     * restaurantId is kept as given and sent unchanged with the detail and favourite requests. It
     * is also kept in the arguments Bundle, so a copy the framework re-creates through the empty
     * constructor reads it back in onCreateView.
     */
    public ExploreDetailFrag(String restaurantId) {
        this.restaurantId = restaurantId;
        Bundle args = new Bundle();
        args.putString("restaurantId", restaurantId);
        setArguments(args);
    }

    /**
     * Leaves restaurantId null until onCreateView reads it back from the arguments Bundle.
     */
    public ExploreDetailFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_explore_detail, container, false);
        if (getArguments() != null) {
            // The Bundle value wins over the field. The field is only the fallback when the key is
            // absent; with the empty constructor and no arguments, restaurantId stays null.
            restaurantId = getArguments().getString("restaurantId", restaurantId);
        }
        // context is the host activity and is used by every later view, dialog and preference
        // call, so it must be set here, before onViewCreated runs init.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // basketList holds the list returned by BasketModel.getList(); the basket dialog's adapter
        // removes rows from this same list object.
        basketList = BasketModel.getList();
        categoryList = new ArrayList<>();

        deliveryHoursList = new ArrayList<>();
        deliveryHoursList.add(new DeliveyHoursModel("Mon - Fri", "9 am - 10 pm"));
        deliveryHoursList.add(new DeliveyHoursModel("Sat - Sun", "10 am - 9 pm"));

        // init must come before setFont, because setFont styles views that init looks up.
        init(view);
        setFont();
    }

    /**
     * Binds the header views, wires the listeners and starts the detail request. The favourite and
     * info icons start hidden, and only a successful detail response makes them visible, so their
     * click handlers act on a loaded restaurant.
     */
    private void init(View view) {
        MainActivity.bottomMenuVisible(false);
        // If the language lookup yields null, the + "" turns it into the text "null" rather than a
        // null reference.
        userid = Utility.getStringSharedPreferences(context, "USERID");
        languageCode = Utility.getLanguageString(context, "LANGUAGE_CODE") + "";
        app_bar = (AppBarLayout) view.findViewById(R.id.app_bar);
        tvNoDataLBL = (TextView) view.findViewById(R.id.tvNoDataLBL);
        llCuisinItem = (LinearLayout) view.findViewById(R.id.llCuisinItem);
        img_time = (ImageView) view.findViewById(R.id.img_time);
        img_homeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        img_homeasup.setImageResource(R.drawable.ic_back_arrow);

        img_item = (ImageView) view.findViewById(R.id.img_item);
        img_ratings = (ImageView) view.findViewById(R.id.img_ratings);
        img_order_from = (ImageView) view.findViewById(R.id.img_order_from);
        img_free_shipping = (ImageView) view.findViewById(R.id.img_free_shipping);
        txt_restaurant_name = (TextView) view.findViewById(R.id.txt_restaurant_name);
        txt_rating = (TextView) view.findViewById(R.id.txt_rating);
        viewDevider = (View) view.findViewById(R.id.viewDevider);
        frameCategory = (FrameLayout) view.findViewById(R.id.frameCategory);
        txt_order_from = (TextView) view.findViewById(R.id.txt_order_from);
        txt_free_shipping = (TextView) view.findViewById(R.id.txt_free_shipping);
        ll_ratings = (LinearLayout) view.findViewById(R.id.ll_ratings);
        ll_order_from = (LinearLayout) view.findViewById(R.id.ll_order_from);
        ll_ratings = (LinearLayout) view.findViewById(R.id.ll_ratings);
        imgRestaurantCoverPhotoBack = (ImageView) view.findViewById(R.id.imgRestaurantCoverPhotoBack);

        ll_shipping = (LinearLayout) view.findViewById(R.id.ll_shipping);
        img_search = (ImageView) view.findViewById(R.id.img_search);
        img_clear = (ImageView) view.findViewById(R.id.img_clear);
        rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
        edt_search = (EditText) view.findViewById(R.id.edt_search);
        rlRestaurantInfo = (RelativeLayout) view.findViewById(R.id.rlRestaurantInfo);
        rv_dish_type = (RecyclerView) view.findViewById(R.id.rv_dish_type);
        cardSearch = (CardView) view.findViewById(R.id.cardSearch);

        rv_dish = (RecyclerView) view.findViewById(R.id.rv_dish);
        img_info = (ImageView) view.findViewById(R.id.img_info);
        shimmer_view_container = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        imgRestaurantCoverPhoto = view.findViewById(R.id.imgRestaurantCoverPhoto);
        img_info.setOnClickListener(this);
        img_clear.setOnClickListener(this);

        // Both icons stay hidden until the onNext handler in callRestaurantDetailApi shows them.
        img_time.setVisibility(View.GONE);
        img_info.setVisibility(View.GONE);
        img_homeasup.setOnClickListener(this);
        img_time.setOnClickListener(this);
        img_homeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));

        // Tabs scroll horizontally and items use a vertical list.
        rv_dish_type.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_dish.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps a reference to the list it is built with, and updateData copies into
        // that list. itemsList is replaced by a new list on each successful load, so after the
        // first load the adapter's list and itemsList are separate objects and filtering leaves
        // itemsList intact.
        itemAdapter = new ItemAdapter(itemsList);
        rv_dish.setAdapter(itemAdapter);
        img_homeasup.setOnClickListener(this);

        // onSubscribe runs during this subscribe call on the main thread, so the shimmer starts
        // before init returns; the response callbacks arrive later on the main thread. A null
        // restaurantId is sent as the text "null" because of the + "".
        callRestaurantDetailApi(restaurantId + "", languageCode + "", userid);

        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed, so range goes from 0 to 1 and percentage from 1 to 0. With a range of
                // 300 px and an offset of -150, range is 0.5 and the faded views get alpha 0.5.
                // percentage is only logged.
                float percentage = 1 - (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                float range = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                Log.e("percentage", percentage + "");
                Log.e("scroll range", appBarLayout.getTotalScrollRange() + "");
                Log.e("range", (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange() + "");

                // Fade the header content out as the app bar collapses
                img_info.setAlpha(1.0f - range);
                rlRestaurantInfo.setAlpha(1.0f - range);
                cardSearch.setAlpha(1.0f - range);
                viewDevider.setAlpha(1.0f - range);
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any non-empty text filters. The text is lowercased here and again in
                // filterRestaurant, so matching ignores case.
                if (edt_search.getText().toString().length() > 0) {
                    img_clear.setVisibility(View.VISIBLE);
                    filterRestaurant(edt_search.getText().toString().toLowerCase());
                } else {
                    // Clearing the text restores the full list of the current category and undoes
                    // any no-data state the filter set.
                    img_clear.setVisibility(View.GONE);
                    rv_dish.setVisibility(View.VISIBLE);
                    tvNoDataLBL.setVisibility(View.GONE);
                    itemAdapter.updateData(itemsList);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });


    }


    /**
     * Applies typefaces to the header and search views that init found.
     */
    private void setFont() {
        txt_restaurant_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txt_rating.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_free_shipping.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txt_order_from.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edt_search.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvNoDataLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id, so each view registered with this listener needs its own case.
        switch (view.getId()) {

            case R.id.img_homeasup:
                // Goes back through the activity returned by MainActivityContext, taking the same
                // path as the system back key.
                MainActivityContext.getMainActivity().onBackPressed();
                break;

            case R.id.img_clear:
                // Emptying the text triggers the watcher's empty branch, which restores the
                // unfiltered list.
                edt_search.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                break;

            case R.id.img_info:
                showInfoDialog();
                break;
            case R.id.img_time:
                // The request type follows the current isFavourite value. The flag and icon change
                // only once the server confirms, so after a failed request the next tap sends the
                // same type again.
                if (!isFavourite) {
                    requestType = "add";
                    callFavouriteRestaurantManageApi("add", userid, restaurantId, languageCode);
                } else {
                    requestType = "delete";
                    callFavouriteRestaurantManageApi("delete", userid, restaurantId, languageCode);
                }
                break;
        }
    }

    /**
     * Loads the restaurant detail with the user's stored latitude and longitude, fills the header
     * and cached fields, builds the category tabs and chains the first item request. With no
     * connection it shows a dialog and makes no request, so the shimmer never starts.
     */
    private void callRestaurantDetailApi(String restaurantId, String languageCode, String userId) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRestaurantDetails(restaurantId, languageCode, userId, Utility.getStringSharedPreferences(context,"USERLATITUDE"),Utility.getStringSharedPreferences(context,"USERLONGITUDE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RestaurantDetailApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    // The shimmer runs from subscription until an item response arrives, the
                    // restaurant turns out to have no categories, or a request fails.
                    shimmer_view_container.startShimmerAnimation();
                    shimmer_view_container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Response<RestaurantDetailApiResponse> response) {
                    // Success needs both HTTP 200 and a body status string of "200". A 200
                    // response with any other status stops the shimmer and reports a server problem.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // Fresh lists on each response, so a repeated load does not append
                                // to the previous categories.
                                itemCategoryList = new ArrayList<>();
                                categoryList = new ArrayList<>();

                                img_item.setVisibility(View.VISIBLE);
                                itemCategoryList.addAll(response.body().getPayload().getItemCategory());
                                categoryList.addAll(response.body().getPayload().getRestaurantCategory());

                                img_info.setVisibility(View.VISIBLE);
                                img_time.setVisibility(View.VISIBLE);
                                isFavourite = response.body().getPayload().getIs_favorite();
                                estTime = response.body().getPayload().getEstOrderTime();
                                if(isFavourite)
                                img_time.setImageResource(R.drawable.ic_like);
                                else
                                    img_time.setImageResource(R.drawable.ic_unlike);
                                ll_ratings.setVisibility(View.VISIBLE);
                                ll_order_from.setVisibility(View.VISIBLE);
                                frameCategory.setVisibility(View.VISIBLE);
                                cardSearch.setVisibility(View.VISIBLE);
                                viewDevider.setVisibility(View.VISIBLE);

                                restaurtantName = response.body().getPayload().getName();
                                restaurtantAddress = response.body().getPayload().getAddress();
                                restaurtantRating = response.body().getPayload().getAvg_rating_by_consumer();
                                // Number fields are turned into text with + "", and this text is
                                // what the info dialog's Order from line shows.
                                restaurtantMinimumCount = response.body().getPayload().getMinimumOrderAmount() + "";
                                restaurtantLogo = response.body().getPayload().getLogo() + "";
                                isFreeDelivery = response.body().getPayload().isIs_free_delivery();

                                GlobalMethods.loadImage(context, response.body().getPayload().getCoverPhoto(), imgRestaurantCoverPhoto, R.drawable.placeholder, R.drawable.placeholder);
                                GlobalMethods.loadImage(context, response.body().getPayload().getLogo(), img_item, R.drawable.placeholder, R.drawable.placeholder);

                                txt_restaurant_name.setText(response.body().getPayload().getName() + "");
                                // %.1f rounds to one decimal in the default locale, so 4.26
                                // becomes "4.3" and the separator can be a comma. The info dialog
                                // formats the same rating again.
                                txt_rating.setText(String.format("%.1f", restaurtantRating) + "");
                                txt_order_from.setText("Order from " + Utility.getStringSharedPreferences(context, "CURRANCY") + " " + response.body().getPayload().getMinimumOrderAmount());
                                txt_free_shipping.setText("Free Shipping");
                                // The first category becomes the first selection; its id is passed
                                // to the item request below.
                                if (itemCategoryList.size() > 0)
                                    itemCategoryId = itemCategoryList.get(0).getItemCategoryId();

                                // Each day's timing is appended to "", so a missing value shows as
                                // the text "null" in the hours list.
                                openHourList = new ArrayList<>();
                                openHourList.add(new DeliveyHoursModel("Monday", response.body().getPayload().getTiming().getMonday()+""));
                                openHourList.add(new DeliveyHoursModel("Tuesday", response.body().getPayload().getTiming().getTuesday()+""));
                                openHourList.add(new DeliveyHoursModel("Wednesday", response.body().getPayload().getTiming().getWednesday()+""));
                                openHourList.add(new DeliveyHoursModel("Thursday", response.body().getPayload().getTiming().getThursday()+""));
                                openHourList.add(new DeliveyHoursModel("Friday", response.body().getPayload().getTiming().getFriday()+""));
                                openHourList.add(new DeliveyHoursModel("Saturday", response.body().getPayload().getTiming().getSaturday()+""));
                                openHourList.add(new DeliveyHoursModel("Sunday", response.body().getPayload().getTiming().getSunday()+""));

                                // The shipping row appears only when the detail marks free
                                // delivery; the info dialog repeats this check through
                                // isFreeDelivery.
                                if (isFreeDelivery)
                                    ll_shipping.setVisibility(View.VISIBLE);
                                else
                                    ll_shipping.setVisibility(View.GONE);

                                // With no categories, the tab strip keeps its space (INVISIBLE,
                                // not GONE), the no-data label is shown, no item request is made,
                                // and the shimmer stops here.
                                if (itemCategoryList != null && itemCategoryList.size() > 0) {
                                    llCuisinItem.setVisibility(View.VISIBLE);
                                    tvNoDataLBL.setVisibility(View.GONE);
                                    // A new adapter is built for each response over the new
                                    // itemCategoryList, so tab state starts fresh, and the first
                                    // tab is marked selected before the first item request.
                                    cuisineTabItemAdapter = new CuisineTabItemAdapter(itemCategoryList);
                                    rv_dish_type.setAdapter(cuisineTabItemAdapter);

                                    itemCategoryList.get(0).setClicked(true); //Setting first tab select
                                    cuisineTabItemAdapter.notifyDataSetChanged();

                                    // Passes position 0 for the first tab. The shimmer started in
                                    // onSubscribe above keeps running, and the item response stops
                                    // it.
                                    callItemListWithCategoryId(itemCategoryId, languageCode, 0);
                                } else {
                                    llCuisinItem.setVisibility(View.INVISIBLE);
                                    tvNoDataLBL.setVisibility(View.VISIBLE);
                                    shimmer_view_container.stopShimmerAnimation();
                                    shimmer_view_container.setVisibility(View.GONE);
                                }

                            } else {
                                shimmer_view_container.stopShimmerAnimation();
                                shimmer_view_container.setVisibility(View.GONE);
                                GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                            }
                        }
                    } else {
                        // The shimmer stops before the error body is read, so it stops even if
                        // reading the body throws. errorBody().string() consumes the body, so it
                        // is read once and passed on.
                        try {
                            shimmer_view_container.stopShimmerAnimation();
                            shimmer_view_container.setVisibility(View.GONE);
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("ExceptionHere","Restauarnte===>"+e.getLocalizedMessage());
                            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Network and parsing failures end here. The header stays in its first state,
                    // with the favourite and info icons hidden.
                    Log.e("ExceptionHere","Restauarnte===>"+e.getLocalizedMessage());
                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);
                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Loads the items of one category and shows them in rv_dish, or shows the no-data label when
     * the list is empty. It runs once from the detail response and again each time an unselected
     * tab is tapped.
     */
    private void callItemListWithCategoryId(String categoryId, String languageCode, final int position) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRestaurantItemWithCategory(categoryId, languageCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<RestaurantItemsResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    // The first item load starts from the detail response while that call's
                    // shimmer is still running. So it does not restart the shimmer here, and
                    // onComplete leaves it alone. Every later load, such as a tab
                    // switch, runs its own shimmer.
                    if (!isFirstTime) {
                        shimmer_view_container.startShimmerAnimation();
                        shimmer_view_container.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNext(Response<RestaurantItemsResponse> response) {

                    // The shimmer stops on any response, whatever its code or status.
                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // isFirstTime flips only after a response with status "200". Until
                                // then, onComplete does not touch the shimmer.
                                isFirstTime = false;
                                // If itemsList were the adapter's own list, updateData would clear
                                // it before copying from it and end up empty. Assigning a new list
                                // keeps the two separate.
                                itemsList = new ArrayList<>();
                                itemsList.addAll(response.body().getPayload());

                                // An empty payload hides the list and shows the no-data label; the
                                // adapter keeps its previous rows while hidden.
                                if (itemsList != null && itemsList.size() > 0) {
                                    rv_dish.setVisibility(View.VISIBLE);
                                    tvNoDataLBL.setVisibility(View.GONE);
                                    itemAdapter.updateData(itemsList);
                                } else {
                                    rv_dish.setVisibility(View.GONE);
                                    tvNoDataLBL.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                    shimmer_view_container.stopShimmerAnimation();
                    shimmer_view_container.setVisibility(View.GONE);
                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");

                }

                @Override
                public void onComplete() {

                    if (!isFirstTime) {
                        shimmer_view_container.stopShimmerAnimation();
                        shimmer_view_container.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Holds one tab's title and underline. Its own click handler does nothing; selection is
     * handled by the listener set on ll_main_cuisine_tab in onBindViewHolder.
     */
    public class CuisineTabItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_main_cuisine_tab;
        TextView txt_cuisine;
        View view_cuisine;


        public CuisineTabItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            txt_cuisine = (TextView) itemView.findViewById(R.id.txt_cuisine);
            view_cuisine = (View) itemView.findViewById(R.id.view_cuisine);
            ll_main_cuisine_tab = (LinearLayout) itemView.findViewById(R.id.ll_main_cuisine_tab);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Renders the category tabs. Selection lives in each category's clicked flag rather than in
     * the adapter, so it survives rebinding, and a new adapter over the same list shows the same
     * selection.
     */
    public class CuisineTabItemAdapter extends RecyclerView.Adapter<CuisineTabItemHolder> {
        List<ItemCategory_RestaurantDetailApiResponse> arrayList = new ArrayList<>();

        public CuisineTabItemAdapter(List<ItemCategory_RestaurantDetailApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public CuisineTabItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_dish_type, parent, false);
            return new CuisineTabItemHolder(view);
        }

        /**
         * clear() empties the current list object before the reference is switched, so when the
         * adapter was built over itemCategoryList, that list is emptied too.
         */
        public void addItemCategoryList(List<ItemCategory_RestaurantDetailApiResponse> arrayList) {
            this.arrayList.clear();
            this.arrayList = arrayList;
            notifyDataSetChanged();
        }


        @Override
        public void onBindViewHolder(final CuisineTabItemHolder holder, final int position) {
            holder.txt_cuisine.setText(arrayList.get(position).getTitle());
            holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            if (arrayList.get(position).isClicked()) {
                holder.txt_cuisine.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.view_cuisine.setVisibility(View.VISIBLE);
                holder.view_cuisine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            } else {
                holder.txt_cuisine.setTextColor(context.getResources().getColor(R.color.colorMiddleGrey));
                holder.view_cuisine.setVisibility(View.GONE);
                holder.txt_cuisine.setTypeface(SetFontTypeFace.setSFProTextLight(context));
            }
            holder.ll_main_cuisine_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every tab: the tapped one is selected, and its items requested, only
                    // if it was not already selected, and all others are cleared. With tabs A, B
                    // and C and A selected, tapping C clears A and B, selects C and loads C's
                    // items; tapping A again requests nothing.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (position == i) {
                            if (!arrayList.get(position).isClicked()) {
                                // The list and label are hidden while the new category loads, so
                                // the previous category's items are not shown meanwhile; the item
                                // response shows one of them again.
                                rv_dish.setVisibility(View.GONE);
                                tvNoDataLBL.setVisibility(View.GONE);
                                itemCategoryList.get(position).setClicked(true);
                                cuisineTabItemAdapter.notifyDataSetChanged();
                                callItemListWithCategoryId(arrayList.get(position).getItemCategoryId(), languageCode, position);
                            }
                        } else
                            arrayList.get(i).setClicked(false);
                    }
                    // Rebinds every tab so the new selection is drawn.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(final CuisineTabItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a detached row so it does not carry on when the row
            // is reused.
            holder.itemView.clearAnimation();

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Typefaces are set once per holder rather than on each bind, and the buy label is hidden on
     * every row.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView img_item;
        TextView txt_item_name, txt_item_desc, txt_item_price, txt_buy;

        public ItemHolder(View itemView) {
            super(itemView);

            img_item = (ImageView) itemView.findViewById(R.id.img_item);
            txt_item_name = (TextView) itemView.findViewById(R.id.txt_item_name);
            txt_item_desc = (TextView) itemView.findViewById(R.id.txt_item_desc);
            txt_item_price = (TextView) itemView.findViewById(R.id.txt_item_price);
            txt_buy = (TextView) itemView.findViewById(R.id.txt_buy);

            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_buy.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_item_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_price.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

            txt_buy.setVisibility(View.GONE);
        }


    }

    /**
     * Shows the item rows. updateData replaces the contents in place by copying, so the list the
     * adapter was built with is changed.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        List<Payload_RestaurantItemsResponse> arrayList;

        public ItemAdapter(List<Payload_RestaurantItemsResponse> arrayList) {
            this.arrayList = arrayList;
        }

        /**
         * Copies items into the adapter's list after clearing it, so items must not be that same
         * list object, or the copy comes out empty.
         */
        public void updateData(List<Payload_RestaurantItemsResponse> items) {
            arrayList.clear();
            arrayList.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_items, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, final int position) {
            GlobalMethods.loadImage(context, arrayList.get(position).getCoverPhoto(), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);
            holder.txt_item_name.setText(arrayList.get(position).getTitle() + "");
            holder.txt_item_desc.setText(arrayList.get(position).getDescription() + "");
            // The price gets two decimals after the stored currency, in the default locale: 12.5
            // becomes "12.50".
            holder.txt_item_price.setText(Utility.getStringSharedPreferences(context, "CURRANCY") + " " + String.format("%.2f", arrayList.get(position).getPrice()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the item screen with the item id as text. It is added over this
                    // fragment rather than replacing it, so this screen's loaded state is still
                    // there on back.
                    commanFragmentCallAddWithBackStack(new ItemFragment(arrayList.get(position).getItemID() + "", ""), "");
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(final ItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Builds an ARGB int from an alpha between 0 and 1 and the base colour's RGB. alpha * 255 is
     * truncated, clamped to 0..255 and shifted into the top byte, and adding the masked RGB never
     * carries because the bytes do not overlap. Alpha 0.5 gives 127, so 0x7F000000, and base
     * 0xFF336699 yields 0x7F336699; alpha above 1 or below 0 clamps to opaque or transparent.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    /**
     * Case-insensitive substring match on item titles within itemsList; items with a null title
     * never match. With no match the list is hidden and the label shown, while the adapter keeps
     * its last rows. The query "piz" matches a title "Pizza Margherita".
     */
    private void filterRestaurant(String query) {
        List<Payload_RestaurantItemsResponse> arrayList = new ArrayList<>();
        for (Payload_RestaurantItemsResponse unitRestaurantModel : itemsList) {
            if (unitRestaurantModel.getTitle() != null) {
                if (unitRestaurantModel.getTitle().toLowerCase().contains(query.toLowerCase())) {
                    arrayList.add(unitRestaurantModel);
                }
            }
        }

        if (arrayList.size() > 0) {
            rv_dish.setVisibility(View.VISIBLE);
            tvNoDataLBL.setVisibility(View.GONE);
            itemAdapter.updateData(arrayList);
        } else {
            rv_dish.setVisibility(View.GONE);
            tvNoDataLBL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a bottom sheet with two wheel pickers, one for the day and one for the time, over
     * fixed item lists. The label at the top shows the choice and closes the sheet when tapped.
     */
    private void scheduleDialog() {
        dialogdateTime = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialogdateTime.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogdateTime.getWindow().setGravity(Gravity.BOTTOM);
        dialogdateTime.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogdateTime.setContentView(R.layout.layout_choose_date_time);
        dialogdateTime.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final TextView txt_time = dialogdateTime.findViewById(R.id.txt_time);
        LinearLayout layout = dialogdateTime.findViewById(R.id.ll_date_time_sheet);
        LoopView loop_date = dialogdateTime.findViewById(R.id.loop_date);
        LoopView loop_time = dialogdateTime.findViewById(R.id.loop_time);

        loop_date.setDividerColor(R.color.colorDBDBE7);
        loop_time.setDividerColor(R.color.colorDBDBE7);
        txt_time.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));

        loop_date.setTypeFace(SetFontTypeFace.setSFProTextRegular(getActivity()));
        loop_date.setTypeFaceSelected(SetFontTypeFace.setSFProTextSemibold(getActivity()));

        loop_time.setTypeFace(SetFontTypeFace.setSFProTextRegular(getActivity()));
        loop_time.setTypeFaceSelected(SetFontTypeFace.setSFProTextSemibold(getActivity()));

        loop_date.setCenterTextColor(getResources().getColor(R.color.colorDarkGrey));
        loop_date.setOuterTextColor(getResources().getColor(R.color.colorMiddleGrey));

        loop_time.setCenterTextColor(getResources().getColor(R.color.colorDarkGrey));
        loop_time.setOuterTextColor(getResources().getColor(R.color.colorMiddleGrey));

        loop_date.setTextSize(getResources().getDimension(R.dimen._14ssp), getResources().getDimension(R.dimen._14ssp));
        loop_time.setTextSize(getResources().getDimension(R.dimen._14ssp), getResources().getDimension(R.dimen._14ssp));

        // Raw lists hold strings, and the listeners cast the selected entries back to String.
        final ArrayList arrayList_dates = new ArrayList();
        final ArrayList arrayList_times = new ArrayList();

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

                String date = (String) arrayList_dates.get(loop_date.getSelectedItem());
                String time = (String) arrayList_times.get(index);
                // The label reads Now only when the time wheel moves to its first item while the
                // day wheel is also on its first item; the day wheel's listener writes the
                // day-at-time form.
                if (index == 0 && loop_date.getSelectedItem() == 0)
                    txt_time.setText("Now");
                else
                    txt_time.setText(date + " at " + time);
            }
        });

        loop_date.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                String date = (String) arrayList_dates.get(index);
                String time = (String) arrayList_times.get(loop_time.getSelectedItem());

                txt_time.setText(date + " at " + time);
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

        // Both wheels start on their second items, and the label is written to match them
        // directly.
        loop_date.setCurrentPosition(1);
        loop_time.setCurrentPosition(1);

        txt_time.setText(arrayList_dates.get(1) + " at " + arrayList_times.get(1));

        loop_date.setAlpha(0.5f);
        loop_time.setAlpha(0.5f);


        loop_date.setTextSize(getActivity().getResources().getDimension(R.dimen.text_size), getActivity().getResources().getDimension(R.dimen.text_size2));
        loop_time.setTextSize(getActivity().getResources().getDimension(R.dimen.text_size), getActivity().getResources().getDimension(R.dimen.text_size2));

        loop_date.setLineSpacingMultiplier(-2f);
        loop_time.setLineSpacingMultiplier(-2f);

        loop_date.setNotLoop();
        loop_time.setNotLoop();

        dialogdateTime.show();
    }

    /**
     * initViewDialog must run after setContentView, since it looks views up in the dialog, and
     * before setFontDialog, which styles the fields it assigns. Each opening builds a new dialog
     * and rebinds those fields.
     */
    private void showInfoDialog() {
        Dialog dialog;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info);
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViewDialog(dialog);
        setFontDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogInfoAnimation;
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
        dialog.show();
    }

    /**
     * Confirmation dialog whose two buttons close it, select a bottom tab on MainActivity.tab_main
     * and restyle the tab bar through TabSelectionMethod: tab 0 with explore, or tab 3 with order.
     */
    private void orderConfirmDialog() {
        Dialog dialog;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txt_dialog_msg = dialog.findViewById(R.id.txt_dialog_msg);
        TextView txt_dialog_msg2 = dialog.findViewById(R.id.txt_dialog_msg2);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_btn_1 = dialog.findViewById(R.id.txt_btn1);
        txt_dialog_msg.setText("Order number is ");
        txt_dialog_msg2.setText("You can track the delivery\nin the ‘Orders’ section.");
        txt_btn_1.setText("Continue Shopping");
        txt_cancel.setText("Go To Orders");
        txt_dialog_msg.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txt_dialog_msg2.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txt_btn_1.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txt_btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Tab 0 is the tab TabSelectionMethod treats as explore.
                MainActivity.tab_main.getTabAt(0).select();
                TabSelectionMethod("explore");
                ExploreFrag fragment = new ExploreFrag();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                MainActivity.tab_main.getTabAt(3).select();
                TabSelectionMethod("order");
                OrdersFrag fragment = new OrdersFrag();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        dialog.show();
    }


    /**
     * Relies on the fields that initViewDialog assigns; calling it before the info dialog is built
     * would hit null views.
     */
    private void setFontDialog() {
        txtInfoTitle.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
        txtRatingCount.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txtReviewAllLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txtOrderFrom.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txtFreeShippingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txtESTOrderTime.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txtDeliveryHoursLBL.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
    }

    /**
     * Fills the dialog from the values cached by the detail response, so it shows what was loaded
     * last, not fresh data.
     */
    private void initViewDialog(Dialog dialog) {
        ivRestaurantLogoInfo = dialog.findViewById(R.id.ivRestaurantLogoInfo);
        txtInfoTitle = dialog.findViewById(R.id.txtInfoTitle);
        llRatings = dialog.findViewById(R.id.llRatings);
        ratingbarInfo = dialog.findViewById(R.id.ratingbarInfo);
        txtRatingCount = dialog.findViewById(R.id.txtRatingCount);
        txtReviewAllLBL = dialog.findViewById(R.id.txtReviewAllLBL);
        llLocation = dialog.findViewById(R.id.ll_location);
        imgLocation = dialog.findViewById(R.id.imgLocation);
        txtLocation = dialog.findViewById(R.id.txtLocation);
        llOrderFrom = dialog.findViewById(R.id.llOrderFrom);
        imgOrderFrom = dialog.findViewById(R.id.imgOrderFrom);
        txtOrderFrom = dialog.findViewById(R.id.txtOrderFrom);
        llShippingDialog = dialog.findViewById(R.id.llShippingDialog);
        imgFreeShipping = dialog.findViewById(R.id.imgFreeShipping);
        txtFreeShippingLBL = dialog.findViewById(R.id.txtFreeShippingLBL);
        tagviewinfo = dialog.findViewById(R.id.tagviewinfo);
        txtDeliveryHoursLBL = dialog.findViewById(R.id.txtDeliveryHoursLBL);
        txtESTOrderTime = dialog.findViewById(R.id.txtESTOrderTime);
        rvDeliveryHours = dialog.findViewById(R.id.rvDeliveryHours);

        GlobalMethods.loadImage(context,restaurtantLogo,ivRestaurantLogoInfo,R.drawable.placeholder,R.drawable.placeholder);
        txtInfoTitle.setText(restaurtantName + "");
        txtLocation.setText(restaurtantAddress + "");
        txtOrderFrom.setText("Order from  " + Utility.getStringSharedPreferences(context, "CURRANCY") + " " + restaurtantMinimumCount);
        txtRatingCount.setText(String.format("%.1f", restaurtantRating) + "");
        ratingbarInfo.setRating(restaurtantRating);

        rvDeliveryHours.setLayoutManager(new LinearLayoutManager(getActivity()));
        deliveryHoursAdapter = new DeliveryHoursAdapter(getActivity(), openHourList);
        rvDeliveryHours.setAdapter(deliveryHoursAdapter);

        // tags is rebuilt on every opening, so reopening the dialog does not duplicate the
        // category tags.
        tags = new ArrayList<>();

        if (isFreeDelivery)
            llShippingDialog.setVisibility(View.VISIBLE);
        else
            llShippingDialog.setVisibility(View.GONE);

        // With no categories the tag view is hidden but still gets the empty list.
        if (categoryList.size() > 0) {
            tagviewinfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < categoryList.size(); i++) {
                tags.add(categoryList.get(i).getTitle());
            }
        } else
            tagviewinfo.setVisibility(View.GONE);
        tagviewinfo.setTags(tags);
        tagviewinfo.setTagTypeface(SetFontTypeFace.setSFProTextRegular(context));
        // 0 and 1 use the singular: 1 gives "1 Min" and 25 gives "25 Mins".
        if(estTime <= 1)
            txtESTOrderTime.setText(estTime+" Min");
        else
        txtESTOrderTime.setText(estTime+" Mins");

    }


    /**
     * Shows one row per day and time pair from the list it is given. The info dialog passes
     * openHourList, so rows appear from Monday to Sunday.
     */
    public class DeliveryHoursAdapter extends RecyclerView.Adapter<DeliveryHoursAdapter.DeliveryHoursViewHolder> {
        List<DeliveyHoursModel> arrayList = new ArrayList<>();
        Context mContext;

        public DeliveryHoursAdapter(Context mContext, List<DeliveyHoursModel> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public DeliveryHoursViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_deleivery_hours, viewGroup, false);
            return new DeliveryHoursViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DeliveryHoursViewHolder holder, int position) {
            holder.txtDay.setText(arrayList.get(position).getDay());
            holder.txtTimeSlot.setText(arrayList.get(position).getTime());
            holder.txtDay.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
            holder.txtTimeSlot.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class DeliveryHoursViewHolder extends RecyclerView.ViewHolder {
            private TextView txtDay, txtTimeSlot;

            public DeliveryHoursViewHolder(View itemView) {
                super(itemView);
                txtDay = itemView.findViewById(R.id.txtDay);
                txtTimeSlot = itemView.findViewById(R.id.txtTimeSlot);
            }
        }
    }

    /**
     * Adds or removes this restaurant from the user's favourites depending on addit_type, sending
     * the stored location. Once the body status is "200" it updates isFavourite and the heart
     * icon.
     */
    private void callFavouriteRestaurantManageApi(String addit_type, String userid, String restaurantid, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET") + "", Utility.getLanguageString(context, "LBL_OK") + "");
        } else {
            NetworkManager.createRetrofit().create(ApiService.class).callRemoveFavouriteRestaurant(addit_type,userid,restaurantid,languageCode, Utility.getStringSharedPreferences(context,"USERLATITUDE"),Utility.getStringSharedPreferences(context,"USERLONGITUDE")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<FavouriteRestaurantResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);

                    // Shown on subscribe and dismissed from onNext, onError and onComplete, so
                    // after a successful response dismiss runs from both onNext and onComplete.
                    progressBar.show(context, "");

                }

                @Override
                public void onNext(Response<FavouriteRestaurantResponse> response) {
                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {

                        if (response.body() != null) {
                            if (response.body().getStatus().equalsIgnoreCase("200")) {
                                // The outcome comes from the requested type, not from the response
                                // body.
                                if(addit_type.equals("add")) {
                                    isFavourite = true;
                                    img_time.setImageResource(R.drawable.ic_like);
                                } else {
                                    isFavourite = false;
                                    img_time.setImageResource(R.drawable.ic_unlike);
                                }
                            }
                        }
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), Utility.getLanguageString(context, "LBL_OK") + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM") + "", Utility.getLanguageString(context, "LBL_OK") + "");
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });
        }
    }

    /**
     * Replaces this fragment in main_frame and records it on the back stack, so this fragment's
     * view is destroyed and, on back, onCreateView and onViewCreated run again and repeat the
     * detail request. The four animations are enter, exit, pop enter and pop exit.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, fragment);
            ft.addToBackStack(tag);
            ft.commit();
        }
    }

    /**
     * Bottom sheet listing basketList; the checkout label only closes it.
     */
    public void basketDialog() {
        dialogbasket = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialogbasket.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogbasket.getWindow().setGravity(Gravity.BOTTOM);
        dialogbasket.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbasket.setContentView(R.layout.dialog_basket);
        dialogbasket.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        txtBasketLBL =  dialogbasket.findViewById(R.id.txtBasketLBL);
        txtCheckoutLBL = dialogbasket.findViewById(R.id.txtCheckoutLBL);
        rvBasketlist = dialogbasket.findViewById(R.id.rv_basketlist);
        txtCheckoutLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        txtBasketLBL.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));

        rvBasketlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        BasketAdapter adapter = new BasketAdapter(basketList);
        rvBasketlist.setAdapter(adapter);
        txtCheckoutLBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogbasket.dismiss();
            }
        });
        dialogbasket.show();
    }

    /**
     * Works directly on the list it is given, so removing a row here removes it from basketList.
     */
    public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.BasketHolder> {
        private List<BasketModel> arrayList;

        public BasketAdapter(List<BasketModel> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public BasketHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_order_products, viewGroup, false);
            return new BasketHolder(view);
        }

        @Override
        public void onBindViewHolder(final BasketHolder holder, final int position) {
            // getItemImage is used as a drawable resource id.
            holder.img_item.setImageResource(arrayList.get(position).getItemImage());
            holder.txt_amount.setText(arrayList.get(position).getItemUnitPrice() + "");
            holder.txt_item_name.setText(arrayList.get(position).getItemName() + "");
            holder.txt_quantity.setText(arrayList.get(position).getmItemCount() + "");

            holder.txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(getActivity()));
            holder.txt_amount.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
            holder.txt_quantity.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));

            holder.imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing at the bound position and then calling notifyDataSetChanged makes
                    // every row rebind, so each row's captured position matches the shorter list
                    // before the next tap. When the last row goes, the sheet closes.
                    arrayList.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    if (arrayList.size() == 0) {
                        dialogbasket.dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        private class BasketHolder extends RecyclerView.ViewHolder {
            ImageView img_item, imgClose;
            TextView txt_item_name, txt_amount, txt_quantity;

            public BasketHolder(View itemView) {
                super(itemView);
                img_item = itemView.findViewById(R.id.img_item);
                txt_item_name = itemView.findViewById(R.id.txt_item_name);
                txt_amount = itemView.findViewById(R.id.txt_amount);
                txt_quantity = itemView.findViewById(R.id.txt_quantity);
                imgClose = itemView.findViewById(R.id.imgClose);

                imgClose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds the new fragment over this one in main_frame instead of replacing it, so this fragment
     * keeps its view and state and shows again unchanged when the back stack pops.
     */
    public void commanFragmentCallAddWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.add(R.id.main_frame, fragment);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    /**
     * Resets the tabs at indices 0, 1, 3 and 4 to the inactive colour and icon, then highlights
     * the one matching tabName, compared ignoring case. The tab at index 2 is not touched, and an
     * unknown name leaves all four inactive. Explore uses the primary colour; the others use the
     * red-orange colour.
     */
    public void TabSelectionMethod(String tabName) {
        View view3 = MainActivity.tab_main.getTabAt(0).getCustomView();
        TextView txt_home = view3.findViewById(R.id.txt_tab);
        ImageView img_home = view3.findViewById(R.id.img_tab);

        View view1 = MainActivity.tab_main.getTabAt(1).getCustomView();
        TextView txt_basket = view1.findViewById(R.id.txt_tab);
        ImageView img_basket = view1.findViewById(R.id.img_tab);

        View view2 = MainActivity.tab_main.getTabAt(3).getCustomView();
        TextView txt_order = view2.findViewById(R.id.txt_tab);
        ImageView img_order = view2.findViewById(R.id.img_tab);

        View view4 = MainActivity.tab_main.getTabAt(4).getCustomView();
        TextView txt_account = view4.findViewById(R.id.txt_tab);
        ImageView img_account = view4.findViewById(R.id.img_tab);

        txt_home.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txt_basket.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txt_order.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txt_account.setTextColor(getResources().getColor(R.color.colorRaisinBlack));

        img_home.setImageResource(R.drawable.ic_tab_home);
        img_basket.setImageResource(R.drawable.ic_tab_basket);
        img_order.setImageResource(R.drawable.ic_tab_order);
        img_account.setImageResource(R.drawable.ic_tab_account);


        if (tabName.equalsIgnoreCase("explore")) {
            txt_home.setTextColor(getResources().getColor(R.color.colorPrimary));
            img_home.setImageResource(R.drawable.ic_tab_home_active);

        } else if (tabName.equalsIgnoreCase("basket")) {
            txt_basket.setTextColor(getResources().getColor(R.color.colorRedOrange));
            img_basket.setImageResource(R.drawable.ic_tab_basket_active);

        } else if (tabName.equalsIgnoreCase("order")) {
            txt_order.setTextColor(getResources().getColor(R.color.colorRedOrange));
            img_order.setImageResource(R.drawable.ic_tab_order_active);

        } else if (tabName.equalsIgnoreCase("Account")) {

            txt_account.setTextColor(getResources().getColor(R.color.colorRedOrange));
            img_account.setImageResource(R.drawable.ic_tab_account_active);

        }
    }

    /**
     * clear() disposes every pending request, so no callback touches this fragment's views after
     * destruction, and leaves the container usable. The keyboard is hidden as well, in case the
     * search field had focus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }
}
