package com.zenderio.customers.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply envelope shared by the backend calls: status "200" on success, and the payload.
 */
public class ApiResponse<T> {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private T payload;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }
}
