/*
 * Holds the message text of an error reply. Within this package its name hides java.lang.Error.
 */
package com.zenderio.customers.bean.errorresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Error {
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
