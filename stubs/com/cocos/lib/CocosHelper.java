/*
 * Stand-in for the game engine's helper (the engine is not rebuilt here): there is no game thread,
 * so a task runs at once on the caller's thread.
 */
package com.cocos.lib;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
