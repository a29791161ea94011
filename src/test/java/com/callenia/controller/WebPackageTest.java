/*
 * Checks how the page opened by Webview2Helper serves its files. openPage builds the game
 * activity, publishes a base zip and a password-protected update zip from a LocalServer, points
 * Webview2Helper's static settings at them, and opens the page. body then asks the WebView's
 * client to intercept one URL and reads the reply as UTF-8. An update entry replaces the base
 * entry of the same name only when the password matches. Requests outside the configured host and
 * path, or for names no package holds, get null, so the WebView loads them itself.
 */
package com.callenia.controller;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callenia.main.MainGameActivity;
import com.lppq62.cs.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page's files come from the built-in package, then the update packages, over the network. */
@RunWith(RobolectricTestRunner.class)
public class WebPackageTest {
    private static final String PAGE = "https://game.example.com/h5/index.html";

    private WebView openPage(String updatePassword) throws Exception {
        MainGameActivity game = Robolectric.buildActivity(MainGameActivity.class).setup().get();
        try (LocalServer server = new LocalServer()) {
            // The base package is built with no password and holds index.html and app.js. The
            // update is built with the password "secret" and holds only app.js, so only app.js can
            // differ between the two tests.
            server.files.put("/base.zip", LocalServer.zip(null, "index.html", "<p>base</p>", "app.js", "base"));
            server.files.put("/update.zip", LocalServer.zip("secret", "app.js", "update"));
            // Host and relative path together decide which requests are answered from the
            // packages: only URLs on the page's host under /h5/.
            Webview2Helper.host = "game.example.com";
            Webview2Helper.relativePath = "/h5/";
            Webview2Helper.buildInPackageURL = server.url("/base.zip");
            Webview2Helper.listForUpdatePackageURL = new ArrayList<>(Collections.singletonList(server.url("/update.zip")));
            Webview2Helper.updateZipPassword = updatePassword;
            Webview2Helper.openWebViewFragment(PAGE);
            // Idling runs the work that openWebViewFragment posted to the main thread, so the
            // WebView exists before findViewById looks for it.
            shadowOf(getMainLooper()).idle();
            WebView page = game.findViewById(R.id.web_view);
            // The server closes when the try block ends, so the packages must be fetched before
            // the page URL loads. The loop waits at most 1000 rounds of 10 ms, about 10 s, idling
            // the looper each round so posted work can run.
            for (int i = 0; i < 1000 && shadowOf(page).getLastLoadedUrl() == null; i++) {
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
            return page;
        }
    }

    private static String body(WebView page, String url) throws IOException {
        // A null reply makes getData throw, so body suits only URLs that some package holds.
        WebResourceResponse response = shadowOf(page).getWebViewClient().shouldInterceptRequest(page, url);
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void theLaterPackageWinsAndOnlyTheHostsPathIsServed() throws Exception {
        WebView page = openPage("secret");
        // With the matching password, app.js comes from the update, while index.html, which only
        // the base has, still comes from the base.
        assertEquals("update", body(page, "https://game.example.com/h5/app.js"));
        assertEquals("<p>base</p>", body(page, PAGE));
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertEquals("text/html", client.shouldInterceptRequest(page, PAGE).getMimeType());
        // A missing name, another host, and a path outside /h5/ each fall through with null.
        assertNull(client.shouldInterceptRequest(page, "https://game.example.com/h5/missing.png"));
        assertNull(client.shouldInterceptRequest(page, "https://other.example.com/h5/index.html"));
        assertNull(client.shouldInterceptRequest(page, "https://game.example.com/index.html"));
    }

    @Test
    public void aWrongPasswordLeavesThePackageAsItWas() throws Exception {
        WebView page = openPage("wrong");
        // With the wrong password the update is not applied, so app.js keeps the base package's
        // content.
        assertEquals("base", body(page, "https://game.example.com/h5/app.js"));
    }
}
