/*
 * Holds one rating entry that Gson fills from a JSON object with the keys rating, rating_master_id
 * and rating_master_title. Each field is matched by its @SerializedName string, so those strings
 * must equal the server's keys, while the Java names can change freely.
 */
package com.zenderio.customers.bean.reviewcategorylistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingCategory {

    /**
     * A primitive float, so a missing key leaves 0.0 and cannot be told apart from a real zero.
     */
    @SerializedName("rating")
    @Expose
    private float rating;
    @SerializedName("rating_master_id")
    @Expose
    private String ratingMasterId;
    @SerializedName("rating_master_title")
    @Expose
    private String rating_master_title;

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getRatingMasterId() {
        return ratingMasterId;
    }

    public void setRatingMasterId(String ratingMasterId) {
        this.ratingMasterId = ratingMasterId;
    }

    public String getRating_master_title() {
        return rating_master_title;
    }

    public void setRating_master_title(String rating_master_title) {
        this.rating_master_title = rating_master_title;
    }
}
