/*
 * Carries one notification's title, message and type, which Gson reads from the JSON keys named in
 * each SerializedName. Any key the JSON leaves out stays null.
 */
package com.zenderio.customers.bean.notificationsapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_NotificationsApiReponse {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("type")
    @Expose
    private String type;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
