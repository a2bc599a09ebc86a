/*
 * Treats the device as rooted if the su command can be started. A failed start returns false, and
 * a started process is destroyed before true is returned.
 */
package com.drasalia.basecommonlib.root;

public class RootUtil {
    public static boolean checkDevRoot() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("su");
        } catch (Exception e) {
            return false;
        }finally {
            if(process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                }
            }
        }
        return true;
    }
}
