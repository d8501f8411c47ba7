/*
 * One favourite restaurant row. It is shaped like the explore rows but carries a logo instead of a
 * cover photo, and its preparation time stays text.
 */
package com.zenderio.customers.bean.favouriterestaurantapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_FavouriteRestaurantResponse {
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("preparation_time")
    @Expose
    private String preparation_time;
    /**
     * A primitive float, so an absent or null rating reads as 0.0, the same as a genuine zero
     * rating.
     */
    @SerializedName("avg_rating_by_consumer")
    @Expose
    private float avg_rating_by_consumer;

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }

    public String getPreparation_time() {
        return preparation_time;
    }

    public float getAvg_rating_by_consumer() {
        return avg_rating_by_consumer;
    }
}
