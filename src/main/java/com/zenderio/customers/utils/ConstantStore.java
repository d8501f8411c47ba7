/*
 * Central table of string constants shared across the app: most are keys whose value repeats their
 * own name, a few are user-facing English messages, and a handful of non-final statics hold state
 * such as the current basket's order date, time, type, mode, address, table and card. Because the
 * mutable fields are static, every reader sees the last value written anywhere in the process, and
 * they go back to their initial values whenever the process restarts.
 */
package com.zenderio.customers.utils;

public class ConstantStore {
    /**
     * Upper-case keys like these have values identical to their names; renaming a field leaves
     * behaviour unchanged, but changing a value changes the string that any stored or passed data
     * is looked up by.
     */
    public static final String FILTERCATEGORYID = "FILTERCATEGORYID";
    public static final String FILTERCUISINID = "FILTERCUISINID";
    public static final String FILTERPAYMENTTYPE = "FILTERPAYMENTTYPE";
    public static final String REQUESTTYPE = "REQUESTTYPE";
    public static final String FILTERDISNCE = "FILTERDISNCE";
    public static final String RESTAURANTRANGE = "RESTAURANTRANGE";
    public static final String FILTERDIETID = "FILTERDIETID";
    public static final String FILTERENABLE = "FILTERENABLE";
    public static final String COUPONAPPLIED = "COUPONAPPLIED";
    public static final String COUPONPAYLOAD = "COUPONPAYLOAD";
    public static final String SHIPPINGSTATUS = "SHIPPINGSTATUS";
    public static final String BACKSTATUS = "BACKSTATUS";
    public static final String SHIPPINGMODEL = "SHIPPINGMODEL";
    /**
     * Non-final, so unlike the keys around it this value can be reassigned at runtime by any
     * class.
     */
    public static String android = "android";
    /**
     * The only int constant here; code that issues a request and code that checks its result
     * should both refer to this field rather than repeat 123.
     */
    public static final int PERMISSION_CODE = 123;
    public static final String EXPLOREID = "EXPLOREID";
    public static final String EXPLOREITEMNAME = "EXPLOREITEMNAME";
    public static final String ORDERID = "ORDERID";
    public static final String RESTAURANTID = "RESTAURANTID";
    public static final String RESTAURANTCATEGORYID = "RESTAURANTCATEGORYID";
    public static final String PUBLISHABLE_KEY = "YOUR_STRIPE_PUBLISHABLE_KEY";
    public static final String STRIPE_SECRET_KEY = "YOUR_STRIPE_SECRET_KEY";
    public static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    public static final String DATE = "DATE";
    public static final String TIME = "TIME";
    /**
     * User-facing message text rather than a key, written as a fixed English literal instead of
     * coming from string resources, so it is the same in every locale.
     */
    public static final String NORESTAURANTAVAILABLE = "No restaurant available.";
    public static final String NOITEMSAVAILABLE = "No items available in menu.";
    /**
     * Irregular spellings such as the mobile check-in keys are part of the value itself, so any
     * code reading or writing these entries must reuse the field rather than retype the text.
     */
    public static final String USERSTATUS = "USERSTATUS";
    public static final String USERID = "USERID";
    public static final String USERNAME = "USERNAME";
    public static final String USEREMAIL = "USEREMAIL";
    public static final String USERADDRESS = "USERADDRESS";
    public static final String USERCHECKINMOPBILECODE = "USERCHECKINMOPBILECODE";
    public static final String USERCHECKINMOPBILENO = "USERCHECKINMOPBILENO";
    public static final String USERPROFILEPHOTO = "USERPROFILEPHOTO";
    public static final String USERMOBILENO = "USERMOBILENO";
    public static final String USERMOBILECOUNTRYCODE = "USERMOBILECOUNTRYCODE";
    public static final String USERCREDIT = "USERCREDIT";
    public static final String USERLATITUDE = "USERLATITUDE";
    public static final String USERLONGITUDE = "USERLONGITUDE";
    public static final String USERREGISTERTYPE = "USERREGISTERTYPE";
    public static final String USERSELECTEDADDRESSBOOLEAN = "USERSELECTEDADDRESSBOOLEAN";
    public static final String USERADDRESSADDRESSID = "USERADDRESSADDRESSID";
    public static final String USERDELIVERYADDRESSPAYLOAD = "USERDELIVERYADDRESSPAYLOAD";
    public static final String USERADDRESSSELECT = "USERADDRESSSELECT";
    public static final String INTROSCREEN = "INTROSCREEN";
    /**
     * LATITUDE and LONGITUDE are separate keys from USERLATITUDE and RESTAURANTLATITUDE; each is a
     * distinct string, so a value stored under one is never found under another.
     */
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String LOCATION = "LOCATION";
    public static final String RESTAURANTNAME = "RESTAURANTNAME";
    public static final String WHEREFROM = "WHEREFROM";
    public static final String RESTAURANTLATITUDE = "RESTAURANTLATITUDE";
    public static final String RESTAURANTLONGITUDE = "RESTAURANTLONGITUDE";
    public static final String RESTAURANTLOGO = "RESTAURANTLOGO";
    public static final String ACCESSTOKEN = "ACCESSTOKEN";
    public static final String REORDEREVENT = "REORDEREVENT";
    public static final String DELIVERYBOYID = "DELIVERYBOYID";
    public static final String DELIVERYBOYPHOTO = "DELIVERYBOYPHOTO";
    public static final String ISRATINGDRIVER = "ISRATINGDRIVER";
    public static final String ISRATINGRESTAURANT = "ISRATINGRESTAURANT";
    public static final String NEWLAUNCHRESTAURANT = "NEWLAUNCHRESTAURANT";
    public static final String TOPRATEDRESTAURANT = "TOPRATEDRESTAURANT";
    public static final String FREEDELIVERYRESTAURANT = "FREEDELIVERYRESTAURANT";
    public static final String RECOMMANDEDRESTAURANT = "RECOMMANDEDRESTAURANT";
    public static final String RESTAURANTCONTACTNO = "RESTAURANTCONTACTNO";
    public static final String RESTAURANTCOUNTRYCODE = "RESTAURANTCOUNTRYCODE";
    public static final String OTP = "OTP";
    public static final String PASSWORD = "PASSWORD";
    /**
     * NAME differs only in case from name further down, and EMAIL from email; Java string equality
     * is case-sensitive, so each pair is two separate keys.
     */
    public static final String NAME = "NAME";
    /**
     * Tax percentage and fee keys; the CURRANCY spelling is part of the value, so it must stay
     * exactly as written.
     */
    public static final String VATPERCENTAGE = "VATPERCENTAGE";
    public static final String GSTPERCENTAGE = "GSTPERCENTAGE";
    public static final String QSTPERCENTAGE = "QSTPERCENTAGE";
    public static final String DELIVERYFEE = "DELIVERYFEE";
    public static final String CURRANCY = "CURRANCY";
    public static final String CURRANCYCODE = "CURRANCYCODE";
    /**
     * Non-final statics: order and loginFrom are plain strings, loginFrom holding the text true
     * rather than a boolean, so checks against it must be string comparisons.
     */
    public static String order = "order";
    public static String loginFrom = "true";
    /**
     * Boxed Boolean starting at false; as a static it is shared process-wide and resets only when
     * the class is loaded again in a new process.
     */
    public static Boolean ISNOTCHECKFIRSTRIME = false;
    public static final String EMAIL= "EMAIL";
    public static final String MOBILENO= "MOBILENO";
    public static final String MOBILECOUNTRYCODE= "MOBILECOUNTRYCODE";


    /**
     * Message string rather than a key, in fixed English.
     */
    public static final String TURNONGPS = "Please turn on GPS";


    /* Basket Order Date and Time API*/
    public static String BASKET_ORDER_API_DATE= "";
    /**
     * Like the date above, these start as empty strings and, being non-final statics, keep
     * whatever was last written until overwritten or the process ends.
     */
    public static String BASKET_ORDER_API_TIME = "";
    public static String BASKET_ORDER_TYPE = "";
    public static String BASKET_ORDER_MODE = "";
    public static String BASKET_ORDER_DISPLAY_DATE = "";
    public static String BASKET_ORDER_DISPLAY_TIME = "";
    public static String BASKET_ORDER_ADDRESS_ID = "";
    public static String BASKET_TABLE_NUMBER = "";
    /**
     * Unlike its neighbours, the selected card starts as the text default instead of an empty
     * string.
     */
    public static String BASKET_SELECTED_CARD = "default";

    public static final String RESTAURANTOFFLINE = "";
    public static final String GUEST_USER_PLACE_ORDER_NAME = "GUEST_USER_PLACE_ORDER_NAME";
    public static final String GUEST_USER_PLACE_ORDER_MOBILE_NUMBER = "GUEST_USER_PLACE_ORDER_MOBILE_NUMBER";
    public static final String GUEST_USER_PLACE_ORDER_MOBILE_COUNTRY_CODE = "GUEST_USER_PLACE_ORDER_MOBILE_COUNTRY_CODE";

    public static final String DEVICE_ID = "DEVICE_ID";

    /**
     * From here on keys are lowercase and valued exactly as their field names, including is_Login
     * with its capital L, so lookups must reuse these fields to match.
     */
    public static final String is_Login = "is_Login";
    public static final String title = "title";
    public static final String name = "name";
    public static final String photo = "photo";
    public static final String account = "account";
    public static final String email = "email";
    public static final String status = "status";
    public static final String is_email_verified = "is_email_verified";
    public static final String consumer = "consumer";
    public static final String consumer_id = "consumer_id";
    public static final String consumer_cards = "consumer_cards";
    public static final String is_mobile_verification = "is_mobile_verification";
    public static final String mobile = "mobile";
    public static final String mobile_country_code = "mobile_country_code";
    public static final String cuisine_dislike_id = "cuisine_dislike_id";
    public static final String cuisine_like_id = "cuisine_like_id";
    public static final String allergic_to = "allergic_to";
    public static final String credit = "credit";
    public static final String language_id = "language_id";
    public static final String diet_type_id = "diet_type_id";
    public static final String language_code = "language_code";
    public static final String social_id = "social_id";
    public static final String app_settings = "app_settings";
    public static final String main = "main";
    public static final String currency_id = "currency_id";
    public static final String favourite_chefs = "favourite_chefs";
    public static final String is_exploring_chefsy_email = "is_exploring_chefsy_email";
    public static final String is_announcement_promotions_email = "is_announcement_promotions_email";
    public static final String is_sms_order_confirmation = "is_sms_order_confirmation";
    public static final String is_sms_delivery_notification = "is_sms_delivery_notification";
    public static final String is_sms_announcement_promotion = "is_sms_announcement_promotion";
    public static final String is_mobile_push_notification = "is_mobile_push_notification";
    public static final String is_chef_available = "is_chef_available";
    public static final String delivery_address = "delivery_address";
    public static final String help = "help";
    public static final String basket = "basket";
    public static final String guest = "guest";
    public static final String code = "code";
    public static final String edit = "edit";
    public static final String contactUs = "contactUs";
    public static final String edit_delivery_address = "edit_delivery_address";
    public static final String search = "search";
    public static final String cloud_name= "YOUR_CLOUDINARY_CLOUD_NAME";
    public static final String api_key= "YOUR_CLOUDINARY_API_KEY";
    public static final String api_secret= "YOUR_CLOUDINARY_API_SECRET";
    public static final String food_settings= "food_settings";
    public static final String setAddress= "setAddress";
    public static final String try_Address= "try_Address";
    /**
     * default_card names a key, while BASKET_SELECTED_CARD above holds the text default as a
     * value; the two are unrelated strings.
     */
    public static final String default_card= "default_card";

    public static final String isFirstTimeForApp = "";
    public static final String isFirstTimeForExplore = "";
    public static final String invite_url= "invite_url";




}
