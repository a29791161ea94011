/*
 * Exercises ProgramViewHelper's static calls against the page activity it launches. launch picks
 * the activity class from the orientation argument, pActivity tracks the open page, and text,
 * page, title, fullscreen and visibility calls reach that page once main-thread work runs. close
 * and the back key each send a bridge call and finish the page, and with no page open every call
 * does nothing.
 */
package com.callenia.controller;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.callenia.main.MainGameActivity;
import com.callenia.main.ProgramViewActivity;
import com.callenia.main.ProgramViewLandscapeActivity;
import com.lppq62.cs.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramViewHelperTest {
    private MainGameActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        // The static page reference is cleared so that no test reaches a page left over from an
        // earlier one.
        ProgramViewHelper.pActivity = null;
        Cocos2dxLuaJavaBridge.calls.clear();
    }

    /**
     * Builds the activity from the intent the helper started, then checks that the helper recorded
     * that activity and that it loaded the URL.
     */
    private ProgramViewActivity launch(int orientation, Class<? extends ProgramViewActivity> expected) {
        ProgramViewHelper.launch(orientation, "https://example.com/" + orientation);
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ProgramViewActivity page = Robolectric.buildActivity(expected, intent).setup().get();
        assertSame(page, ProgramViewHelper.pActivity);
        assertEquals("https://example.com/" + orientation, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        return page;
    }

    private static void settle() {
        // Advances the main looper's clock by a second so that posted and delayed UI updates have
        // run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsPagesTextTitleAndItsFullscreenAndHiddenStates() {
        ProgramViewActivity page = launch(1, ProgramViewActivity.class);
        WebView webView = page.findViewById(R.id.web_view);
        ProgramViewHelper.loadText("<b>t</b>");
        settle();
        assertEquals("<b>t</b>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        // The second argument picks how the first one loads: with 1 it is loaded as HTML data, and
        // with 0 as a URL, as the asserts below show.
        ProgramViewHelper.openPage("<i>x</i>", 1);
        ProgramViewHelper.openPage("https://example.com/q", 0);
        ProgramViewHelper.updateTitle("Hello");
        settle();
        assertEquals("<i>x</i>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("https://example.com/q", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Hello", ((TextView) page.findViewById(R.id.title)).getText().toString());

        View titleBar = page.findViewById(R.id.title_bar);
        int titleHeight = titleBar.getLayoutParams().height;
        ProgramViewHelper.setFullscreen(true);
        settle();
        // Fullscreen collapses the title bar to a height of 0, and turning it off restores the
        // height saved before.
        assertEquals(0, titleBar.getLayoutParams().height);
        ProgramViewHelper.setFullscreen(false);
        settle();
        assertEquals(titleHeight, titleBar.getLayoutParams().height);
        ProgramViewHelper.setViewVisible(false);
        settle();
        assertEquals(View.GONE, webView.getVisibility());
        // After hiding, the web view is gone and carries no animation.
        assertNull(webView.getAnimation());
    }

    @Test
    public void closeAndTheBackKeyTellTheGameAndFinish() {
        ProgramViewActivity landscape = launch(2, ProgramViewLandscapeActivity.class);
        ProgramViewHelper.close();
        shadowOf(getMainLooper()).idle();
        assertTrue(landscape.isFinishing());
        assertNull(ProgramViewHelper.pActivity);

        ProgramViewActivity portrait = launch(1, ProgramViewActivity.class);
        portrait.onBackPressed();
        assertTrue(portrait.isFinishing());
        // close() and the back key each produce the same single bridge call.
        assertEquals(Arrays.asList("30140:", "30140:"), Cocos2dxLuaJavaBridge.calls);
    }

    @Test
    public void withNoPageOpenTheMethodsDoNothing() {
        ProgramViewHelper.loadUrl("https://example.com/");
        ProgramViewHelper.loadText("t");
        ProgramViewHelper.openPage("t", 1);
        ProgramViewHelper.updateTitle("t");
        ProgramViewHelper.setFullscreen(true);
        ProgramViewHelper.setViewVisible(false);
        settle();
        // Every call above must return without a bridge call or an exception when pActivity is
        // null.
        assertEquals(Collections.emptyList(), Cocos2dxLuaJavaBridge.calls);
    }
}
