/*
 * An envelope whose payload is kept as a raw JsonElement, unparsed here.
 */
package com.zenderio.customers.bean.displayprofileapiresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class DisplayProfileApiResponse extends ApiResponse<JsonElement> {}
