/*
 * A top-level reply with a results array and no status envelope. The results list is null when its
 * key is missing.
 */
package com.zenderio.customers.bean.getaddressapireponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAddressResponse {
    @SerializedName("results")
    @Expose
    private List<ResultAddress> results = null;

    public List<ResultAddress> getResults() {
        return results;
    }
}
