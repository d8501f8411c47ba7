/*
 * Carries the payload Gson decodes from a place-order response: the new order id, plus reward
 * balance, reward amount and credit, each read from its @SerializedName key. All three amounts are
 * boxed Doubles, so any key missing from the response leaves its field null. Fields sit between
 * their accessors, which makes no difference to Gson because it matches by key, not by position.
 */
package com.zenderio.customers.bean.placeorderapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_PlaceOrderApiReponse {

    @SerializedName("consumer_current_reward_balance")
    @Expose
    private Double consumer_current_reward_balance;

    public Double getConsumer_current_reward_balance() {
        return consumer_current_reward_balance;
    }

    public void setConsumer_current_reward_balance(Double consumer_current_reward_balance) {
        this.consumer_current_reward_balance = consumer_current_reward_balance;
    }

    public Double getReward_amount() {
        return reward_amount;
    }

    public void setReward_amount(Double reward_amount) {
        this.reward_amount = reward_amount;
    }

    @SerializedName("reward_amount")
    @Expose
    private Double reward_amount;

    @SerializedName("credit")
    @Expose
    private Double credit;

    public Double getCredit() {
        return credit;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    @SerializedName("order_id")
    @Expose
    private String orderId;
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
