/*
 * Holds one payment type entry read by Gson: an id and a title from JSON, plus a local clicked
 * flag handled through setClicked and isClicked.
 */
package com.zenderio.customers.bean.filterpaymentapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFilterPaymentApiResponse {
    boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    @Expose
    @SerializedName("payment_type_id")
    private String paymentTypeId;
    @Expose
    @SerializedName("title")
    private String title;

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
