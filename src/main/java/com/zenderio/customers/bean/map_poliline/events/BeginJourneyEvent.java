/*
 * Carries the starting coordinate of a journey on the map; the location stays null until the
 * setter is called.
 */
package com.zenderio.customers.bean.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class BeginJourneyEvent {
    private String event = "BEGIN_JOURNEY";
    private LatLng beginLatLng;

    public LatLng getBeginLatLng() {
        return beginLatLng;
    }

    public void setBeginLatLng(LatLng beginLatLng) {
        this.beginLatLng = beginLatLng;
    }
}
