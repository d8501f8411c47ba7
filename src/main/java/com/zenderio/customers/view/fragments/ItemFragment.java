/*
 * Shows one menu item loaded by id, with banner images, title, description and price, and adds it
 * to a server-side cart keyed by the logged-in user id or, for guests, the device's ANDROID_ID.
 * Loading runs initView, callItemDetailsApi, setData, then callCheckAlreadyExistApi, which picks
 * the add label or the minus/plus counter and keeps cartID and the options already in the cart.
 * Options are ticked in a bottom sheet on the shared ingredientsList objects, and makeJsonForSave
 * turns the ticks into JSON for an add request. Successful add, update and remove calls then call
 * callGetCartStatusApi, which refreshes the stored restaurant and the main screen's cart summary.
 */
package com.zenderio.customers.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenderio.customers.R;
import com.zenderio.customers.api.ApiService;
import com.zenderio.customers.api.NetworkManager;
import com.zenderio.customers.bean.CheckAlreadyApiResponse.CheckAlreadyExistResponse;
import com.zenderio.customers.bean.addcartapiresponse.AddCartApiResponse;
import com.zenderio.customers.bean.errorresponse.ErrorResponse;
import com.zenderio.customers.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemDetailApiResponse;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemOptionItemDetail;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemOptionList;
import com.zenderio.customers.bean.itemdetailapiresponse.PayloadItemDetail;
import com.zenderio.customers.utils.CarouselEffectTransformer;
import com.zenderio.customers.utils.ConnectionUtil;
import com.zenderio.customers.utils.GlobalMethods;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.utils.SetFontTypeFace;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.view.adapters.AdditionalItemCategoryAdapter;
import com.zenderio.customers.widgets.CustomProgressBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Response;

/**
 * Every tappable view on the screen goes through the single onClick switch below. Dialog buttons
 * instead get their own anonymous listeners.
 */
public class ItemFragment extends Fragment implements View.OnClickListener {
    /**
     * Every request adds its subscription here in onSubscribe, so onDestroyView and onDestroy can
     * dispose all of them at once. RxJava's clear() disposes the current entries and still lets
     * later subscriptions be added.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    String itemoptions;
    View view;
    Context mContext;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ViewPager viewPager;
    private FrameLayout frameViewPager;
    private CircleIndicator tabIndicator;
    List<String> images = new ArrayList<>();
    RecyclerView rvIngredients, rvAdditional, rvCustomization;
    private TextView txtItemTitle, txtItemDesc, txtItemWeight, txtItemPrice, txtItemMore, txtItemCount, txtAddToCart;
    TextView txtNoData, txtAddLbl;
    private ImageView imgPlus, imgMinus;
    private ImageView img2;
    /**
     * itemTotalPrice is reset to the base price each time the option sheet opens. After that, each
     * option tap in the sheet adds or subtracts that option's price.
     */
    Double itemPrice = 0.0, itemTotalPrice = 0.0;
    private LinearLayout llADDMINUSPLUS;
    LinearLayout llMinusPlus;
    /**
     * Holds the categories with ticked options, built by makeJsonForSave and sent as the add
     * request's option list. It only grows inside makeJsonForSave, so the Save button clears it
     * before each build.
     */
    List<ItemOptionItemDetail> itemOptionItemDetailList = new ArrayList<>();
    /**
     * Scratch list that makeJsonForSave replaces with a new list for each category. That way every
     * ItemOptionItemDetail it builds keeps its own option list and does not share one that is
     * later overwritten.
     */
    List<ItemOptionList> itemOptionLists = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private CustomProgressBar customProgressBar = new CustomProgressBar();
    private EditText edtSpecialInstruction;
    private LinearLayout llSpecialInstruction;
    private ProgressBar progressBar;
    /**
     * languageCode is read once in onViewCreated and sent with the detail, add and status calls.
     * currancy comes from the item payload and is handed to the option sheet's adapter for price
     * labels.
     */
    String languageCode = "", currancy = "";
    /**
     * The item whose details are shown. It is set by the two-argument constructor and survives
     * recreation through onSaveInstanceState and onCreateView.
     */
    String itemId = "";
    String userid;
    private Dialog dialogAdditionalItem;
    Double additionalItemPrice = 0.0;
    int cartCountQty = 0;
    int Counter = 0;
    int changeQtyPosition = 0;
    int selectedItemIdPos = 0;
    boolean hasItemCart = false;
    int cartUpdateQtyPosition = 0;
    Gson gson = new Gson();
    Dialog diadlogCustom,restaurantOfflineDialog;
    IngredientsCategoryAdapter ingredientsCategoryAdapter;
    private List<ItemOptionItemDetail> basketitemOptionList = new ArrayList<>();
    private String availabilityStatus = "";
    /**
     * ingredientsList holds every option category from the payload, and the sheet's clicked flags
     * live on these same objects. selectedingredientsList holds the options of this item's
     * existing cart entry, taken from check-exists or from the last successful add.
     */
    List<ItemOptionItemDetail> ingredientsList = new ArrayList<>(), selectedingredientsList = new ArrayList<>();
    private Dialog dialogdateTime,dialogReplace;
    boolean hasSelected = false;
    private double basketTotalCharges;
    private double basketTotalItemCharges;
    private double basketTotalAdditionCharges;
    /**
     * Stays null until the detail call succeeds. The add label refuses taps until then, and the
     * dialogs that read title, price or restaurant are only reachable from that point on.
     */
    private PayloadItemDetail itemPayload = null;
    /**
     * The Settings.Secure.ANDROID_ID value, sent as the guest identifier whenever is_Login is not
     * "true".
     */
    private String deviceID = "";
    /**
     * Set from check-exists and forced true after a successful add. It decides whether the plus or
     * add tap opens the customization dialog (entry exists) or goes straight to the option sheet.
     */
    private Boolean mAlreadyExist = false;
    private Double itemOptionPrice = 0.0;
    private Double tempPrice = 0.0;
    private Double previousPrice = 0.0;
    private boolean doRemoveId = true;
    private String categoryID = "";
    /**
     * Also copied from check-exists. The minus button acts only when this is true and the item has
     * no option categories; otherwise it shows the remove-from-basket message.
     */
    private Boolean mAlreadyExistForWithOutItemOption = false;
    /**
     * The quantity read from the counter label before a minus or plus tap. For an item with no
     * options it is the value sent to the update or remove call.
     */
    private Integer countForWithOutItemOption = 0;
    /**
     * The server's id for this item's cart entry, taken from check-exists. The update and
     * single-remove calls address the entry through it.
     */
    private String cartID = "";

    /**
     * Applies to single-choice categories only. Maps a category id to the option price currently
     * counted in itemTotalPrice, so picking another option in that category can swap the old price
     * for the new one. A new map is made each time the sheet opens.
     */
    HashMap<String, Double> hashMapPriceList = new HashMap<>();

    private AdditionalItemCategoryAdapter additionalItemCategoryAdapter;
    Type type = new TypeToken<ArrayList<ItemOptionItemDetail>>() {}.getType();

    /**
     * The framework recreates fragments through this no-argument constructor, which leaves itemId
     * empty until onCreateView restores it from the saved state. The values given to the other
     * constructor are not kept in arguments.
     */
    public ItemFragment() {
    }

    /**
     * availabilityStatus given here is overwritten by setData with the payload's own value once
     * details load.
     */
    public ItemFragment(String itemId, String availabilityStatus) {
        this.itemId = itemId;
        this.availabilityStatus = availabilityStatus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_item, container, false);
        // onViewCreated and every request read this context, so it is captured here before any of
        // them run.
        mContext = getActivity();
        if (savedInstanceState != null) {
            // The fallback argument keeps the current itemId when the key is missing. A fragment
            // rebuilt through the no-argument constructor gets its item back only through this
            // line.
            itemId = savedInstanceState.getString("ITEM_ID", itemId);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreateView reads back.
        outState.putString("ITEM_ID", itemId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The device id is read before initView starts the detail request, because the guest
        // branch of the follow-up check-exists call sends it.
        deviceID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        Utility.setStringSharedPreference(mContext, "DEVICE_ID", deviceID);
        // Concatenating with "" gives a String even if the lookup returns null; in that case the
        // result is the text "null".
        languageCode = "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE");

        // initView must run before setFont and setLabel, since it fills the view fields those two
        // methods style and label.
        initView();


        setFont();
        setLabel();
    }

    /**
     * The same localized LBL_ADD text goes on both add controls.
     */
    private void setLabel() {
        edtSpecialInstruction.setHint("" + Utility.getLanguageString(mContext, "LBL_ADD_ANY_SPECIAL_INSTRUCTION_FOR_ITEM"));
        txtAddToCart.setText("" + Utility.getLanguageString(mContext, "LBL_ADD"));
        txtAddLbl.setText("" + Utility.getLanguageString(mContext, "LBL_ADD"));
    }

    private void setFont() {
        toolbarTitle.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtItemTitle.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txtItemDesc.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtItemMore.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtItemPrice.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtAddToCart.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtAddLbl.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNoData.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
    }

    /**
     * Reads the user id, hides the main bottom menu while the item is shown, binds views and
     * starts loading. The add label is shown and the counter hidden until check-exists reports a
     * positive quantity.
     */
    private void initView() {

        userid = Utility.getStringSharedPreferences(mContext, "USERID");

        MainActivity.bottomMenuVisible(false);

        tabIndicator = view.findViewById(R.id.tabIndicator);
        imgHomeasup = view.findViewById(R.id.img_homeasup);
        toolbarTitle = view.findViewById(R.id.toolbar_title);
        img2 = view.findViewById(R.id.img2);
        txtNoData = view.findViewById(R.id.txtNoData);
        viewPager = view.findViewById(R.id.viewpPager);
        txtItemTitle = view.findViewById(R.id.txtItemTitle);
        txtItemDesc = view.findViewById(R.id.txtItemDesc);
        txtItemWeight = view.findViewById(R.id.txtItemWeight);
        txtItemPrice = view.findViewById(R.id.txtItemPrice);
        imgMinus = view.findViewById(R.id.imgMinus);
        txtItemCount = view.findViewById(R.id.txtItemCount);
        llADDMINUSPLUS = view.findViewById(R.id.llADDMINUSPLUS);
        imgPlus = view.findViewById(R.id.imgPlus);
        txtItemMore = view.findViewById(R.id.txtItemMore);
        txtAddToCart = view.findViewById(R.id.txt_add_to_Cart);
        rvIngredients = view.findViewById(R.id.rvIngredients);
        llMinusPlus = view.findViewById(R.id.llMinusPlus);
        txtAddLbl = view.findViewById(R.id.txtAddLbl);
        progressBar = view.findViewById(R.id.progressBar);
        frameViewPager = view.findViewById(R.id.frameViewPager);
        llSpecialInstruction = view.findViewById(R.id.llSpecialInstruction);
        edtSpecialInstruction = view.findViewById(R.id.edtSpecialInstruction);
        // Ingredients are laid out in a two-column grid.
        rvIngredients.setLayoutManager(new GridLayoutManager(mContext, 2));
        // RxJava calls onSubscribe during this subscribe call, so the blocking progress dialog
        // appears before the listeners below are wired. The response itself arrives later on the
        // main thread.
        callItemDetailsApi(itemId, languageCode);

        img2.setVisibility(View.VISIBLE);
        txtAddToCart.setVisibility(View.GONE);
        txtItemMore.setVisibility(View.GONE);

        imgHomeasup.setOnClickListener(this);
        img2.setOnClickListener(this);
        imgMinus.setOnClickListener(this);
        imgPlus.setOnClickListener(this);
        txtItemMore.setOnClickListener(this);
        rvIngredients.setOnClickListener(this);
        txtAddLbl.setOnClickListener(this);

        txtAddLbl.setVisibility(View.VISIBLE);
        llMinusPlus.setVisibility(View.GONE);
        // The basket icon in the toolbar is shown in its active state, and tapping it opens the
        // basket screen.
        img2.setImageResource(R.drawable.ic_tab_basket_active);
    }

    /**
     * Binds the banner images to the pager as a carousel. Clipping is turned off and 30 px of side
     * padding is added so neighbouring pages peek in, and two pages on each side are kept alive.
     * With one image the dot indicator is hidden; with three it shows three dots.
     */
    private void setViewPager(List<String> imageList) {
        if (imageList.size() == 1) {
            tabIndicator.setVisibility(View.GONE);
        }
        viewPagerAdapter = new ViewPagerAdapter(mContext, imageList);
        viewPager.setAdapter(viewPagerAdapter);
        tabIndicator.setViewPager(viewPager);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(30, 0, 30, 0);
        viewPager.setOffscreenPageLimit(2);
        // The transformer needs a context, so without one the pager keeps the default page
        // animation.
        if (mContext == null) {
            return;
        }
        viewPager.setPageTransformer(false, new CarouselEffectTransformer(mContext)); // Set transformer
        viewPager.setCurrentItem(0);

        if (imageList.size() == 1) {
            tabIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the item and, on success, chains into check-exists. Offline, only a message is shown
     * and no progress dialog opens. A new Retrofit service is built for every call.
     */
    public void callItemDetailsApi(String itemId, String languageCode) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<ItemDetailApiResponse>> observable = service.callItemDetail(itemId, languageCode);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ItemDetailApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            // The progress dialog stays open across both the detail call and
                            // check-exists, whose response dismisses it.
                            CustomProgressBar.show(mContext, "");
                        }

                        @Override
                        public void onNext(Response<ItemDetailApiResponse> responseItem) {
                            // Success needs both HTTP 200 and a body status of "200". A 200 whose
                            // body status differs only closes the progress dialog, which the
                            // check-exists call closes on success.
                            if (responseItem.code() == 200) {
                                if (responseItem != null && responseItem.body() != null && responseItem.body().getStatus().equalsIgnoreCase("200")) {
                                    setData(responseItem.body().getPayload());

                                    // Only the exact text "true" counts as logged in. Any other
                                    // value, including none, takes the guest branch with the
                                    // device id.
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callCheckAlreadyExistApi("" + Utility.getStringSharedPreferences(mContext, "USERID"), "consumer", "" + itemId, ingredientsList);
                                    } else {
                                        callCheckAlreadyExistApi(deviceID, "guest", "" + itemId, ingredientsList);
                                    }
                                } else {
                                    CustomProgressBar.getDialog().dismiss();
                                }
                            } else {
                                // For a non-200 HTTP code, the error body text goes to the shared
                                // error dialog. If reading the body throws, a generic
                                // server-problem message is shown instead.
                                CustomProgressBar.getDialog().dismiss();
                                try {
                                    if (responseItem.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, responseItem.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network failures and unreadable responses end up here, so the
                            // progress dialog is closed before the message shows.
                            CustomProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }


    /**
     * A null payload leaves the screen as it was. Otherwise the payload is kept for later add
     * calls and drives the labels, the price and the banner pager.
     */
    private void setData(PayloadItemDetail payload) {
        if (payload != null) {

            this.itemPayload = payload;

            // A fresh list is made for the pager, while ingredientsList is cleared and refilled in
            // place so the field keeps the same list object.
            images = new ArrayList<>();
            if (ingredientsList.size() > 0) {
                Log.e("setData", "setData: " + ingredientsList);
                ingredientsList.clear();
            }

            currancy = itemPayload.getCurrency();


            llSpecialInstruction.setVisibility(View.VISIBLE);
            availabilityStatus = "" + itemPayload.getAvailabilityStatus();


            llADDMINUSPLUS.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            images.addAll(payload.getBanner());
            ingredientsList.addAll(payload.getItemOptions());
            toolbarTitle.setText("" + payload.getRestaurantName());
            txtItemTitle.setText("" + payload.getTitle());
            txtItemDesc.setText("" + payload.getDescription());

            // itemPrice and itemTotalPrice both start at the base price. The option sheet later
            // restarts itemTotalPrice from the payload price rather than from these fields.
            itemPrice = payload.getPrice();
            itemTotalPrice = payload.getPrice();
            txtItemCount.setText("" + Counter);
            // Formatted with two decimals in the default locale; a price of 12.5 becomes the
            // currency string, a space and 12.50.
            txtItemPrice.setText(itemPayload.getCurrency() + " " + String.format("%.2f", payload.getPrice()));

            // With no banner images the whole pager frame is hidden, so the carousel is never
            // built.
            if (images.size() > 0) {
                frameViewPager.setVisibility(View.VISIBLE);
                setViewPager(images);
            } else {
                frameViewPager.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_homeasup:
                ((MainActivityContext.getMainActivity())).onBackPressed();
                break;

            // Opens the basket screen on the back stack with WHEREFROM set to NAVIGATIONVIEW, so
            // back returns to this item.
            case R.id.img2:
                MyBasketFrag myBasketFrag = new MyBasketFrag();
                Bundle bundle = new Bundle();
                bundle.putString("WHEREFROM", "NAVIGATIONVIEW");
                myBasketFrag.setArguments(bundle);
                commanFragmentCallWithBackStack(myBasketFrag, "MyBasket");
                break;

            // Reads the shown count and adds one; for example a label of 2 gives Counter 3. Items
            // with options go to the customization dialog if already in the cart, otherwise to the
            // option sheet, both as ADDNEW. An item without options that is already in the cart
            // gets its quantity updated to Counter with an empty option list. Without options and
            // without an existing entry, no request is made.
            case R.id.imgPlus:

                Counter = Integer.parseInt(txtItemCount.getText().toString());
                countForWithOutItemOption = Integer.parseInt(txtItemCount.getText().toString());
                Counter++;

                if (ingredientsList.size() > 0 && ingredientsList != null) {
                    if (mAlreadyExist) {
                        customizationDialoge(selectedingredientsList, ingredientsList, "ADDNEW");
                    } else {
                        AdditionItemDialog(ingredientsList, "ADDNEW");
                    }
                } else {
                    if (mAlreadyExist) {
                        callUpdateCartApi(cartID, "" + Counter, "[]");
                    }
                }
                break;

            // Works only for items without options that check-exists found in the cart, and only
            // while the shown count is above 0. From 1, the decrement reaches 0 and the whole
            // entry is removed by cartID. From 3, the quantity is updated to 2. Every other case
            // shows the message asking the user to remove the item from the basket.
            case R.id.imgMinus:
                Counter = Integer.parseInt(txtItemCount.getText().toString());

                countForWithOutItemOption = Integer.parseInt(txtItemCount.getText().toString());
                if (countForWithOutItemOption > 0) {
                    countForWithOutItemOption = countForWithOutItemOption - 1;
                    Counter--;

                    if (ingredientsList.size() == 0 && mAlreadyExistForWithOutItemOption) {
                        if (countForWithOutItemOption == 0) {
                            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                callRemoveItemCartApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"), cartID);
                            } else {
                                callRemoveItemCartApi("guest", deviceID, cartID);
                            }
                        } else {
                            callUpdateCartApi(cartID, "" + countForWithOutItemOption, "[]");
                        }
                    } else {
                        GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                    }
                } else {
                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                }
                break;

            case R.id.llCartNavigate:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                    fm.popBackStack();
                }
                MainActivity.tab_main.getTabAt(1).select();
                TabSelectionMethod("basket");

                MainActivity.bottomMenuVisible(true);
                break;

            // Ignored until the item details have loaded. Items with options follow the same
            // routes as the plus button but with type ADD.
            case R.id.txtAddLbl:
                if (itemPayload == null) {
                    break;
                }
                Counter = Integer.parseInt(txtItemCount.getText().toString());

                countForWithOutItemOption = Integer.parseInt(txtItemCount.getText().toString());
                Counter++;

                if (ingredientsList.size() > 0 && ingredientsList != null) {
                    if (mAlreadyExist) {
                        customizationDialoge(selectedingredientsList, ingredientsList, "ADD");
                    } else {
                        Log.d("txtAddLbl", "onClick: " + ingredientsList.size());
                        AdditionItemDialog(ingredientsList, "ADD");
                    }
                } else {
                    // If the cart already belongs to another restaurant (a stored RESTAURANTID
                    // that is non-empty and differs from this item's), the user is asked to
                    // replace the cart. Otherwise one unit is added with an empty option list.
                    if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) &&
                            !Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals("" + itemPayload.getRestaurantId())) {
                        replaceCartDialog(itemPayload.getRestaurantName(), "WITHOUTITEMOPTION", ingredientsList, "local", "ADD");
                    } else {
                        if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                            // A consumer sends an empty device id plus the user id; a guest sends
                            // the device id plus an empty consumer id. The add calls elsewhere use
                            // the same pairing.
                            callAddItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "1", "[]", itemPayload.getRestaurantId(), "WITHOUTITEMOPTION", itemPayload.getRestaurantName(), itemOptionItemDetailList, languageCode);
                        } else {
                            callAddItemCartApi("guest", deviceID, "", "" + itemId, "1", "[]", itemPayload.getRestaurantId(), "WITHOUTITEMOPTION", itemPayload.getRestaurantName(), itemOptionItemDetailList, languageCode);
                        }
                    }
                }
                break;
        }
    }


    /**
     * Deletes this item's cart entry by cartID. On success the screen returns to the add label
     * with a count of 0, and the cart status is refreshed.
     */
    public void callRemoveItemCartApi(String userType, String id, String cartID) {
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + id);
        Log.e("position", "callRemoveItemCartApicartID:" + cartID);
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<AddCartApiResponse>> observable = service.callRemoveItemCartApi(userType, id, cartID, "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE"));
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            // The inline progress bar is hidden again in onNext, onError and
                            // onComplete, so whichever callback comes last leaves it hidden.
                            progressBar.setVisibility(View.INVISIBLE);
                            // An HTTP 200 whose body status is not "200" changes nothing on screen
                            // except the hidden progress bar.
                            if (response.code() == 200) {
                                if (response != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_ITEM_REMOVED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    txtAddLbl.setVisibility(View.VISIBLE);
                                    llMinusPlus.setVisibility(View.GONE);
                                    txtItemCount.setText("0");
                                    Counter = 0;
                                    countForWithOutItemOption = 0;
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        callGetCartStatusApi("guest", "" + deviceID);
                                    }
                                }
                            } else {
                                progressBar.setVisibility(View.INVISIBLE);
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
                            progressBar.setVisibility(View.INVISIBLE);
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }


    /**
     * Sets the entry's quantity and option JSON. It also sends whatever special instruction is
     * typed at that moment. On success the count label shows QTY and the cart status is refreshed.
     */
    public void callUpdateCartApi(String cartID, String QTY, String item_options) {
        Log.e("cartID", "callUpdateCartApiuserType:" + cartID);
        Log.e("QTY", "callUpdateCartApidevice_id:" + QTY);
        Log.e("item_options", "callUpdateCartApiconsumer_id:" + item_options);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<AddCartApiResponse>> observable = service.callUpdateItemCartApi(cartID, QTY, item_options, Utility.getLanguageString(mContext, "LANGUAGE_CODE"), edtSpecialInstruction.getText().toString());
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            progressBar.setVisibility(View.INVISIBLE);
                            if (response.code() == 200) {
                                if (response != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    // The label is updated only after the server confirms, so a
                                    // failed update leaves the old count on screen.
                                    txtItemCount.setText("" + QTY);
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        callGetCartStatusApi("guest", "" + deviceID);
                                    }
                                }
                            } else {
                                progressBar.setVisibility(View.INVISIBLE);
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
                            progressBar.setVisibility(View.INVISIBLE);
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Asks whether this item is already in the user's or guest's cart, and with what quantity,
     * cart id and options. It is the step that closes the progress dialog opened by the detail
     * call; the ingredientsList argument is not read.
     */
    private void callCheckAlreadyExistApi(String consumerID, String type, String itemID, List<ItemOptionItemDetail> ingredientsList) {

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<CheckAlreadyExistResponse>> observable = service.callCheckAlreadyExistApi(consumerID, type, itemID, Utility.getLanguageString(mContext, "LANGUAGE_CODE"));
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<CheckAlreadyExistResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<CheckAlreadyExistResponse> responseItem) {
                            // Dismissing here closes the dialog opened by callItemDetailsApi. When
                            // check-exists follows an add, the dialog is already closed and
                            // dismiss has no visible effect.
                            CustomProgressBar.getDialog().dismiss();

                            if (responseItem.code() == 200) {
                                if (responseItem != null && responseItem.body() != null && responseItem.body().getStatus().equalsIgnoreCase("200")) {

                                    // Both flags take the same value here. Only a successful add
                                    // later changes mAlreadyExist on its own.
                                    mAlreadyExist = responseItem.body().getPayload().getExists();
                                    mAlreadyExistForWithOutItemOption = responseItem.body().getPayload().getExists();

                                    // An existing entry with QTY 2 shows the counter with 2. An
                                    // existing entry with QTY 0, or no entry at all, shows the add
                                    // label.
                                    if (mAlreadyExist) {
                                        countForWithOutItemOption = responseItem.body().getPayload().getQTY();
                                        Counter = responseItem.body().getPayload().getQTY();

                                        if (countForWithOutItemOption > 0) {
                                            txtAddLbl.setVisibility(View.GONE);
                                            llMinusPlus.setVisibility(View.VISIBLE);
                                            txtItemCount.setText("" + responseItem.body().getPayload().getQTY());
                                        } else {
                                            txtAddLbl.setVisibility(View.VISIBLE);
                                            llMinusPlus.setVisibility(View.GONE);
                                        }
                                    } else {
                                        txtAddLbl.setVisibility(View.VISIBLE);
                                        llMinusPlus.setVisibility(View.GONE);
                                    }

                                    // cartID is taken whether or not the item exists, so it always
                                    // reflects the last check.
                                    cartID = responseItem.body().getPayload().getCartID();
                                    if (mAlreadyExist) {
                                        selectedingredientsList.clear();
                                        // Replaced only when an entry exists, so a missing entry
                                        // keeps the options from the previous add.
                                        selectedingredientsList.addAll(responseItem.body().getPayload().getItemOptions());
                                        Log.e("CheckAlreadyExistApi", "selectedingredientsList: " + selectedingredientsList.size());
                                    }
                                }
                            } else {
                                CustomProgressBar.getDialog().dismiss();
                                try {
                                    if (responseItem.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, responseItem.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomProgressBar.getDialog().dismiss();
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            CustomProgressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Adds a new cart line with the given quantity and option JSON. whereFrom tells the success
     * branch whether options were sent, and on a 409 it is passed to the replace dialog so the
     * same add can be replayed.
     */
    public void callAddItemCartApi(String userType, String deviceId, String consumerID, String itemID, String QTY, String item_options, String restaurantId, String whereFrom, String restaurantName, List<ItemOptionItemDetail> itemOptionItemDetailList, String languageCode) {

        Log.e("userType", "callAddItemCartApiuserType:" + userType);
        Log.e("device_id", "callAddItemCartApidevice_id:" + deviceId);
        Log.e("consumer_id", "callAddItemCartApiconsumer_id:" + consumerID);
        Log.e("item_id", "callAddItemCartApiitem_id:" + itemID);
        Log.e("qty", "callAddItemCartApiqty:" + QTY);
        Log.e("item_options", "callAddItemCartApiitem_options:" + item_options);
        Log.e("restaurantId", "callAddItemCartApirestaurantId:" + restaurantId);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            // The special instruction is read from the text field at request time, not when the
            // options were chosen.
            Observable<Response<AddCartApiResponse>> observable = service.callAddItemCartApi(userType, deviceId, consumerID, itemID, QTY, item_options, restaurantId, edtSpecialInstruction.getText().toString(), languageCode);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            progressBar.setVisibility(View.INVISIBLE);

                            if (response.code() == 200) {
                                if (response != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_ITEM_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    // Remembers which restaurant now owns the cart. This stored
                                    // value is what later add taps compare against to decide
                                    // whether to offer replacing the cart.
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTID", restaurantId);
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", restaurantName);

                                    mAlreadyExist = true;
                                    // selectedingredientsList gets a copy of the references, so
                                    // clearing itemOptionItemDetailList before the next save does
                                    // not empty it. ingredientsList is refilled from the payload's
                                    // option categories.
                                    if (whereFrom.equals("WITHITEMOPTION")) {
                                        selectedingredientsList.clear();
                                        selectedingredientsList.addAll(itemOptionItemDetailList);
                                        ingredientsList.clear();
                                        ingredientsList.addAll(itemPayload.getItemOptions());
                                        Log.e("callAddItemCartApi", "selectedingredientsList: " + selectedingredientsList.size());
                                    }

                                    // Check-exists and cart status are both started here and run
                                    // independently, so either response may arrive first.
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callCheckAlreadyExistApi("" + Utility.getStringSharedPreferences(mContext, "USERID"), "consumer", "" + itemId, ingredientsList);
                                    } else {
                                        callCheckAlreadyExistApi(deviceID, "guest", "" + itemId, ingredientsList);
                                    }

                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        callGetCartStatusApi("guest", "" + deviceID);
                                    }


                                }
                            } else if (response.code() == 409) {
                                Gson gson = new Gson();
                                try {
                                    ErrorResponse message = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                                    replaceCartDialog(message.getError().getMessage(), whereFrom, ingredientsList, "ErrorMSG", "ADD");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                progressBar.setVisibility(View.INVISIBLE);
                                try {
                                    if (response.errorBody() != null) {
                                        GlobalMethods.errorResponseMsg(mContext, response.errorBody().string(), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    }
                                } catch (Exception e) {
                                    GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.setVisibility(View.INVISIBLE);
                            // Only network or parse failures decrement Counter here. A non-200
                            // HTTP response leaves it as it was.
                            Counter--;
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Adds the item as another cart line with a different option selection, through a separate
     * endpoint from callAddItemCartApi. Success stores the restaurant, marks the item as existing
     * and keeps the sent options as the current selection.
     */
    public void callAddNewSameItemItemCartApi(String userType, String deviceId, String consumerID, String itemID, String QTY, String item_options, String restaurantId, String restaurantName, List<ItemOptionItemDetail> itemOptionItemDetailList, String languageCode) {
        Log.e("userType", "callAddNewSameItemItemCartApiuserType:" + userType);
        Log.e("device_id", "callAddNewSameItemItemCartApidevice_id:" + deviceId);
        Log.e("consumer_id", "callAddNewSameItemItemCartApiconsumer_id:" + consumerID);
        Log.e("item_id", "callAddNewSameItemItemCartApiitem_id:" + itemID);
        Log.e("qty", "callAddNewSameItemItemCartApiqty:" + QTY);
        Log.e("item_options", "callAddNewSameItemItemCartApiitem_options:" + item_options);
        Log.e("item_options", "callAddNewSameItemItemCartApirestaurantId:" + restaurantId);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<AddCartApiResponse>> observable = service.callAddNewItemApi(userType, deviceId, consumerID, itemID, QTY, item_options, restaurantId, languageCode, edtSpecialInstruction.getText().toString());
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            progressBar.setVisibility(View.INVISIBLE);

                            if (response.code() == 200) {
                                if (response != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_ITEM_ADDED_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTID", restaurantId);
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", restaurantName);

                                    mAlreadyExist = true;

                                    selectedingredientsList.clear();
                                    selectedingredientsList.addAll(itemOptionItemDetailList);
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        callGetCartStatusApi("guest", "" + deviceID);
                                    }

                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callCheckAlreadyExistApi("" + Utility.getStringSharedPreferences(mContext, "USERID"), "consumer", "" + itemId, ingredientsList);
                                    } else {
                                        callCheckAlreadyExistApi(deviceID, "guest", "" + itemId, ingredientsList);
                                    }
                                }
                            } else if (response.code() == 409) {
                                Gson gson = new Gson();
                                try {
                                    ErrorResponse message = gson.fromJson(response.errorBody().string(), ErrorResponse.class);
                                    // A 409 here always replays as WITHITEMOPTION with ADDNEW,
                                    // which ends up in makeJsonForSave once the cart is emptied.
                                    replaceCartDialog(message.getError().getMessage(), "WITHITEMOPTION", ingredientsList, "ErrorMSG", "ADDNEW");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Unlike the other add calls, this branch does not hide the
                                // progress bar again, because onNext already hid it on its first
                                // line.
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
                            progressBar.setVisibility(View.INVISIBLE);
                            Counter--;
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Bottom dialog for an item that is already in the cart. It lists the options of the current
     * entry, or a "without customization" line when there are none, and offers adding a new
     * customization or repeating the last one. A second tap while it is open does nothing.
     */
    private void customizationDialoge(List<ItemOptionItemDetail> selectedingredientsList, List<ItemOptionItemDetail> ingredientsList, String type) {

        if (diadlogCustom != null) {
            if (diadlogCustom.isShowing()) {
                return;
            } else {
                diadlogCustom = null;
            }
        }


        diadlogCustom = new Dialog(mContext);
        diadlogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diadlogCustom.setContentView(R.layout.dialog_customization);
        diadlogCustom.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txt_close, txt_item_name, txt_repeat_customization, txt_add_new, txt_reapeat_last, txtEmptyIngredients;

        txt_close = diadlogCustom.findViewById(R.id.txt_close);
        txt_item_name = diadlogCustom.findViewById(R.id.txt_item_name);
        txt_repeat_customization = diadlogCustom.findViewById(R.id.txt_repeat_customization);
        rvCustomization = diadlogCustom.findViewById(R.id.rv_customization);
        txt_add_new = diadlogCustom.findViewById(R.id.txt_add_new);
        txt_reapeat_last = diadlogCustom.findViewById(R.id.txt_reapeat_last);
        txtEmptyIngredients = diadlogCustom.findViewById(R.id.txtEmptyIngredients);

        txt_close.setText("" + Utility.getLanguageString(mContext, "LBL_CLOSE"));
        txt_repeat_customization.setText("" + Utility.getLanguageString(mContext, "LBL_REAPEAT_LAST_USED_CUSTOMIZATION"));
        txtEmptyIngredients.setText("" + Utility.getLanguageString(mContext, "LBL_WITHOUT_CUSTOMIZATION"));
        txt_add_new.setText("" + Utility.getLanguageString(mContext, "LBL_ADD_NEW"));
        txt_reapeat_last.setText("" + Utility.getLanguageString(mContext, "LBL_REAPEAT_LAST"));

        txt_close.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtEmptyIngredients.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txt_item_name.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txt_repeat_customization.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txt_add_new.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txt_reapeat_last.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txt_item_name.setText(itemPayload.getTitle());
        rvCustomization.setLayoutManager(new LinearLayoutManager(mContext));

        // Each option category becomes one row listing its chosen options through
        // IngredientsCategoryAdapter.
        if (selectedingredientsList.size() > 0) {
            rvCustomization.setVisibility(View.VISIBLE);
            txtEmptyIngredients.setVisibility(View.GONE);
            ingredientsCategoryAdapter = new IngredientsCategoryAdapter(selectedingredientsList);
            rvCustomization.setAdapter(ingredientsCategoryAdapter);
        } else {
            rvCustomization.setVisibility(View.GONE);
            txtEmptyIngredients.setVisibility(View.VISIBLE);
        }


        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diadlogCustom.dismiss();
            }
        });

        // The dialog is closed first, then the option sheet opens with the same type (ADD or
        // ADDNEW), which decides the endpoint makeJsonForSave uses.
        txt_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diadlogCustom.dismiss();
                if (ingredientsList.size() > 0 && ingredientsList != null) {
                    Log.d("txtAddNew", "onClick: " + String.valueOf(ingredientsList));
                    AdditionItemDialog(ingredientsList, type);
                }
            }
        });

        // Repeat-last re-adds the previous customization with quantity 1. If the cart belongs to
        // another restaurant, it goes through the replace dialog first, with REPEATLAST as the
        // replayed action.
        txt_reapeat_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diadlogCustom.dismiss();

                if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) &&
                        !Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals("" + itemPayload.getRestaurantId())) {
                    if (dialogAdditionalItem != null) {
                        dialogAdditionalItem.dismiss();
                    }
                    replaceCartDialog(itemPayload.getRestaurantName(), "WITHITEMOPTION", ingredientsList, "local", "REPEATLAST");
                } else {
                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                        addPreviousItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "1", itemPayload.getRestaurantId());
                    } else {
                        addPreviousItemCartApi("guest", deviceID, "", "" + itemId, "1", itemPayload.getRestaurantId());
                    }
                }

            }
        });

        // Full width, anchored to the bottom, with the shared dialog animation.
        Window window = diadlogCustom.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        diadlogCustom.show();
    }

    /**
     * Bottom sheet for picking options. It cannot be dismissed by back or by tapping outside, only
     * by Cancel or Save. The running total restarts at the base price and the per-category price
     * map is emptied on every open.
     */
    private void AdditionItemDialog(List<ItemOptionItemDetail> ingredientsList, String type) {

        itemTotalPrice = itemPayload.getPrice();
        hashMapPriceList = new HashMap<>();

        if (dialogAdditionalItem != null) {
            if (dialogAdditionalItem.isShowing()) {
                return;
            } else {
                dialogAdditionalItem = null;
            }
        }

        dialogAdditionalItem = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialogAdditionalItem.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogAdditionalItem.getWindow().setGravity(Gravity.BOTTOM);
        dialogAdditionalItem.setCancelable(false);
        dialogAdditionalItem.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAdditionalItem.setContentView(R.layout.layout_additional_ingredients);
        dialogAdditionalItem.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        TextView txtCancel, txtAdditionalIngredients, txtTotalAmount, txtSave;
        LinearLayout llMain;

        rvAdditional = dialogAdditionalItem.findViewById(R.id.rvAdditional);
        txtCancel = dialogAdditionalItem.findViewById(R.id.txtCancel);
        txtAdditionalIngredients = dialogAdditionalItem.findViewById(R.id.txt_additional_ingredients);
        llMain = dialogAdditionalItem.findViewById(R.id.llmain);
        txtTotalAmount = dialogAdditionalItem.findViewById(R.id.txtTotalAmount);
        txtSave = dialogAdditionalItem.findViewById(R.id.txtSave);
        txtAdditionalIngredients.setText("" + Utility.getLanguageString(mContext, "LBL_ADDITIONAL_INGREDIENTS"));
        txtCancel.setText("" + Utility.getLanguageString(mContext, "LBL_CANCEL_LANGUAGE"));
        txtSave.setText("" + Utility.getLanguageString(mContext, "LBL_SAVE"));

        txtCancel.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtTotalAmount.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtSave.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtAdditionalIngredients.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));


        txtTotalAmount.setVisibility(View.GONE);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAdditionalItem.dismiss();
            }
        });

        // Save first empties the previous selection lists. For another restaurant, the clicked
        // flags stay on ingredientsList while the replace dialog is open, because
        // callRemoveAllCartApi later passes them to makeJsonForSave.
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemOptionItemDetailList.clear();
                itemOptionLists.clear();

                if (!TextUtils.isEmpty(Utility.getStringSharedPreferences(mContext, "RESTAURANTID")) &&
                        !Utility.getStringSharedPreferences(mContext, "RESTAURANTID").equals("" + itemPayload.getRestaurantId())) {
                    dialogAdditionalItem.dismiss();
                    replaceCartDialog(itemPayload.getRestaurantName(), "WITHITEMOPTION", ingredientsList, "local", type);
                } else {
                    makeJsonForSave(ingredientsList, type);
                }
                // Dismissing an already closed dialog has no effect, so this line also covers the
                // replace branch.
                dialogAdditionalItem.dismiss();
            }
        });


        rvAdditional.setLayoutManager(new LinearLayoutManager(mContext));
        additionalItemCategoryAdapter = new AdditionalItemCategoryAdapter(mContext, ingredientsList, currancy);
        rvAdditional.setAdapter(additionalItemCategoryAdapter);
        // pos is the category index and pos2 the option index inside it. Multi-choice categories
        // toggle the option and add or subtract its price; with a base of 10.0, ticking a 1.5
        // extra gives 11.5 and unticking it gives 10.0 again.
        additionalItemCategoryAdapter.setListener(new AdditionalItemCategoryAdapter.OnClickItemOption() {
            @Override
            public void onClickItemOPtionPosition(int pos, int pos2) {
                if (ingredientsList.get(pos).getIsMulti()) {
                    if (!ingredientsList.get(pos).getItemOptionList().get(pos2).isClicked()) {
                        itemOptionPrice = ingredientsList.get(pos).getItemOptionList().get(pos2).getPrice();
                        ingredientsList.get(pos).getItemOptionList().get(pos2).setClicked(true);
                        itemTotalPrice = itemTotalPrice + itemOptionPrice;
                    } else {
                        itemOptionPrice = ingredientsList.get(pos).getItemOptionList().get(pos2).getPrice();
                        ingredientsList.get(pos).getItemOptionList().get(pos2).setClicked(false);
                        itemTotalPrice = itemTotalPrice - itemOptionPrice;
                    }
                    additionalItemCategoryAdapter.notifyDataSetChanged();
                } else {
                    // Single-choice categories untick every other option in the category. The
                    // tapped option toggles, and hashMapPriceList swaps the counted price. With a
                    // base of 10.0, picking A at 2.0 gives 12.0, then picking B at 3.0 gives 12.0
                    // - 2.0 + 3.0 = 13.0, and tapping B again gives 13.0 - 3.0 = 10.0.
                    for (int i = 0; i < ingredientsList.get(pos).getItemOptionList().size(); i++) {
                        doRemoveId = false;
                        if (i == pos2) {
                            if (!ingredientsList.get(pos).getItemOptionList().get(pos2).isClicked()) {
                                ingredientsList.get(pos).getItemOptionList().get(pos2).setClicked(true);
                                if (!hashMapPriceList.containsKey("" + ingredientsList.get(pos).getItemOptionCategoryId())) {
                                    previousPrice = ingredientsList.get(pos).getItemOptionList().get(pos2).getPrice();
                                    hashMapPriceList.put(ingredientsList.get(pos).getItemOptionCategoryId(), ingredientsList.get(pos).getItemOptionList().get(pos2).getPrice());
                                    itemTotalPrice = itemTotalPrice + ingredientsList.get(pos).getItemOptionList().get(pos2).getPrice();
                                } else {
                                    previousPrice = hashMapPriceList.get(ingredientsList.get(pos).getItemOptionCategoryId());
                                    itemTotalPrice = itemTotalPrice - previousPrice + ingredientsList.get(pos).getItemOptionList().get(pos2).getPrice();
                                    hashMapPriceList.put(ingredientsList.get(pos).getItemOptionCategoryId(), ingredientsList.get(pos).getItemOptionList().get(pos2).getPrice());
                                }

                            } else {
                                ingredientsList.get(pos).getItemOptionList().get(pos2).setClicked(false);
                                if (hashMapPriceList.containsKey("" + ingredientsList.get(pos).getItemOptionCategoryId())) {
                                    previousPrice = hashMapPriceList.get(ingredientsList.get(pos).getItemOptionCategoryId());
                                    itemTotalPrice = itemTotalPrice - previousPrice;
                                }
                            }
                        } else {
                            ingredientsList.get(pos).getItemOptionList().get(i).setClicked(false);
                        }
                    }
                    additionalItemCategoryAdapter.notifyDataSetChanged();

                }
            }
        });
        dialogAdditionalItem.show();
    }

    /**
     * Builds the option JSON from the ticked flags, clears the flags, then sends the add. ADDNEW
     * uses the add-new endpoint; anything else uses the plain add with WITHITEMOPTION. It appends
     * to itemOptionItemDetailList, so callers clear that list first.
     */
    private void makeJsonForSave(List<ItemOptionItemDetail> ingredientsList, String addType) {

        for (int i = 0; i < ingredientsList.size(); i++) {
            itemOptionLists = new ArrayList<>();

            for (int k = 0; k < ingredientsList.get(i).getItemOptionList().size(); k++) {
                if (ingredientsList.get(i).getItemOptionList().get(k).isClicked()) {
                    itemOptionLists.add(ingredientsList.get(i).getItemOptionList().get(k));
                }
            }

            Log.e("itemOptionLists", "itemOptionLists==>" + i + "==" + itemOptionLists.size());
            Log.e("itemOptionLists Array", "itemOptionLists Array==>" + i + "==" + new Gson().toJson(itemOptionLists));
            // Categories with nothing ticked are left out. Picking Large under a single-choice
            // Size category and nothing under Extras sends a one-element array holding Size with
            // Large only. With nothing ticked at all, the JSON is [].
            if (itemOptionLists.size() > 0) {
                ItemOptionItemDetail itemOptionItem = new ItemOptionItemDetail(ingredientsList.get(i).getTitleCat(), ingredientsList.get(i).getStatus(),
                        ingredientsList.get(i).getIsMulti(), itemOptionLists, ingredientsList.get(i).getItemOptionCategoryId());
                itemOptionItemDetailList.add(itemOptionItem);
            }
        }

        Log.e("Passing Array", "Passing Array" + new Gson().toJson(itemOptionItemDetailList));
        // The JSON is fixed here, before the flags are reset below, so unticking cannot change
        // what is sent.
        String itemOptionsJson = new Gson().toJson(itemOptionItemDetailList);

        // Every flag on ingredientsList is reset, so the next sheet opens with nothing ticked even
        // if the request then fails.
        for (int i = 0; i < ingredientsList.size(); i++) {
            for (int k = 0; k < ingredientsList.get(i).getItemOptionList().size(); k++) {
                if (ingredientsList.get(i).getItemOptionList().get(k).isClicked()) {
                    ingredientsList.get(i).getItemOptionList().get(k).setClicked(false);
                }
            }
        }
        if (addType.equals("ADDNEW")) {
            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                callAddNewSameItemItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "1", itemOptionsJson, itemPayload.getRestaurantId(), itemPayload.getRestaurantName(), itemOptionItemDetailList, languageCode);
            } else {
                callAddNewSameItemItemCartApi("guest", deviceID, "", "" + itemId, "1", itemOptionsJson, itemPayload.getRestaurantId(), itemPayload.getRestaurantName(), itemOptionItemDetailList, languageCode);
            }
        } else {
            if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                callAddItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "1", itemOptionsJson, itemPayload.getRestaurantId(), "WITHITEMOPTION", itemPayload.getRestaurantName(), itemOptionItemDetailList, languageCode);
            } else {
                callAddItemCartApi("guest", deviceID, "", "" + itemId, "1", itemOptionsJson, itemPayload.getRestaurantId(), "WITHITEMOPTION", itemPayload.getRestaurantName(), itemOptionItemDetailList, languageCode);
            }
        }
    }

    /**
     * Asks the server to add the item again with its last used options and the given quantity.
     * Success shows the counter and refreshes both the cart status and check-exists, whose reply
     * sets the count label.
     */
    public void addPreviousItemCartApi(String userType, String deviceID, String consumerID, String itemID, String QTY, String restaurantId) {

        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:userType:" + userType);
        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:deviceID:" + deviceID);
        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:userid:" + consumerID);
        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:item_id:" + itemID);
        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:qty:" + QTY);
        Log.e("addPreviousItemCartApi", "addPreviousItemCartApi:restaurantId:" + restaurantId);

        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<AddCartApiResponse>> observable = service.callAddPreviousItemApi(userType, deviceID, consumerID, itemID, QTY, restaurantId, Utility.getLanguageString(mContext, "LANGUAGE_CODE"));
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            progressBar.setVisibility(View.INVISIBLE);
                            if (response.code() == 200) {
                                if (response != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Toast.makeText(mContext, "" + Utility.getLanguageString(mContext, "MSG_LAST_ADDED_ITEM_QUANTITY_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();

                                    txtAddLbl.setVisibility(View.GONE);
                                    llMinusPlus.setVisibility(View.VISIBLE);
                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callGetCartStatusApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"));
                                    } else {
                                        callGetCartStatusApi("guest", "" + deviceID);
                                    }

                                    if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                        callCheckAlreadyExistApi("" + Utility.getStringSharedPreferences(mContext, "USERID"), "consumer", "" + itemId, ingredientsList);
                                    } else {
                                        callCheckAlreadyExistApi(deviceID, "guest", "" + itemId, ingredientsList);
                                    }
                                }
                            } else {
                                progressBar.setVisibility(View.INVISIBLE);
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
                            progressBar.setVisibility(View.INVISIBLE);
                            Counter--;
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Empties the whole cart, then replays the action the user attempted, chosen by fromWhere.
     * "ADD" adds the item, with the options ticked in the sheet when fromStatus is
     * "WITHITEMOPTION" and with none otherwise, "REPEATLAST" repeats the last customization, and
     * anything else rebuilds the option JSON as a new entry. fromStatus is passed on only in the
     * guest branch of a plain "ADD".
     */
    public void callRemoveAllCartApi(String userType, String id, String fromStatus, String fromWhere, List<ItemOptionItemDetail> ingredientsList) {
        Log.e("userType", "callRemoveItemCartApiuserType:" + userType);
        Log.e("id", "callRemoveItemCartApiid:" + id);
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<AddCartApiResponse>> observable = service.callRemoveAllCartApi(userType, id, "" + Utility.getLanguageString(mContext, "LANGUAGE_CODE"));
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<AddCartApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(Response<AddCartApiResponse> response) {
                            progressBar.setVisibility(View.INVISIBLE);
                            if (response.code() == 200) {
                                if (response != null && response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {

                                    // The stored restaurant is blanked to match the now-empty
                                    // cart. The replayed add stores the new restaurant when it
                                    // succeeds.
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", "");
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTID", "");
                                    if (fromWhere.equals("ADD") && fromStatus.equals("WITHITEMOPTION")) {
                                        makeJsonForSave(ingredientsList, "ADD");
                                    } else if (fromWhere.equals("ADD")) {
                                        if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                            callAddItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "1", "[]", itemPayload.getRestaurantId(), "ADD", itemPayload.getRestaurantName(), itemOptionItemDetailList, languageCode);
                                        } else {
                                            callAddItemCartApi("guest", deviceID, "", "" + itemId, "1", "[]", itemPayload.getRestaurantId(), "" + fromStatus, itemPayload.getRestaurantName(), itemOptionItemDetailList, languageCode);
                                        }

                                    } else if (fromWhere.equals("REPEATLAST")) {
                                        if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                                            addPreviousItemCartApi("consumer", "", "" + Utility.getStringSharedPreferences(mContext, "USERID"), "" + itemId, "1", itemPayload.getRestaurantId());
                                        } else {
                                            addPreviousItemCartApi("guest", deviceID, "", "" + itemId, "1", itemPayload.getRestaurantId());
                                        }
                                    } else {
                                        makeJsonForSave(ingredientsList, "ADDNEW");
                                    }
                                }
                            } else {
                                progressBar.setVisibility(View.INVISIBLE);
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
                            progressBar.setVisibility(View.INVISIBLE);
                            Log.e("Errrormessage", e.getLocalizedMessage().toString());
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Asks the user whether to empty the cart before continuing. With type ErrorMSG, the first
     * argument is the server's message and is shown as given. Otherwise it is the new restaurant's
     * name, placed in a sentence naming the stored restaurant. fromStatus, the option list and
     * from are passed unchanged to callRemoveAllCartApi on Yes.
     */
    private void replaceCartDialog(String restaurantName, String fromStatus, List<ItemOptionItemDetail> itemOptionItemDetailList, String type, String from) {
        dialogReplace = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        dialogReplace.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogReplace.getWindow().setGravity(Gravity.CENTER);
        dialogReplace.setCancelable(true);
        dialogReplace.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReplace.setContentView(R.layout.dialog_replace_cart);
        dialogReplace.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtReplaceCartLbl, txtReplaceCartWarning, txtYes, txtNo;

        txtReplaceCartLbl = dialogReplace.findViewById(R.id.txtReplaceCartLBL);
        txtReplaceCartWarning = dialogReplace.findViewById(R.id.txtReplaceCartWarning);
        txtYes = dialogReplace.findViewById(R.id.txtYes);
        txtNo = dialogReplace.findViewById(R.id.txtNo);

        txtReplaceCartLbl.setText("" + Utility.getLanguageString(mContext, "LBL_REPLACE_CART_ITEM"));
        txtYes.setText("" + Utility.getLanguageString(mContext, "LBL_YES"));
        txtNo.setText("" + Utility.getLanguageString(mContext, "LBL_NO"));

        if (type.equals("ErrorMSG")) {
            txtReplaceCartWarning.setText("" + restaurantName);
        } else {
            txtReplaceCartWarning.setText(Utility.getLanguageString(mContext, "LBL_YOUR_CART_CONTAINS_DISHES_FROM") + " "
                    + Utility.getStringSharedPreferences(mContext, "RESTAURANTNAME") + " "
                    + Utility.getLanguageString(mContext, "LBL_DO_YOU_WANT_TO_DISCARD_SELECTION_ADD_ITEM") + " " + restaurantName + "?");
        }

        txtReplaceCartLbl.setTypeface(SetFontTypeFace.setSFProTextBold(mContext));
        txtReplaceCartWarning.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txtYes.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txtNo.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReplace.dismiss();
                // Both buttons also close the option sheet if it is still open, so it cannot stay
                // behind the replace dialog.
                if (dialogAdditionalItem != null && dialogAdditionalItem.isShowing()) {
                    dialogAdditionalItem.dismiss();
                }

                if (Utility.getStringSharedPreferences(mContext, "is_Login").equals("true")) {
                    callRemoveAllCartApi("consumer", Utility.getStringSharedPreferences(mContext, "USERID"), fromStatus, from, itemOptionItemDetailList);
                } else {
                    callRemoveAllCartApi("guest", deviceID, fromStatus, from, itemOptionItemDetailList);
                }
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReplace.dismiss();
                if (dialogAdditionalItem != null && dialogAdditionalItem.isShowing()) {
                    dialogAdditionalItem.dismiss();
                }

            }
        });

        dialogReplace.show();
    }

    /**
     * Reads the cart summary without any progress indicator. On success it stores the cart's
     * restaurant id and name and pushes the currency, item count and subtotal to the main screen.
     */
    private void callGetCartStatusApi(String userType, String id) {
        if (!ConnectionUtil.isInternetAvailable(mContext)) {
            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_PLEASE_TURN_ON_INTERNET"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
        } else {
            ApiService service = NetworkManager.createRetrofit().create(ApiService.class);
            Observable<Response<GetStatusCartResponse>> observable = service.callGetStatusCartApi(userType, id, languageCode);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<GetStatusCartResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        }

                        @Override
                        public void onNext(Response<GetStatusCartResponse> response) {
                            if (response.code() == 200) {
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTID", "" + response.body().getPayload().getRestaurantId());
                                    Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", "" + response.body().getPayload().getRestaurant_name());
                                    MainActivity.setNavigationView(response.body().getPayload().getCurrancy(), response.body().getPayload().getTotalItem(), response.body().getPayload().getSubTotal());
                                }
                            } else if (response.code() == 404) {
                                Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", "");
                                Utility.setStringSharedPreference(mContext, "RESTAURANTID", "");
                                MainActivity.setNavigationView("", 0, 0.0);
                            } else if (response.code() == 406) {
                                Utility.setStringSharedPreference(mContext, "RESTAURANTNAME", "");
                                Utility.setStringSharedPreference(mContext, "RESTAURANTID", "");
                                MainActivity.setNavigationView("", 0, 0.0);
                            } else {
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
                            GlobalMethods.Dialog(mContext, "" + Utility.getLanguageString(mContext, "MSG_OOPS_SERVER_PROBLEM"), "" + Utility.getLanguageString(mContext, "LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Clearing again after onDestroyView does no harm, since the container is by then empty.
     * Disposed observers are not called, so late responses do not touch views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops late responses from touching views that are gone. The keyboard
        // opened for the special instruction is hidden as the screen leaves.
        super.onDestroyView();
        disposables.clear();
        GlobalMethods.hideKeyboard(getActivity());
    }

    /**
     * Replaces the main frame and records the change under tag, so back returns here. The four
     * animations are enter, exit, pop-enter and pop-exit in that order.
     */
    public void commanFragmentCallWithBackStack(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.addToBackStack("" + tag);
            transaction.commit();
        }
    }

    /**
     * Pops the whole back stack (a null name with the inclusive flag) before replacing, so the new
     * fragment becomes the only entry and back does not return to earlier screens.
     */
    public void commanFragmentCallWithoutBackStack(Fragment fragment) {
        if (fragment != null) {
            FragmentManager manager = getActivity().getSupportFragmentManager();

            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_left, R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            transaction.replace(R.id.main_frame, fragment);
            transaction.commit();
        }
    }

    /**
     * Resets the tabs at positions 0, 1, 3 and 4 to their inactive text color and icon, then
     * highlights the one named, ignoring case. The tab at position 2 is left untouched, and an
     * unknown name leaves every handled tab inactive. Explore uses colorPrimary; the others use
     * colorRedOrange.
     */
    public void TabSelectionMethod(String selectedTab) {

        TextView txtExplore, txtBasket, txtOrder, txtAccount;
        ImageView imgExplore, imgBasket, imgOrder, imgAccount;

        View customView = MainActivity.tab_main.getTabAt(0).getCustomView();
        txtExplore = customView.findViewById(R.id.txt_tab);
        imgExplore = customView.findViewById(R.id.img_tab);

        View customView2 = MainActivity.tab_main.getTabAt(1).getCustomView();
        txtBasket = customView2.findViewById(R.id.txt_tab);
        imgBasket = customView2.findViewById(R.id.img_tab);

        View customView4 = MainActivity.tab_main.getTabAt(3).getCustomView();
        txtOrder = customView4.findViewById(R.id.txt_tab);
        imgOrder = customView4.findViewById(R.id.img_tab);

        View customView5 = MainActivity.tab_main.getTabAt(4).getCustomView();
        txtAccount = customView5.findViewById(R.id.txt_tab);
        imgAccount = customView5.findViewById(R.id.img_tab);

        txtExplore.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtBasket.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtOrder.setTextColor(getResources().getColor(R.color.colorRaisinBlack));
        txtAccount.setTextColor(getResources().getColor(R.color.colorRaisinBlack));

        imgExplore.setImageResource(R.drawable.ic_tab_home);
        imgBasket.setImageResource(R.drawable.ic_tab_basket);
        imgOrder.setImageResource(R.drawable.ic_tab_order);
        imgAccount.setImageResource(R.drawable.ic_tab_account);

        if (selectedTab.equalsIgnoreCase("explore")) {
            txtExplore.setTextColor(getResources().getColor(R.color.colorPrimary));
            imgExplore.setImageResource(R.drawable.ic_tab_home_active);
        } else if (selectedTab.equalsIgnoreCase("basket")) {
            txtBasket.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgBasket.setImageResource(R.drawable.ic_tab_basket_active);
        } else if (selectedTab.equalsIgnoreCase("order")) {
            txtOrder.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgOrder.setImageResource(R.drawable.ic_tab_order_active);
        } else if (selectedTab.equalsIgnoreCase("Account")) {
            txtAccount.setTextColor(getResources().getColor(R.color.colorRedOrange));
            imgAccount.setImageResource(R.drawable.ic_tab_account_active);
        }
    }


    /**
     * Any earlier copy of this dialog is dismissed and replaced, so at most one is on screen. The
     * name is shown in single quotes before the closed label.
     */
    public void displayOfflineDialog(String pos) {

        if (restaurantOfflineDialog != null) {
            if (restaurantOfflineDialog.isShowing()) {
                restaurantOfflineDialog.dismiss();
            }
            restaurantOfflineDialog = null;
        }

        restaurantOfflineDialog = new Dialog(mContext);
        restaurantOfflineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        restaurantOfflineDialog.setContentView(R.layout.dialog_common_message);
        restaurantOfflineDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txt_dialog_msg, txt_dialog_msg2, txt_cancel, txt_btn1;

        txt_dialog_msg = restaurantOfflineDialog.findViewById(R.id.txt_dialog_msg);
        txt_dialog_msg2 = restaurantOfflineDialog.findViewById(R.id.txt_dialog_msg2);
        txt_cancel = restaurantOfflineDialog.findViewById(R.id.txt_cancel);
        txt_btn1 = restaurantOfflineDialog.findViewById(R.id.txt_btn1);

        txt_dialog_msg.setText("'" + pos + "' " + Utility.getLanguageString(mContext, "LBL_IS_CLOSED"));
        txt_dialog_msg2.setText("" + Utility.getLanguageString(mContext, "LBL_RESTAURANT_OPEN_SOON"));
        txt_cancel.setText("" + Utility.getLanguageString(mContext, "LBL_CANCEL_LANGUAGE"));
        // Only the txt_cancel button stays visible. Its text is set to the cancel label above and
        // then replaced with OK here.
        txt_btn1.setVisibility(View.GONE);
        txt_cancel.setText("" + Utility.getLanguageString(mContext, "LBL_OK"));

        txt_dialog_msg.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));
        txt_dialog_msg2.setTypeface(SetFontTypeFace.setSFProTextRegular(mContext));
        txt_btn1.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
        txt_cancel.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (restaurantOfflineDialog != null && restaurantOfflineDialog.isShowing()) {
                    restaurantOfflineDialog.dismiss();
                }
            }
        });

        Window window = restaurantOfflineDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        restaurantOfflineDialog.show();
    }


    /**
     * An inner class, so it can reach the fragment's getResources() for the image size. Each page
     * is inflated when needed and removed in destroyItem, and the page view itself serves as the
     * key object, as isViewFromObject checks.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        List<String> imageList;
        Context context;
        LayoutInflater layoutInflater;

        public ViewPagerAdapter(Context context, List<String> imageList) {
            this.context = context;
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_viewpager, null);

            ImageView imgIntro = view.findViewById(R.id.img_intro);

            String imageUrl = "" + imageList.get(position);

            // Only the file name part of the URL is passed to GlobalMethods.getCloudinaryImage,
            // along with the _250sdp and _235sdp dimensions as pixel sizes. The placeholder shows
            // while loading and on failure.
            GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(imageUrl), (int) getResources().getDimension(R.dimen._250sdp), (int) getResources().getDimension(R.dimen._235sdp)), imgIntro, R.drawable.placeholder, R.drawable.placeholder);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * One row per option category, each with a nested list of its chosen options. The inner
     * adapter is made once per view holder and refilled on bind, so recycled rows reuse it.
     */
    public class IngredientsCategoryAdapter extends RecyclerView.Adapter<IngredientsCategoryAdapter.IngredientsCategoryViewHolder> {

        List<ItemOptionItemDetail> categoryList = new ArrayList<>();

        public IngredientsCategoryAdapter(List<ItemOptionItemDetail> categoryList) {
            this.categoryList = categoryList;
        }


        @Override
        public IngredientsCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IngredientsCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_previous_selected_option_main, parent, false));
        }

        @Override
        public void onBindViewHolder(final IngredientsCategoryViewHolder holder, int position) {
            holder.txt_markets.setText("" + categoryList.get(position).getTitleCat());

            // The cast holds because the view holder constructor always installs an
            // IngredientsAdapter on rv_items.
            IngredientsAdapter adapter = (IngredientsAdapter) holder.rv_items.getAdapter();
            adapter.updateList(categoryList.get(position).getItemOptionList());

        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }

        /**
         * Replaces the contents of the adapter's list in place and redraws every row.
         */
        public void updateList(List<ItemOptionItemDetail> list) {
            categoryList.clear();
            categoryList.addAll(list);
            notifyDataSetChanged();
        }

        public class IngredientsCategoryViewHolder extends RecyclerView.ViewHolder {

            private TextView txt_markets;
            private TextView txt_view_all;
            private RecyclerView rv_items;
            private LinearLayout llMain;

            public IngredientsCategoryViewHolder(View itemView) {
                super(itemView);

                llMain = itemView.findViewById(R.id.llMain);
                txt_markets = itemView.findViewById(R.id.txt_markets);
                txt_view_all = itemView.findViewById(R.id.txt_view_all);
                rv_items = itemView.findViewById(R.id.rv_items);
                txt_view_all.setVisibility(View.GONE);
                txt_markets.setTypeface(SetFontTypeFace.setSFProTextSemibold(mContext));

                rv_items.setLayoutManager(new LinearLayoutManager(mContext));
                // Starts on its own empty ArrayList. Because of that, the clear in
                // IngredientsAdapter.updateList empties only this copy and never the category's
                // option list.
                IngredientsAdapter adapter = new IngredientsAdapter(new ArrayList<>());
                rv_items.setAdapter(adapter);


            }
        }
    }


    /**
     * Lists the titles of one category's chosen options, each shown after the
     * previous-customization label.
     */
    public class IngredientsAdapter extends RecyclerView.Adapter<IngredientsAdapter.IngredientsViewHolder> {

        List<ItemOptionList> ingredientList = new ArrayList<>();

        public IngredientsAdapter(List<ItemOptionList> ingredientList) {
            this.ingredientList = ingredientList;
        }


        @Override
        public IngredientsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_ingredients_item, parent, false);

            return new IngredientsViewHolder(view);
        }

        /**
         * Copies the given options into the adapter's own list and redraws.
         */
        public void updateList(List<ItemOptionList> list) {
            ingredientList.clear();
            ingredientList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(IngredientsViewHolder holder, int position) {
            holder.txtIngredientsName.setText("" + ingredientList.get(position).getTitle());
        }

        @Override
        public int getItemCount() {
            return ingredientList.size();
        }

        public class IngredientsViewHolder extends RecyclerView.ViewHolder {

            private TextView txtIngredientsName, txt_customizationlbl;

            /**
             * The label text and fonts are set once when the holder is created, since they do not
             * depend on the bound row.
             */
            public IngredientsViewHolder(View itemView) {
                super(itemView);

                txt_customizationlbl = itemView.findViewById(R.id.txt_customizationlbl);
                txtIngredientsName = itemView.findViewById(R.id.txtIngredientsName);
                txt_customizationlbl.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txtIngredientsName.setTypeface(SetFontTypeFace.setSFProTextMedium(mContext));
                txt_customizationlbl.setText(Utility.getLanguageString(mContext, "LBL_PREVIOUS_CUSTOMIZATION")+" : ");
            }
        }
    }


}
