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
        WebView webview = (WebView) WebViewHelper.webViews.get(this.webViewId);
        if (webview != null) {
            WebViewHelper.ScreenSize screenSize = WebViewHelper.getScreenSize();
            float f2 = screenSize.width;
            float f3 = screenSize.height;
            float f4 = f2 / WebViewHelper.DesignWidth;
            float f5 = f3 / WebViewHelper.DesignHeight;
            float f6 = this.fromX * f4;
            float f7 = this.fromY * f5;
            float f8 = this.toX * f4;
            float f9 = this.toY * f5;
            Log.d("WebViewHelper", f6 + " " + f7 + " " + f8 + " " + f9);
            AnimatorSet animatorSet = new AnimatorSet();
            Log.d("webviewhelper", "value:" + (f9 - f7));
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(webview, "translationX", f6, f8);
            ObjectAnimator yAnim = ObjectAnimator.ofFloat(webview, "translationY", f7, f9);
            yAnim.addUpdateListener(new WebViewAnimateUpdateListener(this, webview));
            animatorSet.setDuration((long) (this.durationSeconds * 1000.0f));
            animatorSet.play(yAnim).with(xAnim);
            animatorSet.addListener(new WebViewAnimateListener(this));
            animatorSet.start();
        }
    }
}
