package com.zenderio.customers.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * Reads the last known location of the GPS, else the network provider, on construction, and asks
 * each enabled provider for one new fix so that a later tracker finds a fresh one. Latitude and
 * longitude stay 0 while there is no fix.
 */
public class GPSTracker implements LocationListener {
    private double latitude;
    private double longitude;
    private boolean canGetLocation;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null
                || (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && !canGetLocation) {
                    onLocationChanged(location);
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        canGetLocation = true;
    }
}
