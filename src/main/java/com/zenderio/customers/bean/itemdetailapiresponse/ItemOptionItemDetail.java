/*
 * Describes one option category of an item: its title, status, a multi-select flag, its id and the
 * list of options in it. Gson fills it through the no-argument constructor, while code can build
 * one directly with the five-argument constructor.
 */
package com.zenderio.customers.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemOptionItemDetail {

    @Expose
    @SerializedName("title_cat")
    private String titleCat;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Boxed, so getIsMulti returns null when "is_multi" is absent; testing it directly in an if
     * then throws NullPointerException.
     */
    @Expose
    @SerializedName("is_multi")
    private Boolean isMulti;
    @Expose
    @SerializedName("item_option_list")
    private List<ItemOptionList> itemOptionList = null;
    @Expose
    @SerializedName("item_option_category_id")
    private String itemOptionCategoryId;

    /**
     * Gives Gson a no-argument constructor to create the object before it sets the fields.
     */
    public ItemOptionItemDetail() {
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getItemOptionList.
     */
    public ItemOptionItemDetail(String titleCat, String status, Boolean isMulti, List<ItemOptionList> itemOptionList, String itemOptionCategoryId) {
        super();
        this.titleCat = titleCat;
        this.status = status;
        this.isMulti = isMulti;
        this.itemOptionList = itemOptionList;
        this.itemOptionCategoryId = itemOptionCategoryId;
    }

    public String getTitleCat() {
        return titleCat;
    }

    public void setTitleCat(String titleCat) {
        this.titleCat = titleCat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Boolean isMulti) {
        this.isMulti = isMulti;
    }

    public List<ItemOptionList> getItemOptionList() {
        return itemOptionList;
    }

    public void setItemOptionList(List<ItemOptionList> itemOptionList) {
        this.itemOptionList = itemOptionList;
    }

    public String getItemOptionCategoryId() {
        return itemOptionCategoryId;
    }

    public void setItemOptionCategoryId(String itemOptionCategoryId) {
        this.itemOptionCategoryId = itemOptionCategoryId;
    }

}
