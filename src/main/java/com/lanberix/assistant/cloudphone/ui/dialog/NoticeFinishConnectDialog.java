/*
 * Dialog whose left button shows an eight-second countdown from a timer started in the
 * constructor. When the timer ends while the dialog is still showing, it closes the dialog and
 * reports code 2, the same code as an unchecked left tap. Both buttons report through
 * BmCommonDialog.OnDialogClickListener: the left gives 2 or 3 and the right gives 0 or 1, with the
 * higher value when the checkbox is ticked.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberix.assistant.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class NoticeFinishConnectDialog extends Dialog {

    BmCommonDialog.OnDialogClickListener onDialogClickListener;
    private CheckBox checkBox;
    /**
     * Seconds left, shown in the left button's label; starts at 8.
     */
    private long remindTime;
    private TextView tvLeft;

    public void setOnClickListener(BmCommonDialog.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    public NoticeFinishConnectDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutparams);
        View view = View.inflate(context, R.layout.dialog_notice_finish_connect, null);
        setContentView(view);
        remindTime=8;
        checkBox = findViewById(R.id.cb_brand);
        tvLeft=findViewById(R.id.tv_left);
        tvLeft.setText("退出"+"("+remindTime +"s"+")");
        tvLeft.setOnClickListener((v) -> {
                    if (onDialogClickListener != null) {
                        dismiss();
                        onDialogClickListener.OnViewClick(null,checkBox.isChecked()?3:2);
                    }
                }
        );
        findViewById(R.id.tv_right).setOnClickListener((v) -> {
                    if (onDialogClickListener != null) {
                        dismiss();
                        onDialogClickListener.OnViewClick(null,checkBox.isChecked()?1:0);
                    }
                }
        );
        // Emits 0 through 8 (remindTime + 1 = 9 values), the first at once and then one per
        // second, so the countdown lasts eight seconds. Values are handled on the main thread
        // because they touch views.
        Flowable.intervalRange(0, remindTime+1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(status -> {
                    // Ticks that arrive while the dialog is not showing leave the label alone.
                    if (isShowing() && tvLeft != null) {
                        // Keep this 8 equal to the starting remindTime; for example, tick 3 shows
                        // "(5s)" and the last tick, 8, shows "(0s)".
                        remindTime=8-status;
                        tvLeft.setText("退出"+"("+remindTime +"s"+")");
                    }
                })
                .doOnComplete(() -> {
                    if (isShowing() && onDialogClickListener != null) {
                        dismiss();
                        onDialogClickListener.OnViewClick(null,2);
                    }

                })
                .subscribe();

    }

}
