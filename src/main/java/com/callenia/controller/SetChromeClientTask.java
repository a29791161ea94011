/*
 * Runnable that installs a WebChromeClientAdapter, tied to the main game activity, on a registered
 * web view when enabled is true.
 */
package com.callenia.controller;

import android.webkit.WebView;

import com.callenia.main.MainGameActivity;

class SetChromeClientTask implements Runnable {
    final int webViewId;
    final boolean enabled;

    SetChromeClientTask(int pId, boolean pEnabled) {
        this.webViewId = pId;
        this.enabled = pEnabled;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        // With enabled false nothing changes, and a chrome client that is already installed is not
        // removed.
        if (webView != null && this.enabled) {
            webView.setWebChromeClient(new WebChromeClientAdapter(this, MainGameActivity.instance));
        }
    }
}
