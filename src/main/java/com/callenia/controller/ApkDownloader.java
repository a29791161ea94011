/*
 * Downloads an APK from a URL into app-specific external storage and hands it to the system
 * package installer, showing progress in a dialog and a notification. Construction calls
 * startDownload, which sets up notifications and then either installs a cached copy that
 * isZipCorrect accepts or starts a DownloadThread. The thread streams the response into a .tmp
 * file, keeps downloadedBytes and totalBytes current, and posts codes 0, 1, 2 and -1 for start,
 * progress, completion and failure to a DownloadHandler on the main looper. That handler reads the
 * byte counters and notification fields from this object, so initNotification must run before any
 * thread posts.
 */
package com.callenia.controller;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.callenia.jni.JniUtil;
import com.callenia.main.MainGameActivity;
import com.callenia.util.DebugLog;
import com.callenia.util.UrlHashUtil;
import com.lppq62.cs.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ApkDownloader {
    static String generalChannelId = "general_channel_id";
    static int generalNotificationId = 10000;
    static int progressMax = 100;
    static int progressNotificationId = 10001;
    private static String progressChannelId = "progress_channel_id";
    double downloadedBytes = 0.0;
    /**
     * Bound to the main looper so messages sent from DownloadThread are handled on the UI thread,
     * where the dialog and notifications are touched.
     */
    private final Handler handler;
    private Intent mainIntent = null;
    private PendingIntent mainPendingIntent = null;
    private boolean cancelled = false;
    Context context;
    String downloadPath;
    String downloadUrl;
    double totalBytes = 0.0;
    NotificationManager notificationManager = null;
    NotificationCompat.Builder progressBuilder = null;

    public ApkDownloader(Context activity, String url) {
        this.handler = new DownloadHandler(this, Looper.getMainLooper());
        context = activity;
        cancelled = false;
        // The '|' is escaped because split takes a regular expression; only the part before the
        // first '|' is used, so a value "A|B" yields "A" and a value without '|' is used whole.
        String[] apkData = url.split("\\|");
        downloadUrl = apkData[0];
        downloadPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/ba_cache";
        Log.d("APKController", "downloadPath: " + downloadPath);
        // Construction alone starts the work: creating an instance checks the cache and may begin
        // a download.
        startDownload();
    }

    public void startDownload() {
        // Must come first, because DownloadHandler uses notificationManager and progressBuilder as
        // soon as the thread posts messages.
        initNotification();
        String apkPath = downloadPath + getApkFileName(downloadUrl);
        File apkFile = new File(apkPath);
        // A finished file from an earlier run is reused only if isZipCorrect accepts it; otherwise
        // it is deleted and fetched again.
        if (apkFile.exists()) {
            JniUtil.callNativeOnGLThread(30132, "");
            if (Cocos2dxHelper.isZipCorrect(apkPath)) {
                installApk(apkPath);
            } else {
                apkFile.delete();
                downloadApk(downloadUrl);
            }
        } else {
            downloadApk(downloadUrl);
        }
    }

    public void initNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel generalChannel = new NotificationChannel(generalChannelId, context.getText(R.string.general_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(generalChannel);

            NotificationChannel progressChannel = new NotificationChannel(progressChannelId, context.getText(R.string.progress_channel_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(progressChannel);
        }
        mainIntent = new Intent(context, MainGameActivity.class);
        // From Android S a PendingIntent must state its mutability, so FLAG_IMMUTABLE is set;
        // older versions also add FLAG_ONE_SHOT so it can be sent once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mainPendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            mainPendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        this.progressBuilder = new NotificationCompat.Builder(context, progressChannelId);
        progressBuilder.setContentIntent(mainPendingIntent).setContentTitle(context.getText(R.string.app_name)).setContentText(context.getText(R.string.download_notify)).setSmallIcon(R.drawable.icon32).setPriority(NotificationCompat.PRIORITY_LOW).setCategory(NotificationCompat.CATEGORY_PROGRESS);
        progressBuilder.setProgress(progressMax, 0, false);
    }

    final void installApk(String strFileName) {
        DebugLog.log("installAPK:" + strFileName);
        File file = new File(strFileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".app.fileprovider", file), "application/vnd.android.package-archive");
            this.context.startActivity(intent);
        } else {
            Uri fromFile = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    /**
     * The leading slash lets callers append the result straight to downloadPath; startDownload,
     * DownloadThread and DownloadHandler all build the path this way from the URL.
     */
    public String getApkFileName(String url) {
        String id = UrlHashUtil.hash(url);
        return "/" + id + ".apk";
    }

    public void downloadApk(String url) {
        new DownloadThread(url).start();
    }

    private void sendHandlerMessage(int id) {
        this.handler.obtainMessage(id).sendToTarget();
    }

    class DownloadThread extends Thread {
        private String url;

        public DownloadThread(String pUrl) {
            this.url = pUrl;
        }

        @Override
        public void run() {
            try {
                URL url = new URL(this.url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                // Android's HttpURLConnection asks for gzip by default and then hides
                // Content-Length; requesting identity keeps the length usable for progress.
                httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
                httpURLConnection.connect();
                InputStream inputStream = httpURLConnection.getInputStream();
                totalBytes = httpURLConnection.getContentLength();
                File file = new File(downloadPath);
                if (!file.exists()) {
                    boolean result = file.mkdirs();
                    DebugLog.log("is create folder success: " + result);
                }
                String apkPath = downloadPath + getApkFileName(this.url);
                // Data goes to a .tmp file that is renamed only after the loop ends without
                // cancellation or exception, so a transfer that throws leaves nothing at the .apk
                // path.
                String tmpPath = apkPath + ".tmp";
                new File(tmpPath).deleteOnExit();
                File tmpFile = new File(tmpPath);
                FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
                // Reads come in chunks of at most 5120 bytes, each posting a progress message, so
                // a 52,428,800-byte file sends at least 10,240 of them.
                byte[] buffer = new byte[5120];
                downloadedBytes = 0.0d;
                sendHandlerMessage(0);
                do {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    downloadedBytes += read;
                    sendHandlerMessage(1);
                    fileOutputStream.write(buffer, 0, read);
                } while (!cancelled);
                fileOutputStream.close();
                inputStream.close();
                if (!cancelled) {
                    tmpFile.renameTo(new File(apkPath));
                    sendHandlerMessage(2);
                } else {
                    // On cancellation nothing is renamed; both files are only marked for deletion
                    // at VM exit, and no completion message is sent.
                    tmpFile.deleteOnExit();
                    new File(apkPath).deleteOnExit();
                }
            } catch (Exception e) {
                Log.e("ApkController", e.toString());
                sendHandlerMessage(-1);
            }
        }
    }
}
