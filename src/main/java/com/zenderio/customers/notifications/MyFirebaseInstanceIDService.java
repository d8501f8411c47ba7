/*
 * Saves the Firebase instance ID token each time it is refreshed. onTokenRefresh fetches the
 * current token and writes it through SharedPrefManager.saveDeviceToken. It also writes the token
 * under key "TOKEN" in the private "FIREBASE" preferences file, then calls storeToken, which
 * writes it through SharedPrefManager once more. getDeviceName and capitalize build a readable
 * device label from the Build fields.
 */
package com.zenderio.customers.notifications;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";
    private String refreshedToken;
    private SharedPreferences sharedPreferences;

    @Override
    public void onTokenRefresh() {

        // This local variable shadows the field, so the refreshedToken field itself is never set.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token received");
        SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(refreshedToken);
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token received");
        sharedPreferences = getSharedPreferences("FIREBASE", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("TOKEN", refreshedToken);
        // commit() writes synchronously, so "TOKEN" is on disk before storeToken runs.
        editor.commit();
        storeToken(refreshedToken);
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // The check is case-sensitive. For example, manufacturer "maker" and model "M1" give
        // "Maker M1", while model "maker M1" gives "Maker M1" without repeating the maker.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    private String capitalize(String s) {
        // Null or empty input gives "". Only the first character is changed, so "x1" becomes "X1".
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Saves the FCM InstanceID token locally.
     *
     * @param token The new token.
     */
    private void storeToken(String token) {
        Log.e("firebaseToken", "MyFirebaseInstanceIDService==>>token stored");
        /*storing the token on shared preference*/
        SharedPrefManager.getInstance(getApplicationContext()).saveDeviceToken(token);
    }
}
