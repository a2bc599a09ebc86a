// Stand-in for the sandbox engine's activity manager (host program, not served by any registry).
// It hands the start over to the VirtualCore stand-in, which records the launch.
package com.torvenix.shahe.d.ipc;

import android.content.Intent;

import com.torvenix.shahe.d.core.VirtualCore;

public class VActivityManager {
    private static final VActivityManager sInstance = new VActivityManager();

    public static VActivityManager get() {
        return sInstance;
    }

    public int startActivity(Intent intent, int userId) {
        return VirtualCore.get().onStartActivity(intent, userId);
    }
}
