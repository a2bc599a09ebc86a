package com.zennovik.yunserversdk.net.httplib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zennovik.yunserversdk.net.httplib.utils.inf.IAnalysisJson;
import com.zennovik.yunserversdk.net.httplib.utils.inf.IUIDataListener;

import java.util.Map;

/**
 * One endpoint's helper: replies are parsed with the TypeToken given here and handed to the
 * listener set last.
 */
public class ActivityHttpHelper extends OkHttpClientHelper {
    private final TypeToken typeToken;
    /**
     * Only the last listener set gets replies; while it is null, replies are dropped.
     */
    private IUIDataListener uiDataListener;

    public ActivityHttpHelper(TypeToken typeToken) {
        this.typeToken = typeToken;
    }

    public void UpdateUIDataListener(IUIDataListener uiDataListener) {
        this.uiDataListener = uiDataListener;
    }

    public void sendPostRequest(String url, Map<String, String> paramsMap, int timeOut) {
        sendPostRequest(url, url, paramsMap, new IAnalysisJson<Object>() {
            @Override
            public Object getData(String result) {
                try {
                    // The TypeToken is raw, so the result is an Object that callers cast to their
                    // wrapper type.
                    return new Gson().fromJson(result, typeToken.getType());
                } catch (JsonParseException e) {
                    // A reply that is not the expected JSON reaches the listener as null.
                    return null;
                }
            }
        }, timeOut);
    }

    @Override
    public void onResponse(Object t) {
        // Without a listener, successes and errors are dropped silently.
        if (uiDataListener != null) {
            uiDataListener.uiDataSuccess(t);
        }
    }

    @Override
    public void onErrorResponse(Exception error) {
        if (uiDataListener != null) {
            uiDataListener.uiDataError(error);
        }
    }
}
