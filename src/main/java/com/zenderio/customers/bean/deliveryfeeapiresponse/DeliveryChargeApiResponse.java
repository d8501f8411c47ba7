/*
 * An envelope leaving its payload as an untyped JsonElement for callers to parse.
 */
package com.zenderio.customers.bean.deliveryfeeapiresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class DeliveryChargeApiResponse extends ApiResponse<JsonElement> {}
