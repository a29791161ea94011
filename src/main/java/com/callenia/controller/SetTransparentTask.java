/*
 * Runnable that sets a registered web view's background to either fully transparent or opaque
 * white.
 */
package com.callenia.controller;

import android.graphics.Color;
import android.webkit.WebView;

class SetTransparentTask implements Runnable {
    final int webViewId;
    final boolean transparent;

    SetTransparentTask(int pId, boolean pTransparent) {
        this.webViewId = pId;
        this.transparent = pTransparent;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            if (this.transparent) {
                webView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // 0xFFFFFFFF is opaque white. Either branch replaces any colour set earlier by
                // SetBackgroundColorTask.
                webView.setBackgroundColor(0xFFFFFFFF);
            }
        }
    }
}
