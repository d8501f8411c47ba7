/*
 * Fixes the type argument of ApiResponse to a single order detail payload.
 */
package com.zenderio.customers.bean.orderdetailresponse;

import com.zenderio.customers.bean.ApiResponse;

public class OrderDetailApiReponse extends ApiResponse<Payload_OrderDetailApiReponse> {}
