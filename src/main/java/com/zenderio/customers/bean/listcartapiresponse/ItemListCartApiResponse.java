package com.zenderio.customers.bean.listcartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderio.customers.bean.itemdetailapiresponse.ItemOptionItemDetail;

import java.util.List;

/**
 * One cart line; total is qty times the unit price with the selected options.
 * item_options has the shape the app sends to add-to-cart, so it can be sent back unchanged.
 */
public class ItemListCartApiResponse {
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("qty")
    @Expose
    private Integer qty;
    @SerializedName("total")
    @Expose
    private Double total;
    @SerializedName("item_options")
    @Expose
    private List<ItemOptionItemDetail> itemOptions;
    @SerializedName("item_instruction")
    @Expose
    private String itemInstruction;

    public String getCartId() {
        return cartId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getQty() {
        return qty;
    }

    public Double getTotal() {
        return total;
    }

    public List<ItemOptionItemDetail> getItemOptions() {
        return itemOptions;
    }

    public String getItemInstruction() {
        return itemInstruction;
    }
}
