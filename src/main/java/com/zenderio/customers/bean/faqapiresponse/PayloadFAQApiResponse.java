/*
 * One FAQ entry: the question text and a link string. The payload carries no answer text.
 */
package com.zenderio.customers.bean.faqapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFAQApiResponse {
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("link")
    @Expose
    private String link;

    public String getQuestion() {
        return question;
    }

    public String getLink() {
        return link;
    }
}
