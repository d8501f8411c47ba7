/*
 * Wraps a diet filter response: a maximum distance number plus the list of diet type entries Gson
 * builds from the "data" array.
 */
package com.zenderio.customers.bean.filterdietapirespopnse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_FilterDietApiReponse {
    @Expose
    @SerializedName("max_distance")
    private Integer maxDistance;
    @Expose
    @SerializedName("data")
    private List<Datum_FilterDietApiReponse> data = null;

    public Integer getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(Integer maxDistance) {
        this.maxDistance = maxDistance;
    }

    public List<Datum_FilterDietApiReponse> getData() {
        return data;
    }

    public void setData(List<Datum_FilterDietApiReponse> data) {
        this.data = data;
    }

}
