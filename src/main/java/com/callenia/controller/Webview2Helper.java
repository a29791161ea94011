package com.callenia.controller;

import android.app.Activity;
import android.app.Fragment;
import android.util.Log;

import com.callenia.main.MainGameActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/** The game's full-screen web page: the game sets the fields, then opens the page with them. */
public class Webview2Helper {
    public static String Tag = "Webview2Helper";
    /** 1: portrait, 2: landscape. */
    public static int orientation;
    public static String name;
    public static String icon;
    /** Status bar: 0 hides it, another value shows it. */
    public static int mode;
    public static int buttonBackStyle;
    public static int buttonCloseStyle;
    public static int buttonBackStyleLoading;
    public static int buttonCloseStyleLoading;
    public static boolean loadingProgressVisible;
    public static ArrayList<String> listForUpdatePackageURL = new ArrayList<>();
    public static String updateZipPassword;
    public static boolean enableSSLVerify = true;
    public static String buildInPackageURL;
    public static boolean buttonDraggableVisible;
    public static boolean buttonDraggableVisibleLoading;
    public static String customUserAgent;
    public static boolean closeSecondConfirmation;
    public static boolean progressBarVisible;
    public static boolean loadingVisible;
    public static String assetPath;
    public static String host;
    public static String relativePath;
    public static boolean loadStatusBarModeLight;
    public static boolean finishStatusBarModeLight;
    public static boolean loadNormalBgTrans;
    private static Fragment openFragment;

    public static void openWebGameActivity(String url) {
        MainGameActivity.instance.runOnUiThread(new OpenWebGameActivityTask(url));
    }

    public static void openWebViewFragment(String url) {
        MainGameActivity.instance.runOnUiThread(new OpenWebViewFragmentTask(url));
    }

    public static void closeWebView() {
        MainGameActivity.instance.runOnUiThread(new CloseWebViewTask());
    }

    /** Runs the script in the open page. */
    public static void sendScript(String script) {
        MainGameActivity.instance.runOnUiThread(new SendScriptEventTask(script));
    }

    static void printStaticFields() throws IllegalAccessException {
        for (Field field : Webview2Helper.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                Log.d(Tag, field.getName() + ": " + field.get(null));
            }
        }
    }

    /** Shows the page's fragment over the activity's content. */
    public static void switchFragment(Activity activity, Fragment fragment) {
        openFragment = fragment;
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    /** Closes the open page: the fragment over the game, or the activity that hosts it. */
    public static void onClose() {
        Fragment fragment = openFragment;
        openFragment = null;
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (fragment.getActivity() instanceof MainGameActivity) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } else {
            fragment.getActivity().finish();
        }
    }
}
