/*
 * An envelope whose payload is an array of saved card entries.
 */
package com.zenderio.customers.bean.getcardapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class GetCardListResponse extends ApiResponse<List<PayloadGetCardListResponse>> {}
