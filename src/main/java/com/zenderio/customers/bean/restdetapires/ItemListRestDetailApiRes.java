/*
 * Holds one listed menu item: id, title, description, price, cover photo and a badge count, as
 * Gson reads them from the annotated keys.
 */
package com.zenderio.customers.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemListRestDetailApiRes {
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("cover_photo")
    @Expose
    private String cover_photo;
    /**
     * Primitive int, so a missing badge_count reads as 0, while the boxed price above reads as
     * null.
     */
    @SerializedName("badge_count")
    @Expose
    private int badgeCount;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Double getPrice() {
        return price;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
