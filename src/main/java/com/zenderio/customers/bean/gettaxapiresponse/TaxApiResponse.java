/*
 * An envelope whose payload is an array of tax lines.
 */
package com.zenderio.customers.bean.gettaxapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class TaxApiResponse extends ApiResponse<List<PayloadTaxApiResponse>> {}
