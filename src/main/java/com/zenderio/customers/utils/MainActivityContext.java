package com.zenderio.customers.utils;

import com.zenderio.customers.view.activities.MainActivity;

/**
 * Holds the latest MainActivity, set in its onCreate, for screens that leave through its back
 * handling.
 */
public class MainActivityContext {
    private static MainActivity mainActivity;

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }
}
