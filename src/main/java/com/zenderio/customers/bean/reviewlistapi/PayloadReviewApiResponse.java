/*
 * Carries a review list response as Gson reads it: an int total_ratting count, a float
 * avg_ratting, and the data array, where each element becomes a DatumReviewApiResponse.
 */
package com.zenderio.customers.bean.reviewlistapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadReviewApiResponse {

    @SerializedName("total_ratting")
    @Expose
    private int totalRatting;

    @SerializedName("avg_ratting")
    @Expose
    private float avgRatting;
    /**
     * Starts null and stays null when the response has no data key, so check for null before
     * iterating getData().
     */
    @SerializedName("data")
    @Expose
    private List<DatumReviewApiResponse> data = null;

    public int getTotalRatting() {
        return totalRatting;
    }

    public void setTotalRatting(int totalRatting) {
        this.totalRatting = totalRatting;
    }

    public float getAvgRatting() {
        return avgRatting;
    }

    public void setAvgRatting(float avgRatting) {
        this.avgRatting = avgRatting;
    }

    public List<DatumReviewApiResponse> getData() {
        return data;
    }

    public void setData(List<DatumReviewApiResponse> data) {
        this.data = data;
    }

}
