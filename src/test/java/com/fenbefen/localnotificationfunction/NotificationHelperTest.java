/*
 * Checks NotificationHelper.scheduleNotification, which posts a notification after a delay,
 * optionally repeating, and lists its id in pendingIds until it is posted. pendingIds is static,
 * so startGame resets it to null after building the game and keeping the NotificationManager and
 * its shadow. The posts arrive while the test only sleeps. waitFor therefore polls a condition
 * every 10 ms for at most 500 rounds, about 5 s, and fails if it never holds.
 */
package com.fenbefen.localnotificationfunction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.callenia.main.MainGameActivity;
import com.lppq62.cs.R;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void startGame() {
        MainGameActivity game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        NotificationHelper.pendingIds = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aScheduledNotificationIsPostedAfterItsDelay() throws Exception {
        // The arguments are id, delay, repeat interval, title and text, with 0 as the interval
        // here. The id is listed at once, before anything is posted.
        NotificationHelper.scheduleNotification(7, 50, 0, "Energy", "Full again");
        assertEquals(Collections.singletonList(7), NotificationHelper.pendingIds);
        // Once the notification is posted, the list goes back to null rather than staying empty.
        waitFor(() -> NotificationHelper.pendingIds == null);
        Notification notification = notifications.getNotification(7);
        assertEquals("Energy", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Full again", notification.extras.getString(Notification.EXTRA_TEXT));
        // The small icon is the app's icon32 drawable.
        assertEquals(R.drawable.icon32, notification.getSmallIcon().getResId());
    }

    @Test
    public void aRepeatingNotificationIsPostedAgain() throws Exception {
        NotificationHelper.scheduleNotification(8, 10, 200, "Daily", "Come back");
        waitFor(() -> notifications.getNotification(8) != null);
        // Cancelling the first post means the second wait succeeds only if the same id is posted
        // again by the repeat.
        manager.cancel(8);
        waitFor(() -> notifications.getNotification(8) != null);
    }

    @Test
    public void withNotificationsOffADialogSaysSo() {
        notifications.setNotificationsEnabled(false);
        NotificationHelper.scheduleNotification(9, 10, 0, "t", "m");
        // With notifications switched off, the dialog shows only after the main looper is idled,
        // and no id is ever listed.
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(NotificationHelper.pendingIds);
    }
}
