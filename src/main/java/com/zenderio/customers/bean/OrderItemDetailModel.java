/*
 * Holds one ordered item's name, id, photo string and the rating given to it, for showing and
 * rating items in an order.
 */
package com.zenderio.customers.bean;

public class OrderItemDetailModel {


    String name;
    String itemId;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * A string, not a resource id, unlike the image fields in the other models here.
     */
    String photo;

    public float getRatedValue() {
        return ratedValue;
    }

    public void setRatedValue(float ratedValue) {
        this.ratedValue = ratedValue;
    }

    /**
     * Private while the other fields are package-private, so code in this package must use the
     * accessors for the rating. A float, so half-step values such as 3.5 keep their fraction.
     */
    private float ratedValue;

    public OrderItemDetailModel(String name, String itemId, String photo, float ratedValue) {
        this.name = name;
        this.itemId = itemId;
        this.photo = photo;
        this.ratedValue = ratedValue;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
