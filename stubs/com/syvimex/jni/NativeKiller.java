// Stand-in for the JNI bindings of the native debug library, which no registry serves and which
// can't run here. The process-name lookup is plain Java; the native debug link is never made.
package com.syvimex.jni;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class NativeKiller {

    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    /** Returns -1: there is no native debugger to connect to ip:port. */
    public static int initDebug(String ip, int port) {
        return -1;
    }
}
