/*
 * Inherits every sign-in profile field unchanged, so sign-up replies decode to the same shape.
 */
package com.zenderio.customers.bean.signup;

import com.zenderio.customers.bean.signinapiresponse.Payload_SignInApiResponse;

public class Payload_SignUpApiResponse extends Payload_SignInApiResponse {}
