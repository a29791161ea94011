/*
 * Passes text to loadText on the open program view activity, dropping it when
 * ProgramViewHelper.pActivity is null.
 */
package com.callenia.controller;

import com.callenia.main.ProgramViewActivity;

class ProgramViewLoadRunnable implements Runnable {
    final String text;

    ProgramViewLoadRunnable(String pText) {
        this.text = pText;
    }

    @Override
    public void run() {
        ProgramViewActivity programViewActivity = ProgramViewHelper.pActivity;
        if (programViewActivity != null) {
            programViewActivity.loadText(this.text);
        }
    }
}
