// Stand-in for the Getui push SDK (com.igexin.sdk): no registry here serves it.
// No push server is reached: initialize gives this install a client id, and deliver hands a
// message to the app's own GTIntentService, both through the service the manifest declares.
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers this install: the app's intent service gets its client id. */
    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String clientId = prefs.getString("cid", null);
        if (clientId == null) {
            // A random id kept on the device replaces the client id the Getui SDK gets from its
            // server.
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", clientId).apply();
        }
        start(context, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    /** Hands a pass-through message (its payload bytes) to the app's intent service. */
    public void deliver(Context context, byte[] payload) {
        start(context, new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
    }

    private void start(Context context, Intent intent) {
        ComponentName service = intentService(context);
        if (service != null) {
            context.startService(intent.setComponent(service));
        }
    }

    /** The GTIntentService subclass among the services the app's manifest declares. */
    private ComponentName intentService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) return null;
            for (ServiceInfo s : info.services) {
                try {
                    if (GTIntentService.class.isAssignableFrom(Class.forName(s.name, false, context.getClassLoader()))) {
                        return new ComponentName(context.getPackageName(), s.name);
                    }
                } catch (ClassNotFoundException | LinkageError ignored) {
                    // a declared service that is not in this build
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // not installed: nothing to deliver to
        }
        return null;
    }
}
