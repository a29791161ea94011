/*
 * Slides a registered WebView from one position to another by animating its translation,
 * converting coordinates from the design resolution to the current screen size.
 */
package com.callenia.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.webkit.WebView;

class WebViewAnimateRunnable implements Runnable {
    final int webViewId;
    final float fromX;
    final float fromY;
    final float toX;
    final float toY;
    final float durationSeconds;

    WebViewAnimateRunnable(int pId, float pFromX, float pFromY, float pToX, float pToY, float pDurationSeconds) {
        this.webViewId = pId;
        this.fromX = pFromX;
        this.fromY = pFromY;
        this.toX = pToX;
        this.toY = pToY;
        this.durationSeconds = pDurationSeconds;
    }

    @Override
    public void run() {
        // An unknown id is ignored and nothing animates.
        WebView webview = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webview != null) {
            WebViewHelper.ScreenSize screenSize = WebViewHelper.getScreenSize();
            float screenWidth = screenSize.width;
            float screenHeight = screenSize.height;
            // Design coordinates are scaled per axis: with a screen 2160 wide and DesignWidth
            // 1080, scaleX is 2, so fromX 100 starts at 200 px.
            float scaleX = screenWidth / WebViewHelper.DesignWidth;
            float scaleY = screenHeight / WebViewHelper.DesignHeight;
            float startX = this.fromX * scaleX;
            float startY = this.fromY * scaleY;
            float endX = this.toX * scaleX;
            float endY = this.toY * scaleY;
            Log.d("WebViewHelper", startX + " " + startY + " " + endX + " " + endY);
            AnimatorSet animatorSet = new AnimatorSet();
            Log.d("webviewhelper", "value:" + (endY - startY));
            // Translation offsets the view from its laid-out position rather than changing its
            // layout.
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(webview, "translationX", startX, endX);
            ObjectAnimator yAnim = ObjectAnimator.ofFloat(webview, "translationY", startY, endY);
            yAnim.addUpdateListener(new WebViewAnimateUpdateListener(this, webview));
            // Duration is given in seconds; 0.5 becomes 500 ms for both animators.
            animatorSet.setDuration((long) (this.durationSeconds * 1000.0f));
            // X and Y run together, so the update listener attached to yAnim fires on every frame
            // of the combined move.
            animatorSet.play(yAnim).with(xAnim);
            animatorSet.addListener(new WebViewAnimateListener(this));
            animatorSet.start();
        }
    }
}
