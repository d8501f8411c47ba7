/*
 * An envelope keeping its payload as a raw JsonElement for callers to read.
 */
package com.zenderio.customers.bean.generateIntentpaymentidresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class GenerateIntentPaymentIDResponse extends ApiResponse<JsonElement> {}
