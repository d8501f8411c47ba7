/*
 * Fixes the type argument of ApiResponse to the today earning payload type.
 */
package com.zenderio.customers.bean.todayearningresponse;

import com.zenderio.customers.bean.ApiResponse;

public class TodayOrderEarningApiResponse extends ApiResponse<PayloadTodayOrderEarningApiResponse> {}
