/*
 * Runnable that loads an HTML string into a registered web view by Base64-encoding the string's
 * UTF-8 bytes.
 */
package com.callenia.controller;

import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

class LoadDataTask implements Runnable {
    final int webViewId;
    final String data;

    LoadDataTask(int pId, String pData) {
        this.webViewId = pId;
        this.data = pData;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            Log.d(WebViewHelper.TAG, this.data);
            // Passing the markup as base64 keeps characters such as # and % from being read as URL
            // syntax by loadData. NO_PADDING drops the trailing = signs.
            webView.loadData(Base64.encodeToString(this.data.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");
        }
    }
}
