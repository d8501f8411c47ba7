/*
 * Stand-in for the Google Places SDK (the version the app was written for is not served; the served one needs
 * Compose and Kotlin). Its client asks the place service at the "zenderio.maps.url" setting: the replacement
 * server on this machine.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first");
        return new PlacesClient(System.getProperty("zenderio.maps.url", "http://127.0.0.1:8080/"), apiKey);
    }
}
