package com.callenia.controller;

import android.util.Log;
import android.webkit.WebView;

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
            webView.loadData(this.data, "text/html", "UTF-8");
        }
    }
}
