/*
 * Holds a day summary payload: order and unique-customer counts, earning and sales amounts, an
 * average spend, an ordersOftenAverage value, and the ordersOften list of OrdersOften entries.
 * Every field is a boxed or reference type, so any key the response lacks comes back null instead
 * of zero.
 */
package com.zenderio.customers.bean.todayearningresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadTodayOrderEarningApiResponse {
    /**
     * This is a boxed Integer, so assigning getTodayOrders() to an int when the key was missing
     * throws NullPointerException on unboxing.
     */
    @SerializedName("todayOrders")
    @Expose
    private Integer todayOrders;
    /**
     * Amounts arrive as Strings, so arithmetic needs a parse first, for example Double.parseDouble
     * on todayEarning.
     */
    @SerializedName("todayEarning")
    @Expose
    private String todayEarning;
    @SerializedName("todaySales")
    @Expose
    private String todaySales;
    @SerializedName("uniquePeoplePlaceOrders")
    @Expose
    private Integer uniquePeoplePlaceOrders;
    /**
     * Unlike the two amount fields above, averageSpend is a Double, so a JSON number is read
     * directly and the value may be null.
     */
    @SerializedName("averageSpend")
    @Expose
    private Double averageSpend;
    @SerializedName("ordersOftenAverage")
    @Expose
    private String ordersOftenAverage;
    @SerializedName("ordersOften")
    @Expose
    private List<OrdersOften> ordersOften = null;

    public Integer getTodayOrders() {
        return todayOrders;
    }

    public void setTodayOrders(Integer todayOrders) {
        this.todayOrders = todayOrders;
    }

    public String getTodayEarning() {
        return todayEarning;
    }

    public void setTodayEarning(String todayEarning) {
        this.todayEarning = todayEarning;
    }

    public String getTodaySales() {
        return todaySales;
    }

    public void setTodaySales(String todaySales) {
        this.todaySales = todaySales;
    }

    public Integer getUniquePeoplePlaceOrders() {
        return uniquePeoplePlaceOrders;
    }

    public void setUniquePeoplePlaceOrders(Integer uniquePeoplePlaceOrders) {
        this.uniquePeoplePlaceOrders = uniquePeoplePlaceOrders;
    }

    public Double getAverageSpend() {
        return averageSpend;
    }

    public void setAverageSpend(Double averageSpend) {
        this.averageSpend = averageSpend;
    }

    public String getOrdersOftenAverage() {
        return ordersOftenAverage;
    }

    public void setOrdersOftenAverage(String ordersOftenAverage) {
        this.ordersOftenAverage = ordersOftenAverage;
    }

    public List<OrdersOften> getOrdersOften() {
        return ordersOften;
    }

    public void setOrdersOften(List<OrdersOften> ordersOften) {
        this.ordersOften = ordersOften;
    }
}
