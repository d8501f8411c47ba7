/*
 * Holds a shipping address as four strings: city, address line, apartment and floor. getList
 * returns a fixed two-entry sample built from these.
 */
package com.zenderio.customers.bean;

import java.util.ArrayList;
import java.util.List;

public class ShippingModel {
    /**
     * All four are free text, so the floor is a label like 2 floor, not a number.
     */
    String mCity,mAddressLine,mAppartment,mFloor;

    public ShippingModel(String mCity, String mAddressLine, String mAppartment, String mFloor) {
        this.mCity = mCity;
        this.mAddressLine = mAddressLine;
        this.mAppartment = mAppartment;
        this.mFloor = mFloor;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public String getmAddressLine() {
        return mAddressLine;
    }

    public void setmAddressLine(String mAddressLine) {
        this.mAddressLine = mAddressLine;
    }

    public String getmAppartment() {
        return mAppartment;
    }

    public void setmAppartment(String mAppartment) {
        this.mAppartment = mAppartment;
    }

    public String getmFloor() {
        return mFloor;
    }

    public void setmFloor(String mFloor) {
        this.mFloor = mFloor;
    }

    /**
     * Builds a new ArrayList on each call, so a caller can add or remove entries without affecting
     * later calls.
     */
    public static List<ShippingModel> getList(){
        List<ShippingModel> list = new ArrayList<>();
        list.add(new ShippingModel("Auckland","88 Lermontova Street, 6-B","St. Petesburg","2 floor"));
        list.add(new ShippingModel("Chiristchurch","97 Marvel Street, 9-C","St. QweenStone","3 floor"));
        return list;
    }
}
