/*
 * Stand-in for the game engine's activity (the engine is not rebuilt here): a plain Activity that
 * AppActivity extends.
 */
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
