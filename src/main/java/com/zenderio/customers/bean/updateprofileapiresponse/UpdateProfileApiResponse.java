/*
 * Fixes the type argument of ApiResponse to the profile update payload.
 */
package com.zenderio.customers.bean.updateprofileapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class UpdateProfileApiResponse extends ApiResponse<Payload_UpdateProfileApiResponse> {}
