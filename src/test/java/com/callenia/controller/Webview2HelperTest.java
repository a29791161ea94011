/*
 * Checks how Webview2Helper shows a web page, either in an activity of its own or over the game in
 * the game's activity. Its settings are static fields, so startGame resets the orientation, the
 * exit confirmation and all four button styles before each test, and each test changes only the
 * ones it needs. pageIn idles the main looper so posted work finishes, then looks up the page's
 * WebView by id in the given activity; null means no page is showing.
 */
package com.callenia.controller;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;

import com.callenia.main.MainGameActivity;
import com.lppq62.cs.R;
import com.valririx.activity.WebGameActivity;
import com.valririx.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Webview2HelperTest {
    private MainGameActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        // Orientation 2 opens WebViewActivity and 1 opens WebGameActivity. When the page opens
        // over the game, 1 also turns the game to portrait.
        Webview2Helper.orientation = 2;
        Webview2Helper.closeSecondConfirmation = false;
        // Style 1 shows a button and 0 hides it. The Loading styles hold until the page has
        // finished loading, and the others hold after that.
        Webview2Helper.buttonBackStyle = Webview2Helper.buttonBackStyleLoading = 1;
        Webview2Helper.buttonCloseStyle = Webview2Helper.buttonCloseStyleLoading = 1;
    }

    private static WebView pageIn(Activity activity) {
        shadowOf(getMainLooper()).idle();
        return activity.findViewById(R.id.web_view);
    }

    @Test
    public void opensAsTheActivityOfItsOrientationAndLoadsTheUrl() {
        for (int orientation : new int[]{1, 2}) {
            Webview2Helper.orientation = orientation;
            Webview2Helper.name = "Game " + orientation;
            Webview2Helper.openWebGameActivity("https://example.com/" + orientation);
            shadowOf(getMainLooper()).idle();
            Intent intent = shadowOf(game).getNextStartedActivity();
            Class<? extends Activity> expected = orientation == 2 ? WebViewActivity.class : WebGameActivity.class;
            assertEquals(expected.getName(), intent.getComponent().getClassName());
            assertEquals("Game " + orientation, intent.getStringExtra("name"));

            // Robolectric only records the start, so the test builds the recorded activity from
            // that intent and checks that it loads the URL.
            Activity page = Robolectric.buildActivity(expected, intent).setup().get();
            assertEquals("https://example.com/" + orientation, shadowOf(pageIn(page)).getLastLoadedUrl());
            Webview2Helper.closeWebView();
            shadowOf(getMainLooper()).idle();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void opensOverTheGameRunsTheGamesScriptsAndCloses() {
        Webview2Helper.orientation = 1;
        // The game's orientation is saved so the test can check that closing the page puts it
        // back.
        int gameOrientation = game.getRequestedOrientation();
        Webview2Helper.openWebViewFragment("https://example.com/f");
        WebView page = pageIn(game);
        assertEquals("https://example.com/f", shadowOf(page).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());

        Webview2Helper.sendScript("go()");
        // sendScript takes effect only after the main looper is idled, and it then evaluates the
        // script in the open page.
        shadowOf(getMainLooper()).idle();
        assertEquals("go()", shadowOf(page).getLastEvaluatedJavascript());

        Webview2Helper.closeWebView();
        assertNull(pageIn(game));
        assertEquals(gameOrientation, game.getRequestedOrientation());
    }

    @Test
    public void buttonsFollowTheirStylesAndExitAsksFirstWhenSet() {
        Webview2Helper.closeSecondConfirmation = true;
        // Back is hidden while the page loads, and exit is shown while loading but hidden once
        // loaded, because only the loading close style stays 1.
        Webview2Helper.buttonBackStyleLoading = 0;
        Webview2Helper.buttonCloseStyle = 0;
        Webview2Helper.openWebViewFragment("https://example.com/c");
        WebView page = pageIn(game);
        View back = game.findViewById(R.id.button_back);
        View exit = game.findViewById(R.id.button_exit);
        assertEquals(View.GONE, back.getVisibility());
        assertEquals(View.VISIBLE, exit.getVisibility());

        exit.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the confirmation keeps the page open; on the next click, confirming removes
        // it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(pageIn(game));
        exit.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(pageIn(game));

        Webview2Helper.openWebViewFragment("https://example.com/d");
        page = pageIn(game);
        // Calling onPageFinished by hand switches the buttons to their after-load styles, so back
        // (1) shows and exit (0) hides.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://example.com/d");
        assertEquals(View.VISIBLE, game.findViewById(R.id.button_back).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.button_exit).getVisibility());
    }
}
