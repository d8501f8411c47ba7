/*
 * An envelope whose payload carries only the is_new_user flag.
 */
package com.zenderio.customers.bean.checkusersignup;

import com.zenderio.customers.bean.ApiResponse;

public class CheckUserSignUpApiReponse extends ApiResponse<Payload_CheckUserSignUpApiReponse> {}
