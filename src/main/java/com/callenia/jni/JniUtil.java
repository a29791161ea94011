package com.callenia.jni;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class JniUtil {
    /** Hands the event to the game; call it on the GL thread. */
    public static void callNative(int id, String value) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(id, value);
    }

    /** Hands the event to the game from any other thread, through the GL thread. */
    public static void callNativeOnGLThread(final int id, final String value) {
        Cocos2dxHelper.runOnGLThread(() -> callNative(id, value));
    }
}
