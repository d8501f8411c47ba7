/*
 * Gson fills the three keys. The two lists stay null when their key is missing, and the getters
 * return the held references without copying them.
 */
package com.zenderio.customers.bean.filterdataresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenderio.customers.bean.filterdietapirespopnse.Payload_FilterDietApiReponse;
import com.zenderio.customers.bean.filterpaymentapiresponse.PayloadFilterPaymentApiResponse;

import java.util.List;

/**
 * The payload of get-filter-attribute: diet types with the largest distance, payment types and
 * cuisines.
 */
public class Payload_FilterDataResponse {
    /**
     * Unlike the two lists below, diet_type maps to a single object, so a JSON array under that
     * key would fail to parse.
     */
    @SerializedName("diet_type")
    @Expose
    private Payload_FilterDietApiReponse dietType;
    @SerializedName("payment_type")
    @Expose
    private List<PayloadFilterPaymentApiResponse> paymentType = null;
    @SerializedName("cuisine")
    @Expose
    private List<Cuisine_FilterDataResponse> cuisine = null;

    public Payload_FilterDietApiReponse getDietType() {
        return dietType;
    }

    public List<PayloadFilterPaymentApiResponse> getPaymentType() {
        return paymentType;
    }

    public List<Cuisine_FilterDataResponse> getCuisine() {
        return cuisine;
    }
}
