/*
 * Turns push events into local broadcasts and a status-bar notification. The service overrides
 * pass straight to static versions that take a Context and a plain data map, so other code can
 * route a token or a booking map through the same path. For a booking, the broadcast goes out
 * first, then the notification channel is ensured, then a notification that opens MainActivity is
 * posted under an id derived from the booking id.
 */
package com.lorrodex.com.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.lorrodex.com.MainActivity;
import com.lorrodex.com.R;
import com.lorrodex.com.modal.orderHistory.OrderHistoryModal;

import java.util.Map;

/**
 * The app's push messages. A new push token is broadcast locally as "tokenReceiver" (extra
 * "token"). A new-booking message (data keys "object" = the booking as JSON, "skilledOccupation",
 * "service", "Distance", "date", "startTime", "endTime", "totalTime", "totalEarning", "id",
 * "time") is broadcast locally as "pushNotification" with the same extras, "object" as an
 * OrderHistoryModal, for MainActivity's new-order popup, and shown as a notification that opens
 * MainActivity.
 */
public class NotificationS extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "bookings";
    /**
     * Copied into the broadcast as strings under the same names; a key missing from the message is
     * put as a null extra.
     */
    private static final String[] BOOKING_KEYS = {"skilledOccupation", "service", "Distance", "date",
            "startTime", "endTime", "totalTime", "totalEarning", "id", "time"};

    @Override
    public void onNewToken(String token) {
        onNewToken(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        onMessageReceived(this, remoteMessage.getData());
    }

    public static void onNewToken(Context context, String token) {
        Intent intent = new Intent("tokenReceiver");
        intent.putExtra("token", token);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void onMessageReceived(Context context, Map<String, String> data) {
        Intent intent = new Intent("pushNotification");
        // Parsed only when present, so a message without it leaves the 'object' extra absent.
        if (data.get("object") != null) {
            intent.putExtra("object", new Gson().fromJson(data.get("object"), OrderHistoryModal.class));
        }
        for (String key : BOOKING_KEYS) {
            intent.putExtra(key, data.get(key));
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; creating one whose id is already
        // registered does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Bookings",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, MainActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every booking notification shares one
        // PendingIntent; the CLEAR_TOP flag brings an existing MainActivity to the top.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("New order request")
                .setContentText(data.get("skilledOccupation") + " - " + data.get("service"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        String bookingId = data.get("id");
        // Each booking id gets its own notification, and a repeat of the same id replaces it.
        // Messages without an id all use 0 and replace one another.
        manager.notify(bookingId != null ? bookingId.hashCode() : 0, builder.build());
    }

    /**
     * Removes the app's notifications from the status bar.
     */
    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
