package com.drasalia.basecommonlib.download.interfaces;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Hooks for one download request; only onFailure and onResponse must be overridden, the others are
 * no-ops by default.
 */
public abstract class Callback<T> {
    public void onBefore(Request request) {
    }

    public void onStart() {
    }

    /**
     * called when download fails
     */
    public abstract void onFailure(Call call, int code, Exception exp);

    /**
     * called when download success
     */
    public abstract void onResponse(T response);

    public void onCancelled() {
    }

    /**
     * called when download loading
     */
    public void onLoading(long current, long total) {
    }

    public void onAfter() {
    }

    /**
     * called when download state changes
     */
    public void onStateChange(int state) {
    }
}
