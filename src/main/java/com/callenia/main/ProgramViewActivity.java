package com.callenia.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravinia.animation.AnimationHelper;
import com.callenia.controller.ProgramViewHelper;
import com.lppq62.cs.R;

public class ProgramViewActivity extends Activity {
    public static final String EXTRA_DATA = "extra_data";
    private static final long ANIMATION_MS = 300;
    private View titleBar;
    private TextView title;
    private WebView webView;
    private int titleHeight;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.program_view);
        ProgramViewHelper.pActivity = this;
        titleBar = findViewById(R.id.title_bar);
        title = findViewById(R.id.title);
        webView = findViewById(R.id.web_view);
        titleHeight = titleBar.getLayoutParams().height;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.close).setOnClickListener(v -> close());
        loadUrl(getIntent().getStringExtra(EXTRA_DATA));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadText(String text) {
        webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
    }

    /** Type 1 shows the page as HTML text, any other loads it as a URL. */
    public void openPage(String page, int type) {
        if (type == 1) {
            loadText(page);
        } else {
            loadUrl(page);
        }
    }

    public void updateTitle(String text) {
        title.setText(text);
    }

    /** Collapses the title line (true) or brings it back (false). */
    public void setFullscreen(boolean fullscreen) {
        AnimationHelper.animateHeight(titleBar, titleBar.getLayoutParams().height, fullscreen ? 0 : titleHeight, ANIMATION_MS);
    }

    public void setViewVisible(boolean visible) {
        if (visible) {
            webView.setVisibility(View.VISIBLE);
        } else {
            AnimationHelper.fadeOut(webView, ANIMATION_MS);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    private void close() {
        ProgramViewHelper.onClose();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (ProgramViewHelper.pActivity == this) {
            ProgramViewHelper.pActivity = null;
        }
        super.onDestroy();
    }
}
