/*
 * An envelope keeping its payload as a raw JsonElement for callers to interpret.
 */
package com.zenderio.customers.bean.applycouponapiresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class ApplyCouponApiResponse extends ApiResponse<JsonElement> {}
