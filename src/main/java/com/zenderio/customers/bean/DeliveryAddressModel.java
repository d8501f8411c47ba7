/*
 * Holds a delivery address as an address line and an apartment string, plus its map coordinates.
 * The coordinates are boxed Doubles, so a caller can leave them null when the position is unknown.
 */
package com.zenderio.customers.bean;

public class DeliveryAddressModel {


    String mAddressLine;
    String mAppartment;
    /**
     * Latitude and longitude are not range-checked here, and either can be null.
     */
    Double mlatitude,mLongitude;

    public DeliveryAddressModel(String mAddressLine, String mAppartment, Double mlatitude, Double mLongitude) {
        this.mAddressLine = mAddressLine;
        this.mAppartment = mAppartment;
        this.mlatitude = mlatitude;
        this.mLongitude = mLongitude;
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

    /**
     * Accessor names follow the field names as written: latitude uses getMlatitude, and longitude
     * uses getmLongitude.
     */
    public Double getMlatitude() {
        return mlatitude;
    }

    public void setMlatitude(Double mlatitude) {
        this.mlatitude = mlatitude;
    }

    public Double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(Double mLongitude) {
        this.mLongitude = mLongitude;
    }
}
