/*
 * Fixes the type argument of ApiResponse to the rating category list payload.
 */
package com.zenderio.customers.bean.reviewcategorylistapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class RatingCategoryList extends ApiResponse<PayloadRatingCategoryList> {}
