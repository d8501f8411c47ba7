/*
 * An envelope whose single payload object deserializes into Payload_GeneralApiResponse.
 */
package com.zenderio.customers.bean.generalapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class GeneralDataApiResponse extends ApiResponse<Payload_GeneralApiResponse> {}
