/*
 * Full-width permission request dialog with a transparent window background and no title bar. Back
 * press and outside touch cannot close it; only its middle button does, and only when a listener
 * is set.
 */
package com.drasalia.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.drasalia.basecommonlib.R;

/**
 * 权限申请弹窗
 */
public class PermissionAlertDialog extends Dialog {
    BmCommonDialog.OnDialogClickListener onDialogClickListener;

    public PermissionAlertDialog(@NonNull Context context) {
        super(context);
        //设置点击外部，不可消失
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //去除背景黑色
        // The no-title feature must be requested before setContentView below, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度铺满
        window.setAttributes(attr);
        setContentView(View.inflate(context, com.drasalia.basecommonlib.R.layout.dialog_permission_request, null));
        // With no listener, tapping does nothing, and the dialog stays open because it is not
        // cancelable. With a listener, the dialog closes first and then reports index 1 with a
        // null view.
        findViewById(R.id.tv_middle).setOnClickListener(view -> {
            if (PermissionAlertDialog.this.onDialogClickListener != null) {
                PermissionAlertDialog.this.dismiss();
                PermissionAlertDialog.this.onDialogClickListener.OnViewClick(null, 1);
            }
        });

    }

    public void setOnClickListener(final BmCommonDialog.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
