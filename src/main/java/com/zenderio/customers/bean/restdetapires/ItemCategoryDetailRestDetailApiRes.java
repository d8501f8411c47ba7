/*
 * Models one item category in a restaurant detail response. Gson fills the title, status, id and
 * item list from their keys, and isClicked adds a selection flag toggled through setClicked. The
 * item list stays null, not empty, when itemList is absent, so callers must check it before
 * iterating.
 */
package com.zenderio.customers.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemCategoryDetailRestDetailApiRes {

    /**
     * Keys mix camelCase (categoryTitle, itemList) and snake_case (category_status,
     * item_category_id), and each must match the response exactly.
     */
    @SerializedName("categoryTitle")
    @Expose
    private String categoryTitle;
    @SerializedName("category_status")
    @Expose
    private String categoryStatus;
  boolean isClicked;
    public boolean isClicked() {
        return isClicked;
    }


    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }


    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryStatus() {
        return categoryStatus;
    }

    public void setCategoryStatus(String categoryStatus) {
        this.categoryStatus = categoryStatus;
    }

    @SerializedName("item_category_id")
    @Expose
    private String itemCategoryId;
    @SerializedName("itemList")
    @Expose
    private List<ItemListRestDetailApiRes> itemList = null;

    public String getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(String itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public List<ItemListRestDetailApiRes> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListRestDetailApiRes> itemList) {
        this.itemList = itemList;
    }

}
