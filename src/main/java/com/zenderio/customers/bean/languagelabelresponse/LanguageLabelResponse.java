/*
 * An envelope whose payload is an array of label code-value pairs.
 */
package com.zenderio.customers.bean.languagelabelresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class LanguageLabelResponse extends ApiResponse<List<PayloadLanguageLabelResponse>> {}
