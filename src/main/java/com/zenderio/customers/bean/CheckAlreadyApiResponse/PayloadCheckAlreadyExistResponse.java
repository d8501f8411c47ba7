/*
 * Holds the payload of a response that says whether an item already exists in a cart, along with
 * its quantity, cart id and chosen options. Gson fills each field from the JSON key named in its
 * annotation.
 */
package com.zenderio.customers.bean.CheckAlreadyApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemOptionItemDetail;

import java.util.List;

public class PayloadCheckAlreadyExistResponse {
    @SerializedName("qty")
    @Expose
    private Integer QTY;
    @SerializedName("cart_id")
    @Expose
    private String cartID;
    @SerializedName("item_options")
    @Expose
    private List<ItemOptionItemDetail> itemOptions = null;
    @SerializedName("exists")
    @Expose
    private Boolean exists;

    public Integer getQTY() {
        return QTY;
    }

    public void setQTY(Integer QTY) {
        this.QTY = QTY;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public List<ItemOptionItemDetail> getItemOptions() {
        return itemOptions;
    }

    public void setItemOptions(List<ItemOptionItemDetail> itemOptions) {
        this.itemOptions = itemOptions;
    }

    public Boolean getExists() {
        return exists;
    }

    public void setExists(Boolean exists) {
        this.exists = exists;
    }
}
