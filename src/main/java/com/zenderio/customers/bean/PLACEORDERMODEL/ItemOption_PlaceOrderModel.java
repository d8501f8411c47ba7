/*
 * Carries one chosen option of an ordered item (its id, label and price), written as JSON under
 * the keys named in the annotations.
 */
package com.zenderio.customers.bean.PLACEORDERMODEL;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemOption_PlaceOrderModel {
    @SerializedName("item_option_id")
    @Expose
    private String itemOptionId;
    @SerializedName("option")
    @Expose
    private String option;
    @SerializedName("price")
    @Expose
    private Double price;

    /**
     * This is the only constructor, so code that builds an option supplies the id, label and price
     * at creation. The setters can change them afterwards.
     */
    public ItemOption_PlaceOrderModel(String itemOptionId, String option, Double price) {
        this.itemOptionId = itemOptionId;
        this.option = option;
        this.price = price;
    }

    public String getItemOptionId() {
        return itemOptionId;
    }

    public void setItemOptionId(String itemOptionId) {
        this.itemOptionId = itemOptionId;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
