/*
 * Button listener whose click handler does nothing, ignoring both the dialog and the button index.
 */
package com.telmezo.dialogs;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    EmptyClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
