/*
 * Holds one saved address: id, type, title, street address, apartment name, floor, landmark, city,
 * coordinates and a primary marker, all as strings, plus a local isClicked flag. Unlike most
 * payloads here it has setters, so the same object can be filled from JSON by Gson or edited in
 * code afterwards.
 */
package com.zenderio.customers.bean.shippinglistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_ShippingAddressApiResponse {
    /**
     * Client-side selection state with no annotation. Gson leaves it out of JSON only when built
     * to require Expose, and it is false on every fresh object.
     */
    boolean isClicked;
    @SerializedName("address_id")
    @Expose
    private String addressId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("apt_name")
    @Expose
    private String aptName;
    @SerializedName("floor")
    @Expose
    private String floor;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * The coordinates are strings, so callers must parse them and handle null or non-numeric text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * A string, not a boolean, so callers compare it against the server's text instead of testing
     * it directly.
     */
    @SerializedName("is_primary")
    @Expose
    private String isPrimary;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAptName(String aptName) {
        this.aptName = aptName;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setIsPrimary(String isPrimary) {
        this.isPrimary = isPrimary;
    }
}
