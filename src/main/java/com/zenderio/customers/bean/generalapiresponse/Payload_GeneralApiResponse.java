/*
 * Carries general consumer and pricing settings parsed by Gson: the consumer's name, mobile number
 * and its country code, two currency strings, a delivery fee, and VAT, QST and GST percentages.
 * Every field is an object type, so any key missing from the JSON leaves its field null rather
 * than zero or false.
 */
package com.zenderio.customers.bean.generalapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_GeneralApiResponse {
    @Expose
    @SerializedName("consumer_name")
    private String consumer_name;
    @Expose
    @SerializedName("consumer_mobile")
    private String consumer_mobile;
    @Expose
    @SerializedName("consumer_mobile_country_code")
    private String consumer_mobile_country_code;
    /**
     * Maps the "currency" key and is a separate value from "currency_code" below, so each must be
     * read through its own getter.
     */
    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     * Reads currency_code, which is declared after these accessors; field order does not matter in
     * Java.
     */
    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    @Expose
    @SerializedName("currency_code")
    private String currency_code;

    public String getConsumer_name() {
        return consumer_name;
    }

    public void setConsumer_name(String consumer_name) {
        this.consumer_name = consumer_name;
    }

    public String getConsumer_mobile() {
        return consumer_mobile;
    }

    public void setConsumer_mobile(String consumer_mobile) {
        this.consumer_mobile = consumer_mobile;
    }

    public String getConsumer_mobile_country_code() {
        return consumer_mobile_country_code;
    }

    public void setConsumer_mobile_country_code(String consumer_mobile_country_code) {
        this.consumer_mobile_country_code = consumer_mobile_country_code;
    }

    /**
     * The four numbers are boxed Doubles that stay null when their keys are absent, so code doing
     * arithmetic on a getter result must check for null first, or unboxing throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("vat_percentage")
    private Double vat_percentage;
    @Expose
    @SerializedName("delivery_fee")
    private Double deliveryFee;
    @Expose
    @SerializedName("qst_percentage")
    private Double qstPercentage;
    @Expose
    @SerializedName("gst_percentage")
    private Double gstPercentage;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getGstPercentage() {
        return gstPercentage;
    }

    public void setGstPercentage(Double gstPercentage) {
        this.gstPercentage = gstPercentage;
    }

    public Double getQstPercentage() {
        return qstPercentage;
    }

    public void setQstPercentage(Double qstPercentage) {
        this.qstPercentage = qstPercentage;
    }

    public Double getVat_percentage() {
        return vat_percentage;
    }

    public void setVat_percentage(Double vat_percentage) {
        this.vat_percentage = vat_percentage;
    }
}
