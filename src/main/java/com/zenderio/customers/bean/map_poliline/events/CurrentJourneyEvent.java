/*
 * Carries the latest coordinate of an ongoing journey; the location stays null until the setter is
 * called.
 */
package com.zenderio.customers.bean.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class CurrentJourneyEvent {
    private String event = "BEGIN_JOURNEY";
    private LatLng currentLatLng;

    public LatLng getCurrentLatLng() {
        return currentLatLng;
    }

    public void setCurrentLatLng(LatLng currentLatLng) {
        this.currentLatLng = currentLatLng;
    }
}
