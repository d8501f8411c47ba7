/*
 * An envelope whose single payload object deserializes into PayloadGetCreditBalanceResponse.
 */
package com.zenderio.customers.bean.getcreditbalanceapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class GetCreditBalanceResponse extends ApiResponse<PayloadGetCreditBalanceResponse> {}
