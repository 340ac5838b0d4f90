/*
 * Stand-in for the game engine's script bridge (the engine is not rebuilt here): there is no script
 * layer, so each script string is logged under the tag JsBridge.
 */
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    private static final String TAG = "JsBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
