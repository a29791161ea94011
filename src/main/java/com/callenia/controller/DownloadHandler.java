/*
 * Runs on the main looper and turns the codes posted by ApkDownloader's thread into UI: 0 opens
 * the progress dialog, 1 updates dialog and progress notification, 2 swaps in an install
 * notification and launches the installer, and -1 closes the dialog. Byte counts and notification
 * objects come from the owning ApkDownloader rather than from the message.
 */
package com.callenia.controller;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.callenia.jni.JniUtil;
import com.lppq62.cs.R;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

class DownloadHandler extends Handler {
    final ApkDownloader controller;

    DownloadHandler(ApkDownloader downloader, Looper mainLooper) {
        super(mainLooper);
        this.controller = downloader;
    }

    @Override
    public void handleMessage(Message message) {
        // This reads the interrupt flag of the thread running the handler, the main thread here;
        // when it is set, every code is ignored.
        if (!Thread.currentThread().isInterrupted()) {
            switch (message.what) {
                case 0:
                    // The size label is total bytes in whole MiB by integer division: 52,428,800
                    // bytes gives 50, shown as "50M", and an unknown length of -1 shows "0M".
                    ProgressDialogHelper.updateProgress(controller.context, 0f, String.valueOf(((int) controller.totalBytes) / 1048576) + "M");
                    break;
                case 1:
                    float progress = (float) controller.downloadedBytes / (float) controller.totalBytes;
                    float shownProgress = ProgressDialogHelper.getCurrentProgress();
                    // A message arrives per chunk, so the UI is redrawn only when the whole
                    // percent changes: 26,214,400 of 52,428,800 bytes gives 0.5, so 50; if the
                    // dialog already shows 50 the update is skipped.
                    if (((int) (progress * 100.0f)) != ((int) (shownProgress * 100.0f))) {
                        ProgressDialogHelper.updateProgress(controller.context, progress, String.valueOf(((int) controller.totalBytes) / 1048576) + "M");
                        controller.progressBuilder.setProgress(ApkDownloader.progressMax, (int) Math.floor(100.0f * progress), false);
                        controller.notificationManager.notify(ApkDownloader.progressNotificationId, controller.progressBuilder.build());
                    }
                    break;
                case 2:
                    new Handler().postDelayed(new DelayedHandlerRunnable(this), 200);
                    // The progress notification is removed and replaced by a general one whose tap
                    // opens the installer for the downloaded file.
                    controller.notificationManager.cancel(ApkDownloader.progressNotificationId);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.controller.context, ApkDownloader.generalChannelId);
                    builder.setContentTitle(this.controller.context.getText(R.string.app_name)).setContentText(this.controller.context.getText(R.string.download_install)).setSmallIcon(R.drawable.icon32).setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(true);
                    // The path is rebuilt from downloadUrl the same way DownloadThread named the
                    // file it renamed into place.
                    String apkPath = controller.downloadPath + controller.getApkFileName(controller.downloadUrl);
                    File apkFile = new File(apkPath);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(FileProvider.getUriForFile(controller.context, controller.context.getPackageName() + ".app.fileprovider", apkFile), "application/vnd.android.package-archive");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            builder.setContentIntent(PendingIntent.getActivity(controller.context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
                        } else {
                            builder.setContentIntent(PendingIntent.getActivity(controller.context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
                        }
                    } else {
                        Uri fromFile = Uri.fromFile(apkFile);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        builder.setContentIntent(PendingIntent.getActivity(controller.context, 0, intent, 0));
                    }
                    controller.notificationManager.notify(ApkDownloader.generalNotificationId, builder.build());
                    JniUtil.callNativeOnGLThread(30132, "");
                    // The installer is also launched right away if isZipCorrect accepts the file;
                    // otherwise the file is deleted, though the notification above has already
                    // been posted.
                    if (Cocos2dxHelper.isZipCorrect(apkPath)) {
                        controller.installApk(apkPath);
                    } else {
                        apkFile.delete();
                    }
                    break;
                case -1:
                    // Failure closes the dialog; the progress notification is left as it was.
                    ProgressDialogHelper.dismissProgressDialog();
                    JniUtil.callNativeOnGLThread(30129, "");
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(message);
    }
}
