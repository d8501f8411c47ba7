/*
 * An envelope whose payload deserializes into one Payload_ProfileApiResponse object.
 */
package com.zenderio.customers.bean.deliveryboyprofileapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class ProfileApiResponse extends ApiResponse<Payload_ProfileApiResponse> {}
