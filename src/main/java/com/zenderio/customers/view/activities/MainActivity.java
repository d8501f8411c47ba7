/*
 * Runs the customer app's main screen: a five-tab bottom strip and a side menu that swap fragments
 * in one frame, plus a cart summary bar fed by cart-status API calls. A tab selection goes from
 * the TabLayout listener to tabNavigation, which commits a fragment through a commit helper and
 * repaints the strip with TabSelectionMethod. The context and many views sit in static fields, so
 * the static helpers setNavigationView and bottomMenuVisible can update them without an instance,
 * once onCreate has run. A local broadcast receiver registered in onStart logs the user out when
 * the server reports another device or a blocked account. onResume routes order push extras to the
 * orders screen.
 */
package com.zenderio.customers.view.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cloudinary.Cloudinary;
import com.google.android.material.tabs.TabLayout;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.addcartapiresponse.AddCartApiResponse;
import com.zenderio.customers.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.databse.DBHelper;
import com.zenderio.customers.locationservice.LocationMonitoringService;
import com.zenderio.customers.notifications.SharedPrefManager;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.MyApp;
import com.zenderio.customers.view.adapters.DrawerItemCustomAdapter;
import com.zenderio.customers.view.fragments.AccountFrag;
import com.zenderio.customers.view.fragments.ExploreFrag;
import com.zenderio.customers.view.fragments.FaqCategoryFragment;
import com.zenderio.customers.view.fragments.MyBasketFrag;
import com.zenderio.customers.view.fragments.OrdersFrag;
import com.zenderio.customers.view.fragments.SearchFragment;
import com.zenderio.customers.view.fragments.SearchRestaurantItemFragment;
import com.zenderio.customers.view.fragments.WalletFragment;
import com.zenderio.customers.widgets.CustomProgressBar;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit2.Response;

/**
 * Implements OnClickListener for the cart summary bar, which is the one view that passes this
 * activity as its listener.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Side-menu entries created in setResideMenuLangs; setUpMenu attaches click handlers to Home,
     * Search, Basket and Orders, so it must run after they exist.
     */
    private ResideMenuItem Home, Search, Basket, Orders, PromCodes, Discounts;

    private LinearLayout llAccount, llLegal;

    private TextView txtSideMenuSignIn, txtSideMenuSignUp;

    /**
     * Static so the static helpers setNavigationView and bottomMenuVisible can reach these views;
     * each new instance overwrites them in onCreate, setResideMenuLangs or TabSelectionMethod, so
     * they follow the most recently created activity.
     */
    public static Context context;
    public static ImageView profileImage;
    public static View viewMainDivider;
    public static DrawerItemCustomAdapter adapter;
    /**
     * Tag of the highlighted tab, such as "explore", "basket", "order", "Account" or "wallet";
     * written by setupTabIcons, onCreate and tabNavigation.
     */
    public static String selected_tab = "";
    public static ImageView img_homeasup;
    public static TabLayout tab_main;
    public static TextView txtCartSize;
    public static TextView txtCartPrice;
    public static TextView txtCountinue;
    public static TextView txtPlusTaxes;
    public static TextView txt_num_dishes;
    public static LinearLayout llCartNavigate;
    /**
     * Static, so it outlives a single activity instance; onCreate drops any earlier menu and
     * attaches a new one to the current instance.
     */
    public static ResideMenu resideMenu;
    /**
     * Custom tab views kept from setupTabIcons; TabSelectionMethod looks the views up again from
     * each tab instead of using these fields.
     */
    View tabOne, tabTwo, tabThree, tabFour, tabWallet;
    TextView text1, text2, text3, text4, textWallet;
    /**
     * The exit confirmation; at most one is kept, because dialogExit() replaces any previous one
     * and onDestroy dismisses it.
     */
    Dialog dialogExit;
    /**
     * Push token sent with the logout request; stays empty when SharedPrefManager has no token
     * stored.
     */
    private String mDeviceToken = "";
    /**
     * Guards startLocationMonitoringService so the service is started at most once per instance.
     */
    private boolean mAlreadyStartedService = false;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * Holds every API subscription so onDestroy can dispose them together and stop their callbacks
     * from reaching views of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This device's ANDROID_ID, used as the guest cart key and stored as DEVICE_ID for the
     * device-tracker receiver to compare against.
     */
    private String deviceID = "";
    public static Cloudinary cloudinary;
    /**
     * Read once in onCreate and sent with the cart-status request; callMoveCartToCustomerId and
     * callLogOut read LANGUAGE_CODE again on each call.
     */
    private String languageCode = "";
    DBHelper dbHelper;
    // Logs the user out when the session moved to another device or the account status changed
    private BroadcastReceiver mDevicetrackerBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any dialog still held by GlobalMethods is dismissed before a logout starts; an
            // exception while dismissing is swallowed so the checks below still run.
            try {
                if (GlobalMethods.dialog != null) {
                    if (GlobalMethods.dialog.isShowing()) {
                        GlobalMethods.dialog.dismiss();
                    }
                }
            } catch (Exception e) {

            }

            // The checks run in order, and at most one logout starts. A device id that differs,
            // ignoring case, from the stored DEVICE_ID wins over any status. For example, a device
            // id equal to the stored one with status "banned" skips the first branch and calls
            // callLogOut("banned"); an unknown status does nothing. The intent must carry extras,
            // because getExtras() is used without a null check.
            if (intent.getExtras().getString("extra_deviceid") != null && !intent.getExtras().getString("extra_deviceid").equalsIgnoreCase(Utility.getStringSharedPreferences(MainActivity.this, "DEVICE_ID"))) {
                callLogOut("logout");
            } else if (intent.getExtras().getString("extra_status") != null && intent.getExtras().getString("extra_status").equalsIgnoreCase("inactive")) {
                callLogOut("inactive");
            } else if (intent.getExtras().getString("extra_status") != null && intent.getExtras().getString("extra_status").equalsIgnoreCase("banned")) {
                callLogOut("banned");
            } else if (intent.getExtras().getString("extra_status") != null && intent.getExtras().getString("extra_status").equalsIgnoreCase("delete")) {
                callLogOut("delete");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        MainActivityContext.setMainActivity(MainActivity.this);
        // Lets content draw behind the status bar with a stable layout and dark status-bar icons;
        // the light-bar flag takes effect from API 23. With the transparent color below, the
        // layout shows through the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and
        // translucent status is cleared, so both flags are set first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // A new Cloudinary client is built for each instance from GlobalMethods.getMyConfigs() and
        // stored in the static field.
        cloudinary = new Cloudinary(GlobalMethods.getMyConfigs());
        // context must be set before setupTabIcons, which loads the wallet icon through it, and
        // before the static cart helpers run.
        context = MainActivity.this;
        dbHelper = new DBHelper(context);
        // The "" + prefix turns a null lookup into the text "null" rather than a null reference.
        languageCode = "" + Utility.getLanguageString(MainActivity.this, "LANGUAGE_CODE");
        tab_main = findViewById(R.id.tab_main);
        llCartNavigate = findViewById(R.id.llCartNavigate);
        txtCartSize = findViewById(R.id.txt_cart_size);
        txtCartPrice = findViewById(R.id.txt_cart_price);
        txtPlusTaxes = findViewById(R.id.txt_plus_taxes);
        txtCountinue = findViewById(R.id.txtCountinue);
        viewMainDivider = findViewById(R.id.viewMainDivider);
        // Clicks on the cart bar are handled by onClick below.
        llCartNavigate.setOnClickListener(this);

        // The tabs are built before any listener is attached. Adding the first tab selects it, and
        // with no listener yet that selection navigates nowhere; the explicit fragment commit at
        // the end of onCreate shows the first screen.
        setupTabIcons();
        txtCartSize.setTypeface(SetFontTypeFace.setSFProTextMedium(context));
        txtCartPrice.setTypeface(SetFontTypeFace.setSFProTextBold(context));
        txtPlusTaxes.setTypeface(SetFontTypeFace.setSFProTextRegular(context));
        txtCountinue.setTypeface(SetFontTypeFace.setSFProTextMedium(context));

        selected_tab = "explore";
        // Stored as DEVICE_ID on every creation, so mDevicetrackerBroadcast compares incoming
        // device ids against this device's ANDROID_ID.
        deviceID = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        Utility.setStringSharedPreference(context, "DEVICE_ID", deviceID);
        if (!TextUtils.isEmpty(SharedPrefManager.getDeviceToken(MainActivity.this))) {
            mDeviceToken = SharedPrefManager.getDeviceToken(MainActivity.this);
        }


        // This listener only logs the selected tag; the listener added below does the navigation.
        // Both stay registered, so both run on each selection.
        tab_main.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                String tabName = tab.getTag().toString();
                Log.e("tab", "" + tabName);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        // Each tab's tag, not its localized label, chooses the screen, so renaming a label doesn't
        // change navigation.
        tab_main.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getTag().toString().equalsIgnoreCase("explore")) {
                    tabNavigation("explore", tab.getTag().toString());
                } else if (tab.getTag().toString().equalsIgnoreCase("basket")) {
                    tabNavigation("basket", tab.getTag().toString());
                } else if (tab.getTag().toString().equalsIgnoreCase("order")) {
                    tabNavigation("order", tab.getTag().toString());
                } else if (tab.getTag().toString().equalsIgnoreCase("Account")) {
                    tabNavigation("Account", tab.getTag().toString());
                } else if (tab.getTag().toString().equalsIgnoreCase("wallet")) {
                    tabNavigation("wallet", tab.getTag().toString());
                } else if (tab.getTag().toString().equalsIgnoreCase(Utility.getLanguageString(getApplicationContext(), "LBL_MY_BASKET_HEADING"))) {
                    tabNavigation("other", tab.getTag().toString());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselection uses the same mapping, so tapping the current tab rebuilds its fragment.
            // Through commanFragmentCallWithoutBackStack it also empties the back stack, returning
            // the tab to its root screen.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getTag().toString().equalsIgnoreCase("explore")) {
                    tabNavigation("explore", tab.getTag().toString());
                } else if (tab.getTag().toString().equalsIgnoreCase("basket")) {
                    tabNavigation("basket", tab.getTag().toString());
                } else if (tab.getTag().toString().equalsIgnoreCase("order")) {
                    tabNavigation("order", tab.getTag().toString());
                } else if (tab.getTag().toString().equalsIgnoreCase("Account")) {
                    tabNavigation("Account", tab.getTag().toString());
                } else if (tab.getTag().toString().equalsIgnoreCase("wallet")) {
                    tabNavigation("wallet", tab.getTag().toString());
                } else if (tab.getTag().toString().equalsIgnoreCase(Utility.getLanguageString(getApplicationContext(), "LBL_MY_BASKET_HEADING"))) {
                    tabNavigation("other", tab.getTag().toString());
                }

            }

        });

        // resideMenu is static and may still hold the menu of an earlier instance; it is replaced
        // so the new menu is attached to this activity.
        if (resideMenu != null) {
            resideMenu = null;
        }

        resideMenu = new ResideMenu(this);
        resideMenu.attachToActivity(this);

        setResideMenuLangs(true);

        // A logged-in user's guest cart, stored under this device id, is first moved to the
        // account and then fetched as "consumer". A guest's cart is fetched by device id. Either
        // response updates the cart bar. The analytics instance is also identified with USERID.
        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {
            MyApp.getMixPanelInstance().identify(Utility.getStringSharedPreferences(context, "USERID"));
            MyApp.getMixPanelInstance().getPeople().identify(Utility.getStringSharedPreferences(context, "USERID"));
            callMoveCartToCustomerId(deviceID, Utility.getStringSharedPreferences(context, "USERID"));
        } else {
            callGetCartStatusApi("guest", "" + deviceID);
        }

        Log.e("mainActivityintent", "mainActivityintentonCreate: 6");
        Intent intent = getIntent();

        // WHEREFROM picks the first screen. FROMBASKET opens the basket through tabNavigation,
        // which highlights the basket icon while tab_main's selected tab stays at index 0. Any
        // other value, or no extra, shows ExploreFrag.
        if (intent.hasExtra("WHEREFROM")) {

            String WHEREFROM = intent.getStringExtra("WHEREFROM");
            if (WHEREFROM.equals("FROMBASKET")) {
                tabNavigation("basket", "basket");
            } else if (WHEREFROM.equals("FROMACCOUNT")) {
                commanFragmentCallWithoutBackStack(new ExploreFrag());
            } else if (WHEREFROM.equals("FROMORDER")) {
                commanFragmentCallWithoutBackStack(new ExploreFrag());
            } else {

                commanFragmentCallWithoutBackStack(new ExploreFrag());
            }
        } else {
            commanFragmentCallWithoutBackStack(new ExploreFrag());
        }

    }

    /**
     * Asks the server to move the cart stored under deviceId to userID. Without a connection it
     * only shows a dialog, and the cart bar is left as it was. Only an HTTP 200 whose body status
     * is "200" goes on to callGetCartStatusApi("consumer", userID). A 404 is ignored; any other
     * code shows the server's error body.
     */
    private void callMoveCartToCustomerId(String deviceId, String userID) {

        if (!ConnectionUtil.isInternetAvailable(MainActivity.this)) {

            GlobalMethods.Dialog(MainActivity.this, "" + Utility.getLanguageString(MainActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));

        } else {

            // A new Retrofit service is created per call. The request runs on the io scheduler and
            // the callbacks run on the main thread, where views may be touched.
            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<AddCartApiResponse>> observable = apiService.callMoveCartToCustomerLoginApi(deviceId, userID, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<AddCartApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Added so onDestroy can dispose the request if the activity goes away first.
                    disposables.add(d);

                }

                @Override
                public void onNext(Response<AddCartApiResponse> response) {

                    if (response.code() == 200) {

                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            callGetCartStatusApi("consumer", "" + userID);
                        }
                    } else if (response.code() == 404) {

                    } else {

                        // errorResponseMsg gets the raw error body text; if reading it throws, the
                        // generic server-problem dialog is shown instead.
                        try {

                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(MainActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(MainActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });

        }

    }

    /**
     * Fetches the cart summary for userType, either "guest" keyed by device id or "consumer" keyed
     * by user id, and mirrors it into shared preferences and the cart bar. A 200 with body status
     * "200" stores the cart's restaurant id and name. A 404 or 406 clears them and hides the bar.
     * Other codes show the error body.
     */
    private void callGetCartStatusApi(String userType, String id) {

        if (!ConnectionUtil.isInternetAvailable(MainActivity.this)) {

            GlobalMethods.Dialog(MainActivity.this, "" + Utility.getLanguageString(MainActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));

        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<GetStatusCartResponse>> observable = apiService.callGetStatusCartApi(userType, id, languageCode);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<GetStatusCartResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);

                }

                @Override
                public void onNext(Response<GetStatusCartResponse> response) {

                    if (response.code() == 200) {

                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                            Utility.setStringSharedPreference(context, "RESTAURANTID", "" + response.body().getPayload().getRestaurantId());
                            Utility.setStringSharedPreference(context, "RESTAURANTNAME", "" + response.body().getPayload().getRestaurant_name());

                            // While MyBasketFrag is in the frame the cart bar is left unchanged;
                            // any other fragment lets the response update it.
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            Fragment fragment = fragmentManager.findFragmentById(R.id.main_frame);
                            if (fragment instanceof MyBasketFrag) {
                                Log.e("onNext", "onNext: MyBasket");
                            } else {
                                Log.e("onNext", "onNext: Other");
                                setNavigationView(response.body().getPayload().getCurrancy(), response.body().getPayload().getTotalItem(), response.body().getPayload().getSubTotal());
                            }
                        }
                    } else if (response.code() == 404) {
                        // 404 and 406 both mean there is no cart to show, so the bar is hidden
                        // and no restaurant is kept as the cart's.
                        Utility.setStringSharedPreference(context, "RESTAURANTNAME", "");
                        Utility.setStringSharedPreference(context, "RESTAURANTID", "");
                        setNavigationView("", 0, 0.0d);
                    }else if (response.code() == 406) {
                        Utility.setStringSharedPreference(context, "RESTAURANTNAME", "");
                        Utility.setStringSharedPreference(context, "RESTAURANTID", "");
                        setNavigationView("", 0, 0.0d);
                    } else {

                        try {

                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(context, response.errorBody().string(), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(context, "" + Utility.getLanguageString(MainActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("e localixed msg", "onError: " + e.getLocalizedMessage());
                    GlobalMethods.Dialog(context, "" + Utility.getLanguageString(MainActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {

                }
            });

        }

    }

    /**
     * Maps a tab key to a screen. Every branch except a guest's "Account" stores selected_tab and
     * repaints the strip. explore, basket, order, Account and wallet also put a fresh fragment in
     * the frame and clear the back stack. An unknown key only repaints. A guest who picks Account
     * is sent to SignInActivity with WHEREFROM FROMACCOUNT, and the current fragment and highlight
     * stay as they were.
     */
    public void tabNavigation(String fragmentName, String selected_tab) {

        if (fragmentName.equals("explore")) {

            // this.selected_tab is the static field; the parameter of the same name shadows it.
            this.selected_tab = selected_tab;
            commanFragmentCallWithoutBackStack(new ExploreFrag());
            MainActivity.this.TabSelectionMethod(this.selected_tab);

        } else if (fragmentName.equals("basket")) {

            this.selected_tab = selected_tab;

            MainActivity.this.TabSelectionMethod(selected_tab);
            Fragment fragment = new MyBasketFrag();
            Bundle bundle = new Bundle();
            // Marks the tab strip as the entry point; the cart bar's onClick passes NAVIGATIONVIEW
            // instead.
            bundle.putString("WHEREFROM", "TAB");
            fragment.setArguments(bundle);
            commanFragmentCallWithoutBackStack(fragment);

        } else if (fragmentName.equals("order")) {

            this.selected_tab = selected_tab;
            commanFragmentCallWithoutBackStack(new OrdersFrag());
            TabSelectionMethod(this.selected_tab);

        } else if (fragmentName.equals("Account")) {

            // A user counts as logged in only when is_Login holds the string "true"; any other
            // stored value is treated as a guest.
            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {

                this.selected_tab = selected_tab;
                MainActivity.this.TabSelectionMethod(selected_tab);
                commanFragmentCallWithoutBackStack(new AccountFrag());

            } else {

                guestLoginClick(true, "FROMACCOUNT");

            }

        } else if (fragmentName.equals("wallet")) {

            this.selected_tab = selected_tab;
            MainActivity.this.TabSelectionMethod(selected_tab);
            commanFragmentCallWithoutBackStack(new WalletFragment());

        } else {

            this.selected_tab = selected_tab;
            MainActivity.this.TabSelectionMethod(selected_tab);

        }

    }

    /**
     * Opens SignInActivity when isSignin is true, otherwise SignUpActivity, forwarding _from as
     * WHEREFROM. This activity is not finished, so it stays beneath the new screen.
     */
    private void guestLoginClick(Boolean isSignin, String _from) {

        if (isSignin) {

            Intent intent = new Intent(MainActivity.this, SignInActivity.class);
            intent.putExtra("WHEREFROM", "" + _from);
            startActivity(intent);
        } else {

            Intent intent = new Intent(MainActivity.this, SignUpActivity.class);
            intent.putExtra("WHEREFROM", "" + _from);
            startActivity(intent);

        }

    }

    /**
     * Configures the side menu and fills it with localized texts. Swiping is disabled in both
     * directions, so only code opens the menu. A logged-in user's header shows the stored name and
     * photo; a guest's shows sign-in and sign-up labels. Entries are added only when showItems is
     * true. setUpMenu then wires the clicks.
     */
    public void setResideMenuLangs(Boolean showItems) {

        resideMenu.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        resideMenu.setScaleValue(0.5f);

        resideMenu.setShadowVisible(false);
        resideMenu.setFitsSystemWindows(false);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resideMenu.setNestedScrollingEnabled(true);
        }

        String strHome = "" + Utility.getLanguageString(context, "LBL_HOME");
        String strSearch = "" + Utility.getLanguageString(context, "LBL_SEARCH");
        String strBasket = "" + Utility.getLanguageString(context, "LBL_BASKET");
        String strPromoCodes = "" + Utility.getLanguageString(context, "LBL_PROMOCODES");
        String strOrders = "" + Utility.getLanguageString(context, "LBL_ORDERS");


        Home = new ResideMenuItem(this, R.drawable.ic_tab_home, strHome, SetFontTypeFace.setSFProTextSemibold(getApplicationContext()), getResources().getDimension(R.dimen._16ssp), false);
        Search = new ResideMenuItem(this, R.drawable.ic_search_white, strSearch, SetFontTypeFace.setSFProTextSemibold(getApplicationContext()), getResources().getDimension(R.dimen._16ssp), false);
        Basket = new ResideMenuItem(this, R.drawable.ic_basket_white, strBasket, SetFontTypeFace.setSFProTextSemibold(getApplicationContext()), getResources().getDimension(R.dimen._16ssp), false);
        Discounts = new ResideMenuItem(this, R.drawable.ic_discount_white, "Discounts", SetFontTypeFace.setSFProTextSemibold(getApplicationContext()), getResources().getDimension(R.dimen._16ssp), false);
        PromCodes = new ResideMenuItem(this, R.drawable.ic_promo, strPromoCodes, SetFontTypeFace.setSFProTextSemibold(getApplicationContext()), getResources().getDimension(R.dimen._16ssp), false);
        Orders = new ResideMenuItem(this, R.drawable.ic_orders_white, strOrders, SetFontTypeFace.setSFProTextSemibold(getApplicationContext()), getResources().getDimension(R.dimen._16ssp), false);

        String strTendigo = "" + Utility.getLanguageString(context, "LBL_SUPPORT");
        resideMenu.ResideMenuBottom("", "" + strTendigo, 2.1311652E9f, SetFontTypeFace.setSFProTextLight(getApplicationContext()));
        llLegal = resideMenu.getLegalView();

        resideMenu.ResideMenuBottomImage(R.drawable.ic_settings_white, R.drawable.ic_support_white);
        profileImage = resideMenu.getImageView();
        llAccount = resideMenu.getAccountLayer();

        txtSideMenuSignIn = resideMenu.getSignInLBL();
        txtSideMenuSignUp = resideMenu.getSignUpLBL();
        // Set here rather than in onCreate, so txtCountinue must already be found when this method
        // runs.
        txtCountinue.setText("" + Utility.getLanguageString(context, "LBL_VIEW_CART"));

        if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {

            resideMenu.manageGuestLogin(false);
            String UserProfilePath = "" + Utility.getStringSharedPreferences(this, "USERPROFILEPHOTO");
            resideMenu.ResideMenuTop("" + Utility.getStringSharedPreferences(MainActivity.this, "USERNAME"), "", UserProfilePath, 2.1311653E9f, 2.1311652E9f);
            GlobalMethods.loadImage(context, UserProfilePath, profileImage, R.drawable.ic_user, R.drawable.ic_user);

        } else {

            resideMenu.manageGuestLogin(true);
            resideMenu.setTypeFaceGuestLogin("" + Utility.getLanguageString(context, "LBL_XLFOODIES"), "" + Utility.getLanguageString(context, "LBL_SIGN_IN"), "" + Utility.getLanguageString(context, "LBL_SIGN_UP"),
                    SetFontTypeFace.setSFProTextBold(getApplicationContext()),
                    SetFontTypeFace.setSFProTextLight(getApplicationContext()),
                    SetFontTypeFace.setSFProTextLight(getApplicationContext()));

        }

        if (showItems) {
            resideMenu.addMenuItem(Home, 0);
            resideMenu.addMenuItem(Search, 0);
            resideMenu.addMenuItem(Basket, 0);
            resideMenu.addMenuItem(Orders, 0);
        }

        setUpMenu();

    }

    /**
     * Wires the side-menu clicks, and each handler closes the menu first. Most then select a tab
     * by index so the tab listener does the navigation: Home 0, Basket 1, Orders 3, account header
     * 4. Search, the legal link and the sign-in and sign-up labels commit a fragment or start an
     * activity directly. setResideMenuLangs must have created the items and views first.
     */
    public void setUpMenu() {

        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();

                tab_main.getTabAt(0).select();

            }
        });

        llAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();

                // Index 4 carries the "Account" tag, so a guest ends up on SignInActivity through
                // tabNavigation.
                tab_main.getTabAt(4).select();

            }
        });

        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();

                FragmentManager fragmentManager = getSupportFragmentManager();
                // popBackStack is asynchronous, so getBackStackEntryCount doesn't drop inside the
                // loop. One pop is queued per entry; for example, three entries queue three pops.
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    fragmentManager.popBackStack();
                }

                // Only repaints the strip. tab_main's selected tab is not changed, so no tab
                // listener runs.
                TabSelectionMethod("explore");
                commanFragmentCallWithoutBackStack(new SearchRestaurantItemFragment());

            }
        });

        Basket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();

                tab_main.getTabAt(1).select();

            }
        });

        Orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();

                tab_main.getTabAt(3).select();

            }
        });

        llLegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                commanFragmentCallWithoutBackStack(new FaqCategoryFragment("MENU"));

            }
        });

        txtSideMenuSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                // Both guest labels pass FROMEXPLORE as WHEREFROM; only the target activity
                // differs.
                guestLoginClick(true, "FROMEXPLORE");

            }
        });

        txtSideMenuSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                guestLoginClick(false, "FROMEXPLORE");

            }
        });

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.llCartNavigate) {

            Fragment fragment = new MyBasketFrag();
            Bundle bundle = new Bundle();
            bundle.putString("WHEREFROM", "NAVIGATIONVIEW");
            fragment.setArguments(bundle);
            commanFragmentCallWithBackStack(fragment, "MyBasket");

        }
    }

    /**
     * Registered on every start, once: an earlier registration is dropped first. It is
     * unregistered in onDestroy and stopService.
     */
    @Override
    protected void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDevicetrackerBroadcast);
        // Only LocationMonitoringService.ACTION_USER_BROADCAST intents sent through
        // LocalBroadcastManager reach the receiver, so only senders inside this process can
        // trigger a logout.
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(mDevicetrackerBroadcast,
                        new IntentFilter(LocationMonitoringService.ACTION_USER_BROADCAST));
    }

    /**
     * Replaces the frame's fragment and records the step under tag, so Back restores the previous
     * fragment with the reverse animations. "" + tag turns a null tag into "null". A null fragment
     * is ignored.
     */
    public void commanFragmentCallWithBackStack(Fragment _fragment, String tag) {

        if (_fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The four arguments are enter, exit, popEnter and popExit: a new screen slides in
            // from the right, and a pop slides it back out to the right.
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, _fragment);
            ft.addToBackStack("" + tag);
            ft.commit();

        }
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    private void selectItem(int position) {

        switch (position) {
            case 0:

                tab_main.getTabAt(0).select();
                break;
            case 1:

                FragmentManager fragmentManager = getSupportFragmentManager();
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    fragmentManager.popBackStack();
                }

                commanFragmentCallWithoutBackStack(new SearchFragment());
                break;
            case 2:

                tab_main.getTabAt(1).select();
                break;

            case 5:

                tab_main.getTabAt(3).select();
                break;

        }

    }

    /**
     * Builds five tabs from custom_tab, tagged explore, basket, wallet, order and Account at
     * indices 0 to 4. The tags drive tabNavigation, and the labels come from localized strings.
     * The wallet tab shows only its img_loop_wallet image; img_tab is hidden and no label text is
     * set. It ends by highlighting tab 0 through TabSelectionMethod.
     */
    private void setupTabIcons() {

        // All five tabs must exist before the getTabAt calls below, because getTabAt returns null
        // past the last index.
        tab_main.addTab(tab_main.newTab());
        tab_main.addTab(tab_main.newTab());
        tab_main.addTab(tab_main.newTab());
        tab_main.addTab(tab_main.newTab());
        tab_main.addTab(tab_main.newTab());
        tabOne = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        text1 = tabOne.findViewById(R.id.txt_tab);
        ImageView tabImageView = tabOne.findViewById(R.id.img_tab);

        text1.setText(Utility.getLanguageString(getApplicationContext(), "LBL_EXPLORE"));
        text1.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        tabImageView.setImageResource(R.drawable.ic_tab_home);

        tab_main.getTabAt(0).setCustomView(tabOne);
        tab_main.getTabAt(0).setTag("explore");

        tabTwo = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        text2 = tabTwo.findViewById(R.id.txt_tab);
        ImageView tabImageViewBasket = tabTwo.findViewById(R.id.img_tab);
        text2.setText(Utility.getLanguageString(getApplicationContext(), "LBL_FAVORITE"));
        text2.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        tabImageViewBasket.setImageResource(R.drawable.ic_tab_basket);
        tab_main.getTabAt(1).setCustomView(tabTwo);
        tab_main.getTabAt(1).setTag("basket");

        tabWallet = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        text3 = tabWallet.findViewById(R.id.txt_tab);
        ImageView tabImageViewWallet = tabWallet.findViewById(R.id.img_tab);
        ImageView tabImageViewWalletImage = tabWallet.findViewById(R.id.img_loop_wallet);
        tab_main.getTabAt(2).setCustomView(tabWallet);
        tab_main.getTabAt(2).setTag("wallet");
        tabImageViewWalletImage.setVisibility(View.VISIBLE);
        tabImageViewWalletImage.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_bottom_wallet));
        tabImageViewWallet.setVisibility(View.GONE);

        tabThree = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        text3 = tabThree.findViewById(R.id.txt_tab);
        ((TextView) tabThree.findViewById(R.id.txt_num_dishes)).setTypeface(SetFontTypeFace.setSFProTextSemibold(getApplicationContext()));
        ImageView tabImageViewOrder = tabThree.findViewById(R.id.img_tab);
        text3.setText(Utility.getLanguageString(getApplicationContext(), "LBL_MY_BASKET_HEADING"));
        text3.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        tabImageViewOrder.setImageResource(R.drawable.ic_tab_order);
        tab_main.getTabAt(3).setCustomView(tabThree);
        tab_main.getTabAt(3).setTag("order");

        tabFour = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        text4 = tabFour.findViewById(R.id.txt_tab);
        ImageView tabImageViewAccount = tabFour.findViewById(R.id.img_tab);
        text4.setText(Utility.getLanguageString(getApplicationContext(), "LBL_ORDERS"));
        text4.setTypeface(SetFontTypeFace.setSFProTextBold(getApplicationContext()));
        tabImageViewAccount.setImageResource(R.drawable.ic_tab_account);
        tab_main.getTabAt(4).setCustomView(tabFour);
        tab_main.getTabAt(4).setTag("Account");


        // Tab 0 is tagged explore, so selected_tab starts as "explore".
        String currentTab = tab_main.getTabAt(0).getTag().toString();
        selected_tab = currentTab;
        TabSelectionMethod(selected_tab);

    }

    /**
     * Pops the whole back stack, using a null name with POP_BACK_STACK_INCLUSIVE, then replaces
     * the frame without recording the step. Both operations are queued and run in that order. The
     * back stack ends empty, so Back from this screen opens the exit dialog directly. A null
     * fragment is ignored.
     */
    public void commanFragmentCallWithoutBackStack(Fragment _fragment) {

        if (_fragment != null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, _fragment);
            ft.commit();

        }
    }

    /**
     * Repaints the bottom strip. Labels and icons of tabs 0, 1, 3 and 4 are reset to the idle
     * color and icon, then the tab matching strTab, ignoring case, gets colorPrimary and its
     * active icon. The wallet tab at index 2 is never touched, and "wallet" or any unknown key
     * leaves all four idle. Views are looked up again from each tab's custom view; the locals
     * shadow the fields of the same names.
     */
    public void TabSelectionMethod(String strTab) {

        View tabTwo = tab_main.getTabAt(1).getCustomView();
        TextView text2 = tabTwo.findViewById(R.id.txt_tab);
        ImageView tabImageViewBasket = tabTwo.findViewById(R.id.img_tab);
        // Assigns the static badge used by setNavigationView. setupTabIcons calls this method
        // during onCreate, so the badge exists before any cart response arrives.
        txt_num_dishes = tabTwo.findViewById(R.id.txt_num_dishes);

        View tabThree = tab_main.getTabAt(3).getCustomView();
        TextView text3 = tabThree.findViewById(R.id.txt_tab);
        ImageView tabImageViewOrder = tabThree.findViewById(R.id.img_tab);

        View tabFour = tab_main.getTabAt(4).getCustomView();
        TextView text4 = tabFour.findViewById(R.id.txt_tab);
        ImageView tabImageViewAccount = tabFour.findViewById(R.id.img_tab);

        View tabOne = tab_main.getTabAt(0).getCustomView();
        TextView text1 = tabOne.findViewById(R.id.txt_tab);
        ImageView tabImageView = tabOne.findViewById(R.id.img_tab);

        text1.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        text2.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        text3.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        text4.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        tabImageView.setImageResource(R.drawable.ic_tab_home);
        tabImageViewBasket.setImageResource(R.drawable.ic_tab_basket);
        tabImageViewOrder.setImageResource(R.drawable.ic_tab_order);
        tabImageViewAccount.setImageResource(R.drawable.ic_tab_account);


        if (strTab.equalsIgnoreCase("explore")) {

            text1.setTextColor(getResources().getColor(R.color.colorPrimary));
            tabImageView.setImageResource(R.drawable.ic_tab_home_active);

        } else if (strTab.equalsIgnoreCase("basket")) {

            text2.setTextColor(getResources().getColor(R.color.colorPrimary));
            tabImageViewBasket.setImageResource(R.drawable.ic_tab_basket_active);

        } else if (strTab.equalsIgnoreCase("order")) {

            text3.setTextColor(getResources().getColor(R.color.colorPrimary));
            tabImageViewOrder.setImageResource(R.drawable.ic_tab_order_active);

        } else if (strTab.equalsIgnoreCase("Account")) {

            text4.setTextColor(getResources().getColor(R.color.colorPrimary));
            tabImageViewAccount.setImageResource(R.drawable.ic_tab_account_active);
        }

    }

    @Override
    public void onBackPressed() {

        int count = getSupportFragmentManager().getBackStackEntryCount();

        if (count > 0) {

            getSupportFragmentManager().popBackStack();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_frame);

            if (fragment != null) {

                if (count == 1) {
                    bottomMenuVisible(true);
                } else {
                    bottomMenuVisible(false);
                }
            }
        } else {

            dialogExit();

        }

    }

    /**
     * Shows the exit confirmation, first dismissing and dropping any earlier one so only one
     * exists. Yes closes the dialog, finishes this activity and those below it with the same
     * affinity, then ends the process with System.exit(0). No only dismisses. The window is
     * transparent, full width, centered and animated with DialogAnimation.
     */
    private void dialogExit() {

        if (dialogExit != null) {

            if (dialogExit.isShowing()) {
                dialogExit.dismiss();
            }

            dialogExit = null;

        }

        dialogExit = new Dialog(MainActivity.this);
        dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogExit.setContentView(R.layout.dialog_exit);
        dialogExit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView textDialogTitle = dialogExit.findViewById(R.id.txt_dialog_title);
        TextView textDialogMsg = dialogExit.findViewById(R.id.txt_dialog_msg);
        TextView textDialogYes = dialogExit.findViewById(R.id.txt_dialog_yes);
        TextView textDialogNo = dialogExit.findViewById(R.id.txt_dialog_no);

        textDialogTitle.setTypeface(SetFontTypeFace.setSFProTextBold(MainActivity.this));
        textDialogMsg.setTypeface(SetFontTypeFace.setSFProTextRegular(MainActivity.this));
        textDialogYes.setTypeface(SetFontTypeFace.setSFProTextMedium(MainActivity.this));
        textDialogNo.setTypeface(SetFontTypeFace.setSFProTextMedium(MainActivity.this));

        //set dialog lang
        textDialogTitle.setText("" + Utility.getLanguageString(context, "LBL_CLOSE"));
        textDialogMsg.setText("" + Utility.getLanguageString(context, "LBL_ARE_YOU_SURE_WANT_TO_EXIT_APP"));
        textDialogYes.setText("" + Utility.getLanguageString(context, "LBL_YES"));
        textDialogNo.setText("" + Utility.getLanguageString(context, "LBL_NO"));

        textDialogYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (dialogExit != null) {
                    if (dialogExit.isShowing()) {
                        dialogExit.dismiss();
                    }
                }

                finishAffinity();
                System.exit(0);

            }
        });

        textDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialogExit != null) {
                    if (dialogExit.isShowing()) {
                        dialogExit.dismiss();
                    }
                }
            }
        });

        //set width to match_parent
        Window mWindow = dialogExit.getWindow();
        WindowManager.LayoutParams mWindowAttributes = mWindow.getAttributes();
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindowAttributes.windowAnimations = R.style.DialogAnimation;
        mWindowAttributes.gravity = Gravity.CENTER;
        mWindow.setAttributes(mWindowAttributes);
        dialogExit.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MyApp.getMixPanelInstance().flush();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mDevicetrackerBroadcast);

        if (dialogExit != null) {

            if (dialogExit.isShowing()) {
                dialogExit.dismiss();
            }

            dialogExit = null;

        }
        disposables.clear();

    }

    /**
     * Runs ForegroundCheckTask and waits for it, then unregisters the device-tracker receiver.
     * callLogOut calls this after starting sign-in, so later account broadcasts no longer reach
     * this instance.
     */
    public void stopService() {

        try {

            new ForegroundCheckTask().execute(this).get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mDevicetrackerBroadcast);

    }

    /**
     * Reports on a background thread whether this app's process is running with foreground
     * importance. doInBackground swaps the passed context for its application context and
     * delegates to isAppOnForeground.
     */
    class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Context... params) {

            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);

        }

        /**
         * Scans the running processes for one whose name equals this package name and whose
         * importance is IMPORTANCE_FOREGROUND. A null process list, or no match, gives false.
         */
        private boolean isAppOnForeground(Context context) {

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

            if (appProcesses == null) {
                return false;
            }

            final String packageName = context.getPackageName();

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {

                    return true;

                }

            }

            return false;

        }

    }

    /**
     * Calls the logout API with the stored USERID and push token behind a progress dialog. On HTTP
     * 200 with body status "200" it shows a toast chosen by fromWhere ("inactive", "delete",
     * "banned", or a normal logout message for anything else). It then clears stored preferences,
     * starts SignInActivity in a new cleared task, finishes this activity and unregisters the
     * receiver. Other HTTP codes show the server's error body. Without a connection only a dialog
     * appears and nothing is cleared.
     */
    private void callLogOut(final String fromWhere) {

        Log.e("fromWhere", "fromWhere=======>" + fromWhere);
        if (!ConnectionUtil.isInternetAvailable(MainActivity.this)) {

            GlobalMethods.Dialog(MainActivity.this, "" + Utility.getLanguageString(MainActivity.this, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));

        } else {

            ApiService apiService = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<SendOtpApiResponse>> observable = apiService.callLogoutApi(Utility.getStringSharedPreferences(MainActivity.this, "USERID"), mDeviceToken, "" + Utility.getLanguageString(context, "LANGUAGE_CODE"));
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<SendOtpApiResponse>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                    // Shown on subscribe, before the request runs; onNext, onError and onComplete
                    // each dismiss it.
                    progressBar.show(MainActivity.this, "");
                }

                @Override
                public void onNext(Response<SendOtpApiResponse> response) {

                    progressBar.getDialog().dismiss();
                    if (response.code() == 200) {

                        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                            Log.e("CounterValue", "CounterValue==>" + counter);
                            counter++;
                            if (fromWhere.equals("inactive")) {
                                Toast.makeText(MainActivity.this, "" + Utility.getLanguageString(MainActivity.this, "LBL_YOUR_ACCOUNT_INACTIVE_ADMINISTRATOR"), Toast.LENGTH_SHORT).show();
                            } else if (fromWhere.equals("delete")) {
                                Toast.makeText(MainActivity.this, "" + Utility.getLanguageString(MainActivity.this, "LBL_YOUR_ACCOUNT_DELETED_ADMINISTRATOR"), Toast.LENGTH_SHORT).show();
                            } else if (fromWhere.equals("banned")) {
                                Toast.makeText(MainActivity.this, "" + Utility.getLanguageString(MainActivity.this, "LBL_YOUR_ACCOUNT_BANNED_ADMINISTRATOR"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MainActivity.this, "" + Utility.getLanguageString(MainActivity.this, "LBL_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                            }
                            Utility.setStringSharedPreference(context, "is_Login", "false");
                            Utility.clearPreference(MainActivity.this);

                            Intent intent = new Intent(MainActivity.this, SignInActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back
                            // from sign-in can't return to this screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();

                            stopService();

                        }
                    } else {

                        try {

                            if (response.errorBody() != null) {
                                GlobalMethods.errorResponseMsg(MainActivity.this, response.errorBody().string(), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            GlobalMethods.Dialog(MainActivity.this, "" + Utility.getLanguageString(MainActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    progressBar.getDialog().dismiss();
                    GlobalMethods.Dialog(MainActivity.this, "" + Utility.getLanguageString(MainActivity.this, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(MainActivity.this, "LBL_OK"));
                }

                @Override
                public void onComplete() {
                    progressBar.getDialog().dismiss();
                }
            });

        }
    }

    int counter = 0;

    /**
     * Shows or hides the cart bar and the basket-tab badge from a cart summary. For example,
     * "USD", 3 and 12.5 give "USD 12.50", "3 " followed by the LBL_ITEMS text, and a badge reading
     * "3". Exactly 1 uses LBL_ITEM, and 0 or less hides both. Both numbers are unboxed, so null
     * arguments aren't allowed. String.format uses the default locale, so the decimal separator
     * can be a comma.
     */
    public static void setNavigationView(String currency, Integer itemCount,
                                         Double subTotal) {

        if (itemCount > 0) {

            llCartNavigate.setVisibility(View.VISIBLE);

            txtCartPrice.setText(currency + " " + String.format("%.2f", subTotal));

            if (itemCount == 1) {
                txtCartSize.setText(itemCount + " " + Utility.getLanguageString(context, "LBL_ITEM"));
            } else {
                txtCartSize.setText(itemCount + " " + Utility.getLanguageString(context, "LBL_ITEMS"));
            }

            txt_num_dishes.setVisibility(View.VISIBLE);
            txt_num_dishes.setText("" + itemCount);

        } else {
            llCartNavigate.setVisibility(View.GONE);
            txt_num_dishes.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment frag : fragments) {
            frag.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Same as the tagged overload, but records the entry under the empty name.
     */
    public void commanFragmentCallWithBackStack(Fragment _fragment) {

        if (_fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            ft.replace(R.id.main_frame, _fragment);
            ft.addToBackStack("");
            ft.commit();

        }
    }

    /**
     * Shows or hides the tab strip and its divider together. It is static and works through the
     * fields set in onCreate, so it needs an activity to have been created.
     */
    public static void bottomMenuVisible(boolean isVisible) {

        if (isVisible) {
            tab_main.setVisibility(View.VISIBLE);
            viewMainDivider.setVisibility(View.VISIBLE);
        } else {
            tab_main.setVisibility(View.GONE);
            viewMainDivider.setVisibility(View.GONE);
        }

    }

    /**
     * The orderId extra is removed once read, so an order push is handled on one resume only.
     */
    @Override
    protected void onResume() {
        super.onResume();

        startLocationMonitoringService();

        // getIntent() returns the launching intent, whose extras persist across resumes until
        // removed.
        Intent intent = getIntent();

        if (intent.hasExtra("orderId")) {

            String orderId = intent.getStringExtra("orderId");
            String deliveryboyId = intent.getStringExtra("deliveryboyId");
            String type = intent.getStringExtra("pushtype");
            intent.removeExtra("orderId");

            if (Utility.getStringSharedPreferences(context, "is_Login").equals("true")) {

                // Only these four push types open an order; any other type, or an empty orderId,
                // leaves the current screen.
                if (!TextUtils.isEmpty(type) && (type.equals("push_order_ready") ||
                        type.equals("push_order_accept_by_delivery_boy") || type.equals("push_order_conform") ||
                        type.equals("push_order_picked_up"))) {

                    if (!TextUtils.isEmpty(orderId)) {

                        // With a delivery boy id, TYPE NOTIFICATIONMAP is passed to OrdersFrag;
                        // without one, NOTIFICATIONDETAIL.
                        if (!TextUtils.isEmpty(deliveryboyId)) {

                            FragmentManager fragmentManager = getSupportFragmentManager();
                            // Queues one pop per back-stack entry, as in the Search handler in
                            // setUpMenu.
                            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                                fragmentManager.popBackStack();
                            }

                            // Selecting tab 3 ("order") already makes the tab listener commit a
                            // plain OrdersFrag. The commit below then replaces it with one
                            // carrying ORDERID and TYPE. If tab 3 was already selected, the
                            // reselect handler does the same.
                            tab_main.getTabAt(3).select();
                            Fragment fragment = new OrdersFrag();
                            Bundle bundle = new Bundle();
                            bundle.putString("ORDERID", "" + orderId);
                            bundle.putString("TYPE", "NOTIFICATIONMAP");
                            fragment.setArguments(bundle);
                            commanFragmentCallWithoutBackStack(fragment);

                            TabSelectionMethod("order");

                        } else {

                            FragmentManager fragmentManager = getSupportFragmentManager();
                            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                                fragmentManager.popBackStack();
                            }

                            tab_main.getTabAt(3).select();
                            Fragment fragment = new OrdersFrag();
                            Bundle bundle = new Bundle();
                            bundle.putString("ORDERID", "" + orderId);
                            bundle.putString("TYPE", "NOTIFICATIONDETAIL");
                            fragment.setArguments(bundle);
                            commanFragmentCallWithoutBackStack(fragment);

                            TabSelectionMethod("order");

                        }

                    }
                }


            } else {

                // A push that arrives while logged out clears stored preferences, opens sign-in in
                // a new task and finishes this activity.
                Utility.clearPreference(MainActivity.this);
                Intent logoutintent = new Intent(MainActivity.this, SignInActivity.class);
                logoutintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logoutintent);
                finish();

            }
        }

    }

    /**
     * Starts LocationMonitoringService once per activity instance; a recreated activity starts it
     * again. Calling startService on a service that is already running only delivers another start
     * request to it.
     */
    private void startLocationMonitoringService() {
        if (!mAlreadyStartedService) {

            startService(new Intent(this, LocationMonitoringService.class));
            mAlreadyStartedService = true;

        }
    }

}
