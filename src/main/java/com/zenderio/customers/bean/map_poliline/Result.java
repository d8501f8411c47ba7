/*
 * Holds the status string and the routes data of a decoded JSON reply. Routes stays a raw Gson
 * JsonElement tree, so callers must walk it themselves.
 */
package com.zenderio.customers.bean.map_poliline;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("routes")
    @Expose
    private JsonElement routes;

    public String getStatus() {
        return status;
    }

    public JsonElement getRoutes() {
        return routes;
    }
}
