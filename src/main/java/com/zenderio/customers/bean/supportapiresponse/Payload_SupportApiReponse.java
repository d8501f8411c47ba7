/*
 * Holds the contact details returned by a support endpoint as nine Strings: an email, a phone
 * number and a name for each of three groups, keyed consumer, restaurant and deliveryBoy. Gson
 * writes each field through reflection by its @SerializedName key, so the getters and setters
 * serve only the app's own code. Any key missing from the response leaves that field null.
 */
package com.zenderio.customers.bean.supportapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_SupportApiReponse {

    @SerializedName("consumer_support_email")
    @Expose
    private String consumerSupportEmail;

    /**
     * The key mixes underscores with camel case. Gson matches key strings exactly and
     * case-sensitively, so consumer_support_phonenumber would not fill this field.
     */
    @SerializedName("consumer_support_phoneNumber")
    @Expose
    private String consumerSupportPhoneNumber;

    @SerializedName("consumer_support_name")
    @Expose
    private String consumerSupportName;
    /**
     * The restaurant group follows the same email, phoneNumber and name key pattern as the
     * consumer group, including the mixed-case phone key.
     */
    @SerializedName("restaurant_support_email")
    @Expose
    private String restaurantSupportEmail;
    @SerializedName("restaurant_support_phoneNumber")
    @Expose
    private String restaurantSupportPhoneNumber;

    @SerializedName("restaurant_support_name")
    @Expose
    private String restaurantSupportName;
    /**
     * The key prefix is deliveryBoy in camel case, unlike the lower-case consumer and restaurant
     * prefixes, and it must stay exactly so.
     */
    @SerializedName("deliveryBoy_support_email")
    @Expose
    private String deliveryBoySupportEmail;
    @SerializedName("deliveryBoy_support_phoneNumber")
    @Expose
    private String deliveryBoySupportPhoneNumber;

    @SerializedName("deliveryBoy_support_name")
    @Expose
    private String deliveryBoySupportName;

    /**
     * Any getter may return null when the response omitted that key, so check a value before using
     * it.
     */
    public String getConsumerSupportEmail() {
        return consumerSupportEmail;
    }

    public String getConsumerSupportPhoneNumber() {
        return consumerSupportPhoneNumber;
    }

    public void setConsumerSupportPhoneNumber(String consumerSupportPhoneNumber) {
        this.consumerSupportPhoneNumber = consumerSupportPhoneNumber;
    }

    public String getConsumerSupportName() {
        return consumerSupportName;
    }

    public void setConsumerSupportName(String consumerSupportName) {
        this.consumerSupportName = consumerSupportName;
    }

    /**
     * The email setter sits apart from its getter. Setter order does not matter because Gson does
     * not call setters.
     */
    public void setConsumerSupportEmail(String consumerSupportEmail) {
        this.consumerSupportEmail = consumerSupportEmail;
    }

    public String getRestaurantSupportEmail() {
        return restaurantSupportEmail;
    }

    public void setRestaurantSupportEmail(String restaurantSupportEmail) {
        this.restaurantSupportEmail = restaurantSupportEmail;
    }

    public String getRestaurantSupportPhoneNumber() {
        return restaurantSupportPhoneNumber;
    }

    public void setRestaurantSupportPhoneNumber(String restaurantSupportPhoneNumber) {
        this.restaurantSupportPhoneNumber = restaurantSupportPhoneNumber;
    }

    public String getRestaurantSupportName() {
        return restaurantSupportName;
    }

    public void setRestaurantSupportName(String restaurantSupportName) {
        this.restaurantSupportName = restaurantSupportName;
    }

    public String getDeliveryBoySupportEmail() {
        return deliveryBoySupportEmail;
    }

    public void setDeliveryBoySupportEmail(String deliveryBoySupportEmail) {
        this.deliveryBoySupportEmail = deliveryBoySupportEmail;
    }

    public String getDeliveryBoySupportPhoneNumber() {
        return deliveryBoySupportPhoneNumber;
    }

    public void setDeliveryBoySupportPhoneNumber(String deliveryBoySupportPhoneNumber) {
        this.deliveryBoySupportPhoneNumber = deliveryBoySupportPhoneNumber;
    }

    public String getDeliveryBoySupportName() {
        return deliveryBoySupportName;
    }

    public void setDeliveryBoySupportName(String deliveryBoySupportName) {
        this.deliveryBoySupportName = deliveryBoySupportName;
    }
}
