// Stand-in for the JNI bindings of the native memory tool, which no registry serves and which
// can't run here. Every command is answered on the caller's handler the way the native side
// answers (what 4102, "result" = {"cmd":..,"data":..}); with no game memory to read, searches find
// nothing and edits change nothing.
package com.syvimex.jni;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class NativeCtrl {
    public static final int MSG_RESULT = 4102;
    private static final NativeCtrl instance = new NativeCtrl();

    public static NativeCtrl getInstance() {
        return instance;
    }

    public String init(Context context, String logPath, String configPath) {
        return "-1";
    }

    public void strDebug(String cmd, Handler handler) {
        reply(handler, commandName(cmd), new JSONArray());
    }

    public void cmdJson(String cmd, Handler handler) {
        reply(handler, commandName(cmd), new JSONArray());
    }

    public void batchAll(List<?> list, String value, String type, Handler handler) {
        reply(handler, type + "all", new JSONArray());
    }

    private static String commandName(String cmd) {
        try {
            return new JSONObject(cmd).optString("cmd", cmd);
        } catch (JSONException | NullPointerException e) {
            return cmd;
        }
    }

    private static void reply(Handler handler, String cmd, JSONArray data) {
        if (handler == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("cmd", cmd);
            result.put("data", data.toString());
        } catch (JSONException ignore) {
        }
        Message msg = Message.obtain(handler, MSG_RESULT);
        Bundle bd = new Bundle();
        bd.putString("result", result.toString());
        msg.setData(bd);
        msg.sendToTarget();
    }
}
