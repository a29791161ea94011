/*
 * Runnable that tells a registered web view to load a URL, with no logging. Ids that have no view
 * are skipped.
 */
package com.callenia.controller;

import android.webkit.WebView;

class LoadUrlSimpleTask implements Runnable {
    final int webViewId;
    final String url;

    LoadUrlSimpleTask(int pId, String pUrl) {
        this.webViewId = pId;
        this.url = pUrl;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            webView.loadUrl(this.url);
        }
    }
}
