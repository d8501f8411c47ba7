/*
 * An envelope whose payload is an array of FAQ categories.
 */
package com.zenderio.customers.bean.faqcategoryapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class FAQCategoryApiRes extends ApiResponse<List<PayloadFAQCategoryApiRes>> {}
