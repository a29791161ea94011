/*
 * Builds a new web view on the activity and sets its focus, scrolling, background, zoom,
 * JavaScript, cache, storage and viewport settings. It attaches a JSBridge interface tied to its
 * id, then registers the view in the shared map under that id. The other tasks in this package
 * find views in that map by id, so this task must run before them. It does not add the view to any
 * layout; AddViewTask does that.
 */
package com.callenia.controller;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

class CreateWebViewTask implements Runnable {
    final int cacheMode;
    final int webViewId;

    CreateWebViewTask(int pCacheMode, int pId) {
        this.cacheMode = pCacheMode;
        this.webViewId = pId;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void run() {
        WebView webView = new WebView(WebViewHelper.activity);
        webView.setFocusable(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Map the requested mode onto the WebSettings cache mode values
        int setting;
        if (cacheMode == 1) {
            setting = WebSettings.LOAD_NO_CACHE;
        } else if (cacheMode == 2) {
            setting = WebSettings.LOAD_CACHE_ELSE_NETWORK;
        } else if (cacheMode == 3) {
            setting = WebSettings.LOAD_CACHE_ONLY;
        } else {
            // Any other value, including 0 or a negative one, falls back to LOAD_DEFAULT. For
            // example, 2 reads the cache first and uses the network only on a miss.
            setting = WebSettings.LOAD_DEFAULT;
        }
        webView.getSettings().setCacheMode(setting);
        // The bridge is built with this view's id and the activity, and page scripts reach it
        // under the name JSBridge.
        webView.addJavascriptInterface(new JsBridgeInterface(webViewId, WebViewHelper.activity), "JSBridge");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The view is registered only after all settings are applied, so lookups by id find a
        // fully configured view.
        WebViewHelper.webViews.put(this.webViewId, webView);
    }
}
