/*
 * Holds only the email_verification_code string from the reply; it is null when the key is absent.
 */
package com.zenderio.customers.bean.forgotpasswordapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_ForgotPasswordApiResponse {
    @SerializedName("email_verification_code")
    @Expose
    private String emailVerificationCode;

    public String getEmailVerificationCode() {
        return emailVerificationCode;
    }
}
