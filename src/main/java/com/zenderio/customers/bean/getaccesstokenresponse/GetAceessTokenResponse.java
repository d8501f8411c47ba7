/*
 * An envelope whose payload is read as one JSON string, not an object.
 */
package com.zenderio.customers.bean.getaccesstokenresponse;

import com.zenderio.customers.bean.ApiResponse;

public class GetAceessTokenResponse extends ApiResponse<String> {}
