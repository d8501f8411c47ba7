package com.zenderio.customers.view;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

//***this is common class to useful all activities for
//to get application context everywhere
//***Mixpanel used for get analytics  of application data ****
public class MyApp extends MultiDexApplication {
    public static Context myAppcontext;
    public static MixpanelAPI mixpanel;

    @Override
    public void onCreate() {
        super.onCreate();
        myAppcontext = getApplicationContext();
        String projectToken = "YOUR_MIXPANEL_PROJECT_TOKEN";
        mixpanel = MixpanelAPI.getInstance(myAppcontext, projectToken);
    }

    public static MixpanelAPI getMixPanelInstance() {
        return mixpanel;
    }
}
