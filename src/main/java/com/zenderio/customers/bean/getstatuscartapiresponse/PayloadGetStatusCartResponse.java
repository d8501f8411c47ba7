/*
 * Holds a cart status summary parsed by Gson: the restaurant's name and id, a currency string, a
 * subtotal and an item count. The subtotal and count are boxed, so they are null rather than zero
 * when their keys are absent.
 */
package com.zenderio.customers.bean.getstatuscartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGetStatusCartResponse {
    @Expose
    @SerializedName("restaurant_name")
    private String restaurant_name;

    public String getCurrancy() {
        return currancy;
    }

    public void setCurrancy(String currancy) {
        this.currancy = currancy;
    }

    /**
     * Gson matches the key "currancy" exactly as written, so renaming this annotation value breaks
     * parsing of that field.
     */
    @Expose
    @SerializedName("currancy")
    private String currancy;

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    @Expose
    @SerializedName("restaurant_id")
    private String restaurantId;
    /**
     * This key is camelCase, unlike the snake_case keys around it, and must keep that exact form.
     */
    @Expose
    @SerializedName("subTotal")
    private Double subTotal;
    @Expose
    @SerializedName("total_item")
    private Integer totalItem;

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Integer getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(Integer totalItem) {
        this.totalItem = totalItem;
    }

}
