/*
 * One item row for view-all pages: a string id, name, boxed price, a weight estimate as text, and
 * a cover photo. A missing price is null, so check it before unboxing.
 */
package com.zenderio.customers.bean.itemviewallapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum_ItemViewAllApiReponse {
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * The weight is text, not a number, so it cannot be summed without parsing.
     */
    @SerializedName("est_weight")
    @Expose
    private String estWeight;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getEstWeight() {
        return estWeight;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }
}
