/*
 * Wraps the item rows under a data key. Unlike the restaurant view-all payload, it has no title.
 */
package com.zenderio.customers.bean.itemviewallapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_ItemViewAllApiReponse {
    @SerializedName("data")
    @Expose
    private List<Datum_ItemViewAllApiReponse> data = null;

    public List<Datum_ItemViewAllApiReponse> getData() {
        return data;
    }
}
