/*
 * Launches a separate web activity from the Cocos2d-x context. The intent carries the given URL
 * plus the display, update and loading options held in Webview2Helper's static fields as extras.
 * It then sets the enter transition on the main game activity. Those static fields are read once
 * here, so they must be set before this task runs. The orientation value chooses both the activity
 * class and the animation.
 */
package com.callenia.controller;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valririx.activity.WebGameActivity;
import com.valririx.activity.WebViewActivity;
import com.callenia.main.MainGameActivity;
import com.lppq62.cs.R;

import org.cocos2dx.lib.Cocos2dxActivity;

class OpenWebGameActivityTask implements Runnable {
    final String url;

    OpenWebGameActivityTask(String pUrl) {
        this.url = pUrl;
    }

    @Override
    public void run() {
        // printStaticFields throws the checked IllegalAccessException, which is rethrown unchecked
        // so that run can keep Runnable's signature.
        try {
            Webview2Helper.printStaticFields();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Orientation 2 opens WebViewActivity; any other value opens WebGameActivity.
        Class<?> intentClass = WebGameActivity.class;
        if (Webview2Helper.orientation == 2) {
            intentClass = WebViewActivity.class;
        }
        Log.d("Webview2Helper", "Webview2Helper.orientation " + Webview2Helper.orientation);
        Log.d(Webview2Helper.Tag, "Webview2Helper.name:" + Webview2Helper.name);
        Context context = Cocos2dxActivity.getContext();
        Intent intent = new Intent(context, intentClass);
        intent.putExtra("url", this.url);
        // The portrait extra is passed as a constant false and is not derived from orientation.
        intent.putExtra("portrait", false);
        intent.putExtra("back", Webview2Helper.buttonBackStyle);
        intent.putExtra("exit", Webview2Helper.buttonCloseStyle);
        intent.putExtra("backLoading", Webview2Helper.buttonBackStyleLoading);
        intent.putExtra("exitLoading", Webview2Helper.buttonCloseStyleLoading);
        intent.putExtra("logo", Webview2Helper.icon);
        intent.putExtra("name", Webview2Helper.name);
        intent.putExtra("status", Webview2Helper.mode);
        intent.putExtra("loadingProgressVisible", Webview2Helper.loadingProgressVisible);
        // The update URL list is sent as a string ArrayList extra, so the receiver must read it
        // with getStringArrayListExtra.
        intent.putStringArrayListExtra("listForUpdatePackageURL", Webview2Helper.listForUpdatePackageURL);
        intent.putExtra("password", Webview2Helper.updateZipPassword);
        intent.putExtra("isSSLVerifyEnable", Webview2Helper.enableSSLVerify);
        intent.putExtra("buildInPackageURL", Webview2Helper.buildInPackageURL);
        intent.putExtra("drag", Webview2Helper.buttonDraggableVisible);
        intent.putExtra("dragLoading", Webview2Helper.buttonDraggableVisibleLoading);
        intent.putExtra("agent", Webview2Helper.customUserAgent);
        intent.putExtra("closeSecondConfirmation", Webview2Helper.closeSecondConfirmation);
        intent.putExtra("progressBarVisible", Webview2Helper.progressBarVisible);
        intent.putExtra("loadingVisible", Webview2Helper.loadingVisible);
        intent.putExtra("asset", Webview2Helper.assetPath);
        intent.putExtra("host", Webview2Helper.host);
        intent.putExtra("relativePath", Webview2Helper.relativePath);
        intent.putExtra("loadModeLightStatusBar", Webview2Helper.loadStatusBarModeLight);
        intent.putExtra("finishModeLightStatusBar", Webview2Helper.finishStatusBarModeLight);
        intent.putExtra("loadNormalBgTrans", Webview2Helper.loadNormalBgTrans);
        // overridePendingTransition only affects the transition when it is called right after
        // startActivity, so the order here matters.
        context.startActivity(intent);
        boolean wasReversed = MainGameActivity.instance.reversed;
        // Orientation 1 slides the new screen in sideways: right-to-left when the main activity is
        // reversed, left-to-right otherwise. Any other value slides it up from the bottom.
        // anim_keep is used as the exit animation in every case.
        if (Webview2Helper.orientation == 1) {
            if (wasReversed) {
                MainGameActivity.instance.overridePendingTransition(R.anim.anim_rght_to_left_land, R.anim.anim_keep);
            } else {
                MainGameActivity.instance.overridePendingTransition(R.anim.anim_left_to_right_land, R.anim.anim_keep);
            }
        } else {
            MainGameActivity.instance.overridePendingTransition(R.anim.anim_bottom_to_top, R.anim.anim_keep);
        }
    }
}
