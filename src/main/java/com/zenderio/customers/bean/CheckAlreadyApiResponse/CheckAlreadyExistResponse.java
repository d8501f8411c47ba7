/*
 * Binds the envelope's payload to PayloadCheckAlreadyExistResponse for Gson.
 */
package com.zenderio.customers.bean.CheckAlreadyApiResponse;

import com.zenderio.customers.bean.ApiResponse;

public class CheckAlreadyExistResponse extends ApiResponse<PayloadCheckAlreadyExistResponse> {}
