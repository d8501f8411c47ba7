package com.zenderio.customers.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Two stores: the language store holds the labels and language that the splash screen downloads
 * and survives logout (labels are only fetched at start); the user preferences hold everything
 * else and are emptied by clearPreference. Missing keys read as "".
 */
public class Utility {
    private static final String LANGUAGE_STORE = "LanguageStore";
    private static final String USER_PREFERENCES = "UserPreferences";

    private static SharedPreferences store(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getLanguageString(Context context, String key) {
        return store(context, LANGUAGE_STORE).getString(key, "");
    }

    public static void putLanguageString(Context context, String key, String value) {
        store(context, LANGUAGE_STORE).edit().putString(key, value).apply();
    }

    public static String getStringSharedPreferences(Context context, String key) {
        return store(context, USER_PREFERENCES).getString(key, "");
    }

    public static void setStringSharedPreference(Context context, String key, String value) {
        store(context, USER_PREFERENCES).edit().putString(key, value).apply();
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        store(context, USER_PREFERENCES).edit().putBoolean(key, value).apply();
    }

    public static void clearPreference(Context context) {
        store(context, USER_PREFERENCES).edit().clear().apply();
    }

    /**
     * True when every permission is granted; callers request them when it is false.
     */
    public static boolean isPermissionNotGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
