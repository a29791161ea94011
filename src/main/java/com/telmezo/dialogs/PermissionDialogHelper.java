/*
 * Builds a message dialog that the back key and outside touches cannot dismiss, with its OK,
 * Cancel and key handling each given to a separate listener class. It also asks the given activity
 * for the notification-posting permission.
 */
package com.telmezo.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;

import com.lppq62.cs.R;

/** Tells the player why the notification permission is needed, and asks again on confirmation. */
public class PermissionDialogHelper {
    public static void showPermissionDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_message)
                .setPositiveButton(android.R.string.ok, new ActivityRetryClickListener(activity))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener())
                .setOnKeyListener(new SearchKeyListener())
                .setCancelable(false)
                .show();
    }

    static void onDialogConfirmed(Activity activity) {
        // Request code 0 is the value the activity's onRequestPermissionsResult receives for this
        // request.
        activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
    }
}
