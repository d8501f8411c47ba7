/*
 * One language: a code and a title from the reply, plus isSelected. That flag has no key
 * annotation; it starts false unless the JSON has an isSelected key, and it is flipped locally
 * through setSelected.
 */
package com.zenderio.customers.bean.getlanguagelistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGetLanguageListResponse {
    boolean isSelected;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
