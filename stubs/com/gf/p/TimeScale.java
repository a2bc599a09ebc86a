// Stand-in for the JNI bindings of the native time hook library (libtime_hooker.so), which no
// registry serves and which can't run here. It only records whether the hook is open.
package com.gf.p;

public class TimeScale {
    private static volatile boolean open;

    public static void OpenTimeScale() {
        open = true;
    }

    public static void CloseTimeScale() {
        open = false;
    }

    public static boolean isOpen() {
        return open;
    }
}
