/*
 * Holds one date in two string forms, one to show on screen and one to send in requests, plus a
 * selected flag for the date picker.
 */
package com.zenderio.customers.bean;

public class CalendarModel {

    /**
     * The two strings are set separately, and nothing checks that they name the same day.
     */
    String displayDate,apiDate;
    boolean isClicked;

    public CalendarModel(String displayDate, String apiDate, boolean isClicked) {
        this.displayDate = displayDate;
        this.apiDate = apiDate;
        this.isClicked = isClicked;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getApiDate() {
        return apiDate;
    }

    public void setApiDate(String apiDate) {
        this.apiDate = apiDate;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
