/*
 * Full-width, title-less dialog that shows a caller-given notice text with one button; tapping it
 * reports onClickRead to the optional listener and then dismisses.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberix.assistant.R;

public class HomeServerNotifyDialog extends Dialog {
    private TextView contentTv;
    OnDialogClickListener onDialogClickListener;

    public void setOnClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    public HomeServerNotifyDialog(@NonNull Context context, String notice) {
        super(context);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Requested before setContentView, since window features cannot be added after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutparams);
        View view = View.inflate(context, R.layout.dialog_home_server_notify, null);
        setContentView(view);
        contentTv = findViewById(com.torvenix.shahe.R.id.tv_content);
        contentTv.setText(notice);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_middle).setOnClickListener((v) -> {
            // The dialog closes on this tap even when no listener was set.
            if (onDialogClickListener != null) {
                onDialogClickListener.onClickRead();
            }
            dismiss();
        });

    }

    /**
     * The button reads the listener field only when tapped, so the listener can be set at any time
     * before then.
     */
    public interface OnDialogClickListener {
        void onClickRead();
    }
}
