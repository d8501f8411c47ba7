/*
 * Holds one basket line: an image resource, name, weight text, unit price, line total and count.
 * getList builds a fixed three-row sample basket from these.
 */
package com.zenderio.customers.bean;

import com.zenderio.customers.R;

import java.util.ArrayList;
import java.util.List;

public class BasketModel {

    /**
     * An Android resource id, such as R.drawable.home_bg, not image data.
     */
    int ItemImage;
    String ItemName,ItemWeight;
    /**
     * Boxed Doubles, so either may be null and will throw if unboxed then.
     */
    Double ItemUnitPrice,ItemTotal;
    int mItemCount;

    public BasketModel(int itemImage, String itemName, String itemWeight, Double itemUnitPrice, Double itemTotal, int mItemCount) {
        ItemImage = itemImage;
        ItemName = itemName;
        ItemWeight = itemWeight;
        ItemUnitPrice = itemUnitPrice;
        ItemTotal = itemTotal;
        // The total is stored as given and never worked out here. Changing the count through
        // setmItemCount leaves ItemTotal unchanged.
        this.mItemCount = mItemCount;
    }

    public int getItemImage() {
        return ItemImage;
    }

    public void setItemImage(int itemImage) {
        ItemImage = itemImage;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemWeight() {
        return ItemWeight;
    }

    public void setItemWeight(String itemWeight) {
        ItemWeight = itemWeight;
    }

    public Double getItemUnitPrice() {
        return ItemUnitPrice;
    }

    public void setItemUnitPrice(Double itemUnitPrice) {
        ItemUnitPrice = itemUnitPrice;
    }

    public Double getItemTotal() {
        return ItemTotal;
    }

    public void setItemTotal(Double itemTotal) {
        ItemTotal = itemTotal;
    }

    public int getmItemCount() {
        return mItemCount;
    }

    public void setmItemCount(int mItemCount) {
        this.mItemCount = mItemCount;
    }

    /**
     * Returns a new list on each call. In every row the total equals unit price times count, for
     * example 17.94 × 2 = 35.88 for the first row.
     */
    public static List<BasketModel> getList(){
        List<BasketModel> list = new ArrayList<>();
        list.add(new BasketModel(R.drawable.home_bg,"Red Stake","454 g / pieces",17.94,35.88,2));
        list.add(new BasketModel(R.drawable.home_bg,"Risotto with Rice","310 g / pieces",4.25,4.25,1));
        list.add(new BasketModel(R.drawable.home_bg,"Spinach Soup","300 g / pieces",2.78,2.78,1));

        return list;
    }
}
