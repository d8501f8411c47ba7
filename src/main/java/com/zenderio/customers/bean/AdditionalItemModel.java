/*
 * Holds one add-on item's name and whether it is selected. The flag changes only through the
 * constructor or setClicked.
 */
package com.zenderio.customers.bean;

public class AdditionalItemModel {

    String ItemName;
    /**
     * Tracks selection only; nothing here clears other items when one is set.
     */
    boolean isClicked;

    public AdditionalItemModel(String itemName, boolean isClicked) {
        ItemName = itemName;
        this.isClicked = isClicked;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
