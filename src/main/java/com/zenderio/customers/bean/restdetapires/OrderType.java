/*
 * Decodes the order_type object of a restaurant detail response into three Boolean flags read from
 * dining_in, pick_up and delivery.
 */
package com.zenderio.customers.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderType {

    /**
     * Boxed Booleans stay null when their key is missing, so if (getDelivery()) throws
     * NullPointerException in that case. Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("dining_in")
    @Expose
    private Boolean dining_in;

    @SerializedName("pick_up")
    @Expose
    private Boolean pick_up;
    @SerializedName("delivery")
    @Expose
    private Boolean delivery;

    public Boolean getDining_in() {
        return dining_in;
    }

    public void setDining_in(Boolean dining_in) {
        this.dining_in = dining_in;
    }

    public Boolean getPick_up() {
        return pick_up;
    }

    public void setPick_up(Boolean pick_up) {
        this.pick_up = pick_up;
    }

    public Boolean getDelivery() {
        return delivery;
    }

    public void setDelivery(Boolean delivery) {
        this.delivery = delivery;
    }

}
