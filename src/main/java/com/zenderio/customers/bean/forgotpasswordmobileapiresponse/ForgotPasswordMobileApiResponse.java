/*
 * An envelope reusing the send-OTP payload type, so both replies parse into the same class.
 */
package com.zenderio.customers.bean.forgotpasswordmobileapiresponse;

import com.zenderio.customers.bean.ApiResponse;
import com.zenderio.customers.bean.sendotp.Payload_SendOtpApiResponse;

public class ForgotPasswordMobileApiResponse extends ApiResponse<Payload_SendOtpApiResponse> {}
