package com.callenia.controller;

import android.webkit.JavascriptInterface;

import com.callenia.jni.JniUtil;
import com.callenia.main.MainGameActivity;

/** The page's JSBridge object: a message posted by the page goes to the game with the web view's id. */
class JsBridgeInterface {
    final int webViewId;
    final MainGameActivity activity;

    JsBridgeInterface(int pId, MainGameActivity pActivity) {
        this.webViewId = pId;
        this.activity = pActivity;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        JniUtil.callNativeOnGLThread(this.webViewId, message);
    }
}
