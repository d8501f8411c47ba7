/*
 * Has no fields, so Gson reading into it keeps no JSON keys.
 */
package com.zenderio.customers.bean.generateIntentpaymentidresponse;

public class Metadata__1 {

}
