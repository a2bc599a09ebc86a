/*
 * Prompt with a two-colour HTML message, a checkbox and two buttons. Each button closes the dialog
 * and reports one code through BmCommonDialog.OnDialogClickListener.OnViewClick, with null as the
 * first argument.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberix.assistant.R;

public class NoticeConnectCustomerDialog extends Dialog {

    /**
     * Callback type declared in BmCommonDialog; only its OnViewClick method is used here.
     */
    BmCommonDialog.OnDialogClickListener onDialogClickListener;
    private CheckBox checkBox;

    public void setOnClickListener(BmCommonDialog.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    private TextView contentTv;


    public NoticeConnectCustomerDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutparams);
        View view = View.inflate(context, R.layout.dialog_notice_connect_customer, null);
        setContentView(view);
        contentTv = findViewById(com.torvenix.shahe.R.id.tv_content);
        checkBox = findViewById(R.id.cb_brand);
        // The font tags render the surrounding text in gray and the middle phrase in black.
        contentTv.setText(Html.fromHtml("<font color='#808080'>联系客服将会在QQ中发起临时会话,QQ临时会话会出现消息无法发送的情况,建议您先 </font><font color='#000000'>添加客服好友</font><font color='#808080'> 后再进行聊天！</font>"));
        findViewById(R.id.tv_left).setOnClickListener((v) -> {
                    // Without a listener neither button closes the dialog.
                    if (onDialogClickListener != null) {
                        dismiss();
                        // One code carries both choices: the left button gives 0 or 1 and the
                        // right gives 2 or 3, with the lower value when the box is unchecked, so
                        // right plus checked is 3.
                        onDialogClickListener.OnViewClick(null,checkBox.isChecked()?1:0);
                    }
                }
        );
        findViewById(R.id.tv_right).setOnClickListener((v) -> {
                    if (onDialogClickListener != null) {
                        dismiss();
                        onDialogClickListener.OnViewClick(null,checkBox.isChecked()?3:2);
                    }
                }
        );

    }



}
