/*
 * Holds one order entry decoded by Gson from an order-list response. Each annotated field is
 * filled from the JSON key in its @SerializedName, and the getters and setters only read and write
 * those fields. Nothing here parses, validates or derives values: dates and times stay as the
 * strings received, and no code relates amounts or ratings to one another. Boxed Double fields
 * come back null when their key is missing or null. Primitive boolean and float fields fall back
 * to false and 0.
 */
package com.zenderio.customers.bean.orderlistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_OrderListApiReponse {

    /**
     * Boxed Double, so a missing net_amount gives null, and unboxing it into a double without a
     * check throws NullPointerException.
     */
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;

    /**
     * Primitive boolean, so an absent or null key leaves it false and a missing flag reads the
     * same as a real false. It comes from its own key, and nothing here ties it to the
     * delivery_boy_rated_by_consumer rating.
     */
    @SerializedName("is_delivery_boy_rated_by_consumer")
    @Expose
    private boolean is_delivery_boy_rated_by_consumer;

    /**
     * Order time, order date and created_at are kept as raw strings, and this class does no
     * formatting or parsing of them.
     */
    @SerializedName("order_time")
    @Expose
    private String order_time;

    /**
     * Every rating here is a primitive float that reads 0 when its key is absent, so 0 may mean no
     * value or a genuine zero. The six rating keys are decoded independently, and nothing averages
     * or compares them.
     */
    @SerializedName("rating_given_by_consumer")
    @Expose
    private float rating_given_by_consumer;

    @SerializedName("delivery_boy_photo")
    @Expose
    private String delivery_boy_photo;

    @SerializedName("is_order_ready_by_restaurant")
    @Expose
    private boolean is_order_ready_by_restaurant;

    /**
     * Stored exactly as received; the class does not check that the string is a well-formed URL.
     */
    @SerializedName("delivery_tracking_url")
    @Expose
    private String delivery_tracking_url;



    /**
     * This flag and restaurant_rated_by_consumer below come from separate keys, so a true flag
     * does not guarantee a non-zero rating value.
     */
    @SerializedName("is_restaurant_rated_by_consumer")
    @Expose
    private boolean is_restaurant_rated_by_consumer;

    @SerializedName("restaurant_rated_by_consumer")
    @Expose
    private float restaurant_rated_by_consumer;

    @SerializedName("delivery_boy_rated_by_consumer")
    @Expose
    private float delivery_boy_rated_by_consumer;

    @SerializedName("order_date")
    @Expose
    private String order_date;

    @SerializedName("delivery_boy_id")
    @Expose
    private String delivery_boy_id;

    @SerializedName("cover_photo")
    @Expose
    private String cover_photo;
    @SerializedName("avg_rating_by_consumer")
    @Expose
    private float avg_rating_by_consumer;

    /**
     * The JSON key is spelled restaurent_id while the field is restaurantId. Only the annotation
     * string decides the match, so renaming the field keeps the mapping, but editing the string
     * would leave the id null.
     */
    @SerializedName("restaurent_id")
    @Expose
    private String restaurantId;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * order_type is a plain string here. In the restaurant detail payload the same key is decoded
     * into an OrderType object, and the two classes are decoded separately.
     */
    @SerializedName("order_type")
    @Expose
    private String order_type;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("restaurant_rating")
    @Expose
    private float restaurantRating;

    @SerializedName("delivery_boy_rating")
    @Expose
    private float deliveryBoyRating;

    @SerializedName("payment_with")
    @Expose
    private String paymentWith;

    /**
     * Gross, GST and QST amounts and both percentages are stored exactly as sent, and the class
     * computes nothing from them. Code showing a tax breakdown must null-check each Double.
     */
    @SerializedName("gross_amount")
    @Expose
    private Double grossAmount;

    @SerializedName("gst_amount")
    @Expose
    private Double gstAmount;

    @SerializedName("qst_amount")
    @Expose
    private Double qstAmount;

    @SerializedName("gst_percentage")
    @Expose
    private Double gstPercentage;

    @SerializedName("qst_percentage")
    @Expose
    private Double qstPercentage;


    /**
     * Key restaurent_mobile is matched only by this annotation string, so the field or getter can
     * be renamed without changing what Gson reads.
     */
    @SerializedName("restaurent_mobile")
    @Expose
    private String restaurentMobile;


/**
 * The country code and restaurent_mobile are separate strings, and joining them into a full number
 * is left to callers.
 */
@SerializedName("restaurant_mobile_country_code")
    @Expose
    private String restaurantMobileCountryCode;

    public String getDelivery_tracking_url() {
        return delivery_tracking_url;
    }

    public void setDelivery_tracking_url(String delivery_tracking_url) {
        this.delivery_tracking_url = delivery_tracking_url;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public float getAvg_rating_by_consumer() {
        return avg_rating_by_consumer;
    }

    public void setAvg_rating_by_consumer(float avg_rating_by_consumer) {
        this.avg_rating_by_consumer = avg_rating_by_consumer;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public float getRating_given_by_consumer() {
        return rating_given_by_consumer;
    }

    public void setRating_given_by_consumer(float rating_given_by_consumer) {
        this.rating_given_by_consumer = rating_given_by_consumer;
    }

    /**
     * Boolean accessors take the form isIs_ plus the field name. Gson reads and writes the fields
     * directly, not through these methods, so renaming them affects only Java callers.
     */
    public boolean isIs_order_ready_by_restaurant() {
        return is_order_ready_by_restaurant;
    }

    public void setIs_order_ready_by_restaurant(boolean is_order_ready_by_restaurant) {
        this.is_order_ready_by_restaurant = is_order_ready_by_restaurant;
    }

    public String getDelivery_boy_photo() {
        return delivery_boy_photo;
    }

    public void setDelivery_boy_photo(String delivery_boy_photo) {
        this.delivery_boy_photo = delivery_boy_photo;
    }

    public boolean isIs_delivery_boy_rated_by_consumer() {
        return is_delivery_boy_rated_by_consumer;
    }

    public void setIs_delivery_boy_rated_by_consumer(boolean is_delivery_boy_rated_by_consumer) {
        this.is_delivery_boy_rated_by_consumer = is_delivery_boy_rated_by_consumer;
    }

    public boolean isIs_restaurant_rated_by_consumer() {
        return is_restaurant_rated_by_consumer;
    }

    public void setIs_restaurant_rated_by_consumer(boolean is_restaurant_rated_by_consumer) {
        this.is_restaurant_rated_by_consumer = is_restaurant_rated_by_consumer;
    }

    public float getRestaurant_rated_by_consumer() {
        return restaurant_rated_by_consumer;
    }

    public void setRestaurant_rated_by_consumer(float restaurant_rated_by_consumer) {
        this.restaurant_rated_by_consumer = restaurant_rated_by_consumer;
    }

    public float getDelivery_boy_rated_by_consumer() {
        return delivery_boy_rated_by_consumer;
    }

    public void setDelivery_boy_rated_by_consumer(float delivery_boy_rated_by_consumer) {
        this.delivery_boy_rated_by_consumer = delivery_boy_rated_by_consumer;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getDelivery_boy_id() {
        return delivery_boy_id;
    }

    public void setDelivery_boy_id(String delivery_boy_id) {
        this.delivery_boy_id = delivery_boy_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the decoded value as-is, possibly null. No rounding or currency conversion is
     * applied, and currency is a separate string field.
     */
    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public float getRestaurantRating() {
        return restaurantRating;
    }

    public void setRestaurantRating(float restaurantRating) {
        this.restaurantRating = restaurantRating;
    }

    public float getDeliveryBoyRating() {
        return deliveryBoyRating;
    }

    public void setDeliveryBoyRating(float deliveryBoyRating) {
        this.deliveryBoyRating = deliveryBoyRating;
    }

    public String getPaymentWith() {
        return paymentWith;
    }

    public void setPaymentWith(String paymentWith) {
        this.paymentWith = paymentWith;
    }

    public Double getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(Double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public Double getGstAmount() {
        return gstAmount;
    }

    public void setGstAmount(Double gstAmount) {
        this.gstAmount = gstAmount;
    }

    public Double getQstAmount() {
        return qstAmount;
    }

    public void setQstAmount(Double qstAmount) {
        this.qstAmount = qstAmount;
    }

    public Double getGstPercentage() {
        return gstPercentage;
    }

    public void setGstPercentage(Double gstPercentage) {
        this.gstPercentage = gstPercentage;
    }

    public Double getQstPercentage() {
        return qstPercentage;
    }

    public void setQstPercentage(Double qstPercentage) {
        this.qstPercentage = qstPercentage;
    }

    public String getRestaurentMobile() {
        return restaurentMobile;
    }

    public void setRestaurentMobile(String restaurentMobile) {
        this.restaurentMobile = restaurentMobile;
    }

    public String getRestaurantMobileCountryCode() {
        return restaurantMobileCountryCode;
    }

    public void setRestaurantMobileCountryCode(String restaurantMobileCountryCode) {
        this.restaurantMobileCountryCode = restaurantMobileCountryCode;
    }
}
