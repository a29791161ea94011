package com.fenbefen.localnotificationfunction;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.callenia.main.MainGameActivity;
import com.lppq62.cs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/** The game's local notifications. */
public class NotificationHelper {
    /**
     * Ids of every scheduled notification, in scheduling order. Created on first use and never
     * cleared here, so an id scheduled twice is listed twice.
     */
    static List<Integer> pendingIds;

    /** Shows the notification after delayMs, then again every repeatMs when that is above 0. */
    public static void scheduleNotification(int id, int delayMs, int repeatMs, String title, String message) {
        // Needs MainGameActivity.instance to be set. Both the permission check and the dialog use
        // it.
        final MainGameActivity activity = MainGameActivity.instance;
        // When notifications are off, nothing is scheduled and the id is not recorded. The dialog
        // goes through runOnUiThread so it is built on the UI thread, whichever thread calls this.
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                    .setMessage(R.string.notifications_off)
                    .setPositiveButton(android.R.string.ok, new DismissDialogListener())
                    .setOnKeyListener(new SearchKeyFilter())
                    .show());
            return;
        }
        if (pendingIds == null) {
            pendingIds = new ArrayList<>();
        }
        pendingIds.add(id);
        // Each call starts its own daemon Timer thread, so a pending notification does not keep
        // the process alive. delayMs counts from this call.
        new Timer(true).schedule(new ScheduledNotificationTask(activity, id, repeatMs, title, message, R.drawable.icon32, MainGameActivity.class), delayMs);
    }

    static class NotificationBuilder {
        private static final String CHANNEL_ID = "local_notification_channel";
        final Context context;

        NotificationBuilder(Context pContext) {
            this.context = pContext;
        }

        void show(int id, int repeatMs, String title, String message, int iconResId, Class activityClass) {
            NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, this.context.getText(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            Intent intent = new Intent(this.context, activityClass);
            // The id doubles as the request code, so each id gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT then only refreshes that id's intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, CHANNEL_ID)
                    .setSmallIcon(iconResId)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            // Notifying with the same id replaces the shown notification instead of adding a
            // second one.
            manager.notify(id, builder.build());
            if (repeatMs > 0) {
                // Each showing schedules the next one repeatMs after it. Repeats are therefore
                // chained, not fixed-rate, and drift by the time each show takes.
                new Timer(true).schedule(new ScheduledNotificationTask(this.context, id, repeatMs, title, message, iconResId, activityClass), repeatMs);
            }
        }
    }
}
