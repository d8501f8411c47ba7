package com.zenderio.customers.bean.faqcategoryapiresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class FAQCategoryApiRes extends ApiResponse<JsonElement> {}
