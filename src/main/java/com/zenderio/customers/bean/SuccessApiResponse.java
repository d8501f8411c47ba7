/*
 * An envelope whose payload stays an untyped JsonElement, whatever its JSON shape.
 */
package com.zenderio.customers.bean;

import com.google.gson.JsonElement;

public class SuccessApiResponse extends ApiResponse<JsonElement> {}
