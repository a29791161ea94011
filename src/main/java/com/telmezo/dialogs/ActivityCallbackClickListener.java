/*
 * Forwards a dialog button click to PermissionDialogHelper.onDialogConfirmed for the activity
 * captured at construction.
 */
package com.telmezo.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

class ActivityCallbackClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ActivityCallbackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores dialog and which, so every button using this listener confirms.
        PermissionDialogHelper.onDialogConfirmed(this.activity);
    }
}
