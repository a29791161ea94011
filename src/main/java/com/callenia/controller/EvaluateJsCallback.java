package com.callenia.controller;

import android.webkit.ValueCallback;

import com.callenia.jni.JniUtil;

class EvaluateJsCallback implements ValueCallback<String> {
    final EvaluateJsRunnable task;

    EvaluateJsCallback(EvaluateJsRunnable pTask) {
        this.task = pTask;
    }

    @Override
    public void onReceiveValue(String value) {
        JniUtil.callNativeOnGLThread(this.task.callbackId, value);
    }
}
