package com.callenia.controller;

import android.webkit.WebView;

class GetWebProgressRunnable implements Runnable {
    final int webViewId;
    final double[] progressHolder;

    GetWebProgressRunnable(int i2, double[] dArr) {
        this.webViewId = i2;
        this.progressHolder = dArr;
    }

    @Override
    public void run() {
        WebView webview = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webview != null) {
            this.progressHolder[0] = webview.getProgress();
        }
        synchronized (WebViewHelper.activity) {
            WebViewHelper.activity.notify();
        }
    }
}
