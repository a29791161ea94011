/*
 * Runnable that shows or hides a registered web view according to the visible flag.
 */
package com.callenia.controller;

import android.view.View;
import android.webkit.WebView;

class SetVisibleTask implements Runnable {
    final int webViewId;
    final boolean visible;

    SetVisibleTask(int pId, boolean pVisible) {
        this.webViewId = pId;
        this.visible = pVisible;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            if (this.visible) {
                webView.setVisibility(View.VISIBLE);
            } else {
                // GONE, unlike INVISIBLE, means the hidden view takes no layout space, and
                // IsVisibleQuery then leaves its result false.
                webView.setVisibility(View.GONE);
            }
        }
    }
}
