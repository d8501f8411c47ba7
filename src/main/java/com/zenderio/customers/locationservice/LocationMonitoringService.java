/*
 * Watches the current user's record at "userdata/<USERID>" in the Firebase Realtime Database and
 * relays each change to the UI as a local broadcast. onStartCommand calls setFirebaseListiner,
 * which stores the reference and listener in fields so that onDestroy can detach them. Each change
 * is broadcast as ACTION_USER_BROADCAST with the device ID and status. A missing record while the
 * "is_Login" preference is "true" is reported as status "delete". On destroy the service sends a
 * local broadcast whose action is "restartservice".
 */
package com.zenderio.customers.locationservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zenderio.customers.bean.UserModel;
import com.zenderio.customers.utils.Utility;

public class LocationMonitoringService extends Service {

    private static final String TAG = LocationMonitoringService.class.getSimpleName();

    // Broadcast action and extras for user status updates:
    public static final String ACTION_USER_BROADCAST = LocationMonitoringService.class.getName() + "UserBroadcast";
    public static final String EXTRA_USERNAME = "extra_username";
    /**
     * Holds the second sendUserDataToUI argument, which the listener fills with the user's device
     * ID, or an empty string when it reports "delete".
     */
    public static final String EXTRA_DEVICEID = "extra_deviceid";
    public static final String EXTRA_STATUS = "extra_status";

    // Broadcast action for the background service:
    public static final String ACTION_SERVICES_BROADCAST = LocationMonitoringService.class.getName() + "LocationBroadcast";

   /**
    * Replaced on every setFirebaseListiner call and read by onDestroy, so it always names the
    * listener currently attached to userDataRef, if any.
    */
   ValueEventListener valueEventListener;
   private DatabaseReference userDataRef;
   /**
    * One-shot gate: while false, the next onDataChange sets it back to true, detaches the listener
    * and broadcasts nothing.
    */
   public boolean running=true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any start command, so the default app exists when
        // FirebaseDatabase.getInstance() is first called.
        FirebaseApp.initializeApp(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("sdaasdasdasda", "onStartCommand");

        // Each start command detaches the previous listener before attaching a new one, so at most
        // one listener is attached at a time.
        setFirebaseListiner();


        // The system recreates a killed sticky service and calls this method again, possibly with
        // a null intent, which is harmless here because the intent is never read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("sdaasdasdasda", "onDestroy");
        // Both checks are needed because onDestroy can run before any start command has attached a
        // listener.
        if (userDataRef != null && valueEventListener != null) {
            userDataRef.removeEventListener(valueEventListener);
        }
        valueEventListener = null;
        userDataRef = null;
        Intent intent = new Intent(LocationMonitoringService.ACTION_SERVICES_BROADCAST);
        // This overwrites the action given to the constructor, so receivers must register for
        // "restartservice", not ACTION_SERVICES_BROADCAST.
        intent.setAction("restartservice");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }


    /**
     * The listener always passes "" as username, so EXTRA_USERNAME currently arrives empty.
     */
    private void sendUserDataToUI(String username, String is_Login,String status) {

            Intent intent = new Intent(ACTION_USER_BROADCAST);
            intent.putExtra(EXTRA_USERNAME, username);
            intent.putExtra(EXTRA_DEVICEID, is_Login);
            intent.putExtra(EXTRA_STATUS, status);



           LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }


    // Listen for changes to this user's record in the Firebase database:
    private void setFirebaseListiner() {

        if (userDataRef != null && valueEventListener != null) {
            userDataRef.removeEventListener(valueEventListener);
        }
        // USERID is re-read on each call, so a changed user ID takes effect at the next start
        // command.
        final DatabaseReference restaurantData = FirebaseDatabase.getInstance().getReference("userdata/" + Utility.getStringSharedPreferences(this, "USERID"));


      valueEventListener=new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                Log.e("FirebaseEvent", "onDataChange: FirebaseEvent" );

                if(!running){
                    running=true;
                    Log.e("lksdkfl", "running==>"+running );
                    // Removes through the captured reference, which is the same object userDataRef
                    // holds.
                    restaurantData.removeEventListener(valueEventListener);
                    return;
                }

                // Yields null when the node does not exist, for example after the user's record is
                // removed.
                UserModel user = snapshot.getValue(UserModel.class);

                if (user!=null) {
                    Log.e("DeviceID", "DeviceIDStatus"+user.getUser_deviceID()+"==="+user.getStatus());
                    sendUserDataToUI("", user.getUser_deviceID(), user.getStatus());

                }
                else {
                    // The "delete" status is sent only while the stored login flag is exactly
                    // "true".
                    if(Utility.getStringSharedPreferences(getApplicationContext(),"is_Login").equals("true")) {
                        Log.e("DeviceID", "DeviceIDStatus");
                        sendUserDataToUI("", "","delete");
                    }


                }

            }

            // Cancellations, such as a permission denial, are ignored and broadcast nothing.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        };

      // The reference is stored before attaching, so the next call or onDestroy can remove this
      // exact listener.
      userDataRef = restaurantData;
      restaurantData.addValueEventListener(valueEventListener);


    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }
}
