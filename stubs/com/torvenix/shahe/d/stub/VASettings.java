// Stand-in for the sandbox engine's settings (host program, not served by any registry).
package com.torvenix.shahe.d.stub;

public class VASettings {
    public static boolean ENABLE_IO_REDIRECT = true;
    public static boolean ENABLE_INNER_SHORTCUT = true;
}
