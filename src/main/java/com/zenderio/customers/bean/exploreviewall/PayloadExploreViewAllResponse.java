/*
 * A titled list of restaurant rows. The data list is null, not empty, when its key is missing, so
 * check it before iterating.
 */
package com.zenderio.customers.bean.exploreviewall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadExploreViewAllResponse {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("data")
    @Expose
    private List<DatumExploreViewAllResponse> data = null;

    public String getTitle() {
        return title;
    }

    public List<DatumExploreViewAllResponse> getData() {
        return data;
    }
}
