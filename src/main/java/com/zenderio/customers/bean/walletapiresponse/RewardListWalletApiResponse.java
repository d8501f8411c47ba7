/*
 * Holds one reward entry of the wallet response: a reward balance as a double, a currency string,
 * a restaurant name, and the value of the restaurant_logo key.
 */
package com.zenderio.customers.bean.walletapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardListWalletApiResponse {


    /**
     * A missing balance key leaves 0.0.
     */
    @SerializedName("consumer_current_reward_balance")
    @Expose
    private double consumer_current_reward_balance;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurant_name;
    /**
     * Filled from the restaurant_logo key, not from a restaurant_profile key. The getter and
     * setter follow the field name, so searching for logo in the Java code finds nothing here.
     */
    @SerializedName("restaurant_logo")
    @Expose
    private String restaurant_profile;

    public double getConsumer_current_reward_balance() {
        return consumer_current_reward_balance;
    }

    public void setConsumer_current_reward_balance(double consumer_current_reward_balance) {
        this.consumer_current_reward_balance = consumer_current_reward_balance;
    }


    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRestaurant_profile() {
        return restaurant_profile;
    }

    public void setRestaurant_profile(String restaurant_profile) {
        this.restaurant_profile = restaurant_profile;
    }
}
