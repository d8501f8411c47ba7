/*
 * Shows one restaurant's menu page: a collapsing header with banners, rating, minimum order and
 * delivery fee, a horizontal category tab strip kept in step with a vertical list of categories
 * that each hold their own item list, and dialogs for info, reviews, phone check-in and video. The
 * restaurant id travels through the arguments Bundle, and each onResume runs initView, which binds
 * views and calls callRestaurantDetailApi; its response refills restaurantExploreList, the one
 * list both category adapters share. Four server calls run through RxJava, each adding its
 * subscription to disposables, which onDestroyView clears. The is_Login preference decides whether
 * a request carries the user id or the device id.
 */
package com.zenderio.customers.view.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.lujun.androidtagview.TagContainerLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.DeliveyHoursModel;
import com.zenderio.customers.bean.SuccessApiResponse;
import com.zenderio.customers.bean.errorresponse.ErrorResponse;
import com.zenderio.customers.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import com.zenderio.customers.bean.restdetapires.BannerRestDetailApiRes;
import com.zenderio.customers.bean.restdetapires.CouisionList;
import com.zenderio.customers.bean.restdetapires.ItemCategoryDetailRestDetailApiRes;
import com.zenderio.customers.bean.restdetapires.ItemListRestDetailApiRes;
import com.zenderio.customers.bean.restdetapires.PayloadRestDetailApiRes;
import com.zenderio.customers.bean.restdetapires.RestDetailApiRes;
import com.zenderio.customers.bean.reviewlistapi.DatumReviewApiResponse;
import com.zenderio.customers.bean.reviewlistapi.ReviewApiResponse;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.ConstantStore;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.MyApp;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.activities.SignInActivity;
import com.zenderio.customers.view.activities.SignUpActivity;
import com.zenderio.customers.widgets.AutoScrollViewPager.AutoScrollViewPager;
import com.zenderio.customers.widgets.CustomProgressBar;
import com.zenderio.customers.widgets.RectCornerItemImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Needs a MainActivity host: the broadcast receiver casts getActivity() to it, initView hides its
 * bottom menu, and both fragment helpers swap fragments inside R.id.main_frame through the
 * activity's support fragment manager.
 */
public class RestaurantDetailFrag extends Fragment implements View.OnClickListener {
    /**
     * Host activity, assigned in onViewCreated; the dialogs, preference reads and inner adapters
     * all go through it, so none of them can run before onViewCreated.
     */
    Context context;

    /**
     * Kept as fields so a later request can find the dialog that is showing and dismiss it or skip
     * opening a second one; onDestroy dismisses only dialogMobile.
     */
    Dialog dialogInfo, dialogReview, diloagVideo, dialogMobile;

    private RecyclerView rvRestaurantDetail, rvReview, rvDeliveryHours, categoryTabRV;
    Animation slide_out_from_left, slide_out_from_right, slide_in_from_left, slide_in_from_right;

    private FrameLayout frameCategory;

    private LinearLayout llRestaurantDetail, llAddress, llLocation, llRatings, llShipping, llOrderFrom;
    private LinearLayout llRestaurantMain, llRatingsDialog, llOrderFromDialog, llShippingDialog;
    private RelativeLayout rlRestaurantInfo;
    private TextView txtTotalAverageReviewLBL, txtAverageReview, txtRatingCountCustomerAverage, txtReviewAllLBL, txtTotalReviewCount, txtNoDataReview;
    private TextView tvNoDataLBL, tvCheckIn;
    private TextView txtInfoTitle, txtRatingCount, txtLocation, txtOrderFromDialog, txtFreeShippingLBL, txtESTOrderTime, txtDeliveryHoursLBL, txtFreeShipping,txtReviewLBL;
    private TextView txtRestaurantName, txtRating, txtOrderFrom, toolbarTitle;
    EditText edtSearchFrame;
    ImageView imgSearch, imgCloseDialog;
    private ImageView imgOrderFrom, imgFreeShipping, imgLocation, imgTime, imgItem, imgShare, imgPlay;
    private ImageView imgInfo, imgRatings, imgOrderFromDialog, imgFreeShippingDialog, imgRestaurantCoverPhotoBack, imgCloseReview;
    LinearLayout llRestaurantCategoryItem;
    CuisineTabItemAdapter cuisineTabItemAdapter;
    BannerAdapter bannerAdapter;
    CategoryAdapter categoryAdapter;
    TextView tvCancelBL;
    ImageView imgToolbarProfile;
    private ImageView imgHomeasup;
    private View viewDevider;
    View viewDivider;
    private Toolbar toolbar;
    String restaurtantLogo = "", restaurtantName = "", restaurtantAddress = "";
    /**
     * Minimum order amount from the last detail response, printed with two decimals in the info
     * dialog, e.g. 15.5 shows as 15.50.
     */
    Double restaurtantMinimumCount = 0.00;
    /**
     * Average consumer rating from the last detail response; zero or less hides the rating rows in
     * the header and the info dialog.
     */
    float restaurtantRating;
    private CircleIndicator tabIndicator;
    private AutoScrollViewPager viewPagerRestaurantBanner;
    private AppBarLayout appBarRestaurantDetail;
    private CollapsingToolbarLayout collapsingRestaurantDetail;
    private CoordinatorLayout coordinatorRestaurantDetail;
    private SimpleRatingBar ratingbarRestaurantDetail, ratingbarInfo, ratingbarReview;
    private RectCornerItemImageView ivRestaurantLogoInfo;
    private CenterSmoothScroller smoothScroller;
    private LinearSmoothScroller linearSmoothScroller;
    View view;
    private MediaController ctlr;
    /**
     * Debounce for the search field: each keystroke replaces this handler and its runnable, so
     * only the last pending search survives.
     */
    private Handler searchHandler;
    Runnable searchRunnable;
    /**
     * Last favourite action sent, either "add" or "delete", chosen in onClick from isFavourite.
     */
    private String requestType = "";
    /**
     * Single list instance shared by CuisineTabItemAdapter and CategoryAdapter; the detail
     * response clears and refills it in place, so both adapters see the new data after
     * notifyDataSetChanged without being rebuilt.
     */
    List<ItemCategoryDetailRestDetailApiRes> restaurantExploreList = new ArrayList<>();
    private DeliveryHoursAdapter deliveryHoursAdapter;
    private TagContainerLayout tagviewinfo;
    private ShimmerFrameLayout shimmerViewContainer;
    /**
     * True while a tab tap is scrolling the item list, so the list's scroll listener does not move
     * the highlight back; reset once the list scroll goes idle.
     */
    private boolean tabClicked = false, init = false;
    List<CouisionList> cusionList = new ArrayList<>();
    List<String> cusionNameList = new ArrayList<>();
    /**
     * Banner pages for the header pager, copied from the response; setViewpager adds one
     * cover-photo page when the response has none, so the pager always has at least one page.
     */
    List<BannerRestDetailApiRes> bannerList = new ArrayList<>();

    private String restaurantId = "", languageCode = "";
    private boolean isFavourite = false;
    private String estTime = "";
    private boolean isFreeDelivery = false;
    /**
     * Seven day rows, Sunday to Saturday, rebuilt as a new list on every successful detail
     * response and handed to DeliveryHoursAdapter each time the info dialog opens.
     */
    private ArrayList<DeliveyHoursModel> openHourList = new ArrayList<>();
    /**
     * Logged-in user id used by the favourite and check-in calls; refreshed by the guest-login
     * broadcast.
     */
    private String userid = "";
    /**
     * One progress dialog shared by the check-in, favourite, review and video flows; each shows it
     * when work starts and closes it through getDialog().
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every in-flight request subscription; cleared in onDestroyView so responses arriving
     * after the view is gone are dropped.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String currancyUnit = "";
    /**
     * Null until the first successful detail response; check-in, the heart icon's visibility while
     * scrolling and the banner page listener all read it, so they do nothing useful before data
     * arrives.
     */
    private PayloadRestDetailApiRes restaurantPayloadDetailResponse = null;
    /**
     * Last search text sent, already lowercased.
     */
    private String edtSearchFrameString = "";
    /**
     * Video URL the play button opens; taken from the first banner in setViewpager and updated as
     * pages change.
     */
    private String currentVideoUrl = "";
    /**
     * Availability status from the detail response, passed on to ItemFragment when an item is
     * opened.
     */
    private String availability_status = "";
    private Double deliveryCharge = 0.00;
    /**
     * Android ID of the device; guests send it instead of a user id to the detail and check-in
     * calls and to analytics.
     */
    private String deviceId = "";

    /**
     * Only this constructor sets restaurantId. It is also kept in the arguments Bundle, so a copy
     * the framework re-creates through the empty constructor reads it back in onCreateView.
     */
    public RestaurantDetailFrag(String restaurantId) {
        this.restaurantId = restaurantId;
        Bundle args = new Bundle();
        args.putString("restaurantId", restaurantId);
        setArguments(args);
    }

    /**
     * Left empty for framework re-creation; restaurantId stays the empty string unless
     * onCreateView finds it in the arguments.
     */
    public RestaurantDetailFrag() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_restaurant_detail, container, false);
        if (getArguments() != null) {
            // Uses the current field as the default, so a missing key leaves whatever the
            // constructor set.
            restaurantId = getArguments().getString("restaurantId", restaurantId);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Everything below and every later helper depend on context, so this assignment must come
        // first.
        context = getActivity();
        this.init = true;
        // Read once here and reused by initView's detail request and the favourite calls; the
        // review and check-in calls read the language code again themselves.
        languageCode = "" + Utility.getLanguageString(context, "LANGUAGE_CODE");
        userid = Utility.getStringSharedPreferences(context, "USERID");
        // Identity for guests: sent as the device id to the detail and check-in calls and set as
        // an analytics property.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Listens for local "guestlogin" broadcasts; the matching unregister is in onDestroyView,
        // so the receiver only lives as long as the view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("guestlogin"));
    }

    /**
     * Called from onResume and from the guest-login receiver, so every resume rebinds the views,
     * builds new adapters on the shared list, and requests the restaurant details again with
     * wherefrom "init".
     */
    private void initView() {
        MainActivity.bottomMenuVisible(false);
        coordinatorRestaurantDetail = view.findViewById(R.id.coordinatorRestaurantDetail);
        appBarRestaurantDetail = view.findViewById(R.id.appBarRestaurantDetail);
        collapsingRestaurantDetail = view.findViewById(R.id.collapsingRestaurantDetail);
        viewPagerRestaurantBanner = view.findViewById(R.id.viewPagerRestaurant);
        imgRestaurantCoverPhotoBack = view.findViewById(R.id.imgRestaurantCoverPhotoBack);
        ratingbarRestaurantDetail = view.findViewById(R.id.ratingbarRestaurantDetail);
        toolbar = view.findViewById(R.id.toolbar);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        imgToolbarProfile = view.findViewById(R.id.imgToolbarProfile);
        llAddress = view.findViewById(R.id.ll_address);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        tvCheckIn = view.findViewById(R.id.tvCheckIn);
        imgTime = view.findViewById(R.id.img_time);
        llRestaurantMain = view.findViewById(R.id.llRestaurantMain);
        imgItem = view.findViewById(R.id.img_item);
        txtRestaurantName = view.findViewById(R.id.txt_restaurant_name);
        imgInfo = view.findViewById(R.id.img_info);
        viewDevider = view.findViewById(R.id.viewDevider);
        rlRestaurantInfo = view.findViewById(R.id.rlRestaurantInfo);
        llRatings = view.findViewById(R.id.ll_ratings);
        imgRatings = view.findViewById(R.id.img_ratings);
        txtRating = view.findViewById(R.id.txt_rating);
        llOrderFrom = view.findViewById(R.id.ll_order_from);
        imgOrderFrom = view.findViewById(R.id.img_order_from);
        txtOrderFrom = view.findViewById(R.id.txt_order_from);
        llShipping = view.findViewById(R.id.ll_shipping);
        imgFreeShipping = view.findViewById(R.id.img_free_shipping);
        txtFreeShipping = view.findViewById(R.id.txt_free_shipping);
        tabIndicator = view.findViewById(R.id.tab_indicator);
        imgSearch = view.findViewById(R.id.imgSearch);
        edtSearchFrame = view.findViewById(R.id.edtSearchFrame);
        viewDivider = view.findViewById(R.id.viewDivider);
        tvCancelBL = view.findViewById(R.id.tvCancelBL);
        frameCategory = view.findViewById(R.id.frameCategory);
        categoryTabRV = view.findViewById(R.id.categoryTabRV);
        llRestaurantDetail = view.findViewById(R.id.llRestaurantDetail);
        rvRestaurantDetail = view.findViewById(R.id.rvRestaurantDetail);
        tvNoDataLBL = view.findViewById(R.id.tvNoDataLBL);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgShare = view.findViewById(R.id.imgShare);
        shimmerViewContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmerViewContainer);
        llRestaurantCategoryItem = view.findViewById(R.id.llRestaurantCategoryItem);
        // Header actions start hidden: the heart is reset to the unliked icon and stays invisible,
        // and the info and item images are gone until manageView reveals them after data arrives.
        imgTime.setImageResource(R.drawable.ic_unlike);
        imgTime.setVisibility(View.INVISIBLE);
        imgInfo.setVisibility(View.GONE);
        imgItem.setVisibility(View.GONE);
        tvCancelBL.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        imgInfo.setOnClickListener(this);
        imgHomeasup.setOnClickListener(this);
        imgTime.setOnClickListener(this);
        tvCheckIn.setOnClickListener(this);

        // Four slide animations stretched to 1000 ms; manageViewForSearch plays them when
        // switching between the tab strip and the search field.
        slide_out_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_left);
        slide_out_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
        slide_in_from_left = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        slide_in_from_right = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
        // Category strip and item list stay hidden until the detail response decides whether there
        // is anything to show.
        frameCategory.setVisibility(View.INVISIBLE);
        rvRestaurantDetail.setVisibility(View.INVISIBLE);
        slide_out_from_left.setDuration(1000);
        slide_out_from_right.setDuration(1000);
        slide_in_from_left.setDuration(1000);
        slide_in_from_right.setDuration(1000);
        tvNoDataLBL.setText("" + Utility.getLanguageString(context, "LBL_NO_ITEMS_AVAILABLE_IN_MENU"));
        imgHomeasup.setImageResource(R.drawable.ic_back_arrow);
        imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        rvRestaurantDetail.setLayoutManager(new LinearLayoutManager(context));
        categoryTabRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters get restaurantExploreList itself, not a copy, which is why the response
        // only needs to refill that list and notify.
        categoryAdapter = new CategoryAdapter(restaurantExploreList);
        rvRestaurantDetail.setAdapter(categoryAdapter);
        bannerAdapter = new BannerAdapter(bannerList);
        viewPagerRestaurantBanner.setAdapter(bannerAdapter);

        cuisineTabItemAdapter = new CuisineTabItemAdapter(restaurantExploreList);
        categoryTabRV.setAdapter(cuisineTabItemAdapter);
        // Tab strip scroller, and a list scroller that snaps the chosen category to the top
        smoothScroller = new CenterSmoothScroller(getContext()) {};
        // Snapping to start places the chosen category's header at the top of the list instead of
        // just bringing it into view.
        linearSmoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // Keeps the tab highlight following the list while the user scrolls.
        rvScrollListner();
        // Logged-in users send their user id and no device id; guests send no user id and the
        // device id instead.
        if(Utility.getStringSharedPreferences(context,"is_Login").equals("true")) {
            callRestaurantDetailApi("" + restaurantId, "" + Utility.getStringSharedPreferences(context, "USERID"), "" + languageCode,"","init",null);
        }else{
            callRestaurantDetailApi("" + restaurantId, null, "" + languageCode,"","init",deviceId);
        }

        // Fades the header as the app bar collapses: i is the vertical offset, 0 when fully open
        // and minus the total scroll range when fully collapsed, so range runs from 0 to 1.
        appBarRestaurantDetail.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Only logged; the visible effects below use range.
                float percentage = 1 - (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                float range = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                Log.e("percentage","" + percentage);
                Log.e("scroll range","" + appBarLayout.getTotalScrollRange());
                Log.e("range","" + (float) Math.abs(i) / appBarLayout.getTotalScrollRange());
                // Example: total range 600 and offset -150 give range 0.25, so header views sit at
                // alpha 0.75 and the toolbar title and logo at 0.25.
                imgInfo.setAlpha(1 - range);
                rlRestaurantInfo.setAlpha(1 - range);
                viewDevider.setAlpha(1 - range);
                txtRestaurantName.setAlpha(1 - range);
                imgShare.setAlpha(1 - range);
                imgPlay.setAlpha(1 - range);
                tvCheckIn.setAlpha(1 - range);
                toolbarTitle.setAlpha(range);
                imgToolbarProfile.setAlpha(range);
                // Toolbar turns white as it collapses; at range 0.25 the alpha byte is
                // (int)(0.25*255) = 63.
                toolbar.setBackgroundColor(getColorWithAlpha(range, context.getResources().getColor(R.color.white)));
                // The back arrow turns black only at exactly full collapse, where the toolbar is
                // fully white; anywhere else it stays white over the banner.
                if(range == 1){
                    imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.black));
                }else{
                    imgHomeasup.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                }
                // Heart is shown only for logged-in users once details have loaded, and hides once
                // the header is more than half collapsed.
                if(Utility.getStringSharedPreferences(context,"is_Login").equals("true")) {
                    if(restaurantPayloadDetailResponse != null) {
                        if(range > 0.5){
                            imgTime.setVisibility(View.INVISIBLE);
                        }else{
                            imgTime.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });

        edtSearchFrame.setHint("" + Utility.getLanguageString(context, "LBL_SEARCH"));

        tvCancelBL.setText("" + Utility.getLanguageString(context, "LBL_CANCEL_LANGUAGE"));
        tvCheckIn.setText("" + Utility.getLanguageString(context, "LBL_CHECK_IN"));

        // For EdittextChageListerner
        edtSearchFrame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Cancels the search still waiting from the previous keystroke, so typing "piz"
                // quickly sends one request for "piz" instead of three.
                if (searchHandler != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                    searchHandler = null;
                }

                searchHandler = new Handler();
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Empties the shared list and both adapters before the request, so old
                        // categories never show while results load.
                        rvRestaurantDetail.setVisibility(View.GONE);
                        tvNoDataLBL.setVisibility(View.GONE);
                        restaurantExploreList.clear();
                        cuisineTabItemAdapter.notifyDataSetChanged();
                        categoryAdapter.notifyDataSetChanged();
                        // Query is lowercased before it is sent. Clearing the field with the
                        // cancel button also lands here and requests the menu with an empty
                        // search.
                        edtSearchFrameString = edtSearchFrame.getText().toString().toLowerCase();
                        if(Utility.getStringSharedPreferences(context,"is_Login").equals("true")) {
                            callRestaurantDetailApi("" + restaurantId, "" + Utility.getStringSharedPreferences(context, "USERID"), "" + languageCode, edtSearchFrameString,"search",null);
                        }else{
                            // Guests send the device id in place of a user id.
                            callRestaurantDetailApi("" + restaurantId, null, "" + languageCode, edtSearchFrameString,"search",deviceId);
                        }
                    }
                };
                // 1500 ms of no typing before the request goes out.
                searchHandler.postDelayed(searchRunnable, 1500);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Views are bound in initView, so setFont has to run after it.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        setFont();
    }

    /**
     * Packs an alpha in 0..1 into the top byte of baseColor's RGB: the value is clamped to 0..255,
     * shifted left 24, and added to the low 24 bits; the bits never overlap, so the add acts as an
     * OR. Example: alpha 0.5 on white gives (int)127.5 = 127, so 0x7F000000 + 0x00FFFFFF =
     * 0x7FFFFFFF.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    /**
     * Drives the tab strip from the item list: the first visible category becomes the single
     * highlighted tab and the strip scrolls to it.
     */
    private void rvScrollListner() {
        rvRestaurantDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A tab-initiated scroll has finished, so list scrolling may drive the tabs again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tabClicked = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Ignored while a tab tap is scrolling the list, otherwise each intermediate row
                // would re-highlight tabs on the way.
                if (tabClicked) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvRestaurantDetail.getLayoutManager();
                if (restaurantExploreList.size() > 0 && restaurantExploreList != null) {
                    // Example: when category 3 is the first visible row, tab 3 is marked clicked,
                    // all others are unmarked, and the strip smooth-scrolls to tab 3.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    smoothScroller.setTargetPosition(position);
                    categoryTabRV.getLayoutManager().startSmoothScroll(smoothScroller);
                    for (int i = 0; i < restaurantExploreList.size(); i++) {
                        if (position == i) {
                            restaurantExploreList.get(position).setClicked(true);
                        } else {
                            restaurantExploreList.get(i).setClicked(false);
                        }
                    }
                    cuisineTabItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Applies the text weights for the header and search bar; relies on initView having bound
     * these views.
     */
    private void setFont() {
        txtRestaurantName.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtRating.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtFreeShipping.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOrderFrom.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        edtSearchFrame.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvCancelBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        tvNoDataLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        tvCheckIn.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
    }

    @Override
    public void onClick(View v) {
        // Clicks from the header actions, search controls and back arrow all route here by view
        // id.
        switch (v.getId()) {
            case R.id.imgPlay:
                // Adds the banner screen on top with add rather than replace, so this fragment
                // keeps its views and state underneath.
                commanFragmentCallAddWithBackStack(new BannerFragment(currentVideoUrl),"");
                break;
            case R.id.tvCheckIn:
                checkInFunctionality();
                break;
            case R.id.tvCancelBL:
                // Emptying the field fires the text watcher, which reloads the full menu after the
                // 1500 ms delay; the search bar then slides back to the tab strip.
                edtSearchFrame.setText("");
                GlobalMethods.hideKeyboard(getActivity());
                manageViewForSearch(false);
                break;
            case R.id.imgSearch:
                manageViewForSearch(true);
                break;
            case R.id.imgShare:
                // Plain-text share through the system chooser, built from localized strings, the
                // restaurant name and the app's store link.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "" + Utility.getLanguageString(context,"LBL_XLFOODIES"));
                String message =  Utility.getLanguageString(context,"LBL_HELLO_I_RECOMMANDED_DOWNLOAD_XLFOODIES_APP") + " " + restaurtantName + " " + Utility.getLanguageString(context,"LBL_LET_ME_KNOW_WHAT_YOU_THINK");
                intent.putExtra(Intent.EXTRA_TEXT, message  + "\n\nhttps://play.google.com/store/apps/details?id=com.zenderio.customers");
                startActivity(Intent.createChooser(intent, "" + Utility.getLanguageString(context,"LBL_CHOOSE_ONE")));
                break;
            case R.id.img_info:
                showInfoDialog();
                break;
            case R.id.img_time:
                // for like
                if (!isFavourite) {
                    requestType = "add";
                    callFavouriteRestaurantManageApi(requestType, userid, restaurantId, languageCode);
                } else {
                    // for dislike
                    requestType = "delete";
                    callFavouriteRestaurantManageApi(requestType, userid, restaurantId, languageCode);
                }
                break;
            case R.id.img_homeasup:
                // Goes back through the main activity's back handling rather than this fragment's
                // manager.
                MainActivityContext.getMainActivity().onBackPressed();
                break;
        }
    }

    /**
     * Picks a phone number and calls check-in, or asks for one; does nothing before details load
     * or once the payload says the user already checked in.
     */
    private void checkInFunctionality() {
        if(restaurantPayloadDetailResponse == null){
            return;
        }
        if(!restaurantPayloadDetailResponse.getIs_check_in()) {
            // Logged-in users: the account number first (type "account"), then a number saved by
            // an earlier check-in (type "checkin"), and only then the dialog without a name field.
            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERMOBILENO")) && !TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERMOBILECOUNTRYCODE"))) {
                    callCheckInApi(Utility.getStringSharedPreferences(context, "USERMOBILENO"), Utility.getStringSharedPreferences(context, "USERMOBILECOUNTRYCODE"),null,"account",Utility.getStringSharedPreferences(context, "USERNAME"));
                } else {
                    if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(context, "USERCHECKINMOPBILENO"))) {
                        callCheckInApi(Utility.getStringSharedPreferences(context, "USERCHECKINMOPBILENO"),Utility.getStringSharedPreferences(context, "USERCHECKINMOPBILECODE"),null,"checkin",Utility.getStringSharedPreferences(context, "USERNAME"));
                    } else {
                        checkInMobileAddDialog("login");
                    }
                }
            } else {
                // Guests read the same keys through Utility.getLanguageString instead of the
                // shared-preference getter, with one more fallback to the number saved for a guest
                // order before asking through the dialog with a name field.
                if (!TextUtils.isEmpty(Utility.getLanguageString(context, "USERMOBILENO")) && !TextUtils.isEmpty(Utility.getLanguageString(context, "USERMOBILECOUNTRYCODE"))) {
                    callCheckInApi(Utility.getLanguageString(context, "USERMOBILENO"), Utility.getLanguageString(context, "USERMOBILECOUNTRYCODE"),null,"account",Utility.getLanguageString(context, "USERNAME"));
                } else {
                    if (!TextUtils.isEmpty(Utility.getLanguageString(context, "USERCHECKINMOPBILENO"))) {
                        callCheckInApi(Utility.getLanguageString(context, "USERCHECKINMOPBILENO"),Utility.getLanguageString(context, "USERCHECKINMOPBILECODE"),null,"checkin",Utility.getLanguageString(context, "USERNAME"));
                    } else {
                        if (!TextUtils.isEmpty(Utility.getLanguageString(context, "GUEST_USER_PLACE_ORDER_MOBILE_NUMBER"))) {
                            callCheckInApi(Utility.getLanguageString(context, "GUEST_USER_PLACE_ORDER_MOBILE_NUMBER"),Utility.getLanguageString(context, "GUEST_USER_PLACE_ORDER_MOBILE_COUNTRY_CODE"),null,"checkin",Utility.getLanguageString(context, "GUEST_USER_PLACE_ORDER_NAME"));
                        } else {
                            checkInMobileAddDialog("guest");
                        }
                    }
                }

            }
        }
    }

    /**
     * isSignUp true opens SignInActivity, prefilled with whichever of name, number and country
     * code are non-empty; false opens SignUpActivity with only the origin tag. Every caller here
     * passes true.
     */
    private void guestLoginClick(Boolean isSignUp, String whereFrom,String name, String countryCode, String mobileNo) {
        if(isSignUp){
            Intent intent = new Intent(getActivity(), SignInActivity.class);
            intent.putExtra("WHEREFROM",whereFrom);
            if(!TextUtils.isEmpty(name)){
                intent.putExtra("NAME",name);
            }
            if(!TextUtils.isEmpty(mobileNo)){
                intent.putExtra("MOBILENO",mobileNo);
            }
            if(!TextUtils.isEmpty(countryCode)){
                intent.putExtra("MOBILECOUNTRYCODE",countryCode);
            }
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), SignUpActivity.class);
            intent.putExtra("WHEREFROM",whereFrom);
            startActivity(intent);
        }
    }

    /**
     * Asks for a phone number, plus a name when from is anything other than "login", then calls
     * check-in; returns early if this dialog is already showing.
     */
    private void checkInMobileAddDialog(String from) {
        if (dialogMobile != null) {
            if(dialogMobile.isShowing()){
                return;
            }
        }
        dialogMobile = new Dialog(context);
        dialogMobile.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMobile.setContentView(R.layout.dialog_mobile_check_in);
        dialogMobile.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtDialogMsg = dialogMobile.findViewById(R.id.txt_dialog_msg);
        LinearLayout llUserName = dialogMobile.findViewById(R.id.llUserName);
        TextView txtDialogNo = dialogMobile.findViewById(R.id.txt_dialog_no);
        TextView txtDialogYes = dialogMobile.findViewById(R.id.txt_dialog_yes);
        EditText edt_number = dialogMobile.findViewById(R.id.edt_number);
        EditText edt_name = dialogMobile.findViewById(R.id.edt_name);
        CountryCodePicker ccp = dialogMobile.findViewById(R.id.ccp);

        if(from.equals("login")){
            llUserName.setVisibility(View.GONE);
            edt_name.setVisibility(View.GONE);
        }else{
            llUserName.setVisibility(View.VISIBLE);
            edt_name.setVisibility(View.VISIBLE);
        }

        txtDialogMsg.setText("" + Utility.getLanguageString(context,"LBL_PLEASE_ADD_PHONE_NUMBER_BEFORE_CHECKING_IN"));
        txtDialogNo.setText("" + Utility.getLanguageString(context,"LBL_CANCEL_LANGUAGE"));
        txtDialogYes.setText("" + Utility.getLanguageString(context,"LBL_DONE"));
        edt_number.setHint("" + Utility.getLanguageString(context,"LBL_YOUR_MOBILE_NUMBER"));
        edt_name.setHint("" + Utility.getLanguageString(context,"LBL_YOUR_NAME"));

        ccp.setLabel(Utility.getLanguageString(context,"LBL_SELECT_A_COUNTRY"), Utility.getLanguageString(context,"LBL_SEARCH"),Utility.getLanguageString(context,"LBL_NO_RESULT_FOUND"));

        txtDialogMsg.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtDialogYes.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        txtDialogNo.setTypeface(SetFontTypeFace.setSFProTextMedium(getActivity()));
        edt_name.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));
        edt_number.setTypeface(SetFontTypeFace.setSFProTextRegular(getActivity()));

        txtDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks in order: name (only when the name field is shown), then a non-empty
                // number, then a length of 8 to 12 characters inclusive. Example: "0412345678" has
                // 10 characters and passes; "1234567" has 7 and gets the invalid-number message.
                if (!from.equals("login") && TextUtils.isEmpty(edt_name.getText().toString())) {
                    GlobalMethods.Dialog(context, Utility.getLanguageString(context, "MSG_ENTER_NAME"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edt_name.requestFocus();
                } else if (TextUtils.isEmpty(edt_number.getText().toString())) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_MOBILE_NO"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edt_number.requestFocus();
                } else if (edt_number.getText().toString().length() >= 8 && edt_number.getText().toString().length() <= 12) {
                    // Fixed default used when the picker reports no country code.
                    String mobileCountryCode = "+61";

                    if (!TextUtils.isEmpty(ccp.getSelectedCountryCodeWithPlus())) {
                        mobileCountryCode = ccp.getSelectedCountryCodeWithPlus();
                    }
                    // Guests send the typed name; logged-in users send the stored USERNAME. The
                    // dialog is passed along so it closes only after the server accepts.
                    if(!from.equals("login")) {
                        callCheckInApi(edt_number.getText().toString(), mobileCountryCode, dialogMobile, "checkin",edt_name.getText().toString());
                    }else{
                        callCheckInApi(edt_number.getText().toString(), mobileCountryCode, dialogMobile, "checkin",Utility.getStringSharedPreferences(context, "USERNAME"));
                    }
                } else {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_ENTER_VALID_MOBILE"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    edt_number.requestFocus();
                }
            }
        });

        txtDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogMobile != null) {
                    if (dialogMobile.isShowing()) {
                        dialogMobile.dismiss();
                    }
                }
            }
        });

        Window window = dialogMobile.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.windowAnimations = R.style.DialogAnimation;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialogMobile.show();
    }

    /**
     * Sends the check-in with either the user id (logged in) or the device id (guest), leaving the
     * other empty; the restaurant name is read from the header text, so it must already be filled
     * by the detail response.
     */
    private void callCheckInApi(String userPhoneNumber,String userMobileCountryCode, Dialog dialogMobile,String type,String name) {
        String userId = "";
        String guestUserId = "";
        if(Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            userId = userid;
        }else{
            guestUserId = deviceId;
        }

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
            return;
        }
        String request_user_id = userId;
        String request_language_code = Utility.getLanguageString(context, "LANGUAGE_CODE");
        String request_restaurant_name = txtRestaurantName.getText().toString();
        String request_restaurant_id = restaurantId;
        String request_mobile_no = userPhoneNumber;
        String request_country_code = userMobileCountryCode;
        String request_full_name = name;
        String request_device_id = guestUserId;
        // The push token may be null; Objects.toString turns that into an empty string.
        String request_device_token =  Objects.toString(FirebaseInstanceId.getInstance().getToken(), "");
        String request_device_type = ConstantStore.android;

        Observable<Response<SuccessApiResponse>> favouriteApiResponseObservable = NetworkManager.createRetrofit().create(ApiService.class)
                .callCheckInRestaurantApi(request_language_code,request_user_id,request_restaurant_name,request_restaurant_id,request_full_name,request_mobile_no,request_country_code,request_device_id,request_device_token,request_device_type);
        favouriteApiResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SuccessApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        progressBar.show(context, "");
                        Log.e("Progressbar", "Progressbarprogressbar>0");
                    }

                    @Override
                    public void onNext(Response<SuccessApiResponse> response) {
                        progressBar.getDialog().dismiss();
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // Success needs HTTP 200 and a body status of "200"; the dialog
                                // closes, the payload is marked checked in so the next tap returns
                                // early, and the number is saved for later check-ins.
                                if (response.body().getStatus().equalsIgnoreCase("200")) {
                                    if (dialogMobile != null) {
                                        if (dialogMobile.isShowing()) {
                                            dialogMobile.dismiss();
                                        }
                                    }
                                    if(restaurantPayloadDetailResponse != null){
                                        restaurantPayloadDetailResponse.setIs_check_in(true);
                                    }
                                    // Logged-in users keep the number in shared preferences,
                                    // guests in the language store together with their name; these
                                    // are exactly the keys checkInFunctionality reads first next
                                    // time.
                                    if(Utility.getStringSharedPreferences(context,"is_Login").equals("true")){
                                        Utility.setStringSharedPreference(context,"USERCHECKINMOPBILECODE",""+userMobileCountryCode);
                                        Utility.setStringSharedPreference(context,"USERCHECKINMOPBILENO",""+userPhoneNumber);
                                    }else{
                                        Utility.putLanguageString(context,"USERCHECKINMOPBILECODE",""+userMobileCountryCode);
                                        Utility.putLanguageString(context,"USERCHECKINMOPBILENO",""+userPhoneNumber);
                                        Utility.putLanguageString(context,"USERNAME",""+name);
                                    }
                                    tvCheckIn.setText("" + Utility.getLanguageString(context,"LBL_CHECKED_IN"));
                                    Toast.makeText(context, "" + Utility.getLanguageString(context,"LBL_CHECKED_IN"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            progressBar.getDialog().dismiss();
                            try {
                                if (response.errorBody() != null) {
                                    // A 405 shows the server's message, and its OK button sends a
                                    // guest to sign-in prefilled with this name and number;
                                    // logged-in users only see the message.
                                    if (response.code() == 405) {
                                        Gson gson = new Gson();
                                        ErrorResponse errorResponse = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                                        GlobalMethods.Dialog(context, errorResponse.getError().getMessage(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                        // Replaces the global dialog listener, so the OK click
                                        // lands here rather than with whatever set it before.
                                        GlobalMethods.listner = new GlobalMethods.DialogListner() {
                                            @Override
                                            public void setOkClick() {
                                                if (!Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                                    guestLoginClick(true,"RESTAURANTDETAIL",name, userMobileCountryCode, userPhoneNumber);
                                                }
                                            }
                                        };
                                    } else {
                                        GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                    }

                                }
                            } catch (Exception e) {
                                Log.e("ErrorHere","ProgressbarErrorHere" + e.getLocalizedMessage());
                                e.printStackTrace();
                                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ErrorHere", "ProgressbarErrorHereError" + e.getLocalizedMessage());

                        progressBar.getDialog().dismiss();
                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                        Log.e("ErrorHere", "ErrorHereComplete");
                        progressBar.getDialog().dismiss();
                    }
                });
    }


    // showInfo Dialog
    private void showInfoDialog() {
        // Any earlier info dialog is closed before a new one is built, so at most one is on
        // screen.
        if (dialogInfo != null) {
            if (dialogInfo.isShowing()) {
                dialogInfo.dismiss();
            }
            dialogInfo = new Dialog(context);
        }
        dialogInfo = new Dialog(context);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.dialog_info);
        dialogInfo.getWindow().setGravity(Gravity.TOP);
        dialogInfo.setCancelable(true);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // initViewDialog assigns the dialog view fields, so it has to run before setFontDialog and
        // the two setText calls that use them.
        initViewDialog(dialogInfo);
        setFontDialog();
        txtReviewAllLBL.setText("" + Utility.getLanguageString(context, "LBL_ALL_REVIEWS"));
        txtDeliveryHoursLBL.setText("" + Utility.getLanguageString(context, "LBL_DELIVERY_HOURS"));

        Window window = dialogInfo.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Full width, pinned to the top, with its own enter and exit animation.
        params.windowAnimations = R.style.DialogInfoAnimation;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        dialogInfo.show();
    }

    // Binds the info dialog views and fills in the restaurant details
    private void initViewDialog(Dialog dialog) {
        ivRestaurantLogoInfo = dialog.findViewById(R.id.ivRestaurantLogoInfo);
        txtInfoTitle = dialog.findViewById(R.id.txtInfoTitle);
        llRatingsDialog = dialog.findViewById(R.id.llRatings);
        ratingbarInfo = dialog.findViewById(R.id.ratingbarInfo);
        txtRatingCount = dialog.findViewById(R.id.txtRatingCount);
        txtReviewAllLBL = dialog.findViewById(R.id.txtReviewAllLBL);

        llLocation = dialog.findViewById(R.id.ll_location);
        imgLocation = dialog.findViewById(R.id.imgLocation);
        txtLocation = dialog.findViewById(R.id.txtLocation);

        llOrderFromDialog = dialog.findViewById(R.id.llOrderFrom);
        imgOrderFromDialog = dialog.findViewById(R.id.imgOrderFrom);
        txtOrderFromDialog = dialog.findViewById(R.id.txtOrderFrom);

        llShippingDialog = dialog.findViewById(R.id.llShippingDialog);
        imgFreeShippingDialog = dialog.findViewById(R.id.imgFreeShipping);
        txtFreeShippingLBL = dialog.findViewById(R.id.txtFreeShippingLBL);

        tagviewinfo = dialog.findViewById(R.id.tagviewinfo);
        txtDeliveryHoursLBL = dialog.findViewById(R.id.txtDeliveryHoursLBL);
        txtESTOrderTime = dialog.findViewById(R.id.txtESTOrderTime);
        imgCloseDialog = dialog.findViewById(R.id.imgClose);
        rvDeliveryHours = dialog.findViewById(R.id.rvDeliveryHours);
        // Loads restaurtantLogo, which the detail response fills from the cover photo.
        GlobalMethods.loadImage(context, restaurtantLogo, ivRestaurantLogoInfo, R.drawable.placeholder, R.drawable.placeholder);
        tagviewinfo.setFontTypeFace(SetFontTypeFace.setSFProTextRegular(context));
        txtInfoTitle.setText("" + restaurtantName);
        txtLocation.setText("" + restaurtantAddress);
        // Example: unit "USD" and 15.5 render as the localized minimum label followed by "USD
        // 15.50".
        txtOrderFromDialog.setText(Utility.getLanguageString(context, "LBL_MIN") + " " + currancyUnit + " " + String.format("%.2f",restaurtantMinimumCount));

        // The review list opens from this label and is fetched fresh on each tap.
        txtReviewAllLBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callRestaurantReviewListApi(restaurantId);
            }
        });

        // Star count is the rating rounded up, so 3.2 draws 4 stars with 3.2 filled and the text
        // "3.2"; a zero rating hides the row but keeps its space because INVISIBLE is used.
        if (restaurtantRating > 0) {
            llRatingsDialog.setVisibility(View.VISIBLE);
            ratingbarInfo.setRating(restaurtantRating);
            ratingbarInfo.setNumberOfStars((int) Math.ceil(restaurtantRating));
            txtRatingCount.setText("" + String.format("%.1f", restaurtantRating));
        } else {
            llRatingsDialog.setVisibility(View.INVISIBLE);
        }
        ratingbarInfo.setRating(restaurtantRating);

        rvDeliveryHours.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built on the openHourList reference current at opening time, so a later detail response
        // does not change an already open dialog.
        deliveryHoursAdapter = new DeliveryHoursAdapter(getActivity(), openHourList);
        rvDeliveryHours.setAdapter(deliveryHoursAdapter);

        // Free delivery shows the localized "free" label; otherwise the charge is printed with the
        // currency and two decimals.
        if (isFreeDelivery) {
            llShippingDialog.setVisibility(View.VISIBLE);
            txtFreeShippingLBL.setText("" + Utility.getLanguageString(context, "LBL_FREE"));
        } else {
            llShippingDialog.setVisibility(View.VISIBLE);
            txtFreeShippingLBL.setText(currancyUnit + " " + String.format("%.2f",deliveryCharge));
        }
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Cuisine titles collected by setCusionList from the last detail response.
        tagviewinfo.setTags(cusionNameList);
        tagviewinfo.setTagTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtESTOrderTime.setText("" + estTime);
    }

    // show rating dialog
    private void dialogRating(List<DatumReviewApiResponse> arrayList, float avgRatting, int totalRatting) {
        if (dialogReview != null) {
            if (dialogReview.isShowing()) {
                dialogReview.dismiss();
            }
            dialogReview = new Dialog(context);
        }
        // Only callRestaurantReviewListApi opens this, and only with a non-empty list; the method
        // rebuilds the dialog each time.
        dialogReview = new Dialog(context);
        dialogReview.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReview.setContentView(R.layout.dialog_review);
        dialogReview.getWindow().setGravity(Gravity.TOP);
        dialogReview.setCancelable(true);
        dialogReview.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binds the review fields, which the setText calls below depend on.
        initViewDialogReview(dialogReview);
        txtReviewLBL.setText("" + Utility.getLanguageString(context,"LBL_REVIEWS"));
        txtNoDataReview.setText("" + Utility.getLanguageString(context,"LBL_NO_REVIEW_AVAILABLE_YET"));
        txtTotalReviewCount.setText("" + totalRatting);
        ratingbarReview.setRating(avgRatting);
        // Average printed with one decimal, e.g. 4.25 becomes "4.3".
        txtRatingCountCustomerAverage.setText("" + String.format("%.1f", avgRatting));

        imgCloseReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogReview != null) {
                    if (dialogReview.isShowing()) {
                        dialogReview.dismiss();
                    }
                }
            }
        });

        rvReview.setLayoutManager(new LinearLayoutManager(context));
        // An empty list hides the list and shows the no-review text instead.
        if (arrayList.size() > 0) {
            rvReview.setVisibility(View.VISIBLE);
            txtNoDataReview.setVisibility(View.GONE);
            ReviewAdapter reviewAdapter = new ReviewAdapter(arrayList);
            rvReview.setAdapter(reviewAdapter);
        } else {
            rvReview.setVisibility(View.GONE);
            txtNoDataReview.setVisibility(View.VISIBLE);
        }

        Window window = dialogReview.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.windowAnimations = R.style.DialogInfoAnimation;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        dialogReview.show();
    }

    // Binds the review dialog views
    private void initViewDialogReview(Dialog dialog) {
        imgCloseReview = dialog.findViewById(R.id.imgCloseReview);
        txtTotalReviewCount = dialog.findViewById(R.id.txtTotalReviewCount);
        txtReviewLBL = dialog.findViewById(R.id.txtReviewLBL);
        ratingbarReview = dialog.findViewById(R.id.ratingbarReview);
        txtRatingCountCustomerAverage = dialog.findViewById(R.id.txtRatingCountCustomerAverage);
        txtAverageReview = dialog.findViewById(R.id.txtAverageReview);
        txtTotalAverageReviewLBL = dialog.findViewById(R.id.txtTotalAverageReviewLBL);
        rvReview = dialog.findViewById(R.id.rvReview);
        txtNoDataReview = dialog.findViewById(R.id.txtNoDataReview);
    }

    // set fontDialog
    private void setFontDialog() {
        txtInfoTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtRatingCount.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtReviewAllLBL.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtLocation.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtOrderFromDialog.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtFreeShippingLBL.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtESTOrderTime.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtDeliveryHoursLBL.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(context));
    }

    /**
     * Sends "add" or "delete" with the user, restaurant, language and stored coordinates; the
     * local favourite state changes only inside onNext on success.
     */
    private void callFavouriteRestaurantManageApi(String requestType, String userId, String restaurantId, String languageCode) {

        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
            return;
        }
        Observable<Response<FavouriteRestaurantResponse>> favouriteApiResponseObservable = NetworkManager.createRetrofit().create(ApiService.class)
                .callRemoveFavouriteRestaurant(requestType, userId, restaurantId, languageCode,
                        Utility.getStringSharedPreferences(context, "USERLATITUDE"),
                        Utility.getStringSharedPreferences(context, "USERLONGITUDE"));
        favouriteApiResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FavouriteRestaurantResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        progressBar.show(context, "");
                    }

                    @Override
                    public void onNext(Response<FavouriteRestaurantResponse> response) {
                        progressBar.getDialog().dismiss();
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("200")) {

                                    // Any value other than "add" counts as removal.
                                    if (requestType.equals("add")) {
                                        isFavourite = true;
                                        imgTime.setImageResource(R.drawable.ic_like);
                                    } else {
                                        isFavourite = false;
                                        imgTime.setImageResource(R.drawable.ic_unlike);
                                    }
                                }
                            }
                        } else {
                            // Server errors go to the shared error parser; a body that cannot be
                            // read falls back to the generic message.
                            try {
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
                        progressBar.getDialog().dismiss();
                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                        progressBar.getDialog().dismiss();
                    }
                });
    }

    // Call  RatingList Api
    private void callRestaurantReviewListApi(String restaurantId) {
        // Offline: a dialog is shown and no request is made.
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
            return;
        }
        Observable<Response<ReviewApiResponse>> ratingApiResponseObservable = NetworkManager.createRetrofit().create(ApiService.class)
                .callRestaurantReviewListApi(restaurantId,"" + Utility.getLanguageString(context, "LANGUAGE_CODE"));
        ratingApiResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ReviewApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        progressBar.show(context, "");
                    }

                    @Override
                    public void onNext(Response<ReviewApiResponse> response) {
                        progressBar.getDialog().dismiss();
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("200")) {
                                    // A successful response with reviews opens the rating dialog
                                    // with the list, average and total; a successful response
                                    // without reviews only shows a message box.
                                    if (response.body().getPayload().getData().size() > 0 && response.body().getPayload().getData() != null) {
                                        dialogRating(response.body().getPayload().getData(), response.body().getPayload().getAvgRatting(), response.body().getPayload().getTotalRatting());
                                    } else {
                                        GlobalMethods.Dialog(context, Utility.getLanguageString(context, "LBL_NO_REVIEW_AVAILABLE_YET"), Utility.getLanguageString(context, "LBL_OK"));
                                    }

                                }
                            }
                        } else {
                            try {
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
     * Replaces this fragment in main_frame and records the change on the back stack, so back
     * returns here; ItemAdapter uses it to open an item.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String backstackname) {
        if (fragment != null) {
            FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            mTransaction.replace(R.id.main_frame, fragment);
            mTransaction.addToBackStack(backstackname);
            mTransaction.commit();
        }
    }

    // Restaurant Detail Api
    private void callRestaurantDetailApi(String restaurantId, String userId, String langCode, String search,String wherefrom,String deviceId) {
        // Hides the keyboard first so a search request does not leave it covering the results;
        // offline it stops after the dialog and leaves the current list as it is.
        GlobalMethods.hideKeyboard(getActivity());
        if (!ConnectionUtil.isInternetAvailable(context)) {
            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + Utility.getLanguageString(context, "LBL_OK"));
            return;
        }
        Observable<Response<RestDetailApiRes>> favouriteApiResponseObservable = NetworkManager.createRetrofit().create(ApiService.class)
                .callRestaurantDetailApi(restaurantId, userId,
                        Utility.getStringSharedPreferences(context, "USERLATITUDE"),
                        Utility.getStringSharedPreferences(context, "USERLONGITUDE"),
                        langCode,search,deviceId);
        favouriteApiResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<RestDetailApiRes>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shimmer placeholder replaces the list and empty label while the request
                        // runs.
                        disposables.add(d);
                        tvNoDataLBL.setVisibility(View.GONE);
                        rvRestaurantDetail.setVisibility(View.GONE);
                        shimmerViewContainer.startShimmerAnimation();
                        shimmerViewContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Response<RestDetailApiRes> response) {

                        // Shimmer is stopped before the status checks, so it never keeps running
                        // after a response.
                        shimmerViewContainer.stopShimmerAnimation();
                        shimmerViewContainer.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("200")) {

                                    // A missing payload is skipped; the screen then keeps its
                                    // hidden list and stopped shimmer.
                                    if(response.body().getPayload() != null) {
                                        llRestaurantCategoryItem.setVisibility(View.VISIBLE);
                                        restaurantPayloadDetailResponse = response.body().getPayload();
                                        // Refills the shared lists in place before the adapters
                                        // are notified further down.
                                        restaurantExploreList.clear();
                                        bannerList.clear();
                                        bannerList.addAll(response.body().getPayload().getBanner());
                                        setViewpager(response.body().getPayload().getCoverPhoto());
                                        currancyUnit = response.body().getPayload().getCurrency();
                                        restaurantExploreList.addAll(response.body().getPayload().getItemCategoryDetails());
                                        // manageView makes the rating row visible, so the rating
                                        // check below must come after it to hide the row again for
                                        // a zero rating.
                                        manageView();
                                        isFavourite = response.body().getPayload().getIsFavorite();
                                        estTime = response.body().getPayload().getPreparation_time() + " " + Utility.getLanguageString(context,"LBL_MINS");
                                        if (isFavourite) {
                                            imgTime.setImageResource(R.drawable.ic_like);
                                        } else {
                                            imgTime.setImageResource(R.drawable.ic_unlike);
                                        }

                                        tvCheckIn.setVisibility(View.VISIBLE);
                                        if(response.body().getPayload().getIs_check_in()){
                                            tvCheckIn.setText("" + Utility.getLanguageString(context,"LBL_CHECKED_IN"));
                                        }else{
                                            tvCheckIn.setText("" + Utility.getLanguageString(context,"LBL_CHECK_IN"));
                                        }
                                        // Overwrites the saved check-in number with the server's
                                        // values, storing an empty string when the server sends
                                        // none.
                                        Utility.setStringSharedPreference(context,"USERCHECKINMOPBILECODE", Objects.toString(response.body().getPayload().getCheck_in_mobile_country_code(), ""));
                                        Utility.setStringSharedPreference(context,"USERCHECKINMOPBILENO", Objects.toString(response.body().getPayload().getCheck_in_mobile(), ""));
                                        setCusionList(response.body().getPayload().getCouisionList());
                                        restaurtantMinimumCount = response.body().getPayload().getMinimumOrderAmount();
                                        restaurtantName = response.body().getPayload().getName();
                                        restaurtantAddress = response.body().getPayload().getAddress();
                                        restaurtantRating = response.body().getPayload().getAvgRatingByConsumer();
                                        deliveryCharge = response.body().getPayload().getDelivery_charge();
                                        restaurtantLogo = "" + response.body().getPayload().getCoverPhoto();
                                        isFreeDelivery = response.body().getPayload().getIsFreeDelivery();
                                        availability_status =  response.body().getPayload().getAvailabilityStatus();
                                        GlobalMethods.loadImage(context, response.body().getPayload().getLogo(), imgToolbarProfile, R.drawable.placeholder, R.drawable.placeholder);
                                        txtRestaurantName.setText("" + response.body().getPayload().getName());

                                        toolbarTitle.setText("" + response.body().getPayload().getName());
                                        if (restaurtantRating > 0) {
                                            llRatings.setVisibility(View.VISIBLE);
                                            ratingbarRestaurantDetail.setNumberOfStars((int) Math.ceil(response.body().getPayload().getAvgRatingByConsumer()));
                                            ratingbarRestaurantDetail.setRating(response.body().getPayload().getAvgRatingByConsumer());
                                            txtRating.setText("" + String.format("%.1f", response.body().getPayload().getAvgRatingByConsumer()));
                                        } else {
                                            llRatings.setVisibility(View.GONE);
                                        }

                                        txtOrderFrom.setText(Utility.getLanguageString(context, "LBL_MIN") + " " + currancyUnit + " " + String.format("%.2f",response.body().getPayload().getMinimumOrderAmount()));
                                        // A new list each time, so nothing holds the previous
                                        // response's hours.
                                        openHourList = new ArrayList<>();
                                        // Seven rows in Sunday-to-Saturday order, each a localized
                                        // day name paired with the server's time text for that
                                        // day.
                                        openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SUNDAY"), "" + response.body().getPayload().getTiming().getSunday()));
                                        openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_MONDAY"), "" + response.body().getPayload().getTiming().getMonday()));
                                        openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_TUESDAY"), "" + response.body().getPayload().getTiming().getTuesday()));
                                        openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_WEDNESDAY"), "" + response.body().getPayload().getTiming().getWednesday()));
                                        openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_THURSDAY"), "" + response.body().getPayload().getTiming().getThursday()));
                                        openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_FRIDAY"), "" + response.body().getPayload().getTiming().getFriday()));
                                        openHourList.add(new DeliveyHoursModel("" + Utility.getLanguageString(context, "LBL_SATURDAY"), "" + response.body().getPayload().getTiming().getSaturday()));
                                        llShipping.setVisibility(View.VISIBLE);
                                        if (isFreeDelivery) {
                                            txtFreeShipping.setText("" + Utility.getLanguageString(context, "LBL_FREE"));
                                        } else {
                                            txtFreeShipping.setText(currancyUnit + " " + String.format("%.2f",response.body().getPayload().getDelivery_charge()));
                                        }

                                        // With categories, the first tab is highlighted and both
                                        // adapters refresh; without them the empty label shows.
                                        if (restaurantExploreList != null && restaurantExploreList.size() > 0) {
                                            rvRestaurantDetail.setVisibility(View.VISIBLE);
                                            tvNoDataLBL.setVisibility(View.GONE);
                                            frameCategory.setVisibility(View.VISIBLE);
                                            restaurantExploreList.get(0).setClicked(true);
                                            cuisineTabItemAdapter.notifyDataSetChanged();
                                            categoryAdapter.notifyDataSetChanged();
                                        } else {
                                            rvRestaurantDetail.setVisibility(View.INVISIBLE);
                                            tvNoDataLBL.setVisibility(View.VISIBLE);
                                            // Only the first load hides the whole category bar
                                            // when there is nothing; after a search it stays so
                                            // the user can change or cancel the query.
                                            if(wherefrom.equals("init")) {
                                                frameCategory.setVisibility(View.GONE);
                                            }
                                        }
                                        // For Mix panel restauarnt detail analytics
                                        JSONObject object = new JSONObject();
                                        // Sets analytics people properties and builds the event
                                        // payload, with the user's id, name and email when logged
                                        // in or the device id for guests.
                                        try {
                                            MyApp.getMixPanelInstance().getPeople().set("restaurant_id",""+restaurantId);

                                            if(Utility.getStringSharedPreferences(context,"is_Login").equals("true")) {
                                                MyApp.getMixPanelInstance().getPeople().set("user_id", "" + Utility.getStringSharedPreferences(context, "USERID"));
                                                MyApp.getMixPanelInstance().getPeople().set("full_name","" + Utility.getStringSharedPreferences(context, "USERNAME"));
                                                MyApp.getMixPanelInstance().getPeople().set("email","" + Utility.getStringSharedPreferences(context, "USEREMAIL"));
                                            }else{
                                                MyApp.getMixPanelInstance().getPeople().set("device_id", "" + deviceId);

                                            }

                                            MyApp.getMixPanelInstance().getPeople().set("restaurant_name", "" + response.body().getPayload().getName());
                                            if(Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
                                                object.put("user_id", Utility.getStringSharedPreferences(context, "USERID"));
                                                object.put("email", Utility.getStringSharedPreferences(context, "USEREMAIL"));
                                                object.put("full_name", Utility.getStringSharedPreferences(context, "USERNAME"));
                                            }else{
                                                object.put("device_id", deviceId);
                                            }
                                            object.put("restaurant_name", "" + response.body().getPayload().getName());
                                            object.put("restaurant_id", "" + restaurantId);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Registered as super properties and tracked as one event
                                        // with the same object; if a put failed, the entries added
                                        // before it are still sent.
                                        MyApp.getMixPanelInstance().registerSuperPropertiesOnce(object);
                                        MyApp.getMixPanelInstance().track("Restaurant Event", object);
                                    }
                                }
                            }
                        } else {
                            // Non-200 responses stop the shimmer and show the server's message; a
                            // body that cannot be read falls back to the generic message.
                            try {
                                shimmerViewContainer.stopShimmerAnimation();
                                shimmerViewContainer.setVisibility(View.GONE);
                                if (response.errorBody() != null) {
                                    GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(context, "LBL_OK"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("ExceptionHere","Restauarnte===>" + e.getLocalizedMessage());
                                GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end the shimmer and show the generic
                        // server-problem message.
                        Log.e("ExceptionHere","Restauarnte===>" + e.getLocalizedMessage());
                        shimmerViewContainer.stopShimmerAnimation();
                        shimmerViewContainer.setVisibility(View.GONE);
                        GlobalMethods.Dialog(context, "" + Utility.getLanguageString(context, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(context, "LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Handles the "guestlogin" broadcast: picks up the new user id, updates the main activity's
     * side menu, rebuilds the page so the detail request now carries that user id, and retries
     * check-in.
     */
    final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String message = intent.getStringExtra("message");
            Log.d("receiver", "Got message: " + message);
            if (message.equals("guestlogin")) {
                userid = Utility.getStringSharedPreferences(context, "USERID");
                ((MainActivity) getActivity()).setResideMenuLangs(false);
                initView();
                // Runs straight after initView starts its request, so it decides with the payload
                // from before the reload.
                checkInFunctionality();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onViewCreated; clearing disposables disposes every
        // running request so no callback reaches the destroyed views.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        disposables.clear();
    }

    /**
     * Replaces both cuisine lists with new instances and copies the titles in the same order for
     * the info dialog's tags.
     */
    private void setCusionList(List<CouisionList> list) {
        cusionList = new ArrayList<>();
        cusionNameList = new ArrayList<>();
        cusionList.addAll(list);
        if (cusionList.size() > 0 && cusionList != null) {
            for (int i = 0; i < cusionList.size(); i++) {
                cusionNameList.add(cusionList.get(i).getTitle());
            }
        }
    }

    /**
     * Reveals the header actions once details exist; the heart appears only for logged-in users,
     * matching the scroll listener's rule.
     */
    private void manageView() {
        imgInfo.setVisibility(View.VISIBLE);
        if(Utility.getStringSharedPreferences(context,"is_Login").equals("true")) {
            imgTime.setVisibility(View.VISIBLE);
        }
        imgShare.setVisibility(View.VISIBLE);
        llRatings.setVisibility(View.VISIBLE);
        llOrderFrom.setVisibility(View.VISIBLE);
        frameCategory.setVisibility(View.VISIBLE);
        viewDevider.setVisibility(View.VISIBLE);
    }

    private void setViewpager(String coverPhoto) {

        // With no banners, one image page built from the cover photo is added so the pager and the
        // first-page check below always have an element.
        if (bannerList.size() == 0 || bannerList == null) {
            bannerList.add(new BannerRestDetailApiRes("BAN0d1dsfd", "image", "" + coverPhoto, ""));
        }
        // A single page needs no dots.
        if (bannerList.size() == 1) {
            tabIndicator.setVisibility(View.GONE);
        } else {
            tabIndicator.setVisibility(View.VISIBLE);
        }

        // The play button starts visible only when the first page is a video with a non-empty URL.
        if(bannerList.get(0).getType().equals("video") && !TextUtils.isEmpty(bannerList.get(0).getUrl())) {
            currentVideoUrl = bannerList.get(0).getUrl();
            imgPlay.setVisibility(View.VISIBLE);
        }else{
            imgPlay.setVisibility(View.INVISIBLE);
        }

        // A new adapter on every response; the page limit equals the page count so every banner
        // stays built, and pages advance every 3000 ms.
        bannerAdapter = new BannerAdapter(bannerList);
        viewPagerRestaurantBanner.setAdapter(bannerAdapter);

        tabIndicator.setViewPager(viewPagerRestaurantBanner);
        viewPagerRestaurantBanner.setOffscreenPageLimit(bannerList.size());
        viewPagerRestaurantBanner.startAutoScroll(3000);
        viewPagerRestaurantBanner.setClipChildren(false);

        viewPagerRestaurantBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looks up the selected page in the payload's own banner list, whose order matches
                // bannerList because that list was copied from it.
                if(restaurantPayloadDetailResponse != null && restaurantPayloadDetailResponse.getBanner() != null) {
                    if (restaurantPayloadDetailResponse.getBanner().get(position).getType().equalsIgnoreCase("video") && !TextUtils.isEmpty(restaurantPayloadDetailResponse.getBanner().get(position).getUrl())) {
                        currentVideoUrl = restaurantPayloadDetailResponse.getBanner().get(position).getUrl();
                        imgPlay.setVisibility(View.VISIBLE);
                        imgPlay.setEnabled(true);
                    } else {
                        imgPlay.setVisibility(View.INVISIBLE);
                        imgPlay.setEnabled(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Horizontal category tabs over the shared category list; the clicked flag on each category
     * picks the highlighted tab, which gets the primary color, bold text and an underline.
     */
    public class CuisineTabItemAdapter extends RecyclerView.Adapter<CuisineTabItemHolder> {

        List<ItemCategoryDetailRestDetailApiRes> arrayList = new ArrayList<>();

        public CuisineTabItemAdapter(List<ItemCategoryDetailRestDetailApiRes> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public CuisineTabItemHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_dish_type, parent, false);
            return new CuisineTabItemHolder(v);
        }

        public void addItemCategoryList(List<ItemCategoryDetailRestDetailApiRes> arrayList) {
            this.arrayList.clear();
            this.arrayList = arrayList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final CuisineTabItemHolder holder, final int position) {
            // Bold is set again below for the selected tab, so the light face here is only the
            // default.
            holder.txt_cuisine.setText(arrayList.get(position).getCategoryTitle());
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
                public void onClick(View view) {
                    // Raised before scrolling so the list's scroll listener leaves the highlight
                    // alone until the list comes to rest.
                    tabClicked = true;
                    smoothScroller.setTargetPosition(position);
                    // The list snaps the chosen category to the top while the tab strip scrolls to
                    // the tab.
                    linearSmoothScroller.setTargetPosition(position);
                    rvRestaurantDetail.getLayoutManager().startSmoothScroll(linearSmoothScroller);
                    categoryTabRV.getLayoutManager().startSmoothScroll(smoothScroller);
                    // Leaves exactly one clicked category, the tapped one, then redraws all tabs.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (position == i) {
                            if (!arrayList.get(position).isClicked()) {
                                arrayList.get(position).setClicked(true);
                                cuisineTabItemAdapter.notifyDataSetChanged();
                            }
                        } else {
                            arrayList.get(i).setClicked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(CuisineTabItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

    }

    /**
     * Tab row views; taps are handled by the listener set on ll_main_cuisine_tab during binding,
     * not by this holder's empty onClick.
     */
    public class CuisineTabItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_cuisine;
        LinearLayout ll_main_cuisine_tab;
        View view_cuisine;

        public CuisineTabItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            txt_cuisine = itemView.findViewById(R.id.txt_cuisine);
            view_cuisine = itemView.findViewById(R.id.view_cuisine);
            ll_main_cuisine_tab = itemView.findViewById(R.id.ll_main_cuisine_tab);
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Rows of the review dialog: reviewer name, rating, photo, and the comment only when it is
     * non-empty.
     */
    class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {
        List<DatumReviewApiResponse> arrayList = new ArrayList<>();

        public ReviewAdapter(List<DatumReviewApiResponse> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReviewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_review, parent, false));
        }

        @Override
        public void onBindViewHolder(ReviewViewHolder holder, int position) {
            holder.txtUserName.setText("" + arrayList.get(position).getName());
            if(!TextUtils.isEmpty(arrayList.get(position).getComment())){
                holder.txtReviewComment.setVisibility(View.VISIBLE);
                holder.txtReviewComment.setText("" + arrayList.get(position).getComment());
            }else{
                holder.txtReviewComment.setVisibility(View.GONE);
            }
            holder.ratingbarReview.setRating(arrayList.get(position).getRating());
            GlobalMethods.loadImage(context, arrayList.get(position).getPhoto(), holder.imgReviewCustomer, R.drawable.placeholder, R.drawable.placeholder);
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        class ReviewViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgReviewCustomer;
            private TextView txtUserName,txtReviewComment;
            private SimpleRatingBar ratingbarReview;

            public ReviewViewHolder(View mview) {
                super(mview);
                imgReviewCustomer = mview.findViewById(R.id.imgReviewCustomer);
                txtUserName = mview.findViewById(R.id.txtUserName);
                ratingbarReview = mview.findViewById(R.id.ratingbarReview);
                txtReviewComment = mview.findViewById(R.id.txt_review_comment);
            }
        }
    }

    /**
     * Day name and time text per row of the info dialog's opening hours.
     */
    public class DeliveryHoursAdapter extends RecyclerView.Adapter<DeliveryHoursAdapter.DeliveryHoursViewHolder> {

        Context mContext;
        List<DeliveyHoursModel> arrayList = new ArrayList<>();

        public DeliveryHoursAdapter(Context mContext, List<DeliveyHoursModel> arrayList) {
            this.mContext = mContext;
            this.arrayList = arrayList;
        }

        @Override
        public DeliveryHoursAdapter.DeliveryHoursViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listrow_deleivery_hours, viewGroup, false);
            return new DeliveryHoursViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final DeliveryHoursAdapter.DeliveryHoursViewHolder holder, int position) {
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
     * true swaps the tab strip for the search field and cancel button; false swaps back. INVISIBLE
     * keeps each hidden view's space, so the bar height does not jump.
     */
    public void manageViewForSearch(boolean setSearchView) {
        if (setSearchView) {
            edtSearchFrame.startAnimation(slide_in_from_right);
            tvCancelBL.startAnimation(slide_in_from_right);
            edtSearchFrame.setVisibility(View.VISIBLE);
            tvCancelBL.setVisibility(View.VISIBLE);
            categoryTabRV.setVisibility(View.INVISIBLE);
            viewDivider.setVisibility(View.GONE);
            imgSearch.setVisibility(View.INVISIBLE);
        } else {
            categoryTabRV.startAnimation(slide_in_from_left);
            viewDivider.startAnimation(slide_in_from_left);
            edtSearchFrame.setVisibility(View.INVISIBLE);
            tvCancelBL.setVisibility(View.INVISIBLE);
            imgSearch.setVisibility(View.VISIBLE);
            categoryTabRV.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        }
    }

    // For Banner Pager Adapter
    public class BannerAdapter extends PagerAdapter {
        /**
         * Same list object as the fragment's bannerList, so updateList changes that list too.
         */
        List<BannerRestDetailApiRes> al_slider = new ArrayList<>();
        Context context;
        LayoutInflater layoutInflater;

        public BannerAdapter(List<BannerRestDetailApiRes> al_slider) {
            this.al_slider = al_slider;
        }

        @Override
        public int getCount() {

            Log.e("al_slider.size", "__" + al_slider.size());
            return al_slider.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Image pages load their URL and video pages load their thumbnail; each first requests a
         * copy resized to 400 by 220 sdp through GlobalMethods.getCloudinaryImage and then the
         * plain URL into the same view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            context = container.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.recyclivew_row_viewpager, null);
            ImageView img_item = view.findViewById(R.id.img_item);
            if(al_slider.get(position).getType().equals("image")) {

                String urlPic12=al_slider.get(position).getUrl();
                GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(urlPic12),(int) context.getResources().getDimension(R.dimen._400sdp),(int) context.getResources().getDimension(R.dimen._220sdp)), img_item, R.drawable.placeholder, R.drawable.placeholder);
                GlobalMethods.loadImage(getContext(), urlPic12, img_item, R.drawable.placeholder, R.drawable.placeholder);


            }else{
                String urlPic=al_slider.get(position).getThumbnail();
                GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(urlPic),(int) context.getResources().getDimension(R.dimen._400sdp),(int) context.getResources().getDimension(R.dimen._220sdp)), img_item, R.drawable.placeholder, R.drawable.placeholder);
                GlobalMethods.loadImage(getContext(), urlPic, img_item, R.drawable.placeholder, R.drawable.placeholder);

            }



            container.addView(view);

            // The page view itself is the key object, which is what isViewFromObject compares
            // against.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }



        public void updateList(List<BannerRestDetailApiRes> arrayList) {
            this.al_slider.clear();
            al_slider.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the fragment over this one in main_frame instead of replacing it, so this screen is not
     * torn down; used for the banner screen.
     */
    public void commanFragmentCallAddWithBackStack(Fragment fragment, String backstackname) {
        if (fragment != null) {
            FragmentTransaction mTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            mTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            mTransaction.add(R.id.main_frame, fragment);
            mTransaction.addToBackStack(backstackname);
            mTransaction.commit();
        }
    }

    /**
     * One row per category: its title plus a nested vertical list of that category's items.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        List<ItemCategoryDetailRestDetailApiRes> arrayList = new ArrayList<>();

        public CategoryAdapter(List<ItemCategoryDetailRestDetailApiRes> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_restaurant_category, parent, false));
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            holder.tvCategoryTitle.setText("" + arrayList.get(position).getCategoryTitle());
            ((ItemAdapter) holder.rvRestauarntItem.getAdapter()).updateList(arrayList.get(position).getItemList());
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            private TextView tvCategoryTitle;
            private RecyclerView rvRestauarntItem;

            /**
             * The nested adapter is created once per holder, not on each bind.
             */
            public CategoryViewHolder(View itemView) {
                super(itemView);
                tvCategoryTitle = itemView.findViewById(R.id.tvCategoryTitle);
                rvRestauarntItem = itemView.findViewById(R.id.rvRestauarntItem);
                rvRestauarntItem.setLayoutManager(new LinearLayoutManager(context));
                ItemAdapter itemAdapter = new ItemAdapter(new ArrayList<ItemListRestDetailApiRes>());
                rvRestauarntItem.setAdapter(itemAdapter);
                tvCategoryTitle.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            }
        }
    }

    /**
     * Items of one category; tapping a row or its add-to-cart button opens ItemFragment for that
     * item.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        List<ItemListRestDetailApiRes> arrayList;

        public ItemAdapter(List<ItemListRestDetailApiRes> arrayList) {
            this.arrayList = arrayList;
        }

        public void updateData(List<ItemListRestDetailApiRes> arrayList) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }


        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_items, parent, false);
            return new ItemHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, final int position) {
            String urlPic12 = "" + arrayList.get(position).getCover_photo();
            // Image is requested as a 105 by 105 sdp resized copy of the cover photo.
            GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(urlPic12),(int) getResources().getDimension(R.dimen._105sdp),(int) getResources().getDimension(R.dimen._105sdp)), holder.img_item, R.drawable.placeholder, R.drawable.placeholder);
            holder.txt_item_name.setText("" + arrayList.get(position).getTitle());
            holder.txt_item_desc.setText("" + arrayList.get(position).getDescription());


            // Badge count shows only when above zero; otherwise the view is INVISIBLE so the row
            // layout does not shift.
            if(arrayList.get(position).getBadgeCount() > 0){
                holder.txtNumDishes.setVisibility(View.VISIBLE);
                holder.txtNumDishes.setText("" + arrayList.get(position).getBadgeCount());
            }else{
                holder.txtNumDishes.setVisibility(View.INVISIBLE);

            }
            // Price uses the currency from the last detail response and two decimals, e.g. 9.5
            // becomes 9.50.
            holder.txt_item_price.setText(currancyUnit + " " + String.format("%.2f",arrayList.get(position).getPrice()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Replaces this screen with the item screen, passing the item id and the
                    // restaurant's availability status.
                    commanFragmentCallWithBackStack(new ItemFragment(""+ arrayList.get(position).getItemId(), availability_status),"");
                }
            });

            holder.txt_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button shares the row's tap handling.
                    holder.itemView.performClick();
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(ItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Copies into the adapter's own list rather than keeping the caller's list.
         */
        public void updateList(List<ItemListRestDetailApiRes> arrayList) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            notifyDataSetChanged();
        }
    }

    /**
     * Fonts and the localized add-to-cart label are set once when the holder is created, not on
     * every bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView img_item;
        TextView txt_item_name, txt_item_desc, txt_item_price, txt_buy,txtNumDishes;

        public ItemHolder(View itemView) {
            super(itemView);
            img_item = itemView.findViewById(R.id.img_item);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_item_desc = itemView.findViewById(R.id.txt_item_desc);
            txt_item_price = itemView.findViewById(R.id.txt_item_price);
            txt_buy = itemView.findViewById(R.id.txt_buy);
            txtNumDishes = itemView.findViewById(R.id.txt_num_dishes);
            txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(context));
            txt_buy.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_item_desc.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txtNumDishes.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
            txt_item_price.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
            txt_buy.setVisibility(View.VISIBLE);
            txt_buy.setText("" + Utility.getLanguageString(context,"LBL_ADD_TO_CART"));
        }
    }

    // video play
    public void videoPlayDialog(String bannerUrl) {
        // Any earlier video dialog is closed first, so only one plays at a time.
        if (diloagVideo != null) {
            if (diloagVideo.isShowing()) {
                diloagVideo.dismiss();
            }
            diloagVideo = new Dialog(context);
        }
        diloagVideo = new Dialog(context);
        diloagVideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diloagVideo.setContentView(R.layout.dialog_video);
        diloagVideo.getWindow().setGravity(Gravity.CENTER);
        // Not cancelable, so the close icon is the way out; it dismisses the progress dialog too.
        diloagVideo.setCancelable(false);
        ImageView imgClose = diloagVideo.findViewById(R.id.imgClose);
        VideoView videoView = diloagVideo.findViewById(R.id.videoView);
        Log.e("videoUrl","videoUrl==>" + bannerUrl);
        Uri uri = Uri.parse(bannerUrl);
        videoView.setVideoURI(uri);
        Log.e("uri","uri==>" + uri);
        ctlr = new MediaController(context);
        ctlr.setMediaPlayer(videoView);
        ctlr.setAnchorView(videoView);
        videoView.setMediaController(ctlr);
        videoView.requestFocus();
        videoView.start();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.getDialog().dismiss();
                diloagVideo.dismiss();
            }
        });
        // Progress stays up until the player reports a video size, which shows that frames are
        // ready.
        progressBar.show(context, "");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                        progressBar.getDialog().dismiss();
                        player.start();
                    }
                });
            }

        });
        Window window = diloagVideo.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        params.windowAnimations = R.style.DialogAnimation;
        window.setAttributes(params);
        diloagVideo.show();
    }


    /**
     * Closes the phone-number dialog if still open, so its window does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogMobile != null) {
            if(dialogMobile.isShowing()){
                dialogMobile.dismiss();
            }
        }
    }
}
