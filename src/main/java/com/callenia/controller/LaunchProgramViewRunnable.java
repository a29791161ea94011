/*
 * Starts ProgramViewActivity when orientation is 1 and ProgramViewLandscapeActivity for any other
 * value, passing extraData in the intent.
 */
package com.callenia.controller;

import android.content.Context;
import android.content.Intent;

import com.callenia.main.ProgramViewActivity;
import com.callenia.main.ProgramViewLandscapeActivity;

import org.cocos2dx.lib.Cocos2dxActivity;

class LaunchProgramViewRunnable implements Runnable {
    final int orientation;
    final String extraData;

    LaunchProgramViewRunnable(int pOrientation, String pExtraData) {
        this.orientation = pOrientation;
        this.extraData = pExtraData;
    }

    @Override
    public void run() {
        Context activity = Cocos2dxActivity.getContext();
        Class<?> cls = orientation == 1 ? ProgramViewActivity.class : ProgramViewLandscapeActivity.class;
        Intent intent = new Intent(activity, cls);
        intent.putExtra(ProgramViewActivity.EXTRA_DATA, this.extraData);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even if the Cocos2dx context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
