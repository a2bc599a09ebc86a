/*
 * Extends OkHttp's callback with empty onStart and onFinish hooks that subclasses may override,
 * while onResponse and onFailure stay abstract.
 */
package com.drasalia.basecommonlib.http.httputils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：请求回调
 */
public abstract class Callback implements okhttp3.Callback {
    public void onStart() {
    }

    @Override
    public abstract void onResponse(Call call, Response response) throws IOException;

    @Override
    public abstract void onFailure(Call call, IOException e);

    public void onFinish() {
    }
}
