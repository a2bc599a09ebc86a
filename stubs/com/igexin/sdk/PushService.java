// Stand-in for the Getui push SDK (com.igexin.sdk): no registry here serves it.
// Push is left out: nothing connects to a push server, so no message ever arrives.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push connection service; here it keeps no connection. */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
