/*
 * Holds one banner's id, type, media url and thumbnail, filled either by Gson from JSON or
 * directly in code.
 */
package com.zenderio.customers.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerRestDetailApiRes {
    @SerializedName("banner_id")
    @Expose
    private String bannerId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    /**
     * Lets Gson create instances through a normal constructor. Declaring only the four-argument
     * constructor would remove the implicit no-arg one.
     */
    public BannerRestDetailApiRes() {
    }

    /**
     * Builds a banner in code without JSON. The arguments are stored as given, nulls included.
     */
    public BannerRestDetailApiRes(String bannerId, String type, String url, String thumbnail) {
        this.bannerId = bannerId;
        this.type = type;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
