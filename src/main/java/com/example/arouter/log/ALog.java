/*
 * Wraps android.util.Log so that i and e print only when the Application held by ArouterApplcation
 * is debuggable; the one-argument forms use a fixed tag.
 */
package com.example.arouter.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.example.arouter.ArouterApplcation;

public class ALog {

    /**
     * Any failure returns false, including the NullPointerException from a null Application, so
     * logging before ArouterApplcation is constructed prints nothing.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }


    public static void i(String tag, String msg) {
        if(!isApkInDebug(ArouterApplcation.getInstance())){
            return;
        }
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if(!isApkInDebug(ArouterApplcation.getInstance())){
            return;
        }
        Log.e(tag, msg);
    }
    public static void i(String msg) {
        i("RenyuZhushou",msg);
    }

    public static void e(String msg) {
        e("RenyuZhushou",msg);
    }




}
