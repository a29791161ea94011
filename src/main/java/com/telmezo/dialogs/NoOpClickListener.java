/*
 * A dialog button listener that takes no action when clicked.
 */
package com.telmezo.dialogs;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
