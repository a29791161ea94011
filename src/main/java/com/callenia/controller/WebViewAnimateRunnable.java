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

    WebViewAnimateRunnable(int i2, float f2, float f3, float f4, float f5, float f6) {
        this.webViewId = i2;
        this.fromX = f2;
        this.fromY = f3;
        this.toX = f4;
        this.toY = f5;
        this.durationSeconds = f6;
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
