/*
 * Holds the profile photo value returned by the server, read from the profile_photo key. It is
 * null when that key is absent.
 */
package com.zenderio.customers.bean.updateprofilephotoapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_UpdateProfilePhotoApiResponse {
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;

    public String getProfilePhoto() {
        return profilePhoto;
    }
}
