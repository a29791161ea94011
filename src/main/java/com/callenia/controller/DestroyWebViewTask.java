/*
 * Runnable that tears down a registered web view. It stops loading, detaches the clients, removes
 * the view from the root layout, destroys it and drops its id from the map.
 */
package com.callenia.controller;

import android.webkit.WebView;

class DestroyWebViewTask implements Runnable {
    final int webViewId;

    DestroyWebViewTask(int pId) {
        this.webViewId = pId;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            webView.removeAllViews();
            webView.stopLoading();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeAllViewsInLayout();
            WebViewHelper.activity.getRootLayout().removeView(webView);
            // The view is destroyed only after it has been taken out of the layout, so a destroyed
            // view never stays attached.
            webView.destroy();
        }
        // The id is removed even when no view was found, so a second call for the same id does
        // nothing more.
        WebViewHelper.webViews.remove(this.webViewId);
    }
}
