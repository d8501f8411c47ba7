/*
 * Gson fills the keyed fields, and the getters return them as stored; there are no setters. The
 * restaurant_delivery_area key has no field here, so Gson drops it when parsing into this class.
 */
package com.zenderio.customers.bean.listcartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderio.customers.bean.restdetapires.OrderType;

import java.util.List;

/**
 * The list-cart-items payload: the cart's restaurant, its lines and totals. The same JSON also
 * carries "restaurant_delivery_area", which the basket hands to LocationFragment as
 * RESTAURANTRANGE.
 */
public class PayloadListCartApiResponse {
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Boxed coordinates that are null when their key is absent; check both before building a
     * location from them.
     */
    @SerializedName("restaurant_latitude")
    @Expose
    private Double restaurantLatitude;
    @SerializedName("restaurant_longitude")
    @Expose
    private Double restaurantLongitude;
    @SerializedName("order_type")
    @Expose
    private OrderType orderType;
    /**
     * A discount type string paired with a boxed discountValue. Nothing here applies the discount
     * to cartTotal.
     */
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    @SerializedName("discount_value")
    @Expose
    private Double discountValue;
    /**
     * Null rather than empty when the items key is missing.
     */
    @SerializedName("items")
    @Expose
    private List<ItemListCartApiResponse> items;
    /**
     * cart_total is a nested object, not a number, so its figures live inside CardTotal.
     */
    @SerializedName("cart_total")
    @Expose
    private CardTotal cartTotal;

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public Double getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public String getDiscountType() {
        return discountType;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public List<ItemListCartApiResponse> getItems() {
        return items;
    }

    public CardTotal getCartTotal() {
        return cartTotal;
    }
}
