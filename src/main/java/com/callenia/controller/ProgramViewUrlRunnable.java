/*
 * Loads text as a URL in the open program view activity; nothing happens while
 * ProgramViewHelper.pActivity is null.
 */
package com.callenia.controller;

import com.callenia.main.ProgramViewActivity;

class ProgramViewUrlRunnable implements Runnable {
    final String text;

    ProgramViewUrlRunnable(String pText) {
        this.text = pText;
    }

    @Override
    public void run() {
        ProgramViewActivity programViewActivity = ProgramViewHelper.pActivity;
        if (programViewActivity != null) {
            programViewActivity.loadUrl(this.text);
        }
    }
}
