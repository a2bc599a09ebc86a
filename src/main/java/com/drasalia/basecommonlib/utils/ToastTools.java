package com.drasalia.basecommonlib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.example.arouter.ArouterApplcation;

public class ToastTools {

    public static void showToast(String msg) {
        // Uses the application instance, so it can be called without a Context at hand.
        BMToast.showSingleToast(ArouterApplcation.getInstance(), msg);
    }

    public static void showToast(Context context, String msg) {
        BMToast.showSingleToast(context, msg);
    }

    /**
     * The server's message, or a general one when it sent none.
     */
    public static void showToastServerError(String msg) {
        // Both null and "" get the general message.
        showToast(TextUtils.isEmpty(msg) ? "服务器异常，请稍后再试" : msg);
    }
}
