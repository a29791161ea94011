/*
 * Asks the open program view activity to open pageUrl with pageType; if none is open, as after
 * CloseProgramViewRunnable clears it, the request is dropped.
 */
package com.callenia.controller;

import com.callenia.main.ProgramViewActivity;

class OpenPageRunnable implements Runnable {
    final String pageUrl;
    final int pageType;

    OpenPageRunnable(String pPageUrl, int pPageType) {
        this.pageUrl = pPageUrl;
        this.pageType = pPageType;
    }

    @Override
    public void run() {
        ProgramViewActivity programViewActivity = ProgramViewHelper.pActivity;
        if (programViewActivity != null) {
            programViewActivity.openPage(this.pageUrl, this.pageType);
        }
    }
}
