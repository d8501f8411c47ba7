/*
 * Holds one delivery-area point with latitude and longitude kept as strings, so callers must parse
 * them before any map or distance math and handle null or non-numeric text.
 */
package com.zenderio.customers.bean.restaurantdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantDeliveryArea {
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
