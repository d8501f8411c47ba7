/*
 * Holds the updated name returned by the server, read from the name key. It is null when that key
 * is absent.
 */
package com.zenderio.customers.bean.updateprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_UpdateProfileApiResponse {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
