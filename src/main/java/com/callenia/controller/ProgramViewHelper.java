package com.callenia.controller;

import com.callenia.jni.JniUtil;
import com.callenia.main.MainGameActivity;
import com.callenia.main.ProgramViewActivity;

/** The game's program view page: each method posts its task on the UI thread. */
public class ProgramViewHelper {
    static final int PROGRAM_VIEW_CLOSED = 30140;
    public static ProgramViewActivity pActivity;

    public static void launch(int orientation, String data) {
        post(new LaunchProgramViewRunnable(orientation, data));
    }

    public static void close() {
        post(new CloseProgramViewRunnable());
    }

    public static void openPage(String page, int type) {
        post(new OpenPageRunnable(page, type));
    }

    public static void loadUrl(String url) {
        post(new ProgramViewUrlRunnable(url));
    }

    public static void loadText(String text) {
        post(new ProgramViewLoadRunnable(text));
    }

    public static void updateTitle(String text) {
        post(new ProgramViewTitleRunnable(text));
    }

    public static void setFullscreen(boolean fullscreen) {
        post(new ProgramViewFullscreenRunnable(fullscreen));
    }

    public static void setViewVisible(boolean visible) {
        post(new ProgramViewVisibilityRunnable(visible));
    }

    /** Tells the game that the page closed. */
    public static void onClose() {
        JniUtil.callNativeOnGLThread(PROGRAM_VIEW_CLOSED, "");
    }

    private static void post(Runnable task) {
        MainGameActivity.instance.runOnUiThread(task);
    }
}
