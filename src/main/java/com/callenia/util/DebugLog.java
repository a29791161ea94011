package com.callenia.util;

import android.util.Log;

import com.app.release.BuildInfo;

public class DebugLog {
    public static void log(String message) {
        if (BuildInfo.DEBUG) {
            Log.d("DebugLog", message);
        }
    }
}
