/*
 * Runnable that loads a URL into a registered web view, logging it first under the helper's tag.
 * Ids that have no view are skipped.
 */
package com.callenia.controller;

import android.util.Log;
import android.webkit.WebView;

class LoadUrlTask implements Runnable {
    final int webViewId;
    final String url;

    LoadUrlTask(int pId, String pUrl) {
        this.webViewId = pId;
        this.url = pUrl;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            Log.d(WebViewHelper.TAG, "url:" + this.url);
            webView.loadUrl(this.url);
        }
    }
}
