package com.callenia.controller;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps http and https pages in the web view and opens any other scheme through the system. */
class CustomWebViewClient extends WebViewClient {
    final SetWebClientRunnable task;

    CustomWebViewClient(SetWebClientRunnable pTask) {
        this.task = pTask;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
