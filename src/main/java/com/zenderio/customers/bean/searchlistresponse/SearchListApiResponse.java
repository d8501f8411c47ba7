/*
 * Leaves the search list payload as a raw Gson JsonElement for callers to walk.
 */
package com.zenderio.customers.bean.searchlistresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class SearchListApiResponse extends ApiResponse<JsonElement> {}
