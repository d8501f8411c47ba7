/*
 * An envelope whose payload wraps the list of item rows.
 */
package com.zenderio.customers.bean.itemviewallapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class ItemViewAllApiReponse extends ApiResponse<Payload_ItemViewAllApiReponse> {}
