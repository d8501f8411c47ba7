/*
 * One label as a code and its value string, both read-only after parsing and null when absent.
 */
package com.zenderio.customers.bean.languagelabelresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadLanguageLabelResponse {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("value")
    @Expose
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
