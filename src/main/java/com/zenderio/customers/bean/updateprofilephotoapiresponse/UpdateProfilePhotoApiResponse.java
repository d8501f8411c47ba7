/*
 * Fixes the type argument of ApiResponse to the profile photo payload.
 */
package com.zenderio.customers.bean.updateprofilephotoapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class UpdateProfilePhotoApiResponse extends ApiResponse<Payload_UpdateProfilePhotoApiResponse> {}
