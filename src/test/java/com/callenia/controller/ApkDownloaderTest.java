/*
 * Runs ApkDownloader against a LocalServer in a single test. It covers a download with a progress
 * dialog, a notification and an install intent; reuse of an apk that is already cached; rejection
 * of a body that is not a zip; replacement of a cached file that is not a zip; and a URL the
 * server does not have.
 */
package com.callenia.controller;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.callenia.main.MainGameActivity;
import com.callenia.util.UrlHashUtil;
import com.lppq62.cs.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {
    private MainGameActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        // Activities started during setup are cleared so that getNextStartedActivity sees only the
        // installer intents.
        shadowOf(game).clearNextStartedActivities();
        Cocos2dxLuaJavaBridge.calls.clear();
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps (about 10 seconds), idling the main looper each
     * time so that posted UI work runs. It fails if the condition never becomes true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private File apkOf(String url) {
        // The location where a downloaded apk is expected to be cached, named by the hash of its
        // URL.
        return new File(game.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ba_cache/" + UrlHashUtil.hash(url) + ".apk");
    }

    private void assertInstallStarted(File apk) {
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        assertEquals("content://com.dashi.ddd.app.fileprovider/ba_cache/" + apk.getName(), install.getDataString());
    }

    /** One test: FileProvider keeps its roots from the first test that uses it. */
    @Test
    public void downloadsWithProgressNotifiesAndInstallsOnlyAZip() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.files.put("/game.apk", LocalServer.zip(null, "AndroidManifest.xml", "manifest", "classes.dex", "dex"));
            String url = server.url("/game.apk");
            new ApkDownloader(game, url + "|7.9.1");
            // Waits for the bridge call that the bad-zip case below also waits on.
            waitFor(() -> Cocos2dxLuaJavaBridge.calls.contains("30132:"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("100%", ((TextView) dialog.findViewById(R.id.percent)).getText().toString());
            Notification done = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(ApkDownloader.generalNotificationId);
            assertEquals(game.getText(R.string.download_install), done.extras.getCharSequence(Notification.EXTRA_TEXT));
            assertInstallStarted(apkOf(url));
            // Advances the main looper's clock by a second so that delayed UI work runs before the
            // dialog is checked.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(dialog.isShowing());

            server.files.clear();
            // The server is empty now, and the install is asserted without waiting, so the cached
            // apk is used as it is.
            new ApkDownloader(game, url);
            assertInstallStarted(apkOf(url));

            Cocos2dxLuaJavaBridge.calls.clear();
            server.files.put("/bad.apk", "not a zip".getBytes(StandardCharsets.UTF_8));
            new ApkDownloader(game, server.url("/bad.apk"));
            waitFor(() -> Cocos2dxLuaJavaBridge.calls.contains("30132:"));
            // The body that is not a zip must not be kept at the cache path, and no install may
            // start.
            assertFalse(apkOf(server.url("/bad.apk")).exists());
            assertNull(shadowOf(game).getNextStartedActivity());

            server.files.put("/game2.apk", LocalServer.zip(null, "classes.dex", "dex"));
            // A file that is not a zip is already sitting at the cache path, but the downloader
            // still fetches the real zip and installs it.
            Files.write(apkOf(server.url("/game2.apk")).toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
            new ApkDownloader(game, server.url("/game2.apk"));
            waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
            assertInstallStarted(apkOf(server.url("/game2.apk")));

            dialog = ShadowDialog.getLatestDialog();
            new ApkDownloader(game, server.url("/missing.apk"));
            // The server answers 404 for this path, and the test waits for the bridge call that
            // follows and then checks the dialog is closed.
            waitFor(() -> Cocos2dxLuaJavaBridge.calls.contains("30129:"));
            assertFalse(dialog.isShowing());
        }
    }
}
