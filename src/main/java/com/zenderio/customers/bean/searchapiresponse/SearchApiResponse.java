/*
 * Fixes the type argument of ApiResponse to the search payload type.
 */
package com.zenderio.customers.bean.searchapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class SearchApiResponse extends ApiResponse<Payload_SearchApiResponse> {}
