/*
 * One feedback category: a string id, a title and an image string, all read-only after Gson fills
 * them. The field and getter keep the snake_case id name, unlike the camelCase ids elsewhere.
 */
package com.zenderio.customers.bean.feedbackapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFeedbackCategoryApiResponse {
    @SerializedName("feedback_category_id")
    @Expose
    private String feedback_category_id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;

    public String getFeedback_category_id() {
        return feedback_category_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
