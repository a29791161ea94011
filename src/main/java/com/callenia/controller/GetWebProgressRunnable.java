/*
 * Copies the WebView's load progress into the first slot of a caller-supplied array, then wakes
 * one thread waiting on WebViewHelper.activity.
 */
package com.callenia.controller;

import android.webkit.WebView;

class GetWebProgressRunnable implements Runnable {
    final int webViewId;
    final double[] progressHolder;

    GetWebProgressRunnable(int pId, double[] pProgressHolder) {
        this.webViewId = pId;
        this.progressHolder = pProgressHolder;
    }

    @Override
    public void run() {
        WebView webview = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webview != null) {
            this.progressHolder[0] = webview.getProgress();
        }
        // notify runs even for an unknown id, leaving the slot unchanged, so a waiting thread
        // still wakes.
        synchronized (WebViewHelper.activity) {
            WebViewHelper.activity.notify();
        }
    }
}
