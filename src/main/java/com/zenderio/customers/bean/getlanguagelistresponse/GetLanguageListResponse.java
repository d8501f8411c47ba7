/*
 * An envelope whose payload is an array of language entries.
 */
package com.zenderio.customers.bean.getlanguagelistresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class GetLanguageListResponse extends ApiResponse<List<PayloadGetLanguageListResponse>> {}
