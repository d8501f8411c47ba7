/*
 * An envelope whose payload is one titled list of restaurant rows.
 */
package com.zenderio.customers.bean.exploreviewall;

import com.zenderio.customers.bean.ApiResponse;

public class ExploreViewAllResponse extends ApiResponse<PayloadExploreViewAllResponse> {}
