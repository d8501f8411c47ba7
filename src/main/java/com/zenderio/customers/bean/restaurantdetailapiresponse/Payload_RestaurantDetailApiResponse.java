/*
 * Holds a decoded restaurant detail: name, address, images, average rating, minimum order,
 * estimated time, favourite and free-delivery flags, weekly timing, and lists of item categories,
 * restaurant categories and delivery-area points. Gson fills each field from its SerializedName
 * key, and the class has no setters.
 */
package com.zenderio.customers.bean.restaurantdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderio.customers.bean.restdetapires.TimingRestDetailApiRes;

import java.util.List;

public class Payload_RestaurantDetailApiResponse {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    /**
     * Primitive float, so an absent rating reads as 0.0 and cannot be told apart from a real zero.
     */
    @SerializedName("avg_rating_by_consumer")
    @Expose
    private float avg_rating_by_consumer;
    /**
     * Minimum amount and estimated time are boxed and are null when their keys are missing.
     */
    @SerializedName("minimum_order_amount")
    @Expose
    private Double minimumOrderAmount;
    @SerializedName("est_order_time")
    @Expose
    private Integer estOrderTime;
    /**
     * Boxed Boolean that may be null, whereas is_free_delivery below is primitive and defaults to
     * false. Unbox is_favorite only after a null check.
     */
    @SerializedName("is_favorite")
    @Expose
    private Boolean is_favorite;
    @SerializedName("is_free_delivery")
    @Expose
    private boolean is_free_delivery;
    @SerializedName("timing")
    @Expose
    private TimingRestDetailApiRes timing;
    /**
     * The lists stay null, not empty, when their keys are missing. Each getter returns this same
     * list object, so changes made through it alter this payload.
     */
    @SerializedName("item_category")
    @Expose
    private List<ItemCategory_RestaurantDetailApiResponse> itemCategory = null;
    @SerializedName("restaurant_category")
    @Expose
    private List<RestaurantCategory_RestaurantDetailApiResponse> restaurantCategory = null;
    /**
     * Delivery-area points, each carrying its coordinates as strings.
     */
    @SerializedName("restaurant_delivery_area")
    @Expose
    private List<RestaurantDeliveryArea> restaurantDeliveryArea = null;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public float getAvg_rating_by_consumer() {
        return avg_rating_by_consumer;
    }

    public Double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public Integer getEstOrderTime() {
        return estOrderTime;
    }

    public Boolean getIs_favorite() {
        return is_favorite;
    }

    public boolean isIs_free_delivery() {
        return is_free_delivery;
    }

    public TimingRestDetailApiRes getTiming() {
        return timing;
    }

    public List<ItemCategory_RestaurantDetailApiResponse> getItemCategory() {
        return itemCategory;
    }

    public List<RestaurantCategory_RestaurantDetailApiResponse> getRestaurantCategory() {
        return restaurantCategory;
    }

    public List<RestaurantDeliveryArea> getRestaurantDeliveryArea() {
        return restaurantDeliveryArea;
    }
}
