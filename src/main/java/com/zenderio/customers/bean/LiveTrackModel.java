/*
 * Holds the progress flags of one order being tracked, plus the assigned rider's id. There is no
 * declared constructor, so a new object starts with every flag false and the id null until setters
 * run. Fields are declared among their accessors rather than in one block, and each boolean getter
 * keeps the is prefix twice, as in isIs_restaurant_accepted.
 */
package com.zenderio.customers.bean;

public class LiveTrackModel {

    /**
     * Each flag is independent. The class does not enforce any order between stages or keep them
     * exclusive, so a cancel flag and a delivered flag can both be true.
     */
    boolean is_restaurant_order_time_out;

    public boolean isIs_restaurant_order_time_out() {
        return is_restaurant_order_time_out;
    }

    public void setIs_restaurant_order_time_out(boolean is_restaurant_order_time_out) {
        this.is_restaurant_order_time_out = is_restaurant_order_time_out;
    }


    public boolean isIs_delivery_boy_order_time_out() {
        return is_delivery_boy_order_time_out;
    }

    public void setIs_delivery_boy_order_time_out(boolean is_delivery_boy_order_time_out) {
        this.is_delivery_boy_order_time_out = is_delivery_boy_order_time_out;
    }

    /**
     * Set apart from the restaurant timeout, so the two timeouts can be read separately.
     */
    boolean is_delivery_boy_order_time_out;

    public String getDelivery_boy_id() {
        return delivery_boy_id;
    }

    public void setDelivery_boy_id(String delivery_boy_id) {
        this.delivery_boy_id = delivery_boy_id;
    }

    public boolean isIs_delivery_boy_arrived_at_destination() {
        return is_delivery_boy_arrived_at_destination;
    }

    public void setIs_delivery_boy_arrived_at_destination(boolean is_delivery_boy_arrived_at_destination) {
        this.is_delivery_boy_arrived_at_destination = is_delivery_boy_arrived_at_destination;
    }

    public boolean isIs_delivery_boy_accepted() {
        return is_delivery_boy_accepted;
    }

    public void setIs_delivery_boy_accepted(boolean is_delivery_boy_accepted) {
        this.is_delivery_boy_accepted = is_delivery_boy_accepted;
    }

    /**
     * Stays null until setDelivery_boy_id is called, so check it before use.
     */
    String delivery_boy_id;
    boolean is_delivery_boy_arrived_at_destination;

    public boolean isIs_delivery_boy_arrived_at_restaurant() {
        return is_delivery_boy_arrived_at_restaurant;
    }

    public void setIs_delivery_boy_arrived_at_restaurant(boolean is_delivery_boy_arrived_at_restaurant) {
        this.is_delivery_boy_arrived_at_restaurant = is_delivery_boy_arrived_at_restaurant;
    }

    /**
     * The arrival at the restaurant and arrival at the destination flags are separate fields.
     */
    boolean is_delivery_boy_arrived_at_restaurant;
    boolean is_delivery_boy_accepted;

    public boolean isIs_delivery_boy_delivered() {
        return is_delivery_boy_delivered;
    }

    public void setIs_delivery_boy_delivered(boolean is_delivery_boy_delivered) {
        this.is_delivery_boy_delivered = is_delivery_boy_delivered;
    }

    /**
     * Like every flag here, this is false by default until a setter changes it.
     */
    boolean is_delivery_boy_delivered;

    public boolean isIs_restaurant_accepted() {
        return is_restaurant_accepted;
    }

    public void setIs_restaurant_accepted(boolean is_restaurant_accepted) {
        this.is_restaurant_accepted = is_restaurant_accepted;
    }

    public boolean isIs_delivery_boy_pickedup() {
        return is_delivery_boy_pickedup;
    }

    public void setIs_delivery_boy_pickedup(boolean is_delivery_boy_pickedup) {
        this.is_delivery_boy_pickedup = is_delivery_boy_pickedup;
    }

    boolean is_delivery_boy_pickedup;
    boolean is_restaurant_accepted;

    public boolean isIs_restaurant_food_ready() {
        return is_restaurant_food_ready;
    }

    public void setIs_restaurant_food_ready(boolean is_restaurant_food_ready) {
        this.is_restaurant_food_ready = is_restaurant_food_ready;
    }

    boolean is_restaurant_food_ready;

    public boolean isIs_restaurant_cancel() {
        return is_restaurant_cancel;
    }

    public void setIs_restaurant_cancel(boolean is_restaurant_cancel) {
        this.is_restaurant_cancel = is_restaurant_cancel;
    }

    boolean is_restaurant_cancel;
}
