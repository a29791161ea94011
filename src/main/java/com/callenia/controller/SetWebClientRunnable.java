/*
 * Installs a CustomWebViewClient on the WebView registered under webViewId when useCustomClient is
 * true; false leaves the current client unchanged, and an unknown id is ignored.
 */
package com.callenia.controller;

import android.webkit.WebView;

class SetWebClientRunnable implements Runnable {
    final int webViewId;
    final boolean useCustomClient;

    SetWebClientRunnable(int pId, boolean pUseCustomClient) {
        this.webViewId = pId;
        this.useCustomClient = pUseCustomClient;
    }

    @Override
    public void run() {
        WebView webview = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webview != null && this.useCustomClient) {
            webview.setWebViewClient(new CustomWebViewClient(this));
        }
    }
}
