/*
 * Read-only profile fields: a name, a mobile number kept apart from its country code, and a
 * profile photo string. Each stays null when its key is absent.
 */
package com.zenderio.customers.bean.deliveryboyprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_ProfileApiResponse {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Stored separately from mobile; nothing here combines the two.
     */
    @SerializedName("mobile_country_code")
    @Expose
    private String mobileCountryCode;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }
}
