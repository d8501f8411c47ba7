/*
 * One card entry: the id, customer, brand and last four digits from the reply, plus a local
 * selection flag.
 */
package com.zenderio.customers.bean.getcardapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGetCardListResponse {
    /**
     * This flag is not tied to a snake_case key. It starts false after parsing unless the JSON has
     * an isChecked key, and setChecked changes it locally.
     */
    boolean isChecked;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("customer")
    @Expose
    private String customer;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("last4")
    @Expose
    private String last4;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    public String getCustomer() {
        return customer;
    }

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }
}
