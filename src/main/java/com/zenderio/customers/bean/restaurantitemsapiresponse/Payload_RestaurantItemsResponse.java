/*
 * Holds one menu item from a restaurant's item list: id, title, description, price and cover
 * photo, read by Gson from the annotated keys.
 */
package com.zenderio.customers.bean.restaurantitemsapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_RestaurantItemsResponse {
    @SerializedName("item_id")
    @Expose
    private String itemID;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boxed Double, so a missing price is null, and unboxing it throws NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;

    public String getItemID() {
        return itemID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Double getPrice() {
        return price;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }
}
