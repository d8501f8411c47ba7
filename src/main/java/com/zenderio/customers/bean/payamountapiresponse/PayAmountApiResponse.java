/*
 * Leaves the payment reply payload as a raw Gson JsonElement for callers to inspect.
 */
package com.zenderio.customers.bean.payamountapiresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class PayAmountApiResponse extends ApiResponse<JsonElement> {}
