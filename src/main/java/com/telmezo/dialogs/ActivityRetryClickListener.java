/*
 * Routes a dialog button click to PermissionDialogHelper.onDialogConfirmed, using the activity
 * stored when the listener was built.
 */
package com.telmezo.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

class ActivityRetryClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ActivityRetryClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is not checked.
        PermissionDialogHelper.onDialogConfirmed(this.activity);
    }
}
