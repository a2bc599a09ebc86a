package com.drasalia.usercenter.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog with a title, a message, an OK button and an optional cancel button. Texts and
 * listeners set before show() are applied when the dialog is built; GetOk and GetNo give the
 * buttons themselves.
 */
public class ShowMsg extends Dialog {
    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvOk;
    private final TextView tvNo;
    private boolean isShowCancel;
    private boolean needAnim = true;

    /**
     * Both buttons start with a listener that only dismisses. setlistener and setlistenercancel
     * replace that listener, so a replacement that should also close the dialog has to call
     * dismiss() itself.
     */
    public ShowMsg(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Util.dp2px(context, 16);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setPadding(pad, pad, pad, 0);
        tvMsg = new TextView(context);
        tvMsg.setPadding(pad, pad, pad, pad);
        // tvNo is built and added first, so the cancel button sits left of OK, each taking half
        // the row through weight 1.
        tvNo = button(context);
        tvOk = button(context);
        tvOk.setTextColor(Color.parseColor("#FF9800"));
        tvNo.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> dismiss());
    }

    private static TextView button(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int pad = Util.dp2px(context, 12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tvTitle);
        root.addView(tvMsg);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(tvNo);
        buttons.addView(tvOk);
        // isShowCancel is read only here, when the dialog is first built. setCancel(Boolean)
        // therefore has to come before the first show().
        tvNo.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        root.addView(buttons);
        Util.setCornerRadius(root, 5);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent window lets the rounded white root drawn by setCornerRadius show its
            // corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 85% of the screen width: a 1080 px wide screen gives 918 px.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
            // needAnim is read only while building, like isShowCancel. A value of 0 turns the
            // window animations off.
            if (!needAnim) {
                window.setWindowAnimations(0);
            }
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setOk(String ok) {
        tvOk.setText(ok);
    }

    public void setCancel(String cancel) {
        tvNo.setText(cancel);
    }

    /**
     * This overload shows or hides the cancel button; setCancel(String) sets its text.
     */
    public void setCancel(Boolean cancel) {
        // A null Boolean throws NullPointerException when it is unboxed here.
        isShowCancel = cancel;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    public void setlistener(View.OnClickListener listener) {
        tvOk.setOnClickListener(listener);
    }

    public void setlistenercancel(View.OnClickListener listener) {
        tvNo.setOnClickListener(listener);
    }

    public TextView GetOk() {
        return tvOk;
    }

    public TextView GetNo() {
        return tvNo;
    }
}
