package com.callenia.controller;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.callenia.main.MainGameActivity;

/** Shows the page's alert() as a dialog on the activity; OK confirms it. */
class WebChromeClientAdapter extends WebChromeClient {
    final SetChromeClientTask task;
    final MainGameActivity activity;

    WebChromeClientAdapter(SetChromeClientTask pTask, MainGameActivity pActivity) {
        this.task = pTask;
        this.activity = pActivity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(this.activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .setCancelable(false)
                .show();
        return true;
    }
}
