/*
 * Fixes the type argument of ApiResponse to the sign-up payload.
 */
package com.zenderio.customers.bean.signup;

import com.zenderio.customers.bean.ApiResponse;

public class SignUpApiResponse extends ApiResponse<Payload_SignUpApiResponse> {}
