/*
 * Holds a wallet response: a currency name, a currency value, a numeric total, and a rewardList
 * whose elements become RewardListWalletApiResponse entries, one object per list item.
 */
package com.zenderio.customers.bean.walletapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadWalletApiResponse {

    @SerializedName("currencyName")
    @Expose
    private String currencyName;

    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     * A primitive double, so a missing total key reads as 0.0 rather than null.
     */
    @SerializedName("total")
    @Expose
    private double total;

    /**
     * Null, not empty, when the key is absent. Each entry also carries its own currency field
     * besides the one held here.
     */
    @SerializedName("rewardList")
    @Expose
    private List<RewardListWalletApiResponse> rewardList = null;

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public double getTotal() {

        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<RewardListWalletApiResponse> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardListWalletApiResponse> rewardList) {
        this.rewardList = rewardList;
    }

}
