/*
 * Stand-in for the outside SDK's listener (not to be had here): an answer that only succeeds.
 */
package com.union.sdk.common.interfaces;

public interface DispatcherSuccess<T> {
    void onSuccess(String msg, T data);
}
