/*
 * One coupon entry, read-only once Gson fills it: a title, the code string, a description and a
 * message. Each is mapped from its snake_case key and left null when that key is missing.
 */
package com.zenderio.customers.bean.couponlistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadCouponListApiResponse {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("coupon_description")
    @Expose
    private String couponDescription;
    @SerializedName("coupon_message")
    @Expose
    private String couponMessage;

    public String getTitle() {
        return title;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public String getCouponMessage() {
        return couponMessage;
    }
}
