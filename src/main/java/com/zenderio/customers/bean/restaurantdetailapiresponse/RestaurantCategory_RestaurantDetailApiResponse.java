/*
 * Holds one restaurant category decoded by Gson, pairing its display title with the
 * restaurant_category_id key. Both stay null when their keys are absent.
 */
package com.zenderio.customers.bean.restaurantdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantCategory_RestaurantDetailApiResponse {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The id is kept as a string, so comparisons need equals rather than ==.
     */
    @SerializedName("restaurant_category_id")
    @Expose
    private String restaurantCategoryId;

    public String getRestaurantCategoryId() {
        return restaurantCategoryId;
    }

    public void setRestaurantCategoryId(String restaurantCategoryId) {
        this.restaurantCategoryId = restaurantCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
