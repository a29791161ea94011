/*
 * Runnable that moves a registered web view to an absolute x and y, then swaps its layout params
 * for RelativeLayout ones of the same size with zero margins.
 */
package com.callenia.controller;

import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

class SetPositionTask implements Runnable {
    final int webViewId;
    final float x;
    final float y;

    SetPositionTask(int pId, float pX, float pY) {
        this.webViewId = pId;
        this.x = pX;
        this.y = pY;
    }

    @Override
    public void run() {
        WebView webView = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webView != null) {
            // setX and setY set the view's position within its parent through translation, so they
            // work independently of margins.
            webView.setX(this.x);
            webView.setY(this.y);
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            // If the view has no params, only its coordinates change. Rebuilding the params keeps
            // width and height but drops any layout rules or margins the old params carried.
            if (params != null) {
                Log.d(WebViewHelper.TAG, "setPosition:" + params.width + " " + params.height);
                RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(params.width, params.height);
                newParams.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(newParams);
            }
        }
    }
}
