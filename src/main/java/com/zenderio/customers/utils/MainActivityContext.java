package com.zenderio.customers.utils;

import android.app.Activity;

/**
 * Holds the latest MainActivity, set in its onCreate, for screens that leave through its back
 * handling.
 */
public class MainActivityContext {
    private static Activity mainActivity;

    public static void setMainActivity(Activity activity) {
        mainActivity = activity;
    }

    public static Activity getMainActivity() {
        return mainActivity;
    }
}
