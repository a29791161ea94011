package com.valririx.activity;

import android.app.Activity;
import android.os.Bundle;

import com.callenia.controller.Webview2Helper;

/** Shows the full-screen web page, made from the intent's extras, in portrait. */
public class WebGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the restored fragment already holds its
        // arguments, and adding another would stack a second page.
        if (savedInstanceState == null) {
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(getIntent().getExtras());
            Webview2Helper.switchFragment(this, fragment);
        }
    }
}
