/*
 * Holds one diet type entry read by Gson: its id and title come from JSON, while a local clicked
 * flag is set and read only through setClicked and isClicked.
 */
package com.zenderio.customers.bean.filterdietapirespopnse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum_FilterDietApiReponse {
    boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    @Expose
    @SerializedName("diet_type_id")
    private String dietTypeId;
    @Expose
    @SerializedName("title")
    private String title;

    public String getDietTypeId() {
        return dietTypeId;
    }

    public void setDietTypeId(String dietTypeId) {
        this.dietTypeId = dietTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
