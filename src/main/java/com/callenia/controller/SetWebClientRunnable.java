package com.callenia.controller;

import android.webkit.WebView;

class SetWebClientRunnable implements Runnable {
    final int webViewId;
    final boolean useCustomClient;

    SetWebClientRunnable(int i2, boolean z) {
        this.webViewId = i2;
        this.useCustomClient = z;
    }

    @Override
    public void run() {
        WebView webview = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webview != null && this.useCustomClient) {
            webview.setWebViewClient(new CustomWebViewClient(this));
        }
    }
}
