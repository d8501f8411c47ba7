/*
 * Holds one item found by a search: its id, title, restaurant name, cover photo and an
 * availability status string that is passed through unparsed.
 */
package com.zenderio.customers.bean.searchapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item_SearchApiResponse {
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    /**
     * Free-form string from the server, so any comparison against status values is left to
     * callers.
     */
    @SerializedName("availability_status")
    @Expose
    private String availabilityStatus;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }
}
