/*
 * Runnable that sets result[0] to true when the registered web view is VISIBLE, then notifies a
 * thread waiting on the activity.
 */
package com.callenia.controller;

import android.view.View;
import android.webkit.WebView;

class IsVisibleQuery implements Runnable {
    final int webViewId;
    final boolean[] result;

    IsVisibleQuery(int pId, boolean[] pOut) {
        this.webViewId = pId;
        this.result = pOut;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        // This never writes false, so the caller must pass a false-initialised array. INVISIBLE,
        // GONE or a missing view all leave it untouched.
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            this.result[0] = true;
        }
        synchronized (WebViewHelper.activity) {
            WebViewHelper.activity.notify();
        }
    }
}
