/*
 * Declares the app's HTTP client calls as a Retrofit interface. Each abstract method binds one
 * request to an HTTP verb and a relative path. Its arguments go out as form fields, query
 * parameters, path segments or multipart parts, named by the shared String constants at the top.
 * Most methods return an RxJava Observable of a Retrofit Response, so the caller subscribes, then
 * reads the status code and the decoded body. The two methods on maps/api paths return a bare
 * Single, and one token method returns a plain Call. Several paths are declared more than once
 * with different field sets or result types, and the caller picks the variant that fits its flow.
 */
package com.zenderio.customers.api;

import com.zenderio.customers.bean.CheckAlreadyApiResponse.CheckAlreadyExistResponse;
import com.zenderio.customers.bean.SuccessApiResponse;
import com.zenderio.customers.bean.addcartapiresponse.AddCartApiResponse;
import com.zenderio.customers.bean.applycouponapiresponse.ApplyCouponApiResponse;
import com.zenderio.customers.bean.changenotificationapiresponse.ChangeNotificationStatus;
import com.zenderio.customers.bean.checkusersignup.CheckUserSignUpApiReponse;
import com.zenderio.customers.bean.couponlistapiresponse.CouponListApiResponse;
import com.zenderio.customers.bean.deliveryboyprofileapiresponse.ProfileApiResponse;
import com.zenderio.customers.bean.deliveryfeeapiresponse.DeliveryChargeApiResponse;
import com.zenderio.customers.bean.displayprofileapiresponse.DisplayProfileApiResponse;
import com.zenderio.customers.bean.exploredataapi.ExploreDataApiResponse;
import com.zenderio.customers.bean.exploreviewall.ExploreViewAllResponse;
import com.zenderio.customers.bean.faqapiresponse.FAQApiResponse;
import com.zenderio.customers.bean.faqcategoryapiresponse.FAQCategoryApiRes;
import com.zenderio.customers.bean.favouriterestaurantapiresponse.FavouriteRestaurantResponse;
import com.zenderio.customers.bean.feedbackapiresponse.FeedbackCategoryApiResponse;
import com.zenderio.customers.bean.filtercategoryapiresponse.FilterCategoryResponse;
import com.zenderio.customers.bean.filterdataresponse.FilterDataResponse;
import com.zenderio.customers.bean.filterrestaurantapiresponse.FilterRestaurantApiResponse;
import com.zenderio.customers.bean.forgotpasswordapiresponse.ForgotPasswordApiResponse;
import com.zenderio.customers.bean.forgotpasswordmobileapiresponse.ForgotPasswordMobileApiResponse;
import com.zenderio.customers.bean.generalapiresponse.GeneralDataApiResponse;
import com.zenderio.customers.bean.generateIntentpaymentidresponse.GenerateIntentPaymentIDResponse;
import com.zenderio.customers.bean.getaccesstokenresponse.GetAceessTokenResponse;
import com.zenderio.customers.bean.getaddressapireponse.GetAddressResponse;
import com.zenderio.customers.bean.getcardapiresponse.GetCardListResponse;
import com.zenderio.customers.bean.getcreditbalanceapiresponse.GetCreditBalanceResponse;
import com.zenderio.customers.bean.getlanguagelistresponse.GetLanguageListResponse;
import com.zenderio.customers.bean.getstatuscartapiresponse.GetStatusCartResponse;
import com.zenderio.customers.bean.gettaxapiresponse.TaxApiResponse;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemDetailApiResponse;
import com.zenderio.customers.bean.itemviewallapiresponse.ItemViewAllApiReponse;
import com.zenderio.customers.bean.languagelabelresponse.LanguageLabelResponse;
import com.zenderio.customers.bean.listcartapiresponse.ListCartApiResponse;
import com.zenderio.customers.bean.map_poliline.Result;
import com.zenderio.customers.bean.notificationsapiresponse.NotificationsApiReponse;
import com.zenderio.customers.bean.orderdetailresponse.OrderDetailApiReponse;
import com.zenderio.customers.bean.orderlistapiresponse.OrderListApiReponse;
import com.zenderio.customers.bean.payamountapiresponse.PayAmountApiResponse;
import com.zenderio.customers.bean.placeorderapiresponse.PlaceOrderApiReponse;
import com.zenderio.customers.bean.restaurantdetailapiresponse.RestaurantDetailApiResponse;
import com.zenderio.customers.bean.restaurantitemsapiresponse.RestaurantItemsResponse;
import com.zenderio.customers.bean.restdetapires.RestDetailApiRes;
import com.zenderio.customers.bean.reviewcategorylistapiresponse.RatingCategoryList;
import com.zenderio.customers.bean.reviewlistapi.ReviewApiResponse;
import com.zenderio.customers.bean.searchapiresponse.SearchApiResponse;
import com.zenderio.customers.bean.searchlistresponse.SearchListApiResponse;
import com.zenderio.customers.bean.sendotp.SendOtpApiResponse;
import com.zenderio.customers.bean.shippinglistapiresponse.ShippingAddressApiResponse;
import com.zenderio.customers.bean.signinapiresponse.SignInApiResponse;
import com.zenderio.customers.bean.signup.SignUpApiResponse;
import com.zenderio.customers.bean.supportapiresponse.SupportApiReponse;
import com.zenderio.customers.bean.todayearningresponse.TodayOrderEarningApiResponse;
import com.zenderio.customers.bean.updateprofileapiresponse.UpdateProfileApiResponse;
import com.zenderio.customers.bean.updateprofilephotoapiresponse.UpdateProfilePhotoApiResponse;
import com.zenderio.customers.bean.walletapiresponse.WalletApiResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations. Invoking a
 * method only describes a request. With the Observable and Single return types nothing goes over
 * the network until something subscribes, and each new subscription sends the request again.
 */
public interface ApiService {
    /**
     * Fields of an interface are implicitly public static final. Each value is the exact key
     * written into the request, so editing a value renames that key for every method that uses the
     * constant. The Java identifier on the left never reaches the server.
     */
    String action = "action";
    String code = "code";
    String type = "type";
    /**
     * Used both as a form field in the sign-up calls and as a multipart part name in
     * callUpdateProfileName, so changing it affects both encodings.
     */
    String name = "name";
    String email = "email";
    /**
     * Only callVerifyEmailCode sends this key.
     */
    String email_verification_code = "email_verification_code";
    String mobile = "mobile";
    String mobile_country_code = "mobile_country_code";
    String consumer_name = "consumer_name";
    String consumer_mobile_country_code = "consumer_mobile_country_code";
    String consumer_mobile = "consumer_mobile";
    String otp = "otp";
    String register_type = "register_type";
    String device_id = "device_id";
    String device_token = "device_token";
    String device_type = "device_type";
    String device_name = "device_name";
    String user_type = "user_type";
    String login_latitude = "login_latitude";
    String login_longitude = "login_longitude";
    String login_address = "login_address";
    String consumer_id = "consumer_id";
    String password = "password";
    String latitude = "latitude";
    String longitude = "longitude";
    String location = "location";
    String address = "address";
    String floor = "floor";
    String landmark = "landmark";
    String title = "title";
    String request_type = "request_type";
    String searchKeyword = "searchKeyword";
    String user_id = "user_id";
    String lang_code = "lang_code";
    String new_password = "new_password";
    String conform_password = "conform_password";
    String old_password = "old_password";
    String restaurant_category_id = "restaurant_category_id";
    String diet_type_id = "diet_type_id";
    String cuisine_id = "cuisine_id";
    String payment_type_id = "payment_type_id";
    String distance = "distance";
    String page = "page";
    String explore_category_id = "explore_category_id";
    String date = "date";
    String time = "time";
    String restaurant_id = "restaurant_id";
    String searchKey = "searchKey";
    String item_id = "item_id";
    String item_category_id = "item_category_id";
    String qty = "qty";
    String item_options = "item_options";
    String item_instruction = "item_instruction";
    String app_type = "app_type";
    String feedback = "feedback";
    String value = "value";
    String from_user_type = "from_user_type";
    String feedback_category_id = "feedback_category_id";
    String faq_category_id = "faq_category_id";
    String deliver_to_latitude = "deliver_to_latitude";
    String deliver_to_longitude = "deliver_to_longitude";

    /**
     * These keys form the sender/receiver pair and the score that callRatingToRestauarnt posts.
     * The driver rating call uses user_id, app_user_id and rating instead.
     */
    String from_user_id = "from_user_id";
    String to_user_type = "to_user_type";
    String to_user_id = "to_user_id";
    String rating_value = "rating_value";
    String comment = "comment";

    /**
     * Payment and card keys shared by callPaymentAmountApi, the card methods and the
     * payment-intent methods.
     */
    String payment_method_id = "payment_method_id";
    String payment_type = "payment_type";
    String payment_transaction_id = "payment_transaction_id";
    String restaurant_name = "restaurant_name";
    String deliver_to = "deliver_to";
    String net_amount = "net_amount";
    String order_date = "order_date";
    String order_time = "order_time";
    String order_mode = "order_mode";
    String card_name = "card_name";
    String card_number = "card_number";
    String exp_month = "exp_month";
    String exp_year = "exp_year";
    String cvc = "cvc";
    String stripe_profile_id = "stripe_profile_id";
    String stripe_card_id = "stripe_card_id";

    /**
     * callPlaceOrderApi sends the whole order as the single string field under this key.
     */
    String place_order_json = "place_order_json";
    String address_id = "address_id";
    String coupon_code = "coupon_code";
    String amount = "amount";
    String order_id = "order_id";
    String coupon_id = "coupon_id";
    String apt_name = "apt_name";
    String city = "city";

    String login_log_id = "login_log_id";
    String profile_photo = "profile_photo";
    String social_id = "social_id";
    /**
     * Only callStipePaymentSecreatApi sends this key. It is how that method differs from
     * callStipePaymentIntentIDApi on the same path.
     */
    String payment_intent_id = "payment_intent_id";


    /**
     * app_user_id and rating are sent by callRatingToDriver and callOrderItemReviewApi.
     */
    String app_user_id = "app_user_id";
    String quntity = "quntity";
    String rating = "rating";

    @FormUrlEncoded
    @POST("auth/verify-email-otp")
    Observable<Response<SendOtpApiResponse>> callVerifyEmailCode(@Field(ApiService.type) String type,
                                                                 @Field(ApiService.email) String email,
                                                                 @Field(ApiService.email_verification_code) String email_verification_code,
                                                                 @Field(ApiService.code) String code);

    /**
     * Shares auth/send-otp with callSendOtpEdit, but this variant never sends a user_id key. All
     * five parameters are Strings, so swapping two arguments compiles and silently sends each
     * value under the other key.
     */
    @FormUrlEncoded
    @POST("auth/send-otp")
    Observable<Response<SendOtpApiResponse>> callSendOtp(@Field(ApiService.type) String type,
                                                         @Field(ApiService.mobile) String mobile,
                                                         @Field(ApiService.mobile_country_code) String mobile_country_code,
                                                         @Field(ApiService.request_type) String request_type,
                                                         @Field(ApiService.code) String code);

    /**
     * Same path and fields as callSendOtp plus user_id, placed just before code. A flow that must
     * put the account id into the OTP request has to use this variant, because the other one has
     * no slot for it.
     */
    @FormUrlEncoded
    @POST("auth/send-otp")
    Observable<Response<SendOtpApiResponse>> callSendOtpEdit(@Field(ApiService.type) String type,
                                                             @Field(ApiService.mobile) String mobile,
                                                             @Field(ApiService.mobile_country_code) String mobile_country_code,
                                                             @Field(ApiService.request_type) String request_type,
                                                             @Field(ApiService.user_id) String user_id,
                                                             @Field(ApiService.code) String code);


    /**
     * Posts to auth/verify-otp with user_id followed by otp, then the mobile pair.
     * callVerifyOtpByMobile hits the same path without user_id and puts request_type second.
     * Switching between the two means reordering the arguments, not just renaming the call.
     */
    @FormUrlEncoded
    @POST("auth/verify-otp")
    Observable<Response<SendOtpApiResponse>> callVerifyOtp(@Field(ApiService.type) String type,
                                                           @Field(ApiService.user_id) String user_id,
                                                           @Field(ApiService.otp) String otp,
                                                           @Field(ApiService.mobile) String mobile,
                                                           @Field(ApiService.mobile_country_code) String mobile_country_code,
                                                           @Field(ApiService.request_type) String request_type,
                                                           @Field(ApiService.code) String code);

    /**
     * Mobile-only verification on the same path as callVerifyOtp. The argument order here is type,
     * request_type, mobile, country code, otp, code.
     */
    @FormUrlEncoded
    @POST("auth/verify-otp")
    Observable<Response<SendOtpApiResponse>> callVerifyOtpByMobile(@Field(ApiService.type) String type,
                                                                   @Field(ApiService.request_type) String request_type,
                                                                   @Field(ApiService.mobile) String mobile,
                                                                   @Field(ApiService.mobile_country_code) String mobile_country_code,
                                                                   @Field(ApiService.otp) String otp,
                                                                   @Field(ApiService.code) String code);

    /**
     * Registration with a password on auth/consumer/sign-up, carrying thirteen fields.
     * register_type travels as an ordinary field. The client sends the same path for
     * callSignUPWithGoogle, so only the field values and which keys are present distinguish the
     * two requests on the server.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-up")
    Observable<Response<SignUpApiResponse>> callSignUP(@Field(ApiService.register_type) String register_type,
                                                       @Field(ApiService.email) String email,
                                                       @Field(ApiService.mobile) String mobile,
                                                       @Field(ApiService.mobile_country_code) String mobile_country_code,
                                                       @Field(ApiService.otp) String otp,
                                                       @Field(ApiService.code) String code,
                                                       @Field(ApiService.password) String password,
                                                       @Field(ApiService.device_id) String device_id,
                                                       @Field(ApiService.device_token) String device_token,
                                                       @Field(ApiService.device_type) String device_type,
                                                       @Field(ApiService.device_name) String device_name,
                                                       @Field(ApiService.user_type) String user_type,
                                                       @Field(ApiService.name) String name);

    /**
     * Social sign-up on the same path as callSignUP. It adds social_id and the three login_*
     * position fields and has no password, mobile or otp parameters, so those keys are entirely
     * absent from this body rather than blank.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-up")
    Observable<Response<SignUpApiResponse>> callSignUPWithGoogle(@Field(ApiService.register_type) String register_type,
                                                                 @Field(ApiService.social_id) String social_id,
                                                                 @Field(ApiService.email) String email,
                                                                 @Field(ApiService.name) String name,
                                                                 @Field(ApiService.code) String code,
                                                                 @Field(ApiService.device_id) String device_id,
                                                                 @Field(ApiService.device_token) String device_token,
                                                                 @Field(ApiService.device_type) String device_type,
                                                                 @Field(ApiService.device_name) String device_name,
                                                                 @Field(ApiService.user_type) String user_type,
                                                                 @Field(ApiService.login_latitude) String login_latitude,
                                                                 @Field(ApiService.login_longitude) String login_longitude,
                                                                 @Field(ApiService.login_address) String login_address);

    /**
     * Email-and-password sign-in. Along with the credentials it sends the device id, token, type
     * and name, the user type, code and the login latitude, longitude and address, all as form
     * fields.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-in")
    Observable<Response<SignInApiResponse>> callSignIn(@Field(ApiService.email) String email,
                                                       @Field(ApiService.password) String password,
                                                       @Field(ApiService.device_id) String device_id,
                                                       @Field(ApiService.device_token) String device_token,
                                                       @Field(ApiService.device_type) String device_type,
                                                       @Field(ApiService.device_name) String device_name,
                                                       @Field(ApiService.user_type) String user_type,
                                                       @Field(ApiService.code) String code,
                                                       @Field(ApiService.login_latitude) String login_latitude,
                                                       @Field(ApiService.login_longitude) String login_longitude,
                                                       @Field(ApiService.login_address) String login_address);

    /**
     * Same path and trailing fields as callSignIn, but email is replaced by mobile and
     * mobile_country_code, which come first in the argument list.
     */
    @FormUrlEncoded
    @POST("auth/consumer/sign-in")
    Observable<Response<SignInApiResponse>> callSignInWithMobile(@Field(ApiService.mobile) String mobile,
                                                                 @Field(ApiService.mobile_country_code) String mobile_country_code,
                                                                 @Field(ApiService.password) String password,
                                                                 @Field(ApiService.device_id) String device_id,
                                                                 @Field(ApiService.device_token) String device_token,
                                                                 @Field(ApiService.device_type) String device_type,
                                                                 @Field(ApiService.device_name) String device_name,
                                                                 @Field(ApiService.user_type) String user_type,
                                                                 @Field(ApiService.code) String code,
                                                                 @Field(ApiService.login_latitude) String login_latitude,
                                                                 @Field(ApiService.login_longitude) String login_longitude,
                                                                 @Field(ApiService.login_address) String login_address);

    /**
     * Posts ten fields and decodes a SuccessApiResponse. The parameter named _device_id is still
     * sent under the device_id key, because only the annotation value decides the field name.
     */
    @FormUrlEncoded
    @POST("common/check-in-restaurant")
    Observable<Response<SuccessApiResponse>> callCheckInRestaurantApi(@Field(ApiService.code) String code,
                                                                      @Field(ApiService.consumer_id) String consumer_id,
                                                                      @Field(ApiService.restaurant_name) String restaurant_name,
                                                                      @Field(ApiService.restaurant_id) String restaurant_id,
                                                                      @Field(ApiService.consumer_name) String consumer_name,
                                                                      @Field(ApiService.consumer_mobile) String consumer_mobile,
                                                                      @Field(ApiService.consumer_mobile_country_code) String consumer_mobile_country_code,
                                                                      @Field(ApiService.device_id) String _device_id,
                                                                      @Field(ApiService.device_token) String device_token,
                                                                      @Field(ApiService.device_type) String device_type);

    /**
     * Email variant of auth/forgot-password. Unlike most methods here it sends lang_code instead
     * of code.
     */
    @FormUrlEncoded
    @POST("auth/forgot-password")
    Observable<Response<ForgotPasswordApiResponse>> callForgotPassword(@Field(ApiService.type) String type,
                                                                       @Field(ApiService.lang_code) String lang_code,
                                                                       @Field(ApiService.request_type) String request_type,
                                                                       @Field(ApiService.email) String email);

    /**
     * Same path as callForgotPassword with the mobile pair instead of email. The reply is decoded
     * into ForgotPasswordMobileApiResponse, so the declared return type, not the URL, decides how
     * the body is parsed.
     */
    @FormUrlEncoded
    @POST("auth/forgot-password")
    Observable<Response<ForgotPasswordMobileApiResponse>> callForgotPasswordWithmobile(@Field(ApiService.type) String type,
                                                                                       @Field(ApiService.lang_code) String lang_code,
                                                                                       @Field(ApiService.request_type) String request_type,
                                                                                       @Field(ApiService.mobile) String mobile,
                                                                                       @Field(ApiService.mobile_country_code) String mobile_country_code);

    /**
     * The old, new and confirmation passwords go out as three separate fields. Nothing here
     * compares the new value with the confirmation; both are forwarded as given.
     */
    @FormUrlEncoded
    @POST("auth/change-password")
    Observable<Response<SendOtpApiResponse>> callChangePassword(@Field(ApiService.user_id) String user_id,
                                                                @Field(ApiService.old_password) String old_password,
                                                                @Field(ApiService.new_password) String new_password,
                                                                @Field(ApiService.conform_password) String conform_password,
                                                                @Field(ApiService.type) String type,
                                                                @Field(ApiService.code) String code);

    /**
     * Email-based reset. It posts the new password and its confirmation next to request_type and
     * email, with no old password.
     */
    @FormUrlEncoded
    @POST("auth/reset-password")
    Observable<Response<SendOtpApiResponse>> callResetPassword(@Field(ApiService.type) String type,
                                                               @Field(ApiService.request_type) String request_type,
                                                               @Field(ApiService.email) String email,
                                                               @Field(ApiService.new_password) String new_password,
                                                               @Field(ApiService.conform_password) String conform_password,
                                                               @Field(ApiService.code) String code);

    /**
     * Mobile-based reset on the same path. mobile and mobile_country_code take the place of email,
     * between request_type and new_password.
     */
    @FormUrlEncoded
    @POST("auth/reset-password")
    Observable<Response<SendOtpApiResponse>> callResetPasswordWithMobile(@Field(ApiService.type) String type,
                                                               @Field(ApiService.request_type) String request_type,
                                                                         @Field(ApiService.mobile) String mobile,
                                                                         @Field(ApiService.mobile_country_code) String mobile_country_code,

                                                               @Field(ApiService.new_password) String new_password,
                                                               @Field(ApiService.conform_password) String conform_password,
                                                               @Field(ApiService.code) String code);

    @GET("common/get-tax")
    Observable<Response<TaxApiResponse>> callGetTaxApiResponseApi(@Query(ApiService.code) String code);

    /**
     * Three methods share explore/get-explore-data. This one sends only position and code.
     * callExploreDataSearchApi adds searchKey and decodes into the same type.
     * callExploreViewAllApi adds date, time, category and page and decodes into
     * ExploreViewAllResponse.
     */
    @GET("explore/get-explore-data")
    Observable<Response<ExploreDataApiResponse>> callExploreDataApi(@Query(ApiService.latitude) String latitude,
                                                                    @Query(ApiService.longitude) String longitude,
                                                                    @Query(ApiService.code) String code);

    /**
     * Query parameters are appended in argument order. For example "1.5", "2.5", "c", "k" gives
     * explore/get-explore-data?latitude=1.5&longitude=2.5&code=c&searchKey=k. Passing null for
     * searchKey drops that parameter, so the request then matches callExploreDataApi's.
     */
    @GET("explore/get-explore-data")
    Observable<Response<ExploreDataApiResponse>> callExploreDataSearchApi(@Query(ApiService.latitude) String latitude,
                                                                          @Query(ApiService.longitude) String longitude,
                                                                          @Query(ApiService.code) String code,
                                                                          @Query(ApiService.searchKey) String searchKey);

    /**
     * page is a String, so the caller turns the page number into text itself. For example page "2"
     * adds &page=2. Any of the eight parameters passed as null is omitted from the URL.
     */
    @GET("explore/get-explore-data")
    Observable<Response<ExploreViewAllResponse>> callExploreViewAllApi(@Query(ApiService.latitude) String latitude,
                                                                       @Query(ApiService.longitude) String longitude,
                                                                       @Query(ApiService.date) String date,
                                                                       @Query(ApiService.time) String time,
                                                                       @Query(ApiService.restaurant_category_id) String restaurant_category_id,
                                                                       @Query(ApiService.page) String page,
                                                                       @Query(ApiService.code) String code,
                                                                       @Query(ApiService.searchKey) String searchKey);

    /**
     * Looks up one item by item_id, with code as the second query parameter.
     */
    @GET("item/get-item-details")
    Observable<Response<ItemDetailApiResponse>> callItemDetail(@Query(ApiService.item_id) String item_id,
                                                               @Query(ApiService.code) String code);

    /**
     * Sends code and type as query parameters and decodes the label set into
     * LanguageLabelResponse.
     */
    @GET("language/get-language-labels")
    Observable<Response<LanguageLabelResponse>> callLanguageLabelListApi(@Query(ApiService.code) String code,
                                                                         @Query(ApiService.type) String type);

    /**
     * The only parameter is action. This is one of the few calls that sends no code.
     */
    @GET("language/get-languages")
    Observable<Response<GetLanguageListResponse>> callLanguageListApi(@Query(ApiService.action) String action);

    /**
     * Fetches the items of a single item category, with code as the second query parameter.
     */
    @GET("item/get-item-by-category")
    Observable<Response<RestaurantItemsResponse>> callRestaurantItemWithCategory(@Query(ApiService.item_category_id) String item_category_id,
                                                                                 @Query(ApiService.code) String code);

    /**
     * The path values fill the placeholders by name, not by position. For example user_type "u"
     * and id "42" give cart/get-current-cart-status/u/42?code=…. Retrofit URL-encodes path values,
     * so a slash inside id is escaped instead of adding a segment. A null path argument makes
     * Retrofit throw IllegalArgumentException while building the request.
     */
    @GET("cart/get-current-cart-status/{userType}/{id}")
    Observable<Response<GetStatusCartResponse>> callGetStatusCartApi(@Path("userType") String user_type,
                                                                     @Path("id") String id,
                                                                     @Query(ApiService.code) String code);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "account/delete-user", hasBody = true)
    Observable<Response<SendOtpApiResponse>> callRemoveAccount(@Field(ApiService.user_id) String user_id,
                                                               @Field(ApiService.type) String type,
                                                               @Field(ApiService.code) String code);

    @FormUrlEncoded
    @POST("cart/add-to-cart/{user}")
    Observable<Response<AddCartApiResponse>> callAddItemCartApi(@Path("user") String user_type,
                                                                @Field(ApiService.device_id) String device_id,
                                                                @Field(ApiService.consumer_id) String consumer_id,
                                                                @Field(ApiService.item_id) String item_id,
                                                                @Field(ApiService.qty) String qty,
                                                                @Field(ApiService.item_options) String item_options,
                                                                @Field(ApiService.restaurant_id) String restaurant_id,
                                                                @Field(ApiService.item_instruction) String item_instruction,
                                                                @Field(ApiService.code) String code);

    /**
     * Repeats an item with its earlier options. It therefore has no item_options or
     * item_instruction parameters, only the ids, qty and code.
     */
    @FormUrlEncoded
    @POST("cart/repeat-previous-item-options/{userType}")
    Observable<Response<AddCartApiResponse>> callAddPreviousItemApi(@Path("userType") String user_type,
                                                                    @Field(ApiService.device_id) String device_id,
                                                                    @Field(ApiService.consumer_id) String consumer_id,
                                                                    @Field(ApiService.item_id) String item_id,
                                                                    @Field(ApiService.qty) String qty,
                                                                    @Field(ApiService.restaurant_id) String restaurant_id,
                                                                    @Field(ApiService.code) String code);

    /**
     * Carries the same fields as callAddItemCartApi, but here code comes before item_instruction.
     * A caller converting from the add-to-cart call must swap those two arguments.
     */
    @FormUrlEncoded
    @POST("cart/add-new-same-item/{userType}")
    Observable<Response<AddCartApiResponse>> callAddNewItemApi(@Path("userType") String user_type,
                                                               @Field(ApiService.device_id) String device_id,
                                                               @Field(ApiService.consumer_id) String consumer_id,
                                                               @Field(ApiService.item_id) String item_id,
                                                               @Field(ApiService.qty) String qty,
                                                               @Field(ApiService.item_options) String item_options,
                                                               @Field(ApiService.restaurant_id) String restaurant_id,
                                                               @Field(ApiService.code) String code,
                                                               @Field(ApiService.item_instruction) String item_instruction);

    @GET("cart/check-item-exists-in-cart/{userid}/{userType}/{itemid}")
    Observable<Response<CheckAlreadyExistResponse>> callCheckAlreadyExistApi(@Path("userid") String user_id,
                                                                             @Path("userType") String user_type,
                                                                             @Path("itemid") String item_id,
                                                                             @Query(ApiService.code) String code);

    /**
     * Posts user_type, user_id and code to common/change-default-lng-code.
     */
    @FormUrlEncoded
    @POST("common/change-default-lng-code")
    Observable<Response<SendOtpApiResponse>> callChangeLanguageCodeApi(@Field(ApiService.user_type) String user_type,
                                                                       @Field(ApiService.user_id) String user_id,
                                                                       @Field(ApiService.code) String code);

    /**
     * The cart line is addressed only by cartID in the path, so no user or device field is sent.
     * The body carries the new qty, options, code and instruction.
     */
    @FormUrlEncoded
    @POST("cart/update-cart/{cartID}")
    Observable<Response<AddCartApiResponse>> callUpdateItemCartApi(@Path("cartID") String cart_id,
                                                                   @Field(ApiService.qty) String qty,
                                                                   @Field(ApiService.item_options) String item_options,
                                                                   @Field(ApiService.code) String code,
                                                                   @Field(ApiService.item_instruction) String item_instruction);


    /**
     * Reads the filter categories with a form POST of position and code. callFilterAttributeApi
     * reads a category's attributes with GET query parameters instead.
     */
    @FormUrlEncoded
    @POST("explore/get-filter-restaurant-category")
    Observable<Response<FilterCategoryResponse>> callFilterCategoryList(@Field(ApiService.latitude) String latitude,
                                                                        @Field(ApiService.longitude) String longitude,
                                                                        @Field(ApiService.code) String code);

    /**
     * Sends restaurant_category_id and code as query parameters.
     */
    @GET("explore/get-filter-attribute")
    Observable<Response<FilterDataResponse>> callFilterAttributeApi(@Query(ApiService.restaurant_category_id) String restaurant_category_id,
                                                                    @Query(ApiService.code) String code);

    /**
     * Sends twelve form fields. Any filter passed as null is left out of the body, so the server
     * receives only the keys the caller filled in. All values, including page and distance, are
     * Strings formatted by the caller.
     */
    @FormUrlEncoded
    @POST("explore/apply-filter")
    Observable<Response<FilterRestaurantApiResponse>> callFilterRestaurantApi(@Field(ApiService.page) String page,
                                                                              @Field(ApiService.restaurant_category_id) String restaurant_category_id,
                                                                              @Field(ApiService.diet_type_id) String diet_type_id,
                                                                              @Field(ApiService.cuisine_id) String cuisine_id,
                                                                              @Field(ApiService.payment_type_id) String payment_type_id,
                                                                              @Field(ApiService.distance) String distance,
                                                                              @Field(ApiService.latitude) String latitude,
                                                                              @Field(ApiService.longitude) String longitude,
                                                                              @Field(ApiService.code) String code,
                                                                              @Field(ApiService.searchKey) String searchKey,
                                                                              @Field(ApiService.date) String date,
                                                                              @Field(ApiService.time) String time);

    /**
     * Unlike most methods this sends no code query parameter. The language code is the third path
     * segment, and all three path arguments must be non-null or Retrofit throws while building the
     * URL.
     */
    @GET("cart/list-cart-items/{id}/{userType}/{languagecode}")
    Observable<Response<ListCartApiResponse>> callListCartItemApi(@Path("id") String id,
                                                                  @Path("userType") String user_type,
                                                                  @Path("languagecode") String languagecode);

    /**
     * restaurant/get-restaurant-details, decoded into RestaurantDetailApiResponse. It is a
     * different path and type from callRestaurantDetailApi, which also takes searchKey and
     * device_id.
     */
    @GET("restaurant/get-restaurant-details")
    Observable<Response<RestaurantDetailApiResponse>> callRestaurantDetails(@Query(ApiService.restaurant_id) String restaurant_id,
                                                                            @Query(ApiService.code) String code,
                                                                            @Query(ApiService.consumer_id) String consumer_id,
                                                                            @Query(ApiService.latitude) String latitude,
                                                                            @Query(ApiService.longitude) String longitude);

    /**
     * Sends request_type, consumer_id, code and device_id as query parameters. A null consumer_id
     * or device_id is simply omitted.
     */
    @GET("order/get-order-list")
    Observable<Response<OrderListApiReponse>> callOrderList(@Query(ApiService.request_type) String request_type,
                                                            @Query(ApiService.consumer_id) String consumer_id,
                                                            @Query(ApiService.code) String code,
                                                            @Query(ApiService.device_id) String device_id);

    /**
     * Fetches one order by order_id, with code as the second query parameter.
     */
    @GET("order/get-order-details")
    Observable<Response<OrderDetailApiReponse>> callOrderDetail(@Query(ApiService.order_id) String order_id,
                                                                @Query(ApiService.code) String code);

    /**
     * Sends action and code as query parameters.
     */
    @GET("common/get-contact-details")
    Observable<Response<SupportApiReponse>> callgetSupportApi(@Query(ApiService.action) String action,
                                                              @Query(ApiService.code) String code);

    /**
     * Sends request_type and code as form fields to fetch the FAQ categories.
     */
    @FormUrlEncoded
    @POST("common/get-faq-category")
    Observable<Response<FAQCategoryApiRes>> callFaqCategoriesApi(@Field(ApiService.request_type) String request_type,
                                                                 @Field(ApiService.code) String code);

    /**
     * The faq_category_id sent here is the key that selects which category's questions are
     * returned.
     */
    @FormUrlEncoded
    @POST("common/get-faq")
    Observable<Response<FAQApiResponse>> callFaqQuestionApi(@Field(ApiService.faq_category_id) String faq_category_id,
                                                            @Field(ApiService.code) String code);

    /**
     * Posts to common/feed-back with app_type and feedback_category_id. callPostFeedbackApi posts
     * to common/add-feedback without either, so the two calls reach different endpoints.
     */
    @FormUrlEncoded
    @POST("common/feed-back")
    Observable<Response<SendOtpApiResponse>> callPostFeedback(@Field(ApiService.app_type) String app_type,
                                                              @Field(ApiService.code) String code,
                                                              @Field(ApiService.user_id) String user_id,
                                                              @Field(ApiService.user_type) String user_type,
                                                              @Field(ApiService.feedback) String feedback,
                                                              @Field(ApiService.feedback_category_id) String feedback_category_id);

    /**
     * Sends app_type and code as query parameters to fetch the feedback categories.
     */
    @GET("common/feed-back-category")
    Observable<Response<FeedbackCategoryApiResponse>> callGetFeedbackCategoryApi(@Query(ApiService.app_type) String app_type,
                                                                                 @Query(ApiService.code) String code);

    /**
     * Sends consumer_id, device_id and code as query parameters.
     */
    @GET("reward/wallet")
    Observable<Response<WalletApiResponse>> callGetWalletApi(@Query(ApiService.consumer_id) String consumer_id,
                                                             @Query(ApiService.device_id) String device_id,
                                                             @Query(ApiService.code) String code);

    /**
     * Sends consumer_id, code, restaurant_id and device_id as query parameters.
     */
    @GET("consumer/get-reward-balance-and-credit-balance")
    Observable<Response<GetCreditBalanceResponse>> callGetCreditRewardBalanceApi(@Query(ApiService.consumer_id) String consumer_id,
                                                                                 @Query(ApiService.code) String code,
                                                                                 @Query(ApiService.restaurant_id) String restaurant_id,
                                                                                 @Query(ApiService.device_id) String device_id);

    /**
     * Posts twenty form fields. Amounts, dates and times are sent exactly as the caller formatted
     * them, because every parameter is a String and Retrofit only URL-encodes the text.
     */
    @FormUrlEncoded
    @POST("card/pay-amount")
    Observable<Response<PayAmountApiResponse>> callPaymentAmountApi(@Field(ApiService.payment_method_id) String payment_method_id,
                                                                    @Field(ApiService.type) String type,
                                                                    @Field(ApiService.amount) String amount,
                                                                    @Field(ApiService.consumer_id) String consumer_id,
                                                                    @Field(ApiService.payment_transaction_id) String payment_transaction_id,
                                                                    @Field(ApiService.stripe_card_id) String stripe_card_id,
                                                                    @Field(ApiService.stripe_profile_id) String stripe_profile_id,
                                                                    @Field(ApiService.code) String code,
                                                                    @Field(ApiService.device_id) String device_id,
                                                                    @Field(ApiService.consumer_name) String consumer_name,
                                                                    @Field(ApiService.consumer_mobile_country_code) String consumer_mobile_country_code,
                                                                    @Field(ApiService.consumer_mobile) String consumer_mobile,
                                                                    @Field(ApiService.restaurant_id) String restaurant_id,
                                                                    @Field(ApiService.deliver_to) String deliver_to,
                                                                    @Field(ApiService.net_amount) String net_amount,
                                                                    @Field(ApiService.order_date) String order_date,
                                                                    @Field(ApiService.order_time) String order_time,
                                                                    @Field(ApiService.order_mode) String order_mode,
                                                                    @Field(ApiService.device_token) String device_token,
                                                                    @Field(ApiService.device_type) String device_type);

    /**
     * Posts payment_method_id and amount to card/create-payment-intent and decodes into
     * GenerateIntentPaymentIDResponse.
     */
    @FormUrlEncoded
    @POST("card/create-payment-intent")
    Observable<Response<GenerateIntentPaymentIDResponse>> callStipePaymentIntentIDApi(@Field(ApiService.payment_method_id) String payment_method_id,
                                                                                      @Field(ApiService.amount) String amount);

    /**
     * Same path as callStipePaymentIntentIDApi plus payment_intent_id. The body is decoded into
     * CheckUserSignUpApiReponse, so the reply must match that type's fields.
     */
    @FormUrlEncoded
    @POST("card/create-payment-intent")
    Observable<Response<CheckUserSignUpApiReponse>> callStipePaymentSecreatApi(@Field(ApiService.payment_method_id) String payment_method_id,
                                                                               @Field(ApiService.amount) String amount,
                                                                               @Field(ApiService.payment_intent_id) String payment_intent_id);


    /**
     * Sends both the mobile pair and email. Any of them passed as null is dropped, so one call can
     * check by either identifier.
     */
    @FormUrlEncoded
    @POST("auth/check-user")
    Observable<Response<CheckUserSignUpApiReponse>> callCheckuserSignUp(@Field(ApiService.mobile_country_code) String mobile_country_code,
                                                                        @Field(ApiService.mobile) String mobile,
                                                                        @Field(ApiService.email) String email,
                                                                        @Field(ApiService.request_type) String request_type,
                                                                        @Field(ApiService.type) String type,
                                                                        @Field(ApiService.code) String code);


    /**
     * The whole order travels as one string in place_order_json. The body is still form-encoded,
     * so characters such as braces and quotes are percent-encoded in transit and the server
     * receives a single field.
     */
    @FormUrlEncoded
    @POST("order/place-order")
    Observable<Response<PlaceOrderApiReponse>> callPlaceOrderApi(@Field(ApiService.place_order_json) String place_order_json,
                                                                 @Field(ApiService.code) String code);

    /**
     * Uses a DELETE with a body for the same reason as callRemoveAccount. The line to remove is
     * named by three path segments: userType, id and cart_id.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "cart/remove-from-cart/{userType}/{id}/{cart_id}", hasBody = true)
    Observable<Response<AddCartApiResponse>> callRemoveItemCartApi(@Path("userType") String user_type,
                                                                   @Path("id") String id,
                                                                   @Path("cart_id") String cart_id,
                                                                   @Field(ApiService.code) String code);

    /**
     * Empties the cart for the user named by the two path segments. code is sent in the DELETE
     * body.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "cart/remove-all-from-cart/{userType}/{id}", hasBody = true)
    Observable<Response<AddCartApiResponse>> callRemoveAllCartApi(@Path("userType") String user_type,
                                                                  @Path("id") String id,
                                                                  @Field(ApiService.code) String code);

    /**
     * Sends user_id, coupon_code, amount and code. amount is a String, so the caller supplies it
     * already formatted.
     */
    @FormUrlEncoded
    @POST("coupon/verify-coupon")
    Observable<Response<ApplyCouponApiResponse>> callApplyCouponCodeApi(@Field(ApiService.user_id) String user_id,
                                                                        @Field(ApiService.coupon_code) String coupon_code,

                                                                        @Field(ApiService.amount) String amount,
                                                                        @Field(ApiService.code) String code);


    /**
     * Fetches the coupon list, with code as the only query parameter.
     */
    @GET("coupon/get-coupon")
    Observable<Response<CouponListApiResponse>> callCoupanListApi(@Query(ApiService.code) String code);


    /**
     * Removes a coupon with a form POST, not a DELETE, sending user_id, coupon_id and code.
     */
    @FormUrlEncoded
    @POST("coupon/delete-coupon")
    Observable<Response<SendOtpApiResponse>> callRemoveCouponCodeApi(@Field(ApiService.user_id) String user_id,
                                                                     @Field(ApiService.coupon_id) String coupon_id,
                                                                     @Field(ApiService.code) String code);

    /**
     * restaurant/restaurant, decoded into RestDetailApiRes. It adds searchKey and device_id to the
     * ids and position that callRestaurantDetails sends.
     */
    @GET("restaurant/restaurant")
    Observable<Response<RestDetailApiRes>> callRestaurantDetailApi(@Query(ApiService.restaurant_id) String restaurant_id,
                                                                   @Query(ApiService.consumer_id) String consumer_id,
                                                                   @Query(ApiService.latitude) String latitude,
                                                                   @Query(ApiService.longitude) String longitude,
                                                                   @Query(ApiService.code) String code,
                                                                   @Query(ApiService.searchKey) String searchKey,
                                                                   @Query(ApiService.device_id) String device_id);


    /**
     * Sends device_token alongside user_id and code.
     */
    @FormUrlEncoded
    @POST("auth/consumer-logout")
    Observable<Response<SendOtpApiResponse>> callLogoutApi(@Field(ApiService.user_id) String user_id,
                                                           @Field(ApiService.device_token) String device_token,
                                                           @Field(ApiService.code) String code);


    /**
     * CARD API
     */


    @FormUrlEncoded
    @POST("card/add-card")
    Observable<Response<SendOtpApiResponse>> callAddCardApi(@Field(ApiService.consumer_id) String consumer_id,
                                                            @Field(ApiService.card_number) String card_number,
                                                            @Field(ApiService.card_name) String card_name,
                                                            @Field(ApiService.exp_month) String exp_month,

                                                            @Field(ApiService.exp_year) String exp_year,
                                                            @Field(ApiService.cvc) String cvc,
                                                            @Field(ApiService.code) String code,
                                                            @Field(ApiService.device_id) String device_id);


    /**
     * Identifies the card only by the stripe_profile_id and stripe_card_id fields in the DELETE
     * body. No consumer id is sent.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "card/delete-card", hasBody = true)
    Observable<Response<SendOtpApiResponse>> callDeleteCardApi(@Field(ApiService.stripe_profile_id) String stripe_profile_id,
                                                               @Field(ApiService.stripe_card_id) String stripe_card_id,
                                                               @Field(ApiService.code) String code);

    /**
     * The single path segment {id} takes the id argument. For example "7" with code "c" gives
     * card/7?code=c.
     */
    @GET("card/{id}")
    Observable<Response<GetCardListResponse>> callListCardApi(@Path("id") String id,
                                                              @Query(ApiService.code) String code);

    @FormUrlEncoded
    @PATCH("card/set-default/{stripe_profile_id}/{stripe_card_id}")
    Observable<Response<GetCardListResponse>> callSetDefaultCardApi(@Path(ApiService.stripe_profile_id) String stripe_profile_id,
                                                                    @Path(ApiService.stripe_card_id) String stripe_card_id,
                                                                    @Field(ApiService.code) String code);

    /**
     * Posts user_type, user_id, feedback and code. It sends no app_type or category, unlike
     * callPostFeedback.
     */
    @FormUrlEncoded
    @POST("common/add-feedback")
    Observable<Response<SendOtpApiResponse>> callPostFeedbackApi(@Field(ApiService.user_type) String user_type,
                                                                 @Field(ApiService.user_id) String user_id,
                                                                 @Field(ApiService.feedback) String feedback,
                                                                 @Field(ApiService.code) String code);


    /**
     * Four methods post to consumer/manage-delivery-address and differ only in which keys they
     * send. This one sends the full address without address_id, in eleven fields.
     */
    @FormUrlEncoded
    @POST("consumer/manage-delivery-address")
    Observable<Response<ShippingAddressApiResponse>> callShippingAddressAdd(@Field(ApiService.consumer_id) String consumer_id,
                                                                            @Field(ApiService.request_type) String request_type,
                                                                            @Field(ApiService.type) String type,
                                                                            @Field(ApiService.latitude) String latitude,
                                                                            @Field(ApiService.longitude) String longitude,
                                                                            @Field(ApiService.address) String address,
                                                                            @Field(ApiService.floor) String floor,
                                                                            @Field(ApiService.landmark) String landmark,
                                                                            @Field(ApiService.title) String title,
                                                                            @Field(ApiService.code) String code,
                                                                            @Field(ApiService.device_id) String device_id);

    /**
     * Identical to callShippingAddressAdd except that address_id is inserted before code, naming
     * the stored address the fields apply to.
     */
    @FormUrlEncoded
    @POST("consumer/manage-delivery-address")
    Observable<Response<ShippingAddressApiResponse>> callShippingAddressUpdate(@Field(ApiService.consumer_id) String consumer_id,
                                                                               @Field(ApiService.request_type) String request_type,
                                                                               @Field(ApiService.type) String type,
                                                                               @Field(ApiService.latitude) String latitude,
                                                                               @Field(ApiService.longitude) String longitude,
                                                                               @Field(ApiService.address) String address,
                                                                               @Field(ApiService.floor) String floor,
                                                                               @Field(ApiService.landmark) String landmark,
                                                                               @Field(ApiService.title) String title,
                                                                               @Field(ApiService.address_id) String address_id,
                                                                               @Field(ApiService.code) String code,
                                                                               @Field(ApiService.device_id) String device_id);


    /**
     * Sends only ids and the request kind, with no address details. request_type comes first here,
     * whereas the add, update and list variants start with consumer_id.
     */
    @FormUrlEncoded
    @POST("consumer/manage-delivery-address")
    Observable<Response<ShippingAddressApiResponse>> callShippingAddressManageMent(@Field(ApiService.request_type) String request_type,
                                                                                   @Field(ApiService.consumer_id) String consumer_id,
                                                                                   @Field(ApiService.address_id) String address_id,
                                                                                   @Field(ApiService.type) String type,
                                                                                   @Field(ApiService.code) String code,
                                                                                   @Field(ApiService.device_id) String device_id);

    /**
     * The smallest variant of the address path: consumer_id, request_type, type, code and
     * device_id.
     */
    @FormUrlEncoded
    @POST("consumer/manage-delivery-address")
    Observable<Response<ShippingAddressApiResponse>> callShippingList(@Field(ApiService.consumer_id) String consumer_id,
                                                                      @Field(ApiService.request_type) String request_type,
                                                                      @Field(ApiService.type) String type,
                                                                      @Field(ApiService.code) String code,
                                                                      @Field(ApiService.device_id) String device_id);


    /**
     * Two methods share consumer/manage-fav-restaurant. This one sends no restaurant_id, and its
     * position fields come after code.
     */
    @FormUrlEncoded
    @POST("consumer/manage-fav-restaurant")
    Observable<Response<FavouriteRestaurantResponse>> callFavouriteRestaurantListing(@Field(ApiService.request_type) String request_type,
                                                                                     @Field(ApiService.consumer_id) String consumer_id,
                                                                                     @Field(ApiService.code) String code,
                                                                                     @Field(ApiService.latitude) String latitude,
                                                                                     @Field(ApiService.longitude) String longitude);


    /**
     * Same path as callFavouriteRestaurantListing plus restaurant_id between consumer_id and code,
     * naming the restaurant the request applies to.
     */
    @FormUrlEncoded
    @POST("consumer/manage-fav-restaurant")
    Observable<Response<FavouriteRestaurantResponse>> callRemoveFavouriteRestaurant(@Field(ApiService.request_type) String request_type,
                                                                                    @Field(ApiService.consumer_id) String consumer_id,
                                                                                    @Field(ApiService.restaurant_id) String restaurant_id,
                                                                                    @Field(ApiService.code) String code,
                                                                                    @Field(ApiService.latitude) String latitude,
                                                                                    @Field(ApiService.longitude) String longitude);


    /**
     * The parameter named id is sent under the user_id key from the annotation.
     */
    @FormUrlEncoded
    @POST("notification/manage-notifications")
    @Streaming
    Observable<Response<NotificationsApiReponse>> callNotificationsList(@Field(ApiService.type) String type,
                                                                        @Field(ApiService.user_id) String id,
                                                                        @Field(ApiService.request_type) String request_type,
                                                                        @Field(ApiService.code) String code);


    /**
     * Again id is sent as user_id. value carries the new status as a String.
     */
    @FormUrlEncoded
    @POST("account/change-notification-status")
    Observable<Response<ChangeNotificationStatus>> callChangeNotificationStatus(@Field(ApiService.type) String type,
                                                                                @Field(ApiService.user_id) String id,
                                                                                @Field(ApiService.value) String value,
                                                                                @Field(ApiService.code) String code);


    /**
     * Sends only user_id, with no code field.
     */
    @FormUrlEncoded
    @POST("token/generate-token")
    Observable<Response<GetAceessTokenResponse>> callGetAccessToken(@Field(ApiService.user_id) String user_id);

    /**
     * Same request as callGetAccessToken, but it returns a plain Call that can run synchronously
     * with execute() off the main thread, or be queued with enqueue(). A non-2xx reply still
     * yields a Response whose body() is null and whose errorBody() holds the content.
     */
    @FormUrlEncoded
    @POST("token/generate-token")
    Call<GetAceessTokenResponse> callGetAccessTokenRetrofit(@Field(ApiService.user_id) String user_id);


    /**
     * Posts to consumer/cancel-order-counsumer with just order_id and code.
     */
    @FormUrlEncoded
    @POST("consumer/cancel-order-counsumer")
    Observable<Response<SendOtpApiResponse>> callOrderCancelApi(@Field(ApiService.order_id) String order_id,
                                                                @Field(ApiService.code) String code);


    /**
     * Rates with a from/to pair of ids and user types plus rating_value and comment. It uses
     * different keys and a different path from callRatingToDriver.
     */
    @FormUrlEncoded
    @POST("rating/order-rating")
    Observable<Response<SendOtpApiResponse>> callRatingToRestauarnt(@Field(ApiService.order_id) String order_id,
                                                                    @Field(ApiService.from_user_id) String from_user_id,
                                                                    @Field(ApiService.to_user_id) String to_user_id,
                                                                    @Field(ApiService.from_user_type) String from_user_type,
                                                                    @Field(ApiService.to_user_type) String to_user_type,
                                                                    @Field(ApiService.rating_value) String rating_value,
                                                                    @Field(ApiService.comment) String comment,
                                                                    @Field(ApiService.code) String code);

    /**
     * Uses the user_id, app_user_id, user_type and rating keys rather than the from/to fields of
     * callRatingToRestauarnt.
     */
    @FormUrlEncoded
    @POST("order/review-delivery-boy")
    Observable<Response<SendOtpApiResponse>> callRatingToDriver(@Field(ApiService.order_id) String order_id,
                                                                @Field(ApiService.user_id) String user_id,
                                                                @Field(ApiService.app_user_id) String app_user_id,
                                                                @Field(ApiService.user_type) String user_type,
                                                                @Field(ApiService.rating) String rating,
                                                                @Field(ApiService.comment) String comment,
                                                                @Field(ApiService.code) String code);

    /**
     * Reviews one item of an order. app_user_id comes first in the argument list, before order_id
     * and item_id.
     */
    @FormUrlEncoded
    @POST("item/review-item")
    Observable<Response<SendOtpApiResponse>> callOrderItemReviewApi(@Field(ApiService.app_user_id) String app_user_id,
                                                                    @Field(ApiService.order_id) String order_id,
                                                                    @Field(ApiService.item_id) String item_id,
                                                                    @Field(ApiService.rating) String rating,
                                                                    @Field(ApiService.comment) String comment,
                                                                    @Field(ApiService.code) String code);


    /**
     * The reply goes through the converter into AddCartApiResponse, so it is read as structured
     * data, not streamed as a file.
     */
    @FormUrlEncoded
    @POST("order/download-pdf")
    Observable<Response<AddCartApiResponse>> callDownloadInvoicePDF(@Field(ApiService.order_id) String order_id,
                                                                    @Field(ApiService.code) String code);


    /**
     * PUT permits a form body. The guest id fills {guest_id} by literal name and consumer_id fills
     * {consumer_id} through the constant. For example "g1", "c9" give
     * cart/move-cart-from-guest/g1/c9.
     */
    @FormUrlEncoded
    @PUT("cart/move-cart-from-guest/{guest_id}/{consumer_id}")
    Observable<Response<AddCartApiResponse>> callMoveCartToCustomerLoginApi(@Path("guest_id") String guest_id,
                                                                            @Path(ApiService.consumer_id) String consumer_id,
                                                                            @Field(ApiService.code) String code);


    /**
     * The only field is restaurant_id; no code is sent.
     */
    @FormUrlEncoded
    @POST("restaurant/get-today-earning")
    Observable<Response<TodayOrderEarningApiResponse>> callTodayEarningRestaurantApi(@Field(ApiService.restaurant_id) String restaurant_id);

    /**
     * account/get-profile, decoded into ProfileApiResponse. callDisplayProfile sends the same
     * three query keys to account/display-profile and decodes into DisplayProfileApiResponse.
     */
    @GET("account/get-profile")
    Observable<Response<ProfileApiResponse>> callDeliveryBoyProfileDataApi(@Query(ApiService.user_id) String user_id,
                                                                           @Query(ApiService.type) String type,
                                                                           @Query(ApiService.code) String code);

    @GET("account/display-profile")
    Observable<Response<DisplayProfileApiResponse>> callDisplayProfile(@Query(ApiService.user_id) String user_id,
                                                                       @Query(ApiService.type) String type,
                                                                       @Query(ApiService.code) String code);


    /**
     * The lat and lng parameters are sent under the deliver_to_latitude and deliver_to_longitude
     * keys.
     */
    @FormUrlEncoded
    @POST("order/deliveryBoy_charge")
    Observable<Response<DeliveryChargeApiResponse>> callDeliveryChargeApi(@Field(ApiService.restaurant_id) String restaurant_id,
                                                                          @Field(ApiService.deliver_to_latitude) String lat,
                                                                          @Field(ApiService.deliver_to_longitude) String lng,
                                                                          @Field(ApiService.code) String code);


    /**
     * Posts order_id and code to order/send-email and decodes a SuccessApiResponse.
     */
    @FormUrlEncoded
    @POST("order/send-email")
    Observable<Response<SuccessApiResponse>> callSendEmailReceipt(@Field(ApiService.order_id) String order_id,
                                                                  @Field(ApiService.code) String code);


    /**
     * Query names here are literal strings, not the shared constants. The relative path resolves
     * against the base URL of the Retrofit instance that created this interface. Without a
     * Response wrapper, an HTTP error status makes the Single fail with an HttpException instead
     * of emitting.
     */
    @GET("maps/api/directions/json")
    Single<Result> getDirections(@Query("mode") String mode,
                                 @Query("transit_routing_preference") String transit_routing,
                                 @Query("origin") String origin,
                                 @Query("destination") String destination,
                                 @Query("key") String apiKey);

    /**
     * Retrofit turns the boolean into the text "true" or "false" for the sensor parameter. The key
     * argument travels in the query string.
     */
    @GET("maps/api/geocode/json")
    Single<GetAddressResponse> getAddress(@Query("latlng") String location,
                                          @Query("sensor") boolean enableSensor,
                                          @Query("key") String apiKey);


    /**
     * Sends code and device_id as query parameters and decodes into GeneralDataApiResponse.
     */
    @GET("common/user-by-device-id")
    Observable<Response<GeneralDataApiResponse>> getDataByDeviceId(@Query(ApiService.code) String code,
                                                                   @Query(ApiService.device_id) String device_id);

    /**
     * Takes no arguments, so the URL is always the bare path. It decodes into the same
     * GeneralDataApiResponse type as getDataByDeviceId.
     */
    @GET("order/get-additional-cost")
    Observable<Response<GeneralDataApiResponse>> callGeneralDataApi();


    @Multipart
    @POST("account/update-profile-photo")
    Observable<Response<UpdateProfilePhotoApiResponse>> callUpdateProfilePhoto(

            @Part(ApiService.user_id) RequestBody user_id,
            @Part(ApiService.type) RequestBody type, @Part MultipartBody.Part image,
            @Part(ApiService.code) RequestBody code);


    /**
     * Every value, even plain text, must be wrapped in a RequestBody by the caller. A null part is
     * skipped by Retrofit, so the server receives only the parts provided.
     */
    @Multipart
    @POST("account/update-profile")
    Observable<Response<UpdateProfileApiResponse>> callUpdateProfileName(@Part(ApiService.user_id) RequestBody user_id,
                                                                         @Part(ApiService.type) RequestBody type,
                                                                         @Part(ApiService.name) RequestBody name,
                                                                         @Part(ApiService.code) RequestBody code);


    /**
     * Sends six query parameters, including page and explore_category_id, and decodes into
     * ItemViewAllApiReponse.
     */
    @GET("consumer/get-restaurant-with-category")
    Observable<Response<ItemViewAllApiReponse>> callItemViewAllList(@Query(ApiService.latitude) String latitude,
                                                                    @Query(ApiService.longitude) String longitude,
                                                                    @Query(ApiService.page) String page,
                                                                    @Query(ApiService.consumer_id) String consumer_id,
                                                                    @Query(ApiService.explore_category_id) String explore_category_id,
                                                                    @Query(ApiService.code) String code);


    /**
     * consumer/search, with the search argument sent as searchKeyword before code.
     * callSearchListApi hits explore/search and puts code before searchKeyword, so positional
     * arguments differ between the two.
     */
    @GET("consumer/search")
    Observable<Response<SearchApiResponse>> callSearchList(@Query(ApiService.latitude) String latitude,
                                                           @Query(ApiService.longitude) String longitude,
                                                           @Query(ApiService.searchKeyword) String search,
                                                           @Query(ApiService.code) String code);

    /**
     * Decodes into SearchListApiResponse, a different type from callSearchList's
     * SearchApiResponse.
     */
    @GET("explore/search")
    Observable<Response<SearchListApiResponse>> callSearchListApi(@Query(ApiService.latitude) String latitude,
                                                                  @Query(ApiService.longitude) String longitude,
                                                                  @Query(ApiService.code) String code,
                                                                  @Query(ApiService.searchKeyword) String searchKeyword);


    /**
     * The restaurant id is a path segment, so a null id throws while the URL is built instead of
     * being omitted like a query value.
     */
    @GET("common/rating/restaurant/{restaurant_id}")
    Observable<Response<ReviewApiResponse>> callRestaurantReviewListApi(@Path("restaurant_id") String restaurant_id,
                                                                        @Query(ApiService.code) String code);


    /**
     * Three path segments, filled by name from sendFrom, sendTo and id. For example "a", "b", "3"
     * give rating/get-rating-category/a/b/3?code=….
     */
    @GET("rating/get-rating-category/{sendFrom}/{sendTo}/{id}")
    Observable<Response<RatingCategoryList>> callGetReviewCategoryApi(@Path("sendFrom") String sendFrom,
                                                                      @Path("sendTo") String sendTo,
                                                                      @Path("id") String id,
                                                                      @Query(ApiService.code) String code);
}
