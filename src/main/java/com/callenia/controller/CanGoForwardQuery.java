/*
 * Runnable that stores whether a registered web view can go forward in result[0], then notifies a
 * thread waiting on the activity.
 */
package com.callenia.controller;

import android.webkit.WebView;

class CanGoForwardQuery implements Runnable {
    final int webViewId;
    final boolean[] result;

    CanGoForwardQuery(int pId, boolean[] pResult) {
        this.webViewId = pId;
        this.result = pResult;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        // If the id is missing, result[0] is left as the caller set it.
        if (webView != null) {
            this.result[0] = webView.canGoForward();
        }
        // Notification happens on every path, so the waiting caller is released either way.
        synchronized (WebViewHelper.activity) {
            WebViewHelper.activity.notify();
        }
    }
}
