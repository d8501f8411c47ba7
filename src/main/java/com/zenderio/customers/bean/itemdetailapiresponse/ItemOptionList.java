/*
 * One item option: a title and a boxed price that is null when absent, plus isClicked, a flag
 * without key annotations that changes through setClicked.
 */
package com.zenderio.customers.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemOptionList {
    boolean isClicked;
    @SerializedName("item_option_id")
    @Expose
    private String itemOptionId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("price")
    @Expose
    private Double price;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getTitle() {
        return title;
    }

    public Double getPrice() {
        return price;
    }
}
