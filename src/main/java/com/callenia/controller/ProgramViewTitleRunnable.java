/*
 * Sets the title of the open program view activity from text; the update is lost if no such
 * activity is open.
 */
package com.callenia.controller;

import com.callenia.main.ProgramViewActivity;

class ProgramViewTitleRunnable implements Runnable {
    final String text;

    ProgramViewTitleRunnable(String pText) {
        this.text = pText;
    }

    @Override
    public void run() {
        ProgramViewActivity programViewActivity = ProgramViewHelper.pActivity;
        if (programViewActivity != null) {
            programViewActivity.updateTitle(this.text);
        }
    }
}
