/*
 * Fixes the type argument of ApiResponse to the sign-in consumer payload.
 */
package com.zenderio.customers.bean.signinapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class SignInApiResponse extends ApiResponse<Payload_SignInApiResponse> {}
