/*
 * Describes one option category of an ordered item as Gson reads it from JSON: its category id,
 * title, status, is_multi flag and the list of its options.
 */
package com.zenderio.customers.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemOption {

    @SerializedName("is_multi")
    @Expose
    private Boolean isMulti;
    @SerializedName("item_option_category_id")
    @Expose
    private String itemOptionCategoryId;
    /**
     * Starts null and stays null when the JSON lacks this key, so callers must check before
     * iterating; the getter returns this same list, not a copy.
     */
    @SerializedName("item_option_list")
    @Expose
    private List<ItemOptionList> itemOptionList = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title_cat")
    @Expose
    private String titleCat;

    /**
     * Returns a boxed Boolean that is null when the key was absent, so unboxing it directly in a
     * condition would throw.
     */
    public Boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Boolean isMulti) {
        this.isMulti = isMulti;
    }

    public String getItemOptionCategoryId() {
        return itemOptionCategoryId;
    }

    public void setItemOptionCategoryId(String itemOptionCategoryId) {
        this.itemOptionCategoryId = itemOptionCategoryId;
    }

    public List<ItemOptionList> getItemOptionList() {
        return itemOptionList;
    }

    public void setItemOptionList(List<ItemOptionList> itemOptionList) {
        this.itemOptionList = itemOptionList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitleCat() {
        return titleCat;
    }

    public void setTitleCat(String titleCat) {
        this.titleCat = titleCat;
    }

}
