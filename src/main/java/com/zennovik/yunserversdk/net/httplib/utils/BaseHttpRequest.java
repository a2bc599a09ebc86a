package com.zennovik.yunserversdk.net.httplib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class BaseHttpRequest {

    /**
     * Turns a request bean into form fields: every non-null field becomes one string entry.
     */
    public Map<String, String> toMapPrames(Object request) {
        Map<String, String> params = new HashMap<>();
        if (request == null) {
            return params;
        }
        JsonObject json = new Gson().toJsonTree(request).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            // Null fields are left out rather than sent as "null".
            if (value.isJsonNull()) {
                continue;
            }
            // Nested objects and arrays go out as their JSON text, e.g. a list of 1 and 2 as
            // [1,2].
            params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return params;
    }
}
