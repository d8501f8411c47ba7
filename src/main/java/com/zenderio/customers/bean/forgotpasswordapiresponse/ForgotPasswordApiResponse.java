/*
 * An envelope whose payload holds the email verification code.
 */
package com.zenderio.customers.bean.forgotpasswordapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class ForgotPasswordApiResponse extends ApiResponse<Payload_ForgotPasswordApiResponse> {}
