package com.zenderio.customers.notifications;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Firebase device token in a preferences file of its own, so logout does not clear it.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "FCMSharedPref";
    private static final String KEY_DEVICE_TOKEN = "DEVICE_TOKEN";
    private static SharedPrefManager mInstance;
    private final Context mCtx;

    private SharedPrefManager(Context context) {
        mCtx = context.getApplicationContext();
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public boolean saveDeviceToken(String token) {
        mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit().putString(KEY_DEVICE_TOKEN, token).apply();
        return true;
    }

    /**
     * Null when no token was saved yet.
     */
    public static String getDeviceToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_DEVICE_TOKEN, null);
    }
}
