/*
 * Runnable that installs or clears a TouchBlockListener on a registered web view.
 */
package com.callenia.controller;

import android.webkit.WebView;

class SetTouchBlockTask implements Runnable {
    final int webViewId;
    final boolean blocked;

    SetTouchBlockTask(int pId, boolean pBlocked) {
        this.webViewId = pId;
        this.blocked = pBlocked;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            // The mapping is inverted from what the name suggests: blocked true clears the
            // listener, while blocked false installs TouchBlockListener. What that listener does
            // with touches is defined in its own class.
            if (this.blocked) {
                webView.setOnTouchListener(null);
            } else {
                webView.setOnTouchListener(new TouchBlockListener(this));
            }
        }
    }
}
