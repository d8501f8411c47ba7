/*
 * Fixes the type argument of ApiResponse to the place-order payload type.
 */
package com.zenderio.customers.bean.placeorderapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class PlaceOrderApiReponse extends ApiResponse<Payload_PlaceOrderApiReponse> {}
