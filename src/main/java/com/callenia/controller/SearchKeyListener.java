/*
 * Returning true consumes the first press of the search key so the dialog ignores it; repeats and
 * all other keys pass through.
 */
package com.callenia.controller;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {
    SearchKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
    }
}
