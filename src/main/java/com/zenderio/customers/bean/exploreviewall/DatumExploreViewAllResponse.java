/*
 * One restaurant row, shared by explore sections, view-all pages and filter results: id, name,
 * address, cover photo, preparation time text and average consumer rating.
 */
package com.zenderio.customers.bean.exploreviewall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumExploreViewAllResponse {
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    /**
     * The preparation time is free text, not a number.
     */
    @SerializedName("preparation_time")
    @Expose
    private String preparation_time;
    /**
     * A primitive float, so a missing or null rating reads as 0.0 and cannot be told apart from a
     * real zero.
     */
    @SerializedName("avg_rating_by_consumer")
    @Expose
    private float avgRatingByConsumer;

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getPreparation_time() {
        return preparation_time;
    }

    public float getAvgRatingByConsumer() {
        return avgRatingByConsumer;
    }
}
