package com.callenia.controller;

import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.callenia.main.MainGameActivity;

import java.util.ArrayList;

/** The game's in-game web views: each method posts its task on the UI thread. */
public class WebViewHelper {
    static final String TAG = "WebViewHelper";
    public static MainGameActivity activity;
    static SparseArray<WebView> webViews = new SparseArray<>();
    static SparseArray<ProgressBar> progressBars = new SparseArray<>();
    public static float DesignWidth = 1280.0f;
    public static float DesignHeight = 720.0f;

    static class ScreenSize {
        float width;
        float height;
    }

    static ScreenSize getScreenSize() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ScreenSize size = new ScreenSize();
        size.width = metrics.widthPixels;
        size.height = metrics.heightPixels;
        return size;
    }

    public static void create(int id, int cacheMode) {
        activity.runOnUiThread(new CreateWebViewTask(cacheMode, id));
    }

    public static void onEnter(int id) {
        activity.runOnUiThread(new AddViewTask(id));
    }

    public static void destroy(int id) {
        activity.runOnUiThread(new DestroyWebViewTask(id));
    }

    public static void loadUrl(int id, String url) {
        activity.runOnUiThread(new LoadUrlTask(id, url));
    }

    public static void loadData(int id, String data) {
        activity.runOnUiThread(new LoadDataTask(id, data));
    }

    public static void setVisible(int id, boolean visible) {
        activity.runOnUiThread(new SetVisibleTask(id, visible));
    }

    public static void setPosition(int id, float x, float y) {
        activity.runOnUiThread(new SetPositionTask(id, x, y));
    }

    public static void setContentSize(int id, float x, float y, float width, float height) {
        activity.runOnUiThread(new SetContentSizeTask(id, x, y, width, height));
    }

    public static void setBackgroundColor(int id, int alpha, int red, int green, int blue) {
        activity.runOnUiThread(new SetBackgroundColorTask(id, alpha, red, green, blue));
    }

    public static void setTransparent(int id, boolean transparent) {
        activity.runOnUiThread(new SetTransparentTask(id, transparent));
    }

    public static void goBack(int id) {
        activity.runOnUiThread(new GoBackTask(id));
    }

    public static void goForward(int id) {
        activity.runOnUiThread(new GoForwardTask(id));
    }

    public static void reload(int id) {
        activity.runOnUiThread(new ReloadTask(id));
    }

    public static void stopLoading(int id) {
        activity.runOnUiThread(new StopLoadingTask(id));
    }

    public static void evaluateJS(int id, String script, int callbackId) {
        activity.runOnUiThread(new EvaluateJsRunnable(id, script, callbackId));
    }

    public static void showLoading(int id) {
        activity.runOnUiThread(new ShowLoadingTask(id));
    }

    public static void hideLoading(int id) {
        activity.runOnUiThread(new HideLoadingTask(id));
    }

    public static void setTouchBlock(int id, boolean blocked) {
        activity.runOnUiThread(new SetTouchBlockTask(id, blocked));
    }

    public static void setWebClient(int id, boolean useCustomClient) {
        activity.runOnUiThread(new SetWebClientRunnable(id, useCustomClient));
    }

    public static void setChromeClient(int id, boolean enabled) {
        activity.runOnUiThread(new SetChromeClientTask(id, enabled));
    }

    public static void animate(int id, float fromX, float fromY, float toX, float toY, float durationSeconds) {
        activity.runOnUiThread(new WebViewAnimateRunnable(id, fromX, fromY, toX, toY, durationSeconds));
    }

    public static boolean canGoBack(int id) {
        boolean[] result = new boolean[1];
        waitFor(new CanGoBackQuery(id, result));
        return result[0];
    }

    public static boolean canGoForward(int id) {
        boolean[] result = new boolean[1];
        waitFor(new CanGoForwardQuery(id, result));
        return result[0];
    }

    public static boolean isVisible(int id) {
        boolean[] result = new boolean[1];
        waitFor(new IsVisibleQuery(id, result));
        return result[0];
    }

    public static String getUrl(int id) {
        ArrayList<String> urls = new ArrayList<>();
        waitFor(new GetWebUrlRunnable(id, urls));
        return urls.isEmpty() ? null : urls.get(0);
    }

    public static String getTitle(int id) {
        ArrayList<String> titles = new ArrayList<>();
        waitFor(new GetWebTitleRunnable(id, titles));
        return titles.isEmpty() ? null : titles.get(0);
    }

    public static double getProgress(int id) {
        double[] progress = new double[1];
        waitFor(new GetWebProgressRunnable(id, progress));
        return progress[0];
    }

    /** Posts the query and waits until it notifies the activity; the game calls from its GL thread. */
    private static void waitFor(Runnable query) {
        synchronized (activity) {
            activity.runOnUiThread(query);
            try {
                activity.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
