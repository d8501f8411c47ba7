/*
 * Fixes the type argument of ApiResponse to the restaurant detail payload.
 */
package com.zenderio.customers.bean.restaurantdetailapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class RestaurantDetailApiResponse extends ApiResponse<Payload_RestaurantDetailApiResponse> {}
