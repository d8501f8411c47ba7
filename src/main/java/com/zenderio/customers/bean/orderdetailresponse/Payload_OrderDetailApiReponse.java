/*
 * Holds the full decoded detail of one order: the restaurant's identity, the order's status and
 * mode, its line items, the money breakdown, delivery or table details, the customer's phone and
 * the rating state. Gson fills each field from the JSON key in its SerializedName, not from the
 * Java name, which is why camelCase and snake_case names sit side by side. Renaming a field is
 * harmless, but editing an annotation string stops that key from being decoded. The class exposes
 * no setters, and every getter returns the stored reference or value directly.
 */
package com.zenderio.customers.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderio.customers.bean.gettaxapiresponse.PayloadTaxApiResponse;
import com.zenderio.customers.bean.reviewcategorylistapiresponse.RatingCategory;

import java.util.List;

public class Payload_OrderDetailApiReponse {
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("restaurant_address")
    @Expose
    private String restaurantAddress;
    @SerializedName("restaurant_cover_photo")
    @Expose
    private String restaurantCoverPhoto;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("order_mode")
    @Expose
    private String order_mode;
    @SerializedName("order_type")
    @Expose
    private String order_type;
    /**
     * Order date and creation time are kept as raw strings, and no date parsing happens here.
     */
    @SerializedName("order_date")
    @Expose
    private String order_date;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("delivery_tracking_url")
    @Expose
    private String delivery_tracking_url;
    /**
     * Line items of the order. This is null, not empty, when the key is absent, so null-check it
     * before iterating.
     */
    @SerializedName("order_details")
    @Expose
    private List<OrderDetail> orderDetails = null;
    /**
     * The money fields are boxed Double, so each may be null when its key is missing. Unboxing one
     * into a double, as arithmetic does, then throws NullPointerException.
     */
    @SerializedName("gross_amount")
    @Expose
    private Double grossAmount;
    @SerializedName("delivery_fee")
    @Expose
    private Double deliveryFee;
    /**
     * Each tax entry is decoded with the tax API payload type, so both replies share one JSON
     * shape in this client.
     */
    @SerializedName("tax_details")
    @Expose
    private List<PayloadTaxApiResponse> tax_details = null;
    @SerializedName("coupon_id")
    @Expose
    private String couponId;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("coupon_discount")
    @Expose
    private Double couponDiscount;
    /**
     * Discount type and value are stored as sent. Nothing here applies the discount, so
     * interpreting the pair is left to callers.
     */
    @SerializedName("discount_type")
    @Expose
    private String discount_type;
    @SerializedName("discount_value")
    @Expose
    private Double discount_value;
    @SerializedName("restaurant_discount")
    @Expose
    private Double restaurantDiscount;
    @SerializedName("credit_deduct_amount")
    @Expose
    private Double credit_deduct_amount;
    @SerializedName("reward_balance")
    @Expose
    private Double reward_balance;
    @SerializedName("reward_percentage")
    @Expose
    private Double reward_percentage;
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;
    @SerializedName("payment_with")
    @Expose
    private String paymentWith;
    @SerializedName("deliver_to")
    @Expose
    private String deliverTo;
    @SerializedName("floor")
    @Expose
    private String floor;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("table_number")
    @Expose
    private String table_number;
    @SerializedName("consumer_mobile")
    @Expose
    private String consumerMobile;
    @SerializedName("consumer_mobile_country_code")
    @Expose
    private String consumerMobileCountryCode;
    /**
     * Boolean wrapper, so an absent key gives null, which is distinct from false. Test it with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    @SerializedName("is_order_accept_by_restaurant")
    @Expose
    private Boolean is_order_accept_by_restaurant;
    @SerializedName("is_order_ready_by_restaurant")
    @Expose
    private Boolean is_order_ready_by_restaurant;
    /**
     * Unlike the two flags above, this is a primitive boolean. An absent or null key leaves it
     * false, so callers cannot tell a missing value from an order that was not rated.
     */
    @SerializedName("is_restaurant_rated_by_consumer")
    @Expose
    private boolean is_restaurant_rated_by_consumer;
    /**
     * Rating entries reuse the review category type and are null when the key is absent.
     */
    @SerializedName("rating_details")
    @Expose
    private List<RatingCategory> rating_details = null;
    @SerializedName("consumer_to_restaurant_comment")
    @Expose
    private String consumer_to_restaurant_comment;

    public String getOrderId() {
        return orderId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public String getRestaurantCoverPhoto() {
        return restaurantCoverPhoto;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder_mode() {
        return order_mode;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDelivery_tracking_url() {
        return delivery_tracking_url;
    }

    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    public Double getGrossAmount() {
        return grossAmount;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public List<PayloadTaxApiResponse> getTax_details() {
        return tax_details;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Double getCouponDiscount() {
        return couponDiscount;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public Double getDiscount_value() {
        return discount_value;
    }

    public Double getRestaurantDiscount() {
        return restaurantDiscount;
    }

    public Double getCredit_deduct_amount() {
        return credit_deduct_amount;
    }

    public Double getReward_balance() {
        return reward_balance;
    }

    public Double getReward_percentage() {
        return reward_percentage;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public String getPaymentWith() {
        return paymentWith;
    }

    public String getDeliverTo() {
        return deliverTo;
    }

    public String getFloor() {
        return floor;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getTable_number() {
        return table_number;
    }

    public String getConsumerMobile() {
        return consumerMobile;
    }

    public String getConsumerMobileCountryCode() {
        return consumerMobileCountryCode;
    }

    public Boolean getIs_order_accept_by_restaurant() {
        return is_order_accept_by_restaurant;
    }

    public Boolean getIs_order_ready_by_restaurant() {
        return is_order_ready_by_restaurant;
    }

    public boolean isIs_restaurant_rated_by_consumer() {
        return is_restaurant_rated_by_consumer;
    }

    public List<RatingCategory> getRating_details() {
        return rating_details;
    }

    public String getConsumer_to_restaurant_comment() {
        return consumer_to_restaurant_comment;
    }
}
