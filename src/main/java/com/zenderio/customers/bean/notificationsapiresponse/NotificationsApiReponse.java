/*
 * Fixes the type argument of ApiResponse to a list of notification entries.
 */
package com.zenderio.customers.bean.notificationsapiresponse;

import com.zenderio.customers.bean.ApiResponse;

import java.util.List;

public class NotificationsApiReponse extends ApiResponse<List<Payload_NotificationsApiReponse>> {}
