/*
 * Stand-in for the outside SDK's listener (not to be had here): an answer with three outcomes.
 */
package com.union.sdk.common.interfaces;

public interface DispatcherCallback<T> {
    void onSuccess(String msg, T data);

    void onFailure(int code, String msg);

    void onError(Exception e);
}
