/*
 * An immutable pair of a day string and a time string, set once by the constructor and only read
 * afterwards.
 */
package com.zenderio.customers.bean;

public class DeliveyHoursModel {
    private String day;
    private String time;

    public DeliveyHoursModel(String day, String time) {
        this.day = day;
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }
}
