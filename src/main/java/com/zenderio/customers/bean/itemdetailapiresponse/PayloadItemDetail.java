/*
 * Gson fills one item's details: title, description, a boxed price with its currency, an
 * availability status string, banner strings, the owning restaurant and its options. Every field
 * is read-only after parsing, and absent keys leave nulls.
 */
package com.zenderio.customers.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadItemDetail {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A boxed Double, so a missing price is null and unboxing it throws NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Availability comes as a string; this class does not define which values mean available.
     */
    @SerializedName("availability_status")
    @Expose
    private String availabilityStatus;
    /**
     * A list of strings that is null, not empty, when the key is missing.
     */
    @SerializedName("banner")
    @Expose
    private List<String> banner = null;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("item_options")
    @Expose
    private List<ItemOptionItemDetail> itemOptions = null;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }

    public List<String> getBanner() {
        return banner;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public List<ItemOptionItemDetail> getItemOptions() {
        return itemOptions;
    }
}
