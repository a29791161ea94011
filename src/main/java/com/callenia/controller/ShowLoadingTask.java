/*
 * Runnable that puts a new 50-by-50 ProgressBar inside a registered web view, near its centre, and
 * records it in the shared progress-bar map so HideLoadingTask can remove it. Any bar already
 * recorded for the id is removed first, so one id never holds two spinners.
 */
package com.callenia.controller;

import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

class ShowLoadingTask implements Runnable {
    final int webViewId;

    ShowLoadingTask(int pId) {
        this.webViewId = pId;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            Log.d(WebViewHelper.TAG, "showLoadingActivity");
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            // Centring needs the web view's layout size, so no bar is shown when the view has no
            // params.
            if (params != null) {
                ProgressBar existing = (ProgressBar) WebViewHelper.progressBars.get(this.webViewId);
                if (existing != null) {
                    // The previous bar was added to the web view, so remove it from there
                    webView.removeView(existing);
                    WebViewHelper.progressBars.remove(this.webViewId);
                }
                ProgressBar progressBar = new ProgressBar(webView.getContext());
                // Subtracting the full bar size puts the bar's left edge 50 px left of centre. For
                // example, width 800 gives x 350. With a MATCH_PARENT width of -1, integer
                // division gives 0, so x becomes -50.
                progressBar.setX(params.width / 2 - 50);
                progressBar.setY(params.height / 2 - 50);
                webView.addView(progressBar, new RelativeLayout.LayoutParams(50, 50));
                WebViewHelper.progressBars.put(this.webViewId, progressBar);
            }
        }
    }
}
