/*
 * Runnable that reloads the current page of a registered web view. Nothing happens for an unknown
 * id.
 */
package com.callenia.controller;

import android.webkit.WebView;

class ReloadTask implements Runnable {
    final int webViewId;

    ReloadTask(int pId) {
        this.webViewId = pId;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            webView.reload();
        }
    }
}
