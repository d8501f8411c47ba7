/*
 * Holds the restaurant detail payload that Gson decodes: profile and contact strings, money and
 * rating values, coordinates, checkout and check-in flags, and nested objects for delivery areas,
 * banners, item categories, couisionList, timing and order types. The accessors only read and
 * write fields, and nothing validates or combines values. Minimum order, delivery charge and
 * discount therefore reach callers exactly as received. Boxed fields and lists come back null when
 * their key is missing, while primitive floats and booleans fall back to 0 and false. Declaration
 * order is irrelevant because Gson matches by the key in each @SerializedName.
 */
package com.zenderio.customers.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadRestDetailApiRes {

    /**
     * Minimum order is a boxed Double kept as sent. No comparison against a cart total happens
     * here, so the code doing that comparison must handle null.
     */
    @SerializedName("minimum_order_amount")
    @Expose
    private Double minimumOrderAmount;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("mobile_country_code")
    @Expose
    private String mobileCountryCode;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Two accessor pairs reach this one field: getFreeDelivery/setFreeDelivery and
     * getIsFreeDelivery/setIsFreeDelivery. A value set through either pair is seen through both.
     */
    @SerializedName("is_free_delivery")
    @Expose
    private Boolean isFreeDelivery;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Reads is_check_in, which is declared further down. Java allows a method to use a field
     * declared below it, and Gson matches the field by key regardless of position.
     */
    public Boolean getIs_check_in() {
        return is_check_in;
    }

    public void setIs_check_in(Boolean is_check_in) {
        this.is_check_in = is_check_in;
    }

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    @SerializedName("availability_status")
    @Expose
    private String availabilityStatus;
    @SerializedName("is_favorite")
    @Expose
    private Boolean isFavorite;
    /**
     * The three average ratings are primitive floats, so an absent key gives 0 rather than null,
     * and 0 cannot be told apart from a genuine zero here.
     */
    @SerializedName("avg_rating")
    @Expose
    private float avgRating;

    @SerializedName("avg_rating_by_consumer")
    @Expose
    private float avgRatingByConsumer;


    @SerializedName("avg_rating_by_delivery_boy")
    @Expose
    private float avgRatingByDeliveryBoy;


    /**
     * discount_value and discount_type arrive under separate keys. Applying the value according to
     * the type string happens outside this class.
     */
    @SerializedName("discount_value")
    @Expose
    private Double discountValue;
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    /**
     * range is a boxed Double read as-is, and nothing in this class converts or bounds it.
     */
    @SerializedName("range")
    @Expose
    private Double range;
    /**
     * Each list starts null and is replaced only when its key is present. An absent key gives
     * null, while an empty JSON array gives an empty list.
     */
    @SerializedName("delivery_areas")
    @Expose
    private List<DeliveryAreaRestDetailApiRes> deliveryAreas = null;
    /**
     * pick_up_order_type is a list of plain strings, separate from the Boolean pick_up flag inside
     * order_type.
     */
    @SerializedName("pick_up_order_type")
    @Expose
    private List<String> pickUpOrderTypeList = null;
    @SerializedName("banner")
    @Expose
    private List<BannerRestDetailApiRes> banner = null;
    /**
     * Item categories nest a further level: each entry carries its own itemList. A full menu is
     * therefore two levels of lists, and either level may be null.
     */
    @SerializedName("itemCategoryDetails")
    @Expose
    private List<ItemCategoryDetailRestDetailApiRes> itemCategoryDetails = null;
    /**
     * The coordinates are boxed Doubles, so a missing value is null, not 0.0, and map code must
     * check before unboxing.
     */
    @SerializedName("restaurant_longitude")
    @Expose
    private Double restaurantLongitude;
    @SerializedName("restaurant_latitude")
    @Expose
    private Double restaurantLatitude;
    /**
     * Primitive boolean, so a missing is_checkout_disable reads as false.
     */
    @SerializedName("is_checkout_disable")
    @Expose
    private boolean is_checkout_disable;


    /**
     * preparation_time is kept as a string, not as a number or duration, and the class does not
     * parse it.
     */
    @SerializedName("preparation_time")
    @Expose
    private String preparation_time;
    /**
     * timing decodes into a nested TimingRestDetailApiRes object and is null when the key is
     * absent.
     */
    @SerializedName("timing")
    @Expose
    private TimingRestDetailApiRes timing;

    /**
     * Boxed Boolean, unlike is_checkout_disable, so an absent is_check_in gives null, and unboxing
     * it throws NullPointerException.
     */
    @SerializedName("is_check_in")
    @Expose
    private Boolean is_check_in;

    @SerializedName("delivery_charge")
    @Expose
    private Double delivery_charge;
    /**
     * The key string couisionList must stay exactly as the response spells it, while renaming only
     * the Java field keeps the mapping.
     */
    @SerializedName("couisionList")
    @Expose
    private List<CouisionList> couisionList = null;

    /**
     * The check-in mobile and its country code are strings separate from mobile and
     * mobile_country_code, and the class neither merges nor formats them.
     */
    @SerializedName("check_in_mobile_country_code")
    @Expose
    private String check_in_mobile_country_code;

    public boolean isIs_checkout_disable() {
        return is_checkout_disable;
    }

    public void setIs_checkout_disable(boolean is_checkout_disable) {
        this.is_checkout_disable = is_checkout_disable;
    }

    public List<String> getPickUpOrderTypeList() {
        return pickUpOrderTypeList;
    }

    public void setPickUpOrderTypeList(List<String> pickUpOrderTypeList) {
        this.pickUpOrderTypeList = pickUpOrderTypeList;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * order_type is an object here, decoded into OrderType, so its three flags sit one level down.
     * The whole object is null when the key is missing.
     */
    @SerializedName("order_type")
    @Expose
    private OrderType orderType;

    /**
     * last_table_number is held as a string, and nothing here parses or increments it.
     */
    @SerializedName("last_table_number")
    @Expose
    private String last_table_number;

    public String getLast_table_number() {
        return last_table_number;
    }

    public void setLast_table_number(String last_table_number) {
        this.last_table_number = last_table_number;
    }

    public String getCheck_in_mobile_country_code() {
        return check_in_mobile_country_code;
    }

    public void setCheck_in_mobile_country_code(String check_in_mobile_country_code) {
        this.check_in_mobile_country_code = check_in_mobile_country_code;
    }

    public String getCheck_in_mobile() {
        return check_in_mobile;
    }

    public void setCheck_in_mobile(String check_in_mobile) {
        this.check_in_mobile = check_in_mobile;
    }

    @SerializedName("check_in_mobile")
    @Expose
    private String check_in_mobile;

    public Double getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(Double delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public List<CouisionList> getCouisionList() {
        return couisionList;
    }

    public void setCouisionList(List<CouisionList> couisionList) {
        this.couisionList = couisionList;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public Boolean getFreeDelivery() {
        return isFreeDelivery;
    }

    public void setFreeDelivery(Boolean freeDelivery) {
        isFreeDelivery = freeDelivery;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public void setMinimumOrderAmount(Double minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }

    public void setAvailabilityStatus(String availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }

    public Boolean getIsFreeDelivery() {
        return isFreeDelivery;
    }

    public void setIsFreeDelivery(Boolean isFreeDelivery) {
        this.isFreeDelivery = isFreeDelivery;
    }

    public float getAvgRatingByConsumer() {
        return avgRatingByConsumer;
    }

    public void setAvgRatingByConsumer(float avgRatingByConsumer) {
        this.avgRatingByConsumer = avgRatingByConsumer;
    }

    public float getAvgRatingByDeliveryBoy() {
        return avgRatingByDeliveryBoy;
    }

    public void setAvgRatingByDeliveryBoy(float avgRatingByDeliveryBoy) {
        this.avgRatingByDeliveryBoy = avgRatingByDeliveryBoy;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Double getRange() {
        return range;
    }

    public void setRange(Double range) {
        this.range = range;
    }

    public List<DeliveryAreaRestDetailApiRes> getDeliveryAreas() {
        return deliveryAreas;
    }

    public void setDeliveryAreas(List<DeliveryAreaRestDetailApiRes> deliveryAreas) {
        this.deliveryAreas = deliveryAreas;
    }

    public List<BannerRestDetailApiRes> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerRestDetailApiRes> banner) {
        this.banner = banner;
    }

    public List<ItemCategoryDetailRestDetailApiRes> getItemCategoryDetails() {
        return itemCategoryDetails;
    }

    public void setItemCategoryDetails(List<ItemCategoryDetailRestDetailApiRes> itemCategoryDetails) {
        this.itemCategoryDetails = itemCategoryDetails;
    }

    public Double getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public void setRestaurantLongitude(Double restaurantLongitude) {
        this.restaurantLongitude = restaurantLongitude;
    }

    public Double getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public void setRestaurantLatitude(Double restaurantLatitude) {
        this.restaurantLatitude = restaurantLatitude;
    }

    public String getPreparation_time() {
        return preparation_time;
    }

    public void setPreparation_time(String preparation_time) {
        this.preparation_time = preparation_time;
    }

    public TimingRestDetailApiRes getTiming() {
        return timing;
    }

    public void setTiming(TimingRestDetailApiRes timing) {
        this.timing = timing;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

}
