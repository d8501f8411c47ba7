/*
 * An envelope whose payload is a JSON array of coupon entries.
 */
package com.zenderio.customers.bean.couponlistapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class CouponListApiResponse extends ApiResponse<List<PayloadCouponListApiResponse>> {}
