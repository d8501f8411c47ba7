/*
 * An envelope whose payload is a flat array of the same restaurant rows that explore view-all
 * uses.
 */
package com.zenderio.customers.bean.filterrestaurantapiresponse;

import com.zenderio.customers.bean.ApiResponse;
import com.zenderio.customers.bean.exploreviewall.DatumExploreViewAllResponse;

import java.util.List;

public class FilterRestaurantApiResponse extends ApiResponse<List<DatumExploreViewAllResponse>> {}
