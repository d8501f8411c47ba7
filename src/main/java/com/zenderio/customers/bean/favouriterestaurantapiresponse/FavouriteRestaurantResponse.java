/*
 * An envelope whose payload is an array of favourite restaurant rows.
 */
package com.zenderio.customers.bean.favouriterestaurantapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class FavouriteRestaurantResponse extends ApiResponse<List<Payload_FavouriteRestaurantResponse>> {}
