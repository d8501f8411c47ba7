/*
 * Carries the final coordinate of a journey, with a public event label set to END_JOURNEY when the
 * object is created.
 */
package com.zenderio.customers.bean.map_poliline.events;

import com.google.android.gms.maps.model.LatLng;

public class EndJourneyEvent {
    public String event = "END_JOURNEY";
    private LatLng endJourneyLatLng;

    public LatLng getEndJourneyLatLng() {
        return endJourneyLatLng;
    }

    public void setEndJourneyLatLng(LatLng endJourneyLatLng) {
        this.endJourneyLatLng = endJourneyLatLng;
    }
}
