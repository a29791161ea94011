/*
 * Shows or hides the view of the open program view activity through setViewVisible; skipped when
 * no such activity is open.
 */
package com.callenia.controller;

import com.callenia.main.ProgramViewActivity;

class ProgramViewVisibilityRunnable implements Runnable {
    final boolean visible;

    ProgramViewVisibilityRunnable(boolean pVisible) {
        this.visible = pVisible;
    }

    @Override
    public void run() {
        ProgramViewActivity programViewActivity = ProgramViewHelper.pActivity;
        if (programViewActivity != null) {
            programViewActivity.setViewVisible(this.visible);
        }
    }
}
