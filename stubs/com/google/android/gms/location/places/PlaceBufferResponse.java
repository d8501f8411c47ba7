// Stand-in for the old Places API's PlaceBufferResponse (play-services-places, no longer served): the places a query returned, with their attributions.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.List;

public class PlaceBufferResponse {
    private final List<Place> places;
    private final CharSequence attributions;

    public PlaceBufferResponse(List<Place> places, CharSequence attributions) {
        this.places = new ArrayList<>(places);
        this.attributions = attributions;
    }

    public Place get(int index) {
        return places.get(index);
    }

    public CharSequence getAttributions() {
        return attributions;
    }

    /** Frees the buffer: the places are gone afterwards. */
    public void release() {
        places.clear();
    }
}
