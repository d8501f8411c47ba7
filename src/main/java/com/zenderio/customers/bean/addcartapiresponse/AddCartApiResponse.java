/*
 * An envelope whose payload is read as a single String value.
 */
package com.zenderio.customers.bean.addcartapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class AddCartApiResponse extends ApiResponse<String> {}
