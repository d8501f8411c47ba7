/*
 * Holds the otp string returned by the server, read from the otp key.
 */
package com.zenderio.customers.bean.sendotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_SendOtpApiResponse {
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getOtp() {
        return otp;
    }
}
