/*
 * An envelope leaving its payload as a raw JsonElement for callers to interpret.
 */
package com.zenderio.customers.bean.filtercategoryapiresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class FilterCategoryResponse extends ApiResponse<JsonElement> {}
