/*
 * Fixes the type argument of ApiResponse to a list of order summaries.
 */
package com.zenderio.customers.bean.orderlistapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class OrderListApiReponse extends ApiResponse<List<Payload_OrderListApiReponse>> {}
