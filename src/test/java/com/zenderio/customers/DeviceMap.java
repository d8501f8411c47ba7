/*
 * A Robolectric shadow of SupportMapFragment. getMapAsync hands dynamic proxies from renderer to
 * two static factories, then posts onMapReady with a GoogleMap built over another proxy. renderer
 * answers each interface method with a default value, so calls on the map and on anything it
 * returns complete without a renderer behind them.
 */
package com.zenderio.customers;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * The device's map renderer in the tests (Google Play services do not run here): the map is ready at once and takes
 * every call (markers, camera moves, styles), drawing nothing.
 */
@Implements(SupportMapFragment.class)
public class DeviceMap {
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // Installed before the callback is posted, so both factories hold their proxies by the
        // time onMapReady runs.
        CameraUpdateFactory.zza(renderer(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(renderer(zze.class));
        // Posted rather than called, so the callback runs only after getMapAsync has returned,
        // when the test runs the main looper.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap(renderer(IGoogleMapDelegate.class))));
    }

    @SuppressWarnings("unchecked")
    private static <T> T renderer(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Chooses the answer from the method's return type alone.
            Class<?> r = method.getReturnType();
            // A method that returns an interface gets a fresh proxy, so the returned object can be
            // called in turn.
            if (r.isInterface()) return renderer(r);
            // Boolean methods answer true when their name starts with "set", otherwise false.
            if (r == boolean.class) return method.getName().startsWith("set");
            // Zero is boxed in the exact wrapper for the primitive type; a proxy that returned the
            // wrong wrapper for a primitive result would throw ClassCastException.
            if (r == int.class || r == float.class || r == double.class || r == long.class)
                return r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : r == double.class ? (Object) 0d : (Object) 0L;
            if (method.getName().equals("equals")) return proxy == args[0];
            if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
            return null;
        });
    }
}
