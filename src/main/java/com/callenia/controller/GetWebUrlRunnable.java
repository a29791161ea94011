/*
 * Appends the WebView's current URL to a shared list, then notifies on WebViewHelper.activity
 * inside a synchronized block, since notify requires holding that monitor; an unknown id adds
 * nothing.
 */
package com.callenia.controller;

import android.webkit.WebView;

import java.util.ArrayList;

class GetWebUrlRunnable implements Runnable {
    final int webViewId;
    final ArrayList urls;

    GetWebUrlRunnable(int pId, ArrayList pUrls) {
        this.webViewId = pId;
        this.urls = pUrls;
    }

    @Override
    public void run() {
        WebView webview = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webview != null) {
            this.urls.add(webview.getUrl());
        }
        synchronized (WebViewHelper.activity) {
            WebViewHelper.activity.notify();
        }
    }
}
