/*
 * Runnable that paints a registered web view's background with a colour built from four 0–255
 * components.
 */
package com.callenia.controller;

import android.graphics.Color;
import android.webkit.WebView;

class SetBackgroundColorTask implements Runnable {
    final int webViewId;
    final int alpha;
    final int red;
    final int green;
    final int blue;

    SetBackgroundColorTask(int pId, int pA, int pR, int pG, int pB) {
        this.webViewId = pId;
        this.alpha = pA;
        this.red = pR;
        this.green = pG;
        this.blue = pB;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            // Color.argb packs alpha, red, green and blue into one int. For example, 128, 255, 0,
            // 0 gives 0x80FF0000, a half-transparent red. Components outside 0–255 spill into the
            // neighbouring bytes.
            webView.setBackgroundColor(Color.argb(this.alpha, this.red, this.green, this.blue));
        }
    }
}
