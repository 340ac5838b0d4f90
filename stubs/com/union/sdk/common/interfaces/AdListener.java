/*
 * Stand-in for the outside SDK's ad play listener (not to be had here).
 */
package com.union.sdk.common.interfaces;

public interface AdListener {
    void onAdPlayStart();

    void onAdPlayEnd();

    void onAdPlayClose();

    void onAdPlayClicked();

    void onAdPlayFailed(String msg);

    void onAdPlayReward(String identify);
}
