/*
 * Runnable that moves a registered web view forward one history entry. An unknown id is ignored.
 */
package com.callenia.controller;

import android.webkit.WebView;

class GoForwardTask implements Runnable {
    final int webViewId;

    GoForwardTask(int pId) {
        this.webViewId = pId;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            webView.goForward();
        }
    }
}
