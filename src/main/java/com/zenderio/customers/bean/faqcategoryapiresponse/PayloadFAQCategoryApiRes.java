/*
 * One FAQ category: a string id from faq_category_id and its title. Both are read-only after Gson
 * fills them and null when missing.
 */
package com.zenderio.customers.bean.faqcategoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFAQCategoryApiRes {
    @SerializedName("faq_category_id")
    @Expose
    private String faqCategoryId;
    @SerializedName("title")
    @Expose
    private String title;

    public String getFaqCategoryId() {
        return faqCategoryId;
    }

    public String getTitle() {
        return title;
    }
}
