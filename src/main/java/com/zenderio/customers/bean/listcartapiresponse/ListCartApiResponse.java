/*
 * An envelope keeping the cart payload as a raw JsonElement, not the typed payload class.
 */
package com.zenderio.customers.bean.listcartapiresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class ListCartApiResponse extends ApiResponse<JsonElement> {}
