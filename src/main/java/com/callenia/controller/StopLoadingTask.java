/*
 * Runnable that stops any page load in progress on a registered web view. Unknown ids are ignored.
 */
package com.callenia.controller;

import android.webkit.WebView;

class StopLoadingTask implements Runnable {
    final int webViewId;

    StopLoadingTask(int pId) {
        this.webViewId = pId;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
