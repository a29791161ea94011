/*
 * Runnable that resizes a registered web view by replacing its layout params with RelativeLayout
 * params of the given width and height.
 */
package com.callenia.controller;

import android.util.Log;
import android.webkit.WebView;
import android.widget.RelativeLayout;

class SetContentSizeTask implements Runnable {
    final int webViewId;
    final float logX;
    final float logY;
    final float width;
    final float height;

    SetContentSizeTask(int pId, float pX, float pY, float pW, float pH) {
        this.webViewId = pId;
        this.logX = pX;
        this.logY = pY;
        this.width = pW;
        this.height = pH;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            // The x and y values are only logged here; position is set separately by
            // SetPositionTask.
            Log.d(WebViewHelper.TAG, "setContentSize:" + this.logX + " " + this.logY);
            // The int casts truncate toward zero, so 320.9 becomes 320. A value that lands on -1
            // or -2 is read as MATCH_PARENT or WRAP_CONTENT.
            RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams((int) this.width, (int) this.height);
            // Margins are zeroed so that placement comes only from setX and setY.
            newParams.setMargins(0, 0, 0, 0);
            webView.setLayoutParams(newParams);
        }
    }
}
