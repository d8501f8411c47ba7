/*
 * The outer error reply: the top-level "error" key maps to an Error holding the message.
 */
package com.zenderio.customers.bean.errorresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("error")
    @Expose
    private Error error;

    public Error getError() {
        return error;
    }
}
