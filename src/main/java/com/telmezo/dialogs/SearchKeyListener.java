package com.telmezo.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {
    SearchKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 84 is KeyEvent.KEYCODE_SEARCH; returning true consumes only its first press, so
        // the dialog is not left by search, while repeats and other keys pass on.
        return keyCode == 84 && event.getRepeatCount() == 0;
    }
}
