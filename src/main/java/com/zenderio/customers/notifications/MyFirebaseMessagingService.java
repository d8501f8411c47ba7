/*
 * Turns Firebase Cloud Messaging data messages into system notifications that open MainActivity.
 * onMessageReceived parses the JSON string stored under the "data" key and passes it to
 * generateNotification. That method reads "message", "push_type" and the optional "order_id" and
 * "delivery_boy_id" fields. sendNotification attaches the non-empty values as intent extras and
 * posts the notification. From Android O onward it uses channel "Channel_Id". The static notify_id
 * counter is shared by all instances and supplies both the notification id and the PendingIntent
 * request code.
 */
package com.zenderio.customers.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenderio.customers.R;
import com.zenderio.customers.view.activities.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Each message increments the counter twice, once in generateNotification and once in
     * sendNotification. Starting from 0, the first two notifications therefore use ids 2 and 4.
     */
    public static int notify_id = 0;
    private LocalBroadcastManager broadcaster;
    String orderId = "";

    @Override
    public void onCreate() {
        broadcaster = LocalBroadcastManager.getInstance(this);
    }


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "MyFirebase inti: ");
        JSONObject json = null;
        // A message with an empty data map, such as one carrying only a notification payload,
        // posts nothing.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, " MyFirebaseMessage data payload: " + remoteMessage.getData());
            try {
                // Any failure here, including a missing "data" entry or malformed JSON, falls into
                // the broad catch below and is only logged.
                json = new JSONObject(remoteMessage.getData().get("data"));
                // generateNotification reads "message" from the object itself, so this first
                // argument does not affect what is shown.
                generateNotification(json.getString("message"),json);



            } catch (Exception e) {
                Log.e(TAG, "MyFirebase onMessageReceivedExeception: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }


    /*Send notification*/
    private void sendNotification(String messageBody, String order_id,String delivery_boy_id,String pushType) {

        notify_id++;
        Log.e(TAG, "sendNotification: TopSendnotificationorderId " + order_id);
        Log.e(TAG, "sendNotification: TopSendnotificationdeliveryboyid" + delivery_boy_id);
        Log.e(TAG, "sendNotification: TopSendnotificationpushtype " + pushType);
        Intent intent = new Intent(this, MainActivity.class);

        // The extras are nested: "orderId" is added only when a push type is present, and
        // "deliveryboyId" only when both the push type and the order id are present. For example,
        // order "17" with an empty push type adds no extras at all.
        if (!TextUtils.isEmpty(pushType)){
            Log.e(TAG, "sendNotification pushtype: "+pushType);
            intent.putExtra("pushtype",pushType);

            if (!TextUtils.isEmpty(order_id)){
                Log.e(TAG, "sendNotification: orderId"+order_id);
                intent.putExtra("orderId",order_id);
                if (!TextUtils.isEmpty(delivery_boy_id)){
                    Log.e(TAG, "sendNotification: deliveryboyid "+delivery_boy_id);
                    intent.putExtra("deliveryboyId",delivery_boy_id);
                }
                else {
                    Log.e(TAG, "sendNotification: Empty deliveryboyid"+delivery_boy_id);
                }

            }else {
                Log.e(TAG, "sendNotification: Empty orderId"+order_id);
            }

        }else {
            Log.e(TAG, "sendNotification: Empty pushtype"+pushType);
        }


        // If MainActivity is already in the task, the activities above it are cleared rather than
        // a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Because the request code is new for each notification, PendingIntents that differ only
        // in their extras do not share one entry. FLAG_ONE_SHOT lets each PendingIntent fire only
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notify_id /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Channels are required from Android O. Re-creating an existing channel id is allowed, and
        // the channel keeps the sound and importance the user has already chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String notification_name = "" + getResources().getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel
                    ("Channel_Id", notification_name, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setSound(alarmSound, audioAttributes);
            notificationChannel.setLightColor(Color.BLUE);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder b = new NotificationCompat.Builder(this, "Channel_Id")
                    .setOngoing(false)
                    .setLargeIcon(getNotificationBitmapIcon())
                    .setSmallIcon(getSmallIcon())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setContentIntent(pendingIntent);

            notificationManager.notify(notify_id, b.build());
        } else {
            // Before Android O there is no channel, so sound comes only from DEFAULT_SOUND in the
            // builder.
            Uri defaultSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder;
            notificationBuilder = new NotificationCompat.Builder(this).setOngoing(false)
                    .setSmallIcon(getSmallIcon())
                    .setLargeIcon(getNotificationBitmapIcon())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(notify_id, notificationBuilder.build());
        }

    }

    public int getSmallIcon() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        // Both branches return the same round app icon, so the result does not depend on the SDK
        // level.
        return useWhiteIcon ? R.mipmap.ic_app_icon_round : R.mipmap.ic_app_icon_round;
    }

    private Bitmap getNotificationBitmapIcon() {
        // Both decoded bitmaps come from the same resource, so whichever one is returned looks
        // identical.
        int useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) ? 1 : 0;
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_icon_round);
        Bitmap icon1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_icon_round);
        return useWhiteIcon == 0 ? icon : icon1;
    }


    /*Generate Notification*/

    public void generateNotification(String message, JSONObject jsonObject) {
        notify_id++;
        Log.e("sdfjhjfdsfsdf", "" + jsonObject);
        try {
            JSONObject object = jsonObject;
            String messageBody = object.getString("message");
            // getString throws JSONException when "push_type" is absent, which abandons the whole
            // notification through the catch below.
            Log.e(TAG, "generateNotification: push_type" + object.getString("push_type"));
            // Example: {"message":"Hi","push_type":"p","order_id":"5"} takes the inner else branch
            // and calls sendNotification with an empty delivery id.
            if (object.has("order_id")) {
                String order_id = object.getString("order_id");
                if (object.has("delivery_boy_id")) {
                    String delivery_boy_id = object.getString("delivery_boy_id");
                    Log.e(TAG, "generateNotification: push_typeasds" + object.getString("push_type"));
                    sendNotification(messageBody, order_id,delivery_boy_id, object.getString("push_type"));

                }
                else {
                    Log.e(TAG, "generateNotification: push_typesadae" + object.getString("push_type"));
                    sendNotification(messageBody, order_id,"", object.getString("push_type"));
                }

            } else {
                Log.e(TAG, "generateNotification: ==>fffff");
                Log.e(TAG, "generateNotification: push_typeasdasd" + object.getString("push_type"));
                sendNotification(messageBody, "","", object.getString("push_type"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "onMessageReceivedExeceptionGenerateNotification: " + e.getLocalizedMessage());
        }

    }


}
