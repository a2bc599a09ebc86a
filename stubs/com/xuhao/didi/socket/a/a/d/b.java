// Stand-in for a string helper inside the OkSocket library (com.xuhao.didi.socket), which the code
// calls by its obfuscated name: no registry here serves that build.
package com.xuhao.didi.socket.a.a.d;

public class b {

    /** Whether the string is null or empty. */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
