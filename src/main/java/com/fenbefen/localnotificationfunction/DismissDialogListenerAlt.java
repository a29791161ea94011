/*
 * Click listener that closes the dialog it belongs to, ignoring which button fired.
 */
package com.fenbefen.localnotificationfunction;

import android.content.DialogInterface;

class DismissDialogListenerAlt implements DialogInterface.OnClickListener {
    DismissDialogListenerAlt() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
