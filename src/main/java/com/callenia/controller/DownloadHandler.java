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
        if (!Thread.currentThread().isInterrupted()) {
            switch (message.what) {
                case 0:
                    ProgressDialogHelper.updateProgress(controller.context, (float) 0, String.valueOf(((int) controller.totalBytes) / 1048576) + "M");
                    break;
                case 1:
                    float f2 = (float) controller.downloadedBytes / (float) controller.totalBytes;
                    float f3 = ProgressDialogHelper.getCurrentProgress();
                    if (((int) (f2 * 100.0f)) != ((int) (f3 * 100.0f))) {
                        ProgressDialogHelper.updateProgress(controller.context, f2, String.valueOf(((int) controller.totalBytes) / 1048576) + "M");
                        controller.progressBuilder.setProgress(ApkDownloader.progressMax, (int) Math.floor((double) (100.0f * f2)), false);
                        controller.notificationManager.notify(ApkDownloader.progressNotificationId, controller.progressBuilder.build());
                    }
                    break;
                case 2:
                    new Handler().postDelayed(new DelayedHandlerRunnable(this), 200);
                    controller.notificationManager.cancel(ApkDownloader.progressNotificationId);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.controller.context, ApkDownloader.generalChannelId);
                    builder.setContentTitle(this.controller.context.getText(R.string.app_name)).setContentText(this.controller.context.getText(R.string.download_install)).setSmallIcon(R.drawable.icon32).setPriority(0).setAutoCancel(true);
                    String str = controller.downloadPath + controller.getApkFileName(controller.downloadUrl);
                    File file2 = new File(str);
                    if (Build.VERSION.SDK_INT >= 24) {
                        Intent intent2 = new Intent("android.intent.action.INSTALL_PACKAGE");
                        intent2.setFlags(268435457);
                        intent2.setDataAndType(FileProvider.getUriForFile(controller.context, controller.context.getPackageName() + ".app.fileprovider", file2), "application/vnd.android.package-archive");
                        if (Build.VERSION.SDK_INT >= 31) {
                            builder.setContentIntent(PendingIntent.getActivity(controller.context, 0, intent2, 67108864));
                        } else {
                            builder.setContentIntent(PendingIntent.getActivity(controller.context, 0, intent2, 1140850688));
                        }
                    } else {
                        Uri fromFile = Uri.fromFile(file2);
                        Intent intent3 = new Intent("android.intent.action.VIEW");
                        intent3.setDataAndType(fromFile, "application/vnd.android.package-archive");
                        intent3.setFlags(268435456);
                        builder.setContentIntent(PendingIntent.getActivity(controller.context, 0, intent3, 0));
                    }
                    controller.notificationManager.notify(ApkDownloader.generalNotificationId, builder.build());
                    JniUtil.d(30132, "");
                    if (Cocos2dxHelper.isZipCorrect(str)) {
                        controller.installApk(str);
                    } else {
                        file2.delete();
                    }
                    break;
                case -1:
                    ProgressDialogHelper.dismissProgressDialog();
                    JniUtil.d(30129, "");
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(message);
    }
}
