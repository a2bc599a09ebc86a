// Stand-in for the sandbox engine's Google services helper (host program, not served by any registry).
package com.torvenix.shahe;

import android.content.pm.PackageManager;

import com.torvenix.shahe.d.core.VirtualCore;

public class GmsSupport {
    private static final String GMS_PKG = "com.google.android.gms";
    private static final String VENDING_PKG = "com.android.vending";

    public static boolean isOutsideGoogleFrameworkExist() {
        PackageManager pm = VirtualCore.get().getContext().getPackageManager();
        try {
            pm.getApplicationInfo(GMS_PKG, 0);
            pm.getApplicationInfo(VENDING_PKG, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
