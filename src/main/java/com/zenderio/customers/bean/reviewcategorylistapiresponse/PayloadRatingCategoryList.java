/*
 * Holds the name and cover photo of the subject being rated, together with its list of rating
 * categories. The list is null when its key is absent.
 */
package com.zenderio.customers.bean.reviewcategorylistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadRatingCategoryList {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    @SerializedName("rating_category")
    @Expose
    private List<RatingCategory> ratingCategory = null;

    public String getName() {
        return name;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public List<RatingCategory> getRatingCategory() {
        return ratingCategory;
    }
}
