/*
 * Fixes the type argument of ApiResponse to a list of saved shipping addresses.
 */
package com.zenderio.customers.bean.shippinglistapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class ShippingAddressApiResponse extends ApiResponse<List<Payload_ShippingAddressApiResponse>> {}
