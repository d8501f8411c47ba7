/*
 * Holds a search result payload that Gson fills with two separate lists, one from the restaurants
 * key and one from the item key.
 */
package com.zenderio.customers.bean.searchapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_SearchApiResponse {

    /**
     * Both lists start null and stay null when their key is absent, so a caller should treat null
     * as no results.
     */
    @SerializedName("restaurants")
    @Expose
    private List<Restaurant_SearchApiResponse> restaurants = null;
    @SerializedName("item")
    @Expose
    private List<Item_SearchApiResponse> item = null;

    public List<Restaurant_SearchApiResponse> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(List<Restaurant_SearchApiResponse> restaurants) {
        this.restaurants = restaurants;
    }

    public List<Item_SearchApiResponse> getItem() {
        return item;
    }

    public void setItem(List<Item_SearchApiResponse> item) {
        this.item = item;
    }

}
