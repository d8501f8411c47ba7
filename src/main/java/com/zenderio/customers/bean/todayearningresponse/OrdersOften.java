/*
 * Holds one entry of the ordersOften list: an _id, a consumer name, the list of that entry's order
 * dates and an often value, all read by Gson as text.
 */
package com.zenderio.customers.bean.todayearningresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdersOften {


    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("consumer_name")
    @Expose
    private String consumerName;
    /**
     * Dates stay unparsed strings, so any date parsing or sorting is left to the caller. The list
     * is null when the key is absent.
     */
    @SerializedName("orderDate")
    @Expose
    private List<String> orderDate = null;
    @SerializedName("often")
    @Expose
    private String often;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public List<String> getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(List<String> orderDate) {
        this.orderDate = orderDate;
    }

    public String getOften() {
        return often;
    }

    public void setOften(String often) {
        this.often = often;
    }



}
