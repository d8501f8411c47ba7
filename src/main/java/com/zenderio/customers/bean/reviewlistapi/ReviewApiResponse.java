/*
 * Fixes the type argument of ApiResponse to the review list payload type.
 */
package com.zenderio.customers.bean.reviewlistapi;

import com.zenderio.customers.bean.ApiResponse;

public class ReviewApiResponse extends ApiResponse<PayloadReviewApiResponse> {}
