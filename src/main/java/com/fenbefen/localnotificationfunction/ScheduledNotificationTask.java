/*
 * Timer task that, when it fires, shows a local notification through NotificationHelper with the
 * stored id, interval, texts, icon and target activity. It then removes its id from the helper's
 * shared pending collection.
 */
package com.fenbefen.localnotificationfunction;

import android.content.Context;

import java.util.TimerTask;

class ScheduledNotificationTask extends TimerTask {
    final Context context;
    final int notificationId;
    final int repeatInterval;
    final String title;
    final String message;
    final int iconResId;
    final Class activityClass;

    ScheduledNotificationTask(Context pContext, int pNotificationId, int pRepeatMs, String pTitle, String pMessage, int pIconResId, Class pActivityClass) {
        this.context = pContext;
        this.notificationId = pNotificationId;
        this.repeatInterval = pRepeatMs;
        this.title = pTitle;
        this.message = pMessage;
        this.iconResId = pIconResId;
        this.activityClass = pActivityClass;
    }

    @Override
    public void run() {
        new NotificationHelper.NotificationBuilder(this.context).show(this.notificationId, this.repeatInterval, this.title, this.message, this.iconResId, this.activityClass);
        // The shared collection may be null, and it is reset to null once it becomes empty, so
        // other code must null-check it and recreate it when scheduling.
        if (NotificationHelper.pendingIds != null) {
            // Boxing the id selects remove(Object). This matters if the collection is a List,
            // where remove(int) would remove by index instead.
            NotificationHelper.pendingIds.remove(Integer.valueOf(this.notificationId));
            if (NotificationHelper.pendingIds.isEmpty()) {
                NotificationHelper.pendingIds = null;
            }
        }
    }
}
