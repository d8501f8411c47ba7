/*
 * Holds a credit balance response parsed by Gson: consumer, restaurant and order ids as strings,
 * plus a reward percentage, a reward balance and a credit balance as doubles.
 */
package com.zenderio.customers.bean.getcreditbalanceapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGetCreditBalanceResponse {
    /**
     * These fields are package-private rather than private, so classes in the same package can
     * read them without the getters.
     */
    @Expose
    @SerializedName("consumer_id")
    String consumer_id;
    @Expose
    @SerializedName("restaurant_id")
    String restaurant_id;
    @Expose
    @SerializedName("order_id")
    String order_id;
    /**
     * Primitive doubles default to 0.0 when their key is missing, so a missing value and a real
     * zero look the same to callers.
     */
    @Expose
    @SerializedName("reward_percentage")
    double reward_percentage;
    @Expose
    @SerializedName("consumer_reward_balance")
    double consumer_reward_balance;
    /**
     * The JSON key "credit_balance" lands in the field credit, which is read through getCredit,
     * not a getter named after the key.
     */
    @Expose
    @SerializedName("credit_balance")
    double credit;

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public double getReward_percentage() {
        return reward_percentage;
    }

    public void setReward_percentage(double reward_percentage) {
        this.reward_percentage = reward_percentage;
    }

    public double getConsumer_reward_balance() {
        return consumer_reward_balance;
    }

    public void setConsumer_reward_balance(double consumer_reward_balance) {
        this.consumer_reward_balance = consumer_reward_balance;
    }

    public String getConsumer_id() {
        return consumer_id;
    }

    public void setConsumer_id(String consumer_id) {
        this.consumer_id = consumer_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
