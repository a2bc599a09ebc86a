/*
 * Logs the SDK version string once, when the class is first initialized.
 */
package com.zennovik.yunserversdk.utils;

import android.util.Log;

public class JarVerInfo {

    static {
        Log.i("TAG_SDK", "YunServerSdk VERSION: 1.0.2 2022-08-30 13:34:55");
    }
}
