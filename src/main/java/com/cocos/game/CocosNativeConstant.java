/*
 * Hands script strings built by GoatSdk to the engine, which runs them in the script layer on its
 * game thread.
 */
package com.cocos.game;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

public class CocosNativeConstant {
    public static void callJs(String js){
        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString(js));
    }
}
