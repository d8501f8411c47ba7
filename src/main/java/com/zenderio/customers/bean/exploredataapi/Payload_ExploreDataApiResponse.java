/*
 * Gson fills the four keyed fields. The getters return the stored list and map references
 * directly, so changes a caller makes to them also show in this object.
 */
package com.zenderio.customers.bean.exploredataapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderio.customers.bean.exploreviewall.PayloadExploreViewAllResponse;
import com.zenderio.customers.bean.restaurantdetailapiresponse.RestaurantCategory_RestaurantDetailApiResponse;

import java.util.List;
import java.util.Map;

/**
 * The payload of get-explore-data without restaurant_category_id and page: the currency, the
 * restaurant categories, the item (explore) categories, and the restaurant sections keyed by kind.
 */
public class Payload_ExploreDataApiResponse {
    /**
     * The currency is a single string for the whole payload; the restaurant rows carry none of
     * their own.
     */
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("restaurant_category")
    @Expose
    private List<RestaurantCategory_RestaurantDetailApiResponse> restaurantCategory = null;
    @SerializedName("explore_category")
    @Expose
    private List<ExploreCategory_ExploreDataApiResponse> exploreCategory = null;
    /**
     * Each value has the same type as a view-all payload: a title with its restaurant rows.
     */
    @SerializedName("sections")
    @Expose
    private Map<String, PayloadExploreViewAllResponse> sections = null;

    public String getCurrency() {
        return currency;
    }

    public List<RestaurantCategory_RestaurantDetailApiResponse> getRestaurantCategory() {
        return restaurantCategory;
    }

    public List<ExploreCategory_ExploreDataApiResponse> getExploreCategory() {
        return exploreCategory;
    }

    public Map<String, PayloadExploreViewAllResponse> getSections() {
        return sections;
    }
}
