/*
 * Runs a script in the WebView registered under webViewId and hands the result to an
 * EvaluateJsCallback built from this runnable, which carries callbackId; an unknown id does
 * nothing.
 */
package com.callenia.controller;

import android.webkit.WebView;

class EvaluateJsRunnable implements Runnable {
    final int webViewId;
    final String script;
    final int callbackId;

    EvaluateJsRunnable(int pId, String pScript, int pCallbackId) {
        this.webViewId = pId;
        this.script = pScript;
        this.callbackId = pCallbackId;
    }

    @Override
    public void run() {
        WebView webview = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webview != null) {
            webview.evaluateJavascript(this.script, new EvaluateJsCallback(this));
        }
    }
}
