/*
 * Drives WebViewHelper's static, id-keyed API on a fresh MainGameActivity per test. The effects of
 * the calls only show after the main looper is idled, so webView(id) idles it first and then reads
 * the WebView registered under that id in WebViewHelper.webViews. Results for the game arrive in
 * Cocos2dxLuaJavaBridge.calls as "id:value" strings. The tests cover layout, loading, queries
 * answered across threads, script callbacks, background colour, link and touch handling, and ids
 * that have no WebView.
 */
package com.callenia.controller;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.callenia.main.MainGameActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewHelperTest {
    private MainGameActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        // calls is a static list that outlives a single test, so it is emptied before each one;
        // otherwise entries from earlier tests would break the exact-list and isEmpty checks.
        Cocos2dxLuaJavaBridge.calls.clear();
    }

    private WebView webView(int id) {
        shadowOf(getMainLooper()).idle();
        return WebViewHelper.webViews.get(id);
    }

    @Test
    public void createsEntersLoadsPlacesHidesAndDestroysAWebView() {
        WebViewHelper.create(1, 0);
        WebViewHelper.onEnter(1);
        WebViewHelper.loadUrl(1, "https://example.com/");
        // With the first two numbers 0, the last two become the layout size, 300 wide by 200 high,
        // as the assertions below confirm.
        WebViewHelper.setContentSize(1, 0, 0, 300, 200);
        WebViewHelper.setPosition(1, 10, 20);
        WebViewHelper.setVisible(1, false);
        WebView webView = webView(1);
        // The WebView is added to the activity's root layout, which lies over the game view rather
        // than inside its frame.
        assertSame(activity.getRootLayout(), webView.getParent());
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
        assertEquals(10, webView.getX(), 0);
        assertEquals(20, webView.getY(), 0);
        assertEquals(300, webView.getLayoutParams().width);
        assertEquals(200, webView.getLayoutParams().height);
        assertEquals(View.GONE, webView.getVisibility());

        String html = "<p style=\"color:#f00\">100%</p>";
        // loadData passes the HTML base64-encoded, so characters such as '#' and '%' reach the
        // WebView unchanged; decoding the data gives back the exact string.
        WebViewHelper.loadData(1, html);
        ShadowWebView.LoadData loaded = shadowOf(webView(1)).getLastLoadData();
        assertEquals("base64", loaded.encoding);
        assertEquals(html, new String(Base64.decode(loaded.data, Base64.DEFAULT), StandardCharsets.UTF_8));
        WebViewHelper.destroy(1);
        // destroy drops the id from the map and removes the view from the root layout, which is
        // left with no children.
        assertNull(webView(1));
        assertEquals(0, activity.getRootLayout().getChildCount());
    }

    @Test
    public void aQueryFromTheGameThreadReturnsTheWebViewsAnswer() throws Exception {
        WebViewHelper.create(2, 0);
        WebViewHelper.loadUrl(2, "https://example.com/a");
        WebViewHelper.setVisible(2, false);
        // The query runs on a thread of its own because getUrl and isVisible return only once the
        // main thread answers. The loop keeps idling the main looper so that work runs; without it
        // the task would never finish. The expected "false" comes from the earlier setVisible(2,
        // false).
        FutureTask<String> query = new FutureTask<>(() -> WebViewHelper.getUrl(2) + " " + WebViewHelper.isVisible(2));
        new Thread(query).start();
        while (!query.isDone()) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("https://example.com/a false", query.get());
    }

    @Test
    public void scriptResultsAndPageMessagesReachTheGame() {
        WebViewHelper.create(3, 0);
        WebViewHelper.evaluateJS(3, "1+1", 77);
        WebView webView = webView(3);
        assertEquals("1+1", shadowOf(webView).getLastEvaluatedJavascript());
        // Answering the script callback with "2" reaches function 77, the id passed to evaluateJS.
        // A message posted through the page's JSBridge object goes to the WebView's own id, 3. The
        // list therefore ends as 77:2 then 3:hello.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        ((JsBridgeInterface) shadowOf(webView).getJavascriptInterface("JSBridge")).postMessage("hello");
        assertEquals(Arrays.asList("77:2", "3:hello"), Cocos2dxLuaJavaBridge.calls);
    }

    @Test
    public void transparentClearsTheBackgroundAndWhiteComesBackWithout() {
        WebViewHelper.create(4, 0);
        // Transparent sets the background to Color.TRANSPARENT, and turning it off sets white, not
        // the colour the view had before.
        WebViewHelper.setTransparent(4, true);
        assertEquals(Color.TRANSPARENT, shadowOf(webView(4)).getBackgroundColor());
        WebViewHelper.setTransparent(4, false);
        assertEquals(Color.WHITE, shadowOf(webView(4)).getBackgroundColor());
    }

    @Test
    public void linksOfOtherSchemesLeaveAndUnblockedTouchesGoToTheGame() {
        WebViewHelper.create(5, 0);
        // setWebClient(id, true) installs the client under test. An https link stays in the
        // WebView (false), while a market: link is handed to the system as an ACTION_VIEW intent
        // carrying that URL (true).
        WebViewHelper.setWebClient(5, true);
        WebViewHelper.setTouchBlock(5, false);
        WebView webView = webView(5);
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/b"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "market://details?id=x"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=x", opened.getDataString());

        List<MotionEvent> gameTouches = new ArrayList<>();
        activity.getGLSurfaceView().setOnTouchListener((v, e) -> gameTouches.add(MotionEvent.obtain(e)));
        // With touch blocking off, the WebView hands the touch to the game view in the game view's
        // coordinates. The WebView sits at x=100, so a touch at local x=5 arrives at 105, and
        // dispatchTouchEvent still reports it as handled.
        webView.setX(100);
        long now = SystemClock.uptimeMillis();
        assertTrue(webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals(105, gameTouches.get(0).getX(), 0);
    }

    @Test
    public void anIdWithoutWebViewChangesNothing() throws Exception {
        // Id 9 was never created, so every call on it must do nothing and throw nothing. Nothing
        // is added to the root layout, and nothing reaches the game's call list.
        WebViewHelper.onEnter(9);
        WebViewHelper.loadUrl(9, "https://example.com/");
        WebViewHelper.setVisible(9, true);
        WebViewHelper.evaluateJS(9, "1", 1);
        WebViewHelper.animate(9, 0, 0, 1, 1, 1);
        WebViewHelper.destroy(9);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, activity.getRootLayout().getChildCount());
        assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
    }
}
