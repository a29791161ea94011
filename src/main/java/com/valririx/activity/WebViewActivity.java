package com.valririx.activity;

/** The full-screen web page in landscape (its orientation is set in the manifest). */
public class WebViewActivity extends WebGameActivity {
}
