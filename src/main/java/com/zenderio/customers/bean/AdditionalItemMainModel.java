/*
 * Pairs a category name with the list of AdditionalItemModel entries shown under it. The list
 * reference is kept as given, so later changes to that list show through getList.
 */
package com.zenderio.customers.bean;

import java.util.List;

public class AdditionalItemMainModel {

    String CategoryName;
    /**
     * Holds the caller's list itself, not a copy, so null or empty lists pass through unchanged.
     */
    List<AdditionalItemModel> list;

    public AdditionalItemMainModel(String categoryName, List<AdditionalItemModel> list) {
        CategoryName = categoryName;
        this.list = list;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public List<AdditionalItemModel> getList() {
        return list;
    }

    public void setList(List<AdditionalItemModel> list) {
        this.list = list;
    }
}
