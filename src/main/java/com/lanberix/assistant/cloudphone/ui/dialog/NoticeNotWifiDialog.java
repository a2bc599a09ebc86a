/*
 * Two-button confirmation with a checkbox, in which the left button only dismisses, while the
 * right one dismisses and passes the checkbox state to jumpToConnect.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.lanberix.assistant.R;

public class NoticeNotWifiDialog extends Dialog {
    OnDialogClickListener onDialogClickListener;
    CheckBox checkBox;

    public void setOnClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    public NoticeNotWifiDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutparams);
        View view = View.inflate(context, R.layout.dialog_judge_4g_wifi, null);
        setContentView(view);
        initView();

    }

    private void initView() {
        checkBox = findViewById(R.id.cb_brand);
        findViewById(R.id.tv_left).setOnClickListener((v) -> {
                    dismiss();
                }
        );
        findViewById(R.id.tv_right).setOnClickListener((v) -> {
                    // With no listener the right button does nothing and the dialog stays open.
                    if (onDialogClickListener != null) {
                        dismiss();
                        onDialogClickListener.jumpToConnect(checkBox.isChecked());
                    }

                }
        );
    }


    public interface OnDialogClickListener {
        /**
         * isClickNotRemind carries the checkbox's state at tap time, and the callback runs after
         * the dialog has been dismissed.
         */
        void jumpToConnect(boolean isClickNotRemind);
    }
}
