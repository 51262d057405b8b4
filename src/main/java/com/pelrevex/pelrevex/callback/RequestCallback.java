/*
 * Receives the raw reply text on success, or the call and the exception on failure.
 */
package com.pelrevex.pelrevex.callback;

import okhttp3.Call;

/**
 * NetUtils.postRequest 的回调，在主线程回调
 */
public interface RequestCallback {
    void onSuccess(String json, int id);

    void onFailed(Call call, Exception e, int id);
}
