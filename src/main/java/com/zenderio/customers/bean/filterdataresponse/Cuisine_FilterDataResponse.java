/*
 * One cuisine choice in the filter payload: a string cuisine_id and its title, both null when
 * absent.
 */
package com.zenderio.customers.bean.filterdataresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cuisine_FilterDataResponse {
    @SerializedName("cuisine_id")
    @Expose
    private String cuisineId;
    @SerializedName("title")
    @Expose
    private String title;

    public String getCuisineId() {
        return cuisineId;
    }

    public String getTitle() {
        return title;
    }
}
