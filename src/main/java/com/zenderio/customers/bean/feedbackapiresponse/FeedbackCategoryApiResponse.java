/*
 * An envelope whose payload is an array of feedback categories.
 */
package com.zenderio.customers.bean.feedbackapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class FeedbackCategoryApiResponse extends ApiResponse<List<PayloadFeedbackCategoryApiResponse>> {}
