/*
 * One explore_category entry with an id string and a title. Both are null when absent, and there
 * are no setters.
 */
package com.zenderio.customers.bean.exploredataapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExploreCategory_ExploreDataApiResponse {
    /**
     * The id is a String, so compare it with equals, not ==.
     */
    @SerializedName("explore_category_id")
    @Expose
    private String exploreCategoryId;
    @SerializedName("title")
    @Expose
    private String title;

    public String getExploreCategoryId() {
        return exploreCategoryId;
    }

    public String getTitle() {
        return title;
    }
}
