/*
 * Stand-in for the outside SDK's ad load listener (not to be had here).
 */
package com.union.sdk.common.interfaces;

public interface AdLoadListener {
    void onAdLoadStart();

    void onAdLoadSuccess(String identify);

    void onAdLoadFail(String msg);
}
