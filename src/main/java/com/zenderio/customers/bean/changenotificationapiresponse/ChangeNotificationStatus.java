/*
 * An envelope with an untyped JsonElement payload; callers read its fields themselves.
 */
package com.zenderio.customers.bean.changenotificationapiresponse;

import com.google.gson.JsonElement;
import com.zenderio.customers.bean.ApiResponse;

public class ChangeNotificationStatus extends ApiResponse<JsonElement> {}
