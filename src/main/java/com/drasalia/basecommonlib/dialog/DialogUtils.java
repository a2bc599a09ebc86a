/*
 * Keeps at most one progress dialog in a static field: exitDialog dismisses any existing one
 * before building and showing a new one, and onDismiss closes it and forgets it.
 */
package com.drasalia.basecommonlib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class DialogUtils {
    private static Dialog mProgressDialog;

    public static void onDismiss() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public static void exitDialog(Context context, String message) {
        onDismiss();
        if (mProgressDialog == null) {
            mProgressDialog = BMDialogUtils
                    .createProgressDialog((Activity) context, message).create();

            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }
    }
}
