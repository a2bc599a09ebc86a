// Stand-in for FreeReflection (me.weishu.reflection): no registry here serves it. The library lifts
// the hidden-API restriction with native tricks; none run here, so unseal only reports success
// where no restriction exists (below Android 9) and failure otherwise.
package me.weishu.reflection;

import android.content.Context;
import android.os.Build;

public class Reflection {

    /** 0 on success, -1 when the restriction stays. */
    public static int unseal(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? 0 : -1;
    }
}
