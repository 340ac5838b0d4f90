/*
 * The app's launcher activity: the engine's activity, with the script bridge's native side
 * (GoatSdk) given this activity before the script layer calls it.
 */
package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;

public class AppActivity extends CocosActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoatSdk.init(this);
    }
}
