/*
 * Appends the WebView's current title to a shared list and wakes one thread waiting on
 * WebViewHelper.activity; an unknown id adds nothing but still wakes that thread.
 */
package com.callenia.controller;

import android.webkit.WebView;

import java.util.ArrayList;

class GetWebTitleRunnable implements Runnable {
    final int webViewId;
    final ArrayList titles;

    GetWebTitleRunnable(int pId, ArrayList pTitles) {
        this.webViewId = pId;
        this.titles = pTitles;
    }

    @Override
    public void run() {
        WebView webview = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webview != null) {
            this.titles.add(webview.getTitle());
        }
        synchronized (WebViewHelper.activity) {
            WebViewHelper.activity.notify();
        }
    }
}
