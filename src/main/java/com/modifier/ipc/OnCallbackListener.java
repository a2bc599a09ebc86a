package com.modifier.ipc;

/**
 * Result callback of a call into the module app; it runs back in the calling app.
 */
public interface OnCallbackListener<T> {
    /**
     * T is the result type, such as a JSON string, ModAppInfo or InstallResult.
     */
    void onResult(T t);
}
