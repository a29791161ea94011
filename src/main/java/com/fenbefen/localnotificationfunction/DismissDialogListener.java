/*
 * Dialog button listener that dismisses the dialog, whichever button was pressed.
 */
package com.fenbefen.localnotificationfunction;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
