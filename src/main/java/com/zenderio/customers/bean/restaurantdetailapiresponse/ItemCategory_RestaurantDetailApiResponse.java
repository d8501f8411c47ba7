/*
 * Holds one menu category's id and title from JSON, plus a local selection flag that callers
 * toggle through setClicked.
 */
package com.zenderio.customers.bean.restaurantdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemCategory_RestaurantDetailApiResponse {
    /**
     * Not annotated, so Gson skips it only when built to require Expose. It is false on each newly
     * decoded object.
     */
    boolean isClicked;
    @SerializedName("item_category_id")
    @Expose
    private String itemCategoryId;
    @SerializedName("title")
    @Expose
    private String title;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getItemCategoryId() {
        return itemCategoryId;
    }

    public String getTitle() {
        return title;
    }
}
