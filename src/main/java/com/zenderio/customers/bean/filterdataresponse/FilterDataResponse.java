/*
 * An envelope with a raw JsonElement payload rather than a Payload_FilterDataResponse.
 */
package com.zenderio.customers.bean.filterdataresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class FilterDataResponse extends ApiResponse<JsonElement> {}
