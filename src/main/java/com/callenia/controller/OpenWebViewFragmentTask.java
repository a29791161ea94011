/*
 * Shows the web content inside the main game activity as a WebViewFragment instead of a separate
 * activity. It packs the URL and the same Webview2Helper static options that the activity path
 * sends into a Bundle of fragment arguments. It then asks the helper to switch the main activity
 * to that fragment.
 */
package com.callenia.controller;

import android.app.Fragment;
import android.os.Bundle;

import com.valririx.activity.WebViewFragment;
import com.callenia.main.MainGameActivity;

class OpenWebViewFragmentTask implements Runnable {
    final String url;

    OpenWebViewFragmentTask(String pUrl) {
        this.url = pUrl;
    }

    @Override
    public void run() {
        // The checked exception from the field dump is rethrown unchecked, so a failing dump
        // aborts the task before the fragment is built.
        try {
            Webview2Helper.printStaticFields();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        Fragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", this.url);
        // portrait is true only when orientation is 1. For example, orientation 2 gives false.
        args.putBoolean("portrait", Webview2Helper.orientation == 1);
        args.putInt("back", Webview2Helper.buttonBackStyle);
        args.putInt("exit", Webview2Helper.buttonCloseStyle);
        args.putInt("backLoading", Webview2Helper.buttonBackStyleLoading);
        args.putInt("exitLoading", Webview2Helper.buttonCloseStyleLoading);
        args.putString("logo", Webview2Helper.icon);
        args.putString("name", Webview2Helper.name);
        args.putInt("status", Webview2Helper.mode);
        args.putBoolean("loadingProgressVisible", Webview2Helper.loadingProgressVisible);
        // Each key mirrors an intent extra in OpenWebGameActivityTask, so adding or renaming an
        // option means updating both tasks.
        args.putStringArrayList("listForUpdatePackageURL", Webview2Helper.listForUpdatePackageURL);
        args.putString("password", Webview2Helper.updateZipPassword);
        args.putBoolean("isSSLVerifyEnable", Webview2Helper.enableSSLVerify);
        args.putString("buildInPackageURL", Webview2Helper.buildInPackageURL);
        args.putBoolean("drag", Webview2Helper.buttonDraggableVisible);
        args.putBoolean("dragLoading", Webview2Helper.buttonDraggableVisibleLoading);
        args.putString("agent", Webview2Helper.customUserAgent);
        args.putBoolean("closeSecondConfirmation", Webview2Helper.closeSecondConfirmation);
        args.putBoolean("progressBarVisible", Webview2Helper.progressBarVisible);
        args.putBoolean("loadingVisible", Webview2Helper.loadingVisible);
        args.putString("asset", Webview2Helper.assetPath);
        args.putString("host", Webview2Helper.host);
        args.putString("relativePath", Webview2Helper.relativePath);
        args.putBoolean("loadModeLightStatusBar", Webview2Helper.loadStatusBarModeLight);
        args.putBoolean("finishModeLightStatusBar", Webview2Helper.finishStatusBarModeLight);
        args.putBoolean("loadNormalBgTrans", Webview2Helper.loadNormalBgTrans);
        // The arguments are set before the switch so the fragment has them when it is attached.
        fragment.setArguments(args);
        Webview2Helper.switchFragment(MainGameActivity.instance, fragment);
    }
}
