/*
 * Holds a single title string that Gson reads from the title key.
 */
package com.zenderio.customers.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouisionList {
    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
