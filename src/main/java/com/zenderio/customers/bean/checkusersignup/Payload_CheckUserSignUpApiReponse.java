/*
 * Holds the boxed is_new_user flag. It stays null when the key is absent, so unboxing it directly
 * can throw.
 */
package com.zenderio.customers.bean.checkusersignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_CheckUserSignUpApiReponse {
    @SerializedName("is_new_user")
    @Expose
    private Boolean isNewUser;

    public Boolean getIsNewUser() {
        return isNewUser;
    }
}
