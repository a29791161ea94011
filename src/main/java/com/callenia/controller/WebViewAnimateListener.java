package com.callenia.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class WebViewAnimateListener extends AnimatorListenerAdapter {
    final WebViewAnimateRunnable task;

    WebViewAnimateListener(WebViewAnimateRunnable pTask) {
        this.task = pTask;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.d(WebViewHelper.TAG, "animate end: " + this.task.webViewId);
    }
}
