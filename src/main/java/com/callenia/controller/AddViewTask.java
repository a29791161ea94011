/*
 * Runnable that looks up a registered web view by its id and adds it to the activity's root
 * layout.
 */
package com.callenia.controller;

import android.util.Log;
import android.webkit.WebView;

class AddViewTask implements Runnable {
    final int webViewId;

    AddViewTask(int pId) {
        this.webViewId = pId;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        // If no view is registered under the id, the layout is left unchanged.
        if (webView != null) {
            Log.d(WebViewHelper.TAG, "onEnter:");
            WebViewHelper.activity.getRootLayout().addView(webView);
        }
    }
}
