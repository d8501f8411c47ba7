/*
 * One results entry, keeping only its formatted_address string; Gson ignores every other key in
 * the entry.
 */
package com.zenderio.customers.bean.getaddressapireponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultAddress {
    @SerializedName("formatted_address")
    @Expose
    private String formattedAddress;

    public String getFormattedAddress() {
        return formattedAddress;
    }
}
