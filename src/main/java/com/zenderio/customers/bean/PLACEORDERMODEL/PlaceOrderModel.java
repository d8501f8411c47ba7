/*
 * Gathers everything an order request sends: who orders and how to reach them, which restaurant,
 * where and when to deliver, the amounts, discounts, coupon, tax, rewards, payment and device
 * details. Gson maps each field to the JSON key in its @SerializedName, and @Expose keeps the
 * field when Gson is set to handle only exposed fields. All values are strings or boxed types, so
 * any field left unset stays null, and by Gson's default a null field leaves its key out of the
 * output. The class only holds data and does no arithmetic or checks between the amounts.
 */
package com.zenderio.customers.bean.PLACEORDERMODEL;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderio.customers.bean.gettaxapiresponse.PayloadTaxApiResponse;

import java.util.List;

public class PlaceOrderModel {
    /**
     * The phone number travels without its country code, which has its own key below, so a full
     * number needs both fields.
     */
    @SerializedName("consumer_mobile")
    @Expose
    private String consumer_mobile;

    @SerializedName("consumer_mobile_country_code")
    @Expose
    private String consumer_mobile_country_code;

    @SerializedName("consumer_name")
    @Expose
    private String consumer_name;

    /**
     * Id of the ordering consumer, sent alongside the name and phone so the request carries both
     * the id and the contact details.
     */
    @SerializedName("consumer_id")
    @Expose
    private String consumerId;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    /**
     * The delivery point is split into two separate Double fields. Each can be null on its own if
     * only one was set.
     */
    @SerializedName("deliver_to_latitude")
    @Expose
    private Double deliverToLatitude;
    @SerializedName("deliver_to_longitude")
    @Expose
    private Double deliverToLongitude;
    /**
     * net_amount, restaurant_discount, coupon_discount, coupon_value, discount_value,
     * credit_deduct_amount, total_tax_amount and delivery_fee are independent Doubles. Nothing
     * here keeps them consistent, so whatever values the caller sets are sent as they are.
     */
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;
    @SerializedName("restaurant_discount")
    @Expose
    private Double restaurantDiscount;
    /**
     * Payment method as free text; this class imposes no set of allowed values.
     */
    @SerializedName("payment_with")
    @Expose
    private String paymentWith;
    /**
     * Delivery address text. floor, address_type, address_title and landmark below add detail to
     * it, and each is an optional string.
     */
    @SerializedName("deliver_to")
    @Expose
    private String deliverTo;
    @SerializedName("floor")
    @Expose
    private String floor;
    @SerializedName("address_type")
    @Expose
    private String mAddressType;
    @SerializedName("address_title")
    @Expose
    private String mAddressTitle;
    @SerializedName("landmark")
    @Expose
    private String mLandmark;
    @SerializedName("code")
    @Expose
    private String languagecode;
    /**
     * The coupon values sit here, while coupon_id is declared further down next to its accessors;
     * each maps to its own key.
     */
    @SerializedName("coupon_discount")
    @Expose
    private Double coupon_discount;

    @SerializedName("coupon_type")
    @Expose
    private String coupon_type;

    @SerializedName("coupon_value")
    @Expose
    private Double coupon_value;

    /**
     * Device details sent with the order. device_token and device_type are declared here and
     * device_id just below, each under its own key.
     */
    @SerializedName("device_token")
    @Expose
    private String device_token;

    @SerializedName("device_type")
    @Expose
    private String device_type;

    @SerializedName("device_id")
    @Expose
    private String deviceId;

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    /**
     * Pairs a discount type string with a number. The class does not interpret the type, so how
     * the value is applied is left to whoever reads the JSON.
     */
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    @SerializedName("discount_value")
    @Expose
    private Double discountValue;

    /**
     * Free-text notes from the customer. When left null, the key is omitted under Gson's default
     * null handling.
     */
    @SerializedName("special_instruction")
    @Expose
    private String special_instruction;

    @SerializedName("food_allergies_note")
    @Expose
    private String food_allergies_note;


    /**
     * Amount taken from the customer's credit, held as a Double and serialized under
     * credit_deduct_amount.
     */
    @SerializedName("credit_deduct_amount")
    @Expose
    private Double credit_deduct_amount;

    @SerializedName("total_tax_amount")
    @Expose
    private Double total_tax_amount;

    /**
     * Reuses the PayloadTaxApiResponse type from the gettaxapiresponse package, so entries of that
     * type can be placed here without conversion. The list goes out as a JSON array under
     * tax_details.
     */
    @SerializedName("tax_details")
    @Expose
    private List<PayloadTaxApiResponse> taxList;

    /**
     * Order type, date and time are plain strings with no format enforced here, so the caller's
     * formatting is sent unchanged.
     */
    @SerializedName("order_type")
    @Expose
    private String order_type;

    @SerializedName("order_date")
    @Expose
    private String order_date;

    @SerializedName("order_time")
    @Expose
    private String order_time;

    /**
     * Payment transaction id as text, sent under transaction_id.
     */
    @SerializedName("transaction_id")
    @Expose
    private String transaction_id;


    /**
     * Reward data is spread over reward_percentage, rewared_order_id, reward_balance and
     * is_reward_apply, with is_reward_used declared further down. The key rewared_order_id must
     * stay spelled exactly as written for the JSON to match.
     */
    @SerializedName("reward_percentage")
    @Expose
    private Double reward_percentage;

    @SerializedName("rewared_order_id")
    @Expose
    private String rewared_order_id;

    @SerializedName("reward_balance")
    @Expose
    private Double reward_balance;

    /**
     * A boxed Boolean has three states (true, false, or null when unset), so code that unboxes it
     * must handle null.
     */
    @SerializedName("is_reward_apply")
    @Expose
    private Boolean is_reward_apply;

    /**
     * The accessors for order_mode come before its field; declaration placement does not change
     * how Gson maps it.
     */
    public String getOrder_mode() {
        return order_mode;
    }

    public void setOrder_mode(String order_mode) {
        this.order_mode = order_mode;
    }

    @SerializedName("order_mode")
    @Expose
    private String order_mode;

    public Boolean getIs_reward_apply() {
        return is_reward_apply;
    }

    public void setIs_reward_apply(Boolean is_reward_apply) {
        this.is_reward_apply = is_reward_apply;
    }

    public Double getReward_balance() {
        return reward_balance;
    }

    public void setReward_balance(Double reward_balance) {
        this.reward_balance = reward_balance;
    }

    public String getRewared_order_id() {
        return rewared_order_id;
    }

    public void setRewared_order_id(String rewared_order_id) {
        this.rewared_order_id = rewared_order_id;
    }

    public Double getReward_percentage() {
        return reward_percentage;
    }

    public void setReward_percentage(Double reward_percentage) {
        this.reward_percentage = reward_percentage;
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

    public Double getTotal_tax_amount() {
        return total_tax_amount;
    }

    public void setTotal_tax_amount(Double total_tax_amount) {
        this.total_tax_amount = total_tax_amount;
    }

    public List<PayloadTaxApiResponse> getTaxList() {
        return taxList;
    }

    public void setTaxList(List<PayloadTaxApiResponse> taxList) {
        this.taxList = taxList;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public Double getCredit_deduct_amount() {
        return credit_deduct_amount;
    }

    public void setCredit_deduct_amount(Double credit_deduct_amount) {
        this.credit_deduct_amount = credit_deduct_amount;
    }

    public String getFood_allergies_note() {
        return food_allergies_note;
    }

    public void setFood_allergies_note(String food_allergies_note) {
        this.food_allergies_note = food_allergies_note;
    }

    public String getSpecial_instruction() {
        return special_instruction;
    }

    public void setSpecial_instruction(String special_instruction) {
        this.special_instruction = special_instruction;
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

    public String getCoupon_type() {
        return coupon_type;
    }

    public Double getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(Double coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getLanguagecode() {
        return languagecode;
    }

    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }

    public Double getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(Double coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getmLandmark() {
        return mLandmark;
    }

    public void setmLandmark(String mLandmark) {
        this.mLandmark = mLandmark;
    }

    public String getmAddressTitle() {
        return mAddressTitle;
    }

    public void setmAddressTitle(String mAddressTitle) {
        this.mAddressTitle = mAddressTitle;
    }

    public String getmAddressType() {
        return mAddressType;
    }

    public void setmAddressType(String mAddressType) {
        this.mAddressType = mAddressType;
    }

    /**
     * gross_amount is held as a String while net_amount and the other amounts are Double. Gson
     * therefore writes it quoted, for example "12.50" rather than 12.5.
     */
    @SerializedName("gross_amount")
    @Expose
    private String grossAmount;

    public String getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(String grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getPaymentWith() {
        return paymentWith;
    }

    public void setPaymentWith(String paymentWith) {
        this.paymentWith = paymentWith;
    }


    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public Double getDeliverToLatitude() {
        return deliverToLatitude;
    }

    public void setDeliverToLatitude(Double deliverToLatitude) {
        this.deliverToLatitude = deliverToLatitude;
    }

    public Double getDeliverToLongitude() {
        return deliverToLongitude;
    }

    public void setDeliverToLongitude(Double deliverToLongitude) {
        this.deliverToLongitude = deliverToLongitude;
    }

    public Double getRestaurantDiscount() {
        return restaurantDiscount;
    }

    public void setRestaurantDiscount(Double restaurantDiscount) {
        this.restaurantDiscount = restaurantDiscount;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public String getDeliverTo() {
        return deliverTo;
    }

    public void setDeliverTo(String deliverTo) {
        this.deliverTo = deliverTo;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * Coupon id accessors; the field is declared just below and maps to coupon_id.
     */
    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @SerializedName("coupon_id")
    @Expose
    private String couponId;
    /**
     * Delivery charge as a Double under delivery_fee, separate from net_amount and the discounts.
     */
    @SerializedName("delivery_fee")
    @Expose
    private Double deliveryFee;

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public String getTable_number() {
        return table_number;
    }

    public void setTable_number(String table_number) {
        this.table_number = table_number;
    }

    /**
     * Table number as text. The class does not link whether it is set to order_type or to the
     * delivery address fields.
     */
    @SerializedName("table_number")
    @Expose
    private String table_number;

    public Boolean getIs_reward_used() {
        return is_reward_used;
    }

    public void setIs_reward_used(Boolean is_reward_used) {
        this.is_reward_used = is_reward_used;
    }

    /**
     * A second reward flag under its own key, separate from is_reward_apply; both are boxed
     * Booleans and can be null.
     */
    @SerializedName("is_reward_used")
    @Expose
    private Boolean is_reward_used;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Accessors for the consumer's name and phone fields declared at the top of the class.
     */
    public String getConsumer_name() {
        return consumer_name;
    }

    public void setConsumer_name(String consumer_name) {
        this.consumer_name = consumer_name;
    }

    public String getConsumer_mobile() {
        return consumer_mobile;
    }

    public void setConsumer_mobile(String consumer_mobile) {
        this.consumer_mobile = consumer_mobile;
    }

    public String getConsumer_mobile_country_code() {
        return consumer_mobile_country_code;
    }

    public void setConsumer_mobile_country_code(String consumer_mobile_country_code) {
        this.consumer_mobile_country_code = consumer_mobile_country_code;
    }
}
