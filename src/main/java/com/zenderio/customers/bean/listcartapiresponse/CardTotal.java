/*
 * Holds the cart's money totals as Gson reads them from JSON, each field filled from the key named
 * in its SerializedName annotation; all three are boxed Doubles.
 */
package com.zenderio.customers.bean.listcartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardTotal {

    @SerializedName("tax_amount")
    @Expose
    private Double taxAmount;
    @SerializedName("delivery_fees")
    @Expose
    private Double deliveryFees;
    /**
     * Unlike the other two keys, this one is camelCase; any key missing from the response leaves
     * its field null.
     */
    @SerializedName("subTotal")
    @Expose
    private Double subTotal;

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getDeliveryFees() {
        return deliveryFees;
    }

    public void setDeliveryFees(Double deliveryFees) {
        this.deliveryFees = deliveryFees;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

}
