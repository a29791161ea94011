/*
 * Runnable that removes the loading spinner that ShowLoadingTask added to a web view and drops it
 * from the progress-bar map.
 */
package com.callenia.controller;

import android.webkit.WebView;
import android.widget.ProgressBar;

class HideLoadingTask implements Runnable {
    final int webViewId;

    HideLoadingTask(int pId) {
        this.webViewId = pId;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        // The bar is removed only while its web view is still registered. If the view is already
        // gone, the progress-bar map entry stays.
        if (webView != null) {
            ProgressBar progressBar = (ProgressBar) WebViewHelper.progressBars.get(this.webViewId);
            if (progressBar != null) {
                webView.removeView(progressBar);
                WebViewHelper.progressBars.remove(this.webViewId);
            }
        }
    }
}
