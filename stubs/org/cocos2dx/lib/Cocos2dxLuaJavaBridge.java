/*
 * Stand-in for the Cocos2d-x engine's Lua bridge, the game's side of every call: it logs each call and
 * keeps it ("id:value") in a list that a test can read.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d("Cocos2dxLuaJavaBridge", luaFunctionId + ": " + value);
        calls.add(luaFunctionId + ":" + value);
        return 0;
    }
}
