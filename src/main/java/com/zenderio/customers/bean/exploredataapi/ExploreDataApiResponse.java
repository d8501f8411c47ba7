/*
 * An envelope keeping its payload as a raw JsonElement rather than one fixed class.
 */
package com.zenderio.customers.bean.exploredataapi;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class ExploreDataApiResponse extends ApiResponse<JsonElement> {}
