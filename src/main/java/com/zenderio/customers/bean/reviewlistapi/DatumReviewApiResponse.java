/*
 * Holds one review: the reviewer's name and photo, the comment text and the rating.
 */
package com.zenderio.customers.bean.reviewlistapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumReviewApiResponse {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Primitive float, so a missing rating reads as 0.0 rather than null.
     */
    @SerializedName("rating")
    @Expose
    private float rating;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getComment() {
        return comment;
    }

    public float getRating() {
        return rating;
    }
}
