/*
 * An envelope whose payload is a JSON array of question entries.
 */
package com.zenderio.customers.bean.faqapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class FAQApiResponse extends ApiResponse<List<PayloadFAQApiResponse>> {}
