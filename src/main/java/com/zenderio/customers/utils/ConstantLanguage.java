/*
 * Gathers several hundred string keys into one class so other code can refer to each by a
 * compiler-checked identifier instead of retyping the literal. Every member is a public static
 * final String set from a literal, which makes it a compile-time constant: the compiler copies its
 * value into each class that uses it, so a changed value only takes effect where those callers are
 * recompiled. There are no methods, no mutable state and no order of use. The prefixes LBL_, MSG_,
 * SH_ and LANGUAGE_ split the keys into groups, and in all but one entry the value spells out its
 * own identifier letter for letter.
 */
package com.zenderio.customers.utils;

/**
 * Holds no instance fields, so every member is read through the class name. An instance, which the
 * implicit constructor allows, reaches nothing more than the class name already does.
 */
public class ConstantLanguage {
    /**
     * The values are fixed uppercase tokens, not sentences. Because they come from literals they
     * are interned, so two references to the same constant are equal even under ==. A token built
     * at runtime, for example one read from input, has to be compared with equals instead.
     */
    public static final String LBL_OH_CRUMBS = "LBL_OH_CRUMBS";
    public static final String LBL_YOUR_CART_CONTAINS_DISHES_FROM = "LBL_YOUR_CART_CONTAINS_DISHES_FROM";
    public static final String LBL_REPLACE_CART_ITEM = "LBL_REPLACE_CART_ITEM";
    /**
     * LBL_ADD is its own key, separate from LBL_ADD_NEW, LBL_ADD_TO_CART, LBL_ADD_CARD and
     * LBL_ADD_ADDRESS further down. Strings are compared whole, so a shared prefix links none of
     * them.
     */
    public static final String LBL_ADD = "LBL_ADD";
    /**
     * LBL_CANCEL and LBL_CANCEL_LANGUAGE, declared later, are two different strings. Code that
     * passes one never matches anything keyed by the other.
     */
    public static final String LBL_CANCEL = "LBL_CANCEL";
    /**
     * The lowercase "l" in the prefix appears in both the identifier and the value. Java string
     * comparison is case-sensitive, so an all-capitals "LBL_LATER_DATE_TIME" would not equal this
     * value.
     */
    public static final String LBl_LATER_DATE_TIME = "LBl_LATER_DATE_TIME";
    public static final String LBL_PLEASE_ADD_MORE_ITEM = "LBL_PLEASE_ADD_MORE_ITEM";
    public static final String LBL_ANY = "LBL_ANY";
    public static final String LBL_DOWNLOAD_PDF = "LBL_DOWNLOAD_PDF";
    /**
     * LBL_ORDERS, LBL_ORDER and LBL_YOUR_ORDERS are three separate values. A reference to the
     * wrong one still compiles and just carries a different token.
     */
    public static final String LBL_ORDERS = "LBL_ORDERS";
    public static final String LBL_VIEW_ORDER_DETAIL = "LBL_VIEW_ORDER_DETAIL";
    public static final String LBL_REVIEWS = "LBL_REVIEWS";
    public static final String LBL_GO_TO_EXPLORE = "LBL_GO_TO_EXPLORE";
    public static final String LBL_LEAVE_COMMENT = "LBL_LEAVE_COMMENT";
    /**
     * LBL_FILTER and LBL_FILTERS, a few lines below, differ only in the trailing S. Both compile,
     * so choosing the wrong one gives no error, only a different string.
     */
    public static final String LBL_FILTER = "LBL_FILTER";
    public static final String LBL_PLEASE_MENTION_FOOD_ALLERGIES = "LBL_PLEASE_MENTION_FOOD_ALLERGIES";
    /**
     * The three PUT_DELIVERY_INSTRUCTIONS keys that start here differ only in their endings. Going
     * through the constants means a misspelt reference fails to compile, whereas a misspelt
     * literal typed in place would build and quietly match nothing.
     */
    public static final String LBL_PUT_DELIVERY_INSTRUCTIONS_FOR_PICK_UP = "LBL_PUT_DELIVERY_INSTRUCTIONS_FOR_PICK_UP";
    public static final String LBL_PUT_DELIVERY_INSTRUCTIONS_FOR_DINING_IN = "LBL_PUT_DELIVERY_INSTRUCTIONS_FOR_DINING_IN";
    public static final String LBL_PUT_DELIVERY_INSTRUCTIONS_TABLE_NUMBER_EXACT_LOCATION = "LBL_PUT_DELIVERY_INSTRUCTIONS_TABLE_NUMBER_EXACT_LOCATION";
    public static final String LBL_MANAGE_ADDRESS = "LBL_MANAGE_ADDRESS";
    public static final String LBL_VIEW_ALL = "LBL_VIEW_ALL";
    public static final String LBL_FILTERS = "LBL_FILTERS";
    public static final String LBL_MSG_ENTER_COMMENT_HERE = "LBL_MSG_ENTER_COMMENT_HERE";
    public static final String LBL_MSG_DONT_HAVE_ANY_NOTIFICATION = "LBL_MSG_DONT_HAVE_ANY_NOTIFICATION";
    /**
     * The value repeats the identifier's spelling exactly, RECIEVED included. Any string compared
     * with it must use the same letters, because equals matches characters and not meaning.
     */
    public static final String MSG_ORDER_RECIEVED = "MSG_ORDER_RECIEVED";
    public static final String LBL_NOTIFICATIONS = "LBL_NOTIFICATIONS";
    public static final String LBL_YOU_HAVE_RATED_SERVICE = "LBL_YOU_HAVE_RATED_SERVICE";
    public static final String LBL_PLEASE_RATE_SERVICE = "LBL_PLEASE_RATE_SERVICE";
    public static final String LBL_HOW_IS_YOUR_EXPERIENCE = "LBL_HOW_IS_YOUR_EXPERIENCE";
    public static final String LBL_YOUR_ORDERS = "LBL_YOUR_ORDERS";
    public static final String LBL_CURRENT = "LBL_CURRENT";
    public static final String LBL_VAT_CHARGES = "LBL_VAT_CHARGES";
    /**
     * MSG_MINIMUM_ORDER_AT_REST_ADD_MORE_TO_CART, LBL_PLEASE_ADD_MORE_ITEM above and
     * LBL_SORRY_RESTAURANT_ACCEPT_ORDER_ABOVE below have names that read alike. They are still
     * three distinct strings, and nothing here ties them together.
     */
    public static final String MSG_MINIMUM_ORDER_AT_REST_ADD_MORE_TO_CART = "MSG_MINIMUM_ORDER_AT_REST_ADD_MORE_TO_CART";
    public static final String LBL_DELIVERY_CHARGES = "LBL_DELIVERY_CHARGES";
    /**
     * LBL_CREDIT_DISCOUNT, LBL_REWARD_DISCOUNT and LBL_RESTAURANT_DISCOUNT are separate values,
     * and so are LBL_DELIVERY_CHARGES, LBL_BASKET_CHARGES and LBL_VAT_CHARGES. Swapping one for
     * another changes only the token passed along.
     */
    public static final String LBL_CREDIT_DISCOUNT = "LBL_CREDIT_DISCOUNT";
    public static final String LBL_SAVE = "LBL_SAVE";
    public static final String MSG_ENTER_VALID_EMAIL_ADD = "MSG_ENTER_VALID_EMAIL_ADD";
    public static final String LBL_YOUR_EMAIL = "LBL_YOUR_EMAIL";
    /**
     * As with every key here, the value keeps the identifier's letters, NUMER included.
     * LBL_PHONE_NUMBER, LBL_YOUR_MOBILE_NUMBER and LBL_ENTER_NEW_MOBILE_NUMBER are further
     * distinct strings.
     */
    public static final String LBL_MOBILE_NUMER = "LBL_MOBILE_NUMER";
    public static final String MSG_ENTER_VALID_MOBILE = "MSG_ENTER_VALID_MOBILE";
    public static final String LBL_REVIEW_FOR = "LBL_REVIEW_FOR";
    public static final String LBL_SELECT_SOURCE = "LBL_SELECT_SOURCE";
    public static final String LBL_FROM_GALLARY = "LBL_FROM_GALLARY";
    public static final String LBL_TAKE_A_PICTURE = "LBL_TAKE_A_PICTURE";
    /**
     * This key and the storage one below it end in REQUIRE, while MSG_LOCATION_PERMISSION_REQUIRED
     * further down ends in REQUIRED. Each value matches its own identifier, so the endings cannot
     * be swapped.
     */
    public static final String MSG_CAMERA_PERMISSION_REQUIRE = "MSG_CAMERA_PERMISSION_REQUIRE";
    public static final String MSG_STRORAGE_PERMISSION_REQUIRE = "MSG_STRORAGE_PERMISSION_REQUIRE";
    /**
     * LBL_OK and LBL_OKEY, declared later, are different strings. Code meant for one does not
     * match the other.
     */
    public static final String LBL_OK = "LBL_OK";
    public static final String LBL_ORDER_AGAIN = "LBL_ORDER_AGAIN";
    public static final String LBL_CLOSE = "LBL_CLOSE";
    public static final String LBL_EDIT = "LBL_EDIT";
    public static final String LBL_DISTANCE = "LBL_DISTANCE";
    public static final String LBL_KM = "LBL_KM";
    public static final String LBL_WHERE_IS_THE_LOVE = "LBL_WHERE_IS_THE_LOVE";
    public static final String MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY = "MSG_YOUR_RATING_SUBMITTED_SUCCESSFULLY";
    /**
     * MSG_PLEASE_GIVE_ONE_RATING_RESTAURANT and MSG_PLEASE_RATE_ATLEAST_ONE_STAR_FOR_EACH_CATEGORY
     * near the end are independent keys. The string holds no rating rule, so no count of stars is
     * enforced by anything in this class.
     */
    public static final String MSG_PLEASE_GIVE_ONE_RATING_RESTAURANT = "MSG_PLEASE_GIVE_ONE_RATING_RESTAURANT";
    public static final String LBL_RATE = "LBL_RATE";
    public static final String LBL_LET_ME_KNOW_WHAT_YOU_THINK = "LBL_LET_ME_KNOW_WHAT_YOU_THINK";
    public static final String LBL_SUBMIT = "LBL_SUBMIT";
    public static final String LBL_NO_REVIEW_AVAILABLE_YET = "LBL_NO_REVIEW_AVAILABLE_YET";
    public static final String LBL_SALES_POC_EMAIL = "LBL_SALES_POC_EMAIL";
    public static final String LBL_SALES_POC_MOBILE = "LBL_SALES_POC_MOBILE";
    public static final String LBL_BY_COMPLETING_ORDER_ACCEPT = "LBL_BY_COMPLETING_ORDER_ACCEPT";
    public static final String LBL_CONTACT_US = "LBL_CONTACT_US";
    public static final String LBL_SELECT_A_COUNTRY = "LBL_SELECT_A_COUNTRY";
    public static final String LBL_VERIFY_YOUR_NUMBER = "LBL_VERIFY_YOUR_NUMBER";
    public static final String LBL_VERIFY_NOW = "LBL_VERIFY_NOW";
    public static final String LBL_EDIT_MOBILE_NUMBER = "LBL_EDIT_MOBILE_NUMBER";
    /**
     * The OTP and MSG variants of this "shortly receive" key, and the OTP and CODE variants of the
     * "we sent" key just after, are four unrelated strings. Each pair shares most of its name but
     * nothing else.
     */
    public static final String LBL_SHORTLY_RECEIVE_OTP_TO_SET_NEW_PASSWORD = "LBL_SHORTLY_RECEIVE_OTP_TO_SET_NEW_PASSWORD";
    public static final String LBL_WE_SENT_OTP_TO_RESET_YOUR_PASSWORD_ON = "LBL_WE_SENT_OTP_TO_RESET_YOUR_PASSWORD_ON";
    public static final String LBL_RESET_PASSWORD = "LBL_RESET_PASSWORD";
    public static final String LBL_CANCEL_LANGUAGE = "LBL_CANCEL_LANGUAGE";
    /**
     * LBL_CHOOSE_YOUR_LANGUAGE, LBL_SELECT_LANGUAGE and LBL_LANGUAGE are three separate values.
     * None is an alias for another.
     */
    public static final String LBL_CHOOSE_YOUR_LANGUAGE = "LBL_CHOOSE_YOUR_LANGUAGE";
    public static final String MSG_ENTER_MOBILE_NO = "MSG_ENTER_MOBILE_NO";
    public static final String MSG_ENTER_FULL_NAME = "MSG_ENTER_FULL_NAME";
    public static final String MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD = "MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD";
    public static final String MSG_ENTER_CODE = "MSG_ENTER_CODE";
    public static final String LBL_YOUR_MSG_SUBMITTED_SUCCESSFULLY = "LBL_YOUR_MSG_SUBMITTED_SUCCESSFULLY";
    /**
     * The string is only a key. Nothing in this class checks a password's length or content.
     */
    public static final String MSG_PASSWORD_SIX_DIGIT_VAL = "MSG_PASSWORD_SIX_DIGIT_VAL";
    public static final String LBL_NO_FAQ_AVAILABLE_SHOW = "LBL_NO_FAQ_AVAILABLE_SHOW";
    public static final String LBL_POPULAR_QUESTIONS = "LBL_POPULAR_QUESTIONS";
    public static final String LBL_NO_FAQ_QUESTION_AVAILABLE = "LBL_NO_FAQ_QUESTION_AVAILABLE";
    /**
     * LBL_NO_RESTURANT_AVAILABLE_LOCATION differs from LBL_NORESTAURANT_AVAILABLE further down in
     * both underscores and spelling. The two never compare equal.
     */
    public static final String LBL_NO_RESTURANT_AVAILABLE_LOCATION = "LBL_NO_RESTURANT_AVAILABLE_LOCATION";
    public static final String LBL_WELCOME = "LBL_WELCOME";
    public static final String LBL_SHORTLY_RECEIVE_MSG_TO_SET_NEW_PASSWORD = "LBL_SHORTLY_RECEIVE_MSG_TO_SET_NEW_PASSWORD";
    public static final String LBL_WE_SENT_CODE_TO_RESET_YOUR_PASSWORD_ON = "LBL_WE_SENT_CODE_TO_RESET_YOUR_PASSWORD_ON";
    public static final String LBL_ARE_YOU_SURE_WANT_DELETE_ADDRESS = "LBL_ARE_YOU_SURE_WANT_DELETE_ADDRESS";
    public static final String MSG_ADDRESS_ADDED_SUCCESSFULLY = "MSG_ADDRESS_ADDED_SUCCESSFULLY";
    public static final String MSG_PROMO_APPLIED_ABOVE_ON = "MSG_PROMO_APPLIED_ABOVE_ON";
    public static final String MSG_THEREFORE_PROMO_CODE_REMOVED = "MSG_THEREFORE_PROMO_CODE_REMOVED";
    public static final String LBL_NO_CURRENT_ORDER = "LBL_NO_CURRENT_ORDER";
    public static final String LBL_LANGUAGE = "LBL_LANGUAGE";
    public static final String LBL_USER_ACCOUNT_NOT_REGISTERED = "LBL_USER_ACCOUNT_NOT_REGISTERED";
    public static final String LBL_YES = "LBL_YES";
    public static final String LBL_SELECT_LANGUAGE = "LBL_SELECT_LANGUAGE";
    public static final String LBL_SORRY_RESTAURANT_ACCEPT_ORDER_ABOVE = "LBL_SORRY_RESTAURANT_ACCEPT_ORDER_ABOVE";
    public static final String LBL_RESTAURANT_OPEN_SOON = "LBL_RESTAURANT_OPEN_SOON";
    public static final String LBL_FREE = "LBL_FREE";
    /**
     * The seven weekday keys are separate constants rather than an array or enum, and
     * LBL_TAP_HERE_TO_ADD_ADDRESS sits between Sunday and Monday. Nothing here gives them an order
     * or index, so mapping a day number to a key has to name each constant.
     */
    public static final String LBL_SUNDAY = "LBL_SUNDAY";
    public static final String LBL_TAP_HERE_TO_ADD_ADDRESS = "LBL_TAP_HERE_TO_ADD_ADDRESS";
    public static final String LBL_MONDAY = "LBL_MONDAY";
    public static final String LBL_TUESDAY = "LBL_TUESDAY";
    public static final String LBL_WEDNESDAY = "LBL_WEDNESDAY";
    public static final String LBL_THURSDAY = "LBL_THURSDAY";
    public static final String LBL_FRIDAY = "LBL_FRIDAY";
    public static final String LBL_SATURDAY = "LBL_SATURDAY";
    /**
     * LBL_NORESTAURANT_AVAILABLE and LBL_RESTAURANT_AVAILABLE differ only by a leading NO with no
     * underscore. A one-token slip between them still compiles, so the choice has to be made
     * deliberately.
     */
    public static final String LBL_NORESTAURANT_AVAILABLE = "LBL_NORESTAURANT_AVAILABLE";
    public static final String LBL_RESTAURANT_AVAILABLE = "LBL_RESTAURANT_AVAILABLE";
    public static final String LBL_BROWSE_CATEGORIES = "LBL_BROWSE_CATEGORIES";
    /**
     * The value keeps SEACH exactly as the identifier spells it. LBL_SEARCH and
     * LBL_SEARCH_FOR_DISHES just below are different strings.
     */
    public static final String LBL_SEACH_FOR_RESTAURANTS = "LBL_SEACH_FOR_RESTAURANTS";
    public static final String LBL_SEARCH = "LBL_SEARCH";
    public static final String LBL_SEARCH_FOR_DISHES = "LBL_SEARCH_FOR_DISHES";
    public static final String LBL_EXPLORE = "LBL_EXPLORE";
    /**
     * LBL_EXPLORE, LBL_EXPLORE_GUEST and LBL_EXPLORE_RESTAURANTS are three independent keys. The
     * shared prefix gives no fallback from one to another.
     */
    public static final String LBL_EXPLORE_GUEST = "LBL_EXPLORE_GUEST";
    public static final String LBL_SIGN_IN_WITH_FACEBOOK = "LBL_SIGN_IN_WITH_FACEBOOK";
    public static final String LBL_OR = "LBL_OR";
    public static final String LBL_ENTER_NEW_MOBILE_NUMBER = "LBL_ENTER_NEW_MOBILE_NUMBER";
    /**
     * MSG_ENTER_OTP and MSG_ENTER_CODE above are separate keys, and the same holds for the pairs
     * MSG_INVALID_OTP/MSG_INVALID_CODE and
     * LBL_RESEND_CONFIRMATION_OTP/LBL_RESEND_CONFIRMATION_CODE.
     */
    public static final String MSG_ENTER_OTP = "MSG_ENTER_OTP";
    public static final String LBL_OLD_PASSWORD = "LBL_OLD_PASSWORD";
    public static final String MSG_ENTER_PROPER_NAME = "MSG_ENTER_PROPER_NAME";
    public static final String LBL_NEXT = "LBL_NEXT";
    /**
     * The sign-in and sign-up keys do not follow one pattern: LBL_SIGN_UP_GOOGLE lacks the WITH
     * found in its three siblings. Its value lacks it too, so a literal built from the pattern
     * would not match.
     */
    public static final String LBL_SIGN_IN_WITH_GOOGLE = "LBL_SIGN_IN_WITH_GOOGLE";
    public static final String LBL_DONT_HAVE_ACCOUNT = "LBL_DONT_HAVE_ACCOUNT";
    public static final String LBL_SIGN_UP_WITH_FACEBOOK = "LBL_SIGN_UP_WITH_FACEBOOK";
    public static final String LBL_NEW_PASSWORD = "LBL_NEW_PASSWORD";
    public static final String LBL_EMAIL_ADDRESS = "LBL_EMAIL_ADDRESS";
    public static final String LBL_PASSWORD = "LBL_PASSWORD";
    /**
     * LBL_RESEND_CONFIRMATION_OTP and LBL_RESEND_CONFIRMATION_CODE, two lines apart, share
     * everything up to the last word. They are still distinct values.
     */
    public static final String LBL_RESEND_CONFIRMATION_OTP = "LBL_RESEND_CONFIRMATION_OTP";
    public static final String LBL_CONFIRM_PASSWORD = "LBL_CONFIRM_PASSWORD";
    public static final String LBL_RESEND_CONFIRMATION_CODE = "LBL_RESEND_CONFIRMATION_CODE";
    public static final String LBL_FULL_NAME_AS_APPEARS_ON_CARD = "LBL_FULL_NAME_AS_APPEARS_ON_CARD";
    public static final String LBL_DO_YOU_HAVE_ACCOUNT = "LBL_DO_YOU_HAVE_ACCOUNT";
    public static final String LBL_SIGN_UP_GOOGLE = "LBL_SIGN_UP_GOOGLE";
    public static final String LBL_SIGN_IN = "LBL_SIGN_IN";
    public static final String MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER = "MSG_ENTER_EMAIL_ADDRESS_MOBILE_NUMBER";
    public static final String MSG_ENTER_PASSWORD = "MSG_ENTER_PASSWORD";
    public static final String LBL_RESTORE_PASSWORD = "LBL_RESTORE_PASSWORD";
    public static final String LBL_OKEY = "LBL_OKEY";
    public static final String MSG_ENTER_NAME = "MSG_ENTER_NAME";
    public static final String MSG_ENTER_NEW_PASSWORD = "MSG_ENTER_NEW_PASSWORD";
    public static final String MSG_THANKS_FOR_SIGN_UP = "MSG_THANKS_FOR_SIGN_UP";
    /**
     * MSG_INVALID_OTP and MSG_INVALID_CODE differ only in the last word, and are separate strings.
     */
    public static final String MSG_INVALID_OTP = "MSG_INVALID_OTP";
    public static final String MSG_INVALID_CODE = "MSG_INVALID_CODE";
    public static final String LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY = "LBL_YOUR_PASSWORD_HAS_BEEN_RESET_SUCCESSFULLY";
    public static final String LBL_CONGRATULATIONS_YOU_HAVE_EARNED_REWARD = "LBL_CONGRATULATIONS_YOU_HAVE_EARNED_REWARD";
    public static final String LBL_ONCE_FAVOURITE_RESTAURANT_APPEAR_HERE = "LBL_ONCE_FAVOURITE_RESTAURANT_APPEAR_HERE";
    public static final String LBL_FAVOURITES = "LBL_FAVOURITES";
    public static final String LBL_YOUR_PAYMENT_INFO_STORED_SECURELY = "LBL_YOUR_PAYMENT_INFO_STORED_SECURELY";
    /**
     * Several keys concern a table number: LBL_BASKET_SELECTED_TABLE_NUMBER,
     * MSG_BASKET_PLEASE_SELECT_DINING_TABLE_NUMBER, LBL_SELECT_TABLE_NUMBER,
     * LBL_BASKET_DINING_TABLE_NUMBER and the two ORDER_DETAIL_DINING_TABLE keys. Each is a
     * separate value, so picking one does not cover the others.
     */
    public static final String LBL_BASKET_SELECTED_TABLE_NUMBER = "LBL_BASKET_SELECTED_TABLE_NUMBER";
    public static final String LBL_CLEAR = "LBL_CLEAR";
    public static final String MSG_PLEASE_ADD_DELIVERY_ADDRESS = "MSG_PLEASE_ADD_DELIVERY_ADDRESS";
    public static final String MSG_PLACE_ORDER_RESTAURANT_OFFLINE = "MSG_PLACE_ORDER_RESTAURANT_OFFLINE";
    public static final String MSG_DELIVERY_BOY_NOT_AVAILABLE_ACCEPT_ORDER = "MSG_DELIVERY_BOY_NOT_AVAILABLE_ACCEPT_ORDER";
    public static final String MSG_RESTAURANT_NOT_AVAILABLE_ACCEPT_ORDER = "MSG_RESTAURANT_NOT_AVAILABLE_ACCEPT_ORDER";
    public static final String LBL_WE_ARE_SORRY_DESCRIPTION = "LBL_WE_ARE_SORRY_DESCRIPTION";
    public static final String LBL_WAITING_RSTAURANT_APPROVAL = "LBL_WAITING_RSTAURANT_APPROVAL";
    public static final String LBL_SORRY = "LBL_SORRY";
    public static final String MSG_BASKET_PLEASE_SELECT_DINING_TABLE_NUMBER = "MSG_BASKET_PLEASE_SELECT_DINING_TABLE_NUMBER";
    public static final String LBL_SELECT_TABLE_NUMBER = "LBL_SELECT_TABLE_NUMBER";
    public static final String LBL_PROMO = "LBL_PROMO";
    public static final String LBL_CHOOSE_ONE = "LBL_CHOOSE_ONE";
    /**
     * LBL_BASKET_ADD_CARD and LBL_ADD_CARD are separate values, as are LBL_ADD_DEBIT_CREDIT_CARD
     * and LBL_CREDIT_DEBIT_CARD further down, whose two words come in opposite orders.
     */
    public static final String LBL_BASKET_ADD_CARD = "LBL_BASKET_ADD_CARD";
    public static final String LBL_ADD_CARD = "LBL_ADD_CARD";
    public static final String LBL_PAYMENT_METHOD = "LBL_PAYMENT_METHOD";
    public static final String LBL_MIN = "LBL_MIN";
    public static final String LBL_APPLY_PROMOCODE = "LBL_APPLY_PROMOCODE";
    public static final String LBL_APPLY = "LBL_APPLY";
    public static final String LBL_PROMOCODES = "LBL_PROMOCODES";
    public static final String LBL_ENTER_PROMOCODE = "LBL_ENTER_PROMOCODE";
    public static final String MSG_PROMOCODE_APPLIED_SUCCESSFULLY = "MSG_PROMOCODE_APPLIED_SUCCESSFULLY";
    public static final String MSG_PLEASE_SIGNUP_TO_USE_YOUR_PENDING_REWARDS = "MSG_PLEASE_SIGNUP_TO_USE_YOUR_PENDING_REWARDS";
    public static final String LBL_BASKET_DINING_TABLE_NUMBER = "LBL_BASKET_DINING_TABLE_NUMBER";
    public static final String LBL_BASKET_DINING_IN = "LBL_BASKET_DINING_IN";
    public static final String MSG_LAST_ADDED_ITEM_QUANTITY_SUCCESSFULLY = "MSG_LAST_ADDED_ITEM_QUANTITY_SUCCESSFULLY";
    public static final String MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY = "MSG_ITEM_QUANTITY_UPDATED_SUCCESSFULLY";
    public static final String LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET = "LBL_ITEM_MULTIPLE_CUSTOMIZATION_REMOVE_BASKET";
    /**
     * The four ITEM keys split singular from plural, with and without FOR. This class picks none
     * of them by count; code that needs "1 item" against "2 items" has to choose the constant
     * itself.
     */
    public static final String LBL_ITEM = "LBL_ITEM";
    public static final String LBL_ITEMS = "LBL_ITEMS";
    public static final String LBL_ITEM_FOR = "LBL_ITEM_FOR";
    public static final String LBL_ITEMS_FOR = "LBL_ITEMS_FOR";
    public static final String LBL_BASKET = "LBL_BASKET";
    public static final String LBL_PREVIOUS_CUSTOMIZATION = "LBL_PREVIOUS_CUSTOMIZATION";
    public static final String LBL_REMOVE = "LBL_REMOVE";
    public static final String MSG_ITEM_REMOVED_SUCCESSFULLY = "MSG_ITEM_REMOVED_SUCCESSFULLY";
    public static final String LBL_AROUND_BASKET = "LBL_AROUND_BASKET";
    public static final String MSG_ITEM_ADDED_SUCCESSFULLY = "MSG_ITEM_ADDED_SUCCESSFULLY";
    public static final String LBL_QTY = "LBL_QTY";
    public static final String LBL_APPLE_PAY = "LBL_APPLE_PAY";
    public static final String LBL_NO_ITEMS_AVAILABLE_IN_MENU = "LBL_NO_ITEMS_AVAILABLE_IN_MENU";
    public static final String LBL_HELP = "LBL_HELP";
    public static final String LBL_FAQ = "LBL_FAQ";
    public static final String LBL_LOGIN_REGISTER = "LBL_LOGIN_REGISTER";
    public static final String LBL_ACCOUNT = "LBL_ACCOUNT";
    public static final String LBL_CARD_ADDED_SUCCESSFULLY = "LBL_CARD_ADDED_SUCCESSFULLY";
    public static final String MSG_ENTER_CARD_NUMBER = "MSG_ENTER_CARD_NUMBER";
    public static final String MSG_ENTER_VALID_CARD_NUMBER = "MSG_ENTER_VALID_CARD_NUMBER";
    public static final String LBL_CARD_NUMBER = "LBL_CARD_NUMBER";
    public static final String LBL_DATE = "LBL_DATE";
    public static final String LBL_YOUR_ACCOUNT_DELETED_ADMINISTRATOR = "LBL_YOUR_ACCOUNT_DELETED_ADMINISTRATOR";
    public static final String LBL_YOUR_ACCOUNT_INACTIVE_ADMINISTRATOR = "LBL_YOUR_ACCOUNT_INACTIVE_ADMINISTRATOR";
    /**
     * MSG_ENTER_PROMOCODE and LBL_ENTER_PROMOCODE differ only in prefix, so they compare unequal.
     * The same holds for MSG_PLEASE_ENTER_MESSAGE and LBL_PLEASE_ENTER_MESSAGE.
     */
    public static final String MSG_ENTER_PROMOCODE = "MSG_ENTER_PROMOCODE";
    public static final String LBL_DONE = "LBL_DONE";
    public static final String LBL_ORDER_ID = "LBL_ORDER_ID";
    public static final String LBL_WALLET_TOTAL = "LBL_WALLET_TOTAL";
    /**
     * SH_WALLET_WALLET is the only key with the SH_ prefix. Its value follows the same rule as the
     * rest and repeats the identifier unchanged.
     */
    public static final String SH_WALLET_WALLET = "SH_WALLET_WALLET";
    /**
     * LBL_ASAP and LBL_ORDER_DETAIL_ASAP are distinct, as are LBL_LATER and
     * LBL_ORDER_DETAIL_LATER. The shorter key does not stand in for the longer one.
     */
    public static final String LBL_ASAP = "LBL_ASAP";
    public static final String LBL_MINS = "LBL_MINS";
    public static final String LBL_ORDER_APPROXIMATE_TIME = "LBL_ORDER_APPROXIMATE_TIME";
    public static final String LBL_TIME = "LBL_TIME";
    public static final String LBL_ORDER_DETAILS = "LBL_ORDER_DETAILS";
    public static final String LBL_GO_TO_RESTAURANT = "LBL_GO_TO_RESTAURANT";
    public static final String LBL_ALL_REVIEWS = "LBL_ALL_REVIEWS";
    public static final String LBL_CHECKED_IN = "LBL_CHECKED_IN";
    public static final String LBL_CHECK_IN = "LBL_CHECK_IN";
    /**
     * LBL_FOOD_ON_WAY and LBL_ON_WAY further down are separate strings, as are LBL_FOOD_PREPARING
     * and LBL_FOOD_READY. Nothing here orders them or links one to the next.
     */
    public static final String LBL_FOOD_ON_WAY = "LBL_FOOD_ON_WAY";
    public static final String LBL_REMOVE_ACCOUNT = "LBL_REMOVE_ACCOUNT";
    public static final String LBL_SURE_WANT_REMOVE_ACCOUNT = "LBL_SURE_WANT_REMOVE_ACCOUNT";
    public static final String LBL_NO = "LBL_NO";
    public static final String MSG_ACCOUNT_REMOVED_SUCCESSFULLY = "MSG_ACCOUNT_REMOVED_SUCCESSFULLY";
    public static final String LBL_UPDATE_ADDRESS = "LBL_UPDATE_ADDRESS";
    public static final String LBL_ADD_ADDRESS = "LBL_ADD_ADDRESS";
    public static final String LBL_PLEASE_COMPLETE_ADDRESS_INFORMATION = "LBL_PLEASE_COMPLETE_ADDRESS_INFORMATION";
    public static final String MSG_PLEASE_SELECT_ADDRESS_TYPE = "MSG_PLEASE_SELECT_ADDRESS_TYPE";
    /**
     * LBL_HOME, LBL_WORK and LBL_OTHER are plain strings with no enum behind them. As compile-time
     * constants they can serve as case labels in a switch on a String, which Java allows only for
     * constant expressions such as these.
     */
    public static final String LBL_HOME = "LBL_HOME";
    public static final String LBL_WORK = "LBL_WORK";
    public static final String LBL_OTHER = "LBL_OTHER";
    public static final String LBL_SAVE_AS = "LBL_SAVE_AS";
    public static final String LBL_ADD_DEBIT_CREDIT_CARD = "LBL_ADD_DEBIT_CREDIT_CARD";
    public static final String LBL_CVV = "LBL_CVV";
    public static final String LBL_TITLE = "LBL_TITLE";
    public static final String MSG_PLEASE_ENTER_TITLE = "MSG_PLEASE_ENTER_TITLE";
    public static final String LBL_LANDMARK = "LBL_LANDMARK";
    public static final String MSG_PLEASE_ENTER_LANDMARK = "MSG_PLEASE_ENTER_LANDMARK";
    /**
     * MSG_PLEASE_ENTER_DELIVERY_ADDRESS, MSG_PLEASE_ADD_DELIVERY_ADDRESS,
     * MSG_PLEASE_SELECT_DELIVERY_ADDRESS and MSG_PLEASE_ENTER_ADDRESS are four distinct keys.
     * Replacing one with another changes which token is passed.
     */
    public static final String MSG_PLEASE_ENTER_DELIVERY_ADDRESS = "MSG_PLEASE_ENTER_DELIVERY_ADDRESS";
    public static final String LBL_HOUSE_FLAT_NO = "LBL_HOUSE_FLAT_NO";
    public static final String MSG_PLEASE_ENTER_HOUSE_FLAT_NUMBER = "MSG_PLEASE_ENTER_HOUSE_FLAT_NUMBER";
    public static final String LBL_ENTER_CARD_DETAIL_MANUALLY = "LBL_ENTER_CARD_DETAIL_MANUALLY";
    public static final String LBL_DELIVERY_ADDRESS = "LBL_DELIVERY_ADDRESS";
    public static final String LBL_ENTER_DELIVERY_ADDRESS = "LBL_ENTER_DELIVERY_ADDRESS";
    public static final String LBL_DO_YOU_HAVE_PROMO_CODE = "LBL_DO_YOU_HAVE_PROMO_CODE";
    public static final String LBL_DELIVERY = "LBL_DELIVERY";
    public static final String MSG_PLEASE_SELECT_DELIVERY_ADDRESS = "MSG_PLEASE_SELECT_DELIVERY_ADDRESS";
    public static final String LBL_ORDER = "LBL_ORDER";
    /**
     * LBL_ORDER_CANCELLED, MSG_ORDER_CANCELLED_RESTAURANT and MSG_ORDER_CANCELLED_SUCCESSFULLY
     * share a stem but are separate values, as are LBL_DELIVERED and LBL_ORDER_DELIVERED.
     */
    public static final String LBL_ORDER_CANCELLED = "LBL_ORDER_CANCELLED";
    public static final String LBL_DELIVERED = "LBL_DELIVERED";
    public static final String MSG_ORDER_CANCELLED_RESTAURANT = "MSG_ORDER_CANCELLED_RESTAURANT";
    public static final String LBL_UPDATE_PROFILE = "LBL_UPDATE_PROFILE";
    public static final String LBL_YOUR_NAME = "LBL_YOUR_NAME";
    public static final String LBL_UPDATE = "LBL_UPDATE";
    public static final String LBL_PAYMENT = "LBL_PAYMENT";
    public static final String LBL_PHONE_NUMBER = "LBL_PHONE_NUMBER";
    public static final String MSG_NAME_UPDATED_SUCCESSFULLY = "MSG_NAME_UPDATED_SUCCESSFULLY";
    public static final String LBL_CHANGE_PASSWORD = "LBL_CHANGE_PASSWORD";
    public static final String LBL_ORDER_DELIVERED = "LBL_ORDER_DELIVERED";
    public static final String LBL_DISTANCE_RANGE = "LBL_DISTANCE_RANGE";
    public static final String LBL_CONFIRMED = "LBL_CONFIRMED";
    public static final String LBL_ORDER_DETAIL_NOW = "LBL_ORDER_DETAIL_NOW";
    public static final String LBL_ORDER_PAYMENT_WITH_CASH = "LBL_ORDER_PAYMENT_WITH_CASH";
    public static final String MSG_PLEASE_SELECT_TIME = "MSG_PLEASE_SELECT_TIME";
    public static final String MSG_PLEASE_SELECT_DATE = "MSG_PLEASE_SELECT_DATE";
    public static final String MSG_PLEASE_SELECT_ORDER_TIME = "MSG_PLEASE_SELECT_ORDER_TIME";
    public static final String LBL_FOOD_PREPARING = "LBL_FOOD_PREPARING";
    /**
     * LBL_ENTER_ADDRESS and LBL_ENTER_DELIVERY_ADDRESS are separate keys, as are LBL_NEW_ADDRESS
     * and LBL_ADD_ADDRESS.
     */
    public static final String LBL_ENTER_ADDRESS = "LBL_ENTER_ADDRESS";
    public static final String MSG_PLEASE_ENTER_ADDRESS = "MSG_PLEASE_ENTER_ADDRESS";
    public static final String LBL_DELETE_DELIVERY_ADDRESS = "LBL_DELETE_DELIVERY_ADDRESS";
    public static final String LBL_DELETE = "LBL_DELETE";
    public static final String LBL_YOU_HAVE_NOT_ADDED_DELIVERY_ADDRESS = "LBL_YOU_HAVE_NOT_ADDED_DELIVERY_ADDRESS";
    public static final String LBL_NEW_ADDRESS = "LBL_NEW_ADDRESS";
    public static final String LBL_CLEAR_FILTER = "LBL_CLEAR_FILTER";
    public static final String LBL_ADD_NEW = "LBL_ADD_NEW";
    public static final String LBL_REWARD_AMOUNT = "LBL_REWARD_AMOUNT";
    /**
     * Unlike every other member, the value is not the identifier: it reads
     * MSG_YOUR_BASKET_CHRGE_IS, without the A in CHARGE. Code that references the constant gets
     * this spelling, a literal typed from the identifier's name would not equal it, and renaming
     * the identifier leaves the value unchanged.
     */
    public static final String MSG_YOUR_BASKET_CHARGE_IS = "MSG_YOUR_BASKET_CHRGE_IS";
    public static final String LBL_YOUR_BASKET_EMPTY = "LBL_YOUR_BASKET_EMPTY";
    public static final String LBL_CASH = "LBL_CASH";
    public static final String LBL_TOTAL_AMOUNT = "LBL_TOTAL_AMOUNT";
    public static final String MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY = "MSG_MOBILE_NUMBER_UPDATED_SUCCESSFULLY";
    public static final String MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY = "MSG_PROFILE_PHOTO_UPDATED_SUCCESSFULLY";
    public static final String MSG_OOPS_SERVER_PROBLEM = "MSG_OOPS_SERVER_PROBLEM";
    public static final String LBL_NO_PAST_ORDER = "LBL_NO_PAST_ORDER";
    public static final String LBL_NO_PAYMENT_METHOD_AVAILABLE = "LBL_NO_PAYMENT_METHOD_AVAILABLE";
    public static final String LBL_ORDER_DETAIL_DINING_TABLE = "LBL_ORDER_DETAIL_DINING_TABLE";
    public static final String LBL_ORDER_DETAIL_DINING_TABLE_VALUE = "LBL_ORDER_DETAIL_DINING_TABLE_VALUE";
    public static final String LBL_EXPLORE_RESTAURANTS = "LBL_EXPLORE_RESTAURANTS";
    public static final String LBL_ADD_ANY_SPECIAL_INSTRUCTION_FOR_ITEM = "LBL_ADD_ANY_SPECIAL_INSTRUCTION_FOR_ITEM";
    public static final String MSG_PROMOCODE_REMOVED_SUCCESSFULLY = "MSG_PROMOCODE_REMOVED_SUCCESSFULLY";
    /**
     * LBL_GOOGLE_PAY, LBL_PAY_WITH_GOOGLE_PAY, LBL_YOU_CAN_ORDER_PLACE_WITH_GOOGLE_PAY and
     * LBL_GOOGLE_PAY_NOT_SUPPORTED are four independent keys. LBL_APPLE_PAY above is unrelated to
     * them.
     */
    public static final String LBL_GOOGLE_PAY = "LBL_GOOGLE_PAY";
    public static final String LBL_PAY_WITH_GOOGLE_PAY = "LBL_PAY_WITH_GOOGLE_PAY";
    public static final String LBL_LOGOUT = "LBL_LOGOUT";
    public static final String LBL_ARE_YOU_SURE_WANT_TO_EXIT_APP = "LBL_ARE_YOU_SURE_WANT_TO_EXIT_APP";
    public static final String LBL_ARE_YOU_SURE_WANT_LOGOUT = "LBL_ARE_YOU_SURE_WANT_LOGOUT";
    public static final String LBL_PLEASE_ENTER_MESSAGE = "LBL_PLEASE_ENTER_MESSAGE";
    public static final String LBL_REWARD_DISCOUNT = "LBL_REWARD_DISCOUNT";
    public static final String LBL_RESTAURANT_DISCOUNT = "LBL_RESTAURANT_DISCOUNT";
    public static final String LBL_FROM = "LBL_FROM";
    public static final String LBL_TO = "LBL_TO";
    public static final String LBL_TYPE_YOUR_MSG_HERE = "LBL_TYPE_YOUR_MSG_HERE";
    public static final String LBL_ADD_TO_CART = "LBL_ADD_TO_CART";
    public static final String LBL_LATER = "LBL_LATER";
    public static final String LBL_CUISINE = "LBL_CUISINE";
    public static final String LBL_DETAIL = "LBL_DETAIL";
    public static final String LBL_WALLET_REWARD_NOT_AVAIALBLE = "LBL_WALLET_REWARD_NOT_AVAIALBLE";
    public static final String LBL_ASAP_WE_WLL_LET_YOU_KNOW_SOON_READY = "LBL_ASAP_WE_WLL_LET_YOU_KNOW_SOON_READY";
    public static final String LBL_DELIVERY_OPEN_RESTAURANT_ORDER_INFO = "LBL_DELIVERY_OPEN_RESTAURANT_ORDER_INFO";
    public static final String LBL_DELIVERY_CLOSE_RESTAURANT_ORDER_INFO = "LBL_DELIVERY_CLOSE_RESTAURANT_ORDER_INFO";
    public static final String LBL_DELIVERY_BOY_INFO = "LBL_DELIVERY_BOY_INFO";
    public static final String LBL_DELIVERY_BOY_PHONE_WILL_SHOW_PAYMENT_ORDER_COMPLETION = "LBL_DELIVERY_BOY_PHONE_WILL_SHOW_PAYMENT_ORDER_COMPLETION";
    public static final String MSG_INVOICE_DOWNLOADED_SUCCESSFULLY = "MSG_INVOICE_DOWNLOADED_SUCCESSFULLY";
    public static final String MSG_LOCATION_PERMISSION_REQUIRED = "MSG_LOCATION_PERMISSION_REQUIRED";
    public static final String LBL_CALL_SUPPORT = "LBL_CALL_SUPPORT";
    public static final String LBL_COUPON_PROMO_APPLIED_SUCCESSFULLY = "LBL_COUPON_PROMO_APPLIED_SUCCESSFULLY";
    public static final String LBL_EMAIL_RECEIPT = "LBL_EMAIL_RECEIPT";
    public static final String MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY = "MSG_EMAIL_RECEIPT_SEND_SUCCESSFULLY";
    /**
     * LBL_REAPEAT_LAST and LBL_REAPEAT_LAST_USED_CUSTOMIZATION keep that spelling in both
     * identifier and value, so any matching string must use it too.
     */
    public static final String LBL_REAPEAT_LAST = "LBL_REAPEAT_LAST";
    public static final String LBL_REAPEAT_LAST_USED_CUSTOMIZATION = "LBL_REAPEAT_LAST_USED_CUSTOMIZATION";
    public static final String LBL_DIET = "LBL_DIET";
    public static final String LBL_FEEDBACK = "LBL_FEEDBACK";
    public static final String LBL_TYPE_YOUR_ISSUE_HERE = "LBL_TYPE_YOUR_ISSUE_HERE";
    public static final String MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION = "MSG_SORRY_NOT_ABLE_TO_FETCH_YOUR_LOCATION";
    public static final String MSG_ENTER_EMAIL_ADDRESS = "MSG_ENTER_EMAIL_ADDRESS";
    public static final String MSG_PLEASE_TURN_ON_INTERNET = "MSG_PLEASE_TURN_ON_INTERNET";
    public static final String LBL_ADDITIONAL_INGREDIENTS = "LBL_ADDITIONAL_INGREDIENTS";
    public static final String LBL_TOTAL_AMOUNT_PAYABLE = "LBL_TOTAL_AMOUNT_PAYABLE";
    public static final String MSG_ORDER_CANCELLED_SUCCESSFULLY = "MSG_ORDER_CANCELLED_SUCCESSFULLY";
    public static final String LBL_YOU_CAN_ORDER_PLACE_WITH_GOOGLE_PAY = "LBL_YOU_CAN_ORDER_PLACE_WITH_GOOGLE_PAY";
    public static final String LBL_POSITION_YOUR_CARD = "LBL_POSITION_YOUR_CARD";
    public static final String LBL_GETTING_LOCATION = "LBL_GETTING_LOCATION";
    public static final String LBL_XLFOODIES = "LBL_XLFOODIES";
    public static final String LBL_GOOGLE_PAY_NOT_SUPPORTED = "LBL_GOOGLE_PAY_NOT_SUPPORTED";
    public static final String LBL_HELLO_I_RECOMMANDED_DOWNLOAD_XLFOODIES_APP = "LBL_HELLO_I_RECOMMANDED_DOWNLOAD_XLFOODIES_APP";
    public static final String MSG_ADDRESS_SET_DEFAULT_SUCCESSFULLY = "MSG_ADDRESS_SET_DEFAULT_SUCCESSFULLY";
    public static final String MSG_ADDRESS_UPDATED_SUCCESSFULLY = "MSG_ADDRESS_UPDATED_SUCCESSFULLY";
    public static final String MSG_ADDRESS_DELETE_SUCCSSFULLY = "MSG_ADDRESS_DELETE_SUCCSSFULLY";
    public static final String MSG_CARD_DELETED_SUCCESSFULLY = "MSG_CARD_DELETED_SUCCESSFULLY";
    public static final String LBL_PICKUP_ORDER_INFO = "LBL_PICKUP_ORDER_INFO";
    public static final String LBL_PICKUP_TIME = "LBL_PICKUP_TIME";
    public static final String LBL_PICKUP = "LBL_PICKUP";
    public static final String LBL_WITHOUT_INGREDIENTS = "LBL_WITHOUT_INGREDIENTS";
    public static final String LBL_DO_YOU_WANT_TO_DISCARD_SELECTION_ADD_ITEM = "LBL_DO_YOU_WANT_TO_DISCARD_SELECTION_ADD_ITEM";
    public static final String LBL_IS_CLOSED = "LBL_IS_CLOSED";
    public static final String LBL_BASKET_BOOM_YOU_EARNED_LOYALTY_REWARD_RESTAURANT = "LBL_BASKET_BOOM_YOU_EARNED_LOYALTY_REWARD_RESTAURANT";
    public static final String LBL_TRACK_ORDER = "LBL_TRACK_ORDER";
    public static final String LBL_DELIVERY_HOURS = "LBL_DELIVERY_HOURS";
    public static final String LBL_DELIVERY_ORDER_MODE = "LBL_DELIVERY_ORDER_MODE";
    public static final String LBL_PICKUP_DELIVERY = "LBL_PICKUP_DELIVERY";
    public static final String LBL_DELIVER_TO = "LBL_DELIVER_TO";
    public static final String MSG_ENTER_EXPIRATION_DETAIL = "MSG_ENTER_EXPIRATION_DETAIL";
    public static final String MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD = "MSG_ENTERED_YEAR_IS_NOT_VALID_FOR_THIS_CARD";
    public static final String MSG_ENTER_CVV = "MSG_ENTER_CVV";
    public static final String LBL_CREDIT_DEBIT_CARD = "LBL_CREDIT_DEBIT_CARD";
    public static final String MSG_PLEASE_SELECT_DELIVERY_TYPE = "MSG_PLEASE_SELECT_DELIVERY_TYPE";
    public static final String MSG_PLEASE_SELECT_PAYMENT_METHOD = "MSG_PLEASE_SELECT_PAYMENT_METHOD";
    public static final String LBL_ADD_SPECIAL_INSTRUCTION_DELIVERYBOY = "LBL_ADD_SPECIAL_INSTRUCTION_DELIVERYBOY";
    /**
     * This key and LBL_PLEASE_ADD_PHONE_NUMBER__BEFORE_CHECKING_IN further down differ by a single
     * extra underscore. They are two distinct values, and each matches only its own spelling.
     */
    public static final String LBL_PLEASE_ADD_PHONE_NUMBER_BEFORE_CHECKING_IN = "LBL_PLEASE_ADD_PHONE_NUMBER_BEFORE_CHECKING_IN";
    public static final String LBL_NO_RESULT_FOUND = "LBL_NO_RESULT_FOUND";
    public static final String LBL_NO_RESULT_FOUND_CHECK_SPELLING = "LBL_NO_RESULT_FOUND_CHECK_SPELLING";
    public static final String LBL_BASKET_DELIVER = "LBL_BASKET_DELIVER";
    public static final String LBL_BASKET_PICKUP = "LBL_BASKET_PICKUP";
    public static final String LBL_BASKET_PICKUP_DESCRIPTION = "LBL_BASKET_PICKUP_DESCRIPTION";
    public static final String LBL_BASKET_PICK_UP_RESTAURANT_OFFLINE_CURRENTLY = "LBL_BASKET_PICK_UP_RESTAURANT_OFFLINE_CURRENTLY";
    public static final String LBL_YOU_CAN_TRACK_DELIVERY_FROM_ORDER_SECTION = "LBL_YOU_CAN_TRACK_DELIVERY_FROM_ORDER_SECTION";
    /**
     * LANGUAGE_CODE and LANGUAGE_TITLE, together with SH_WALLET_WALLET, are the only members
     * without an LBL_ or MSG_ prefix.
     */
    public static final String LANGUAGE_CODE = "LANGUAGE_CODE";
    public static final String LANGUAGE_TITLE = "LANGUAGE_TITLE";
    public static final String LBL_ARE_YOU_SURE_WANT_CAL = "LBL_ARE_YOU_SURE_WANT_CAL";
    public static final String LBL_BASKET_CHARGES = "LBL_BASKET_CHARGES";
    public static final String LBL_BASKET_ORDER_COMPLETE = "LBL_BASKET_ORDER_COMPLETE";
    public static final String LBL_BASKET_PLEASE_ADD_NAME_MOBILE_PLACE_ORDER = "LBL_BASKET_PLEASE_ADD_NAME_MOBILE_PLACE_ORDER";
    public static final String LBL_CALL = "LBL_CALL";
    public static final String LBL_CODE = "LBL_CODE";
    public static final String LBL_CREDIT_BALANCE = "LBL_CREDIT_BALANCE";
    public static final String LBL_DONT_DELIVER_HERE = "LBL_DONT_DELIVER_HERE";
    public static final String LBL_EDIT_PROFILE = "LBL_EDIT_PROFILE";
    public static final String LBL_FOOD_READY = "LBL_FOOD_READY";
    public static final String LBL_FORGOT_PASSWORD = "LBL_FORGOT_PASSWORD";
    /**
     * The three intro titles and three subtitles are numbered inside their names, not held in an
     * array. Turning a page index such as 2 into a key means naming LBL_INTRO_TITLE2 and
     * LBL_INTRO_SUBTITLE2 directly.
     */
    public static final String LBL_INTRO_SUBTITLE1 = "LBL_INTRO_SUBTITLE1";
    public static final String LBL_INTRO_SUBTITLE2 = "LBL_INTRO_SUBTITLE2";
    public static final String LBL_INTRO_SUBTITLE3 = "LBL_INTRO_SUBTITLE3";
    public static final String LBL_INTRO_TITLE1 = "LBL_INTRO_TITLE1";
    public static final String LBL_INTRO_TITLE2 = "LBL_INTRO_TITLE2";
    public static final String LBL_INTRO_TITLE3 = "LBL_INTRO_TITLE3";
    /**
     * LBL_LOGOUT_SUCCESSFULLY is separate from LBL_LOGOUT and LBL_ARE_YOU_SURE_WANT_LOGOUT. Each
     * is its own token.
     */
    public static final String LBL_LOGOUT_SUCCESSFULLY = "LBL_LOGOUT_SUCCESSFULLY";
    public static final String LBL_MONTH_YEAR = "LBL_MONTH_YEAR";
    public static final String LBL_ON_WAY = "LBL_ON_WAY";
    public static final String LBL_ORDER_DETAIL_ASAP = "LBL_ORDER_DETAIL_ASAP";
    public static final String LBL_ORDER_DETAIL_LATER = "LBL_ORDER_DETAIL_LATER";
    public static final String LBL_ORDER_DINING_IN = "LBL_ORDER_DINING_IN";
    public static final String LBL_ORDER_NUMBER_IS = "LBL_ORDER_NUMBER_IS";
    public static final String LBL_ORDER_PRODUCTS = "LBL_ORDER_PRODUCTS";
    public static final String LBL_PAST = "LBL_PAST";
    public static final String LBL_PICKUP_ORDER_MODE = "LBL_PICKUP_ORDER_MODE";
    public static final String LBL_PLACE_YOUR_ORDER = "LBL_PLACE_YOUR_ORDER";
    public static final String LBL_PLEASE_ADD_PHONE_NUMBER__BEFORE_CHECKING_IN = "LBL_PLEASE_ADD_PHONE_NUMBER__BEFORE_CHECKING_IN";
    public static final String LBL_PLEASE_LOGIN_REGISTER_TO_APPLY_PROMOCODE = "LBL_PLEASE_LOGIN_REGISTER_TO_APPLY_PROMOCODE";
    public static final String LBL_PROFILE = "LBL_PROFILE";
    public static final String LBL_SEND = "LBL_SEND";
    public static final String LBL_SET_DELIVERY_LOCATION = "LBL_SET_DELIVERY_LOCATION";
    public static final String LBL_SIGN_UP = "LBL_SIGN_UP";
    public static final String LBL_SUPPORT = "LBL_SUPPORT";
    public static final String LBL_UPDATE_PASSWORD = "LBL_UPDATE_PASSWORD";
    public static final String LBL_VIEW_CART = "LBL_VIEW_CART";
    public static final String LBL_WITHOUT_CUSTOMIZATION = "LBL_WITHOUT_CUSTOMIZATION";
    /**
     * LBL_YOUR_ACCOUNT_BANNED_ADMINISTRATOR joins the DELETED and INACTIVE variants declared
     * earlier. The three are independent strings, and nothing here selects between them.
     */
    public static final String LBL_YOUR_ACCOUNT_BANNED_ADMINISTRATOR = "LBL_YOUR_ACCOUNT_BANNED_ADMINISTRATOR";
    public static final String LBL_YOUR_MOBILE_EMAIL = "LBL_YOUR_MOBILE_EMAIL";
    public static final String LBL_YOUR_MOBILE_NUMBER = "LBL_YOUR_MOBILE_NUMBER";
    /**
     * MSG_ENTER_CONFIRM_PASSWORD and MSG_CONFIRM_PASSWORD_SHOULD_SAME_PASSWORD are separate keys.
     * Neither holds a comparison rule, so nothing here checks whether two passwords match.
     */
    public static final String MSG_ENTER_CONFIRM_PASSWORD = "MSG_ENTER_CONFIRM_PASSWORD";
    public static final String MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS = "MSG_MOBILE_NUMBER_CONTAINS_ONLY_DIGITS";
    public static final String MSG_PLEASE_ENTER_MESSAGE = "MSG_PLEASE_ENTER_MESSAGE";
    public static final String MSG_PLEASE_RATE_ATLEAST_ONE_STAR_FOR_EACH_CATEGORY = "MSG_PLEASE_RATE_ATLEAST_ONE_STAR_FOR_EACH_CATEGORY";
    public static final String MSG_PLEASE_SELECT_CATEGORY = "MSG_PLEASE_SELECT_CATEGORY";
    /**
     * The value reads UPDATE, not UPDATED, matching its identifier, while
     * MSG_NAME_UPDATED_SUCCESSFULLY and the other UPDATED keys use the past form. A literal
     * guessed from one pattern would miss the other.
     */
    public static final String MSG_PROFILE_UPDATE_SUCCESSFULLY = "MSG_PROFILE_UPDATE_SUCCESSFULLY";
}
