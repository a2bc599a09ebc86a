/*
 * Reads the phone.id system property through a shell getprop call and caches it in a process-wide
 * singleton.
 */
package com.zennovik.yunserversdk.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.ShellUtils;

/**
 * 获取 phone.id 属性
 */
public class PhoneIDUtil {

    private PhoneIDUtil() {}

    /**
     * The holder class is initialized only on first use, so the JVM's class-init rules create the
     * instance lazily and once.
     */
    public static PhoneIDUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final PhoneIDUtil INSTANCE = new PhoneIDUtil();
    }

    private String phoneID;

    public String getPhoneID() {
        // An empty cached value triggers another shell call, so a device without the property runs
        // getprop again on every request.
        if (TextUtils.isEmpty(phoneID)) {
            ShellUtils.CommandResult commandResult = ShellUtils.execCmd("getprop phone.id", false);
            phoneID = commandResult.successMsg;
        }

        return phoneID;
    }
}
