/*
 * Dialog key listener that consumes the first press of the search key. Repeats of a held search
 * key and all other keys return false and pass through.
 */
package com.fenbefen.localnotificationfunction;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyFilter implements DialogInterface.OnKeyListener {
    SearchKeyFilter() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
    }
}
