/*
 * One tax line: a title, a boxed percentage and a boxed tax amount. Both numbers are null when
 * absent, so check them before unboxing.
 */
package com.zenderio.customers.bean.gettaxapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadTaxApiResponse {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("percentage")
    @Expose
    private Double percentage;
    @SerializedName("tax_amount")
    @Expose
    private Double tax_amount;

    public String getTitle() {
        return title;
    }

    public Double getPercentage() {
        return percentage;
    }

    public Double getTax_amount() {
        return tax_amount;
    }

    /**
     * The only setter here: tax_amount can be replaced after parsing, while title and percentage
     * stay as received.
     */
    public void setTax_amount(Double tax_amount) {
        this.tax_amount = tax_amount;
    }
}
