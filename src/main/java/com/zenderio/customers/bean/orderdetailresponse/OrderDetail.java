/*
 * Holds one line of an order as Gson reads it: title, quantity, price, image and a list of chosen
 * options.
 */
package com.zenderio.customers.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetail {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed, so a missing qty yields null, and unboxing that null throws NullPointerException.
     */
    @SerializedName("qty")
    @Expose
    private Integer qty;
    @SerializedName("item_price")
    @Expose
    private Double itemPrice;
    @SerializedName("item_image")
    @Expose
    private String itemImage;
    /**
     * Stays null when the JSON has no item_options key, so null-check it before iterating.
     */
    @SerializedName("item_options")
    @Expose
    private List<ItemOption> itemOptions = null;

    public String getTitle() {
        return title;
    }

    public Integer getQty() {
        return qty;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public String getItemImage() {
        return itemImage;
    }

    public List<ItemOption> getItemOptions() {
        return itemOptions;
    }
}
