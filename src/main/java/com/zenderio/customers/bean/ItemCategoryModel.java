/*
 * Holds one item category's name and whether it is the selected category. Selection is per object,
 * so making other categories unselected is left to callers.
 */
package com.zenderio.customers.bean;

public class ItemCategoryModel {

    String CategoryName;
    boolean isClicked;

    public ItemCategoryModel(String categoryName, boolean isClicked) {
        CategoryName = categoryName;
        this.isClicked = isClicked;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
