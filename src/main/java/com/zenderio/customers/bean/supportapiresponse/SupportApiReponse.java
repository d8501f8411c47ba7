/*
 * Fixes the type argument of ApiResponse to the support payload type.
 */
package com.zenderio.customers.bean.supportapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class SupportApiReponse extends ApiResponse<Payload_SupportApiReponse> {}
