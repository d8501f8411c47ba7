/*
 * Fixes the type argument of ApiResponse to the send-otp payload.
 */
package com.zenderio.customers.bean.sendotp;

import com.zenderio.customers.bean.ApiResponse;

public class SendOtpApiResponse extends ApiResponse<Payload_SendOtpApiResponse> {}
