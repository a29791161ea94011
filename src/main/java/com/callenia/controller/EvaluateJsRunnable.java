package com.callenia.controller;

import android.webkit.WebView;

class EvaluateJsRunnable implements Runnable {
    final int webViewId;
    final String script;
    final int callbackId;

    EvaluateJsRunnable(int i2, String str, int i3) {
        this.webViewId = i2;
        this.script = str;
        this.callbackId = i3;
    }

    @Override
    public void run() {
        WebView webview = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webview != null) {
            webview.evaluateJavascript(this.script, new EvaluateJsCallback(this));
        }
    }
}
