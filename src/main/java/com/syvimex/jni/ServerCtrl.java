package com.syvimex.jni;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Messenger server of the native debug tool. Game processes register with ClientCtr (1000) and get
 * commands relayed to them (1101 json, 4101 debug string, 4201 debug ip, 1102 ping, 5002 batch);
 * their native results come back as 4103.
 */
public class ServerCtrl extends Service {
    private static final String TAG = "janus_plugin";
    /** packageName -> messenger of the registered client */
    private static final Map<String, Messenger> clients = new ConcurrentHashMap<>();
    /** packageName -> last native result */
    private static final Map<String, String> results = new ConcurrentHashMap<>();
    /** the client the last command went to; its result comes back without a sender */
    private static volatile String lastTarget = "";

    @SuppressLint("HandlerLeak")
    private final Messenger messenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    String packageName = msg.getData().getString("packageName", "");
                    // A registration without replyTo is only logged, and that package cannot
                    // receive commands. A repeated registration replaces the earlier messenger.
                    if (msg.replyTo != null) {
                        clients.put(packageName, msg.replyTo);
                    }
                    Log.i(TAG, "client registered: " + packageName + " / " + msg.getData().getString("processName"));
                    break;
                case 4103:
                    String result = msg.getData().getString("result", "");
                    // 4103 carries no package name, so the result is filed under whichever client
                    // was last sent a command. Each new result overwrites the entry.
                    results.put(lastTarget, result);
                    Log.i(TAG, "native result: " + result);
                    break;
                case 1102:
                    Log.i(TAG, "client alive: " + msg.arg1);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /**
     * Relays a command to the client registered under packageName; false when none is registered.
     */
    public static boolean sendCommand(String packageName, int what, Bundle data) {
        Messenger client = clients.get(packageName);
        if (client == null) {
            return false;
        }
        Message msg = Message.obtain(null, what);
        msg.setData(data);
        try {
            // This is set before send, so a reply that comes back at once is filed under this
            // package.
            lastTarget = packageName;
            client.send(msg);
            return true;
        } catch (RemoteException e) {
            // A failed send usually means the client process is gone. Dropping it makes later
            // sends return false until the client registers again.
            clients.remove(packageName);
            return false;
        }
    }

    /**
     * This is null until the package's first result arrives.
     */
    public static String getResult(String packageName) {
        return results.get(packageName);
    }
}
