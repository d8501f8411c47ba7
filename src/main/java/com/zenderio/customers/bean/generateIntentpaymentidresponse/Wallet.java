/*
 * Maps three wallet keys: a string under "dynamic_last4", a nested GooglePay object under
 * "google_pay", and a string under "type".
 */
package com.zenderio.customers.bean.generateIntentpaymentidresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallet {

@SerializedName("dynamic_last4")
@Expose
private String dynamicLast4;
/**
 * GooglePay declares no fields, so this holds an empty instance or null.
 */
@SerializedName("google_pay")
@Expose
private GooglePay googlePay;
@SerializedName("type")
@Expose
private String type;

public String getDynamicLast4() {
return dynamicLast4;
}

public void setDynamicLast4(String dynamicLast4) {
this.dynamicLast4 = dynamicLast4;
}

public GooglePay getGooglePay() {
return googlePay;
}

public void setGooglePay(GooglePay googlePay) {
this.googlePay = googlePay;
}

public String getType() {
return type;
}

public void setType(String type) {
this.type = type;
}

}
