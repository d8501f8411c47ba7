/*
 * Fixes the type argument of ApiResponse to the wallet payload type.
 */
package com.zenderio.customers.bean.walletapiresponse;

import com.zenderio.customers.bean.ApiResponse;

public class WalletApiResponse extends ApiResponse<PayloadWalletApiResponse> {}
