/*
 * Fixes the type argument of ApiResponse to PayloadRestDetailApiRes.
 */
package com.zenderio.customers.bean.restdetapires;

import com.zenderio.customers.bean.ApiResponse;

public class RestDetailApiRes extends ApiResponse<PayloadRestDetailApiRes> {}
