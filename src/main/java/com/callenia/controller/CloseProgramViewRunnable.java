/*
 * Runs the close hook, then finishes the open program view activity and clears the static
 * reference, so later program view runnables find none and do nothing.
 */
package com.callenia.controller;

import android.app.Activity;

class CloseProgramViewRunnable implements Runnable {
    CloseProgramViewRunnable() {
    }

    @Override
    public void run() {
        ProgramViewHelper.onClose();
        Activity pActivity = ProgramViewHelper.pActivity;
        if (pActivity != null) {
            pActivity.finish();
            ProgramViewHelper.pActivity = null;
        }
    }
}
