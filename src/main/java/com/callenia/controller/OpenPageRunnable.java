package com.callenia.controller;

import com.callenia.main.ProgramViewActivity;

class OpenPageRunnable implements Runnable {
    final String pageUrl;
    final int pageType;

    OpenPageRunnable(String str, int i2) {
        this.pageUrl = str;
        this.pageType = i2;
    }

    @Override
    public void run() {
        ProgramViewActivity programViewActivity = ProgramViewHelper.pActivity;
        if (programViewActivity != null) {
            programViewActivity.openPage(this.pageUrl, this.pageType);
        }
    }
}
