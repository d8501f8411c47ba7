/*
 * An envelope whose payload is one item's detail object.
 */
package com.zenderio.customers.bean.itemdetailapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class ItemDetailApiResponse extends ApiResponse<PayloadItemDetail> {}
