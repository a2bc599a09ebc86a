package com.zalrezo.ddy.net.helper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.ddy.base.utils.CLog;
import com.zalrezo.ddy.net.inf.HttpCallback;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;

/**
 * One endpoint's helper: the reply is parsed into T with the TypeToken given here and handed to
 * the callback set last.
 */
public class HttpHelper<T> {
    private static final String TAG = "HttpHelper";
    private TypeToken<T> typeToken;
    private HttpCallback callback;

    public HttpHelper() {
    }

    public HttpHelper(TypeToken<T> typeToken) {
        this.typeToken = typeToken;
    }

    public void setCallback(HttpCallback callback) {
        this.callback = callback;
    }

    public void request(final String url, Map<String, String> params, int timeout) {
        // The callback is read when the request starts, so a later setCallback only affects later
        // requests.
        final HttpCallback current = callback;
        OkHttpClientMethod.getInstance().post(url, params, timeout, new OkHttpClientMethod.StringCallback() {
            @Override
            public void onResponse(String body) {
                if (current == null) return;
                T result;
                try {
                    // This needs the TypeToken constructor; the no-argument one leaves typeToken
                    // null.
                    result = new Gson().fromJson(body, typeToken.getType());
                } catch (JsonParseException e) {
                    CLog.e(TAG, url + " " + e.getMessage());
                    current.uiDataError(e);
                    return;
                }
                // Gson returns null for an empty body, so an empty reply is reported as an error,
                // not as success with null.
                if (result == null) {
                    current.uiDataError(new JsonParseException("empty reply"));
                } else {
                    current.uiDataSuccess(result);
                }
            }

            @Override
            public void onFailure(Exception e) {
                CLog.e(TAG, url + " " + e.getMessage());
                if (current != null) current.uiDataError(e);
            }
        });
    }

    /**
     * Uploads and downloads skip both the TypeToken and the callback set here; progress goes only
     * to callBack.
     */
    public void uploadFile(String url, File file, MediaType type, OkHttpClientMethod.ProgressCallBack callBack) {
        OkHttpClientMethod.getInstance().upload(url, file, type, callBack);
    }

    public void downloadFile(String url, String savePath, OkHttpClientMethod.ProgressCallBack callBack) {
        OkHttpClientMethod.getInstance().download(url, savePath, callBack);
    }
}
