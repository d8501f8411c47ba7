/*
 * An envelope whose single payload object deserializes into PayloadGetStatusCartResponse.
 */
package com.zenderio.customers.bean.getstatuscartapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class GetStatusCartResponse extends ApiResponse<PayloadGetStatusCartResponse> {}
