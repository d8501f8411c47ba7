/*
 * Fixes the type argument of ApiResponse to a list of restaurant menu items.
 */
package com.zenderio.customers.bean.restaurantitemsapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class RestaurantItemsResponse extends ApiResponse<List<Payload_RestaurantItemsResponse>> {}
