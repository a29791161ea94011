package com.callenia.controller;

import android.animation.ValueAnimator;
import android.webkit.WebView;

class WebViewAnimateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewAnimateRunnable task;
    final WebView webView;

    WebViewAnimateUpdateListener(WebViewAnimateRunnable pTask, WebView pWebView) {
        this.task = pTask;
        this.webView = pWebView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.webView.invalidate();
    }
}
