/*
 * Shows a modal message with a title, body text, a confirm button and an optional cancel button.
 * The setters only store text, flags and click listeners in fields, and those fields are read
 * later. onCreateView inflates the layout and copies the stored strings and cancel visibility into
 * the views. setUiBeforShow attaches the listeners. Setters therefore have to be called before
 * those two methods run, or their values never reach the views.
 */
package com.zaldetec.kaifaban.guagua.message;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torvenix.shahe.R;
import com.zaldetec.kaifaban.guagua.http.doTool.BaseDialog;
import com.zaldetec.kaifaban.guagua.http.doTool.CornerUtils;

public class ShowMsg extends BaseDialog<ShowMsg> {
    private String title;
    private String msg;
    private String ok;
    private String cancel;
    /**
     * Defaults to false, so the cancel button stays hidden unless setCancel(Boolean) is given
     * true.
     */
    private boolean isShowCancel;
    private TextView tv_ok;
    private TextView tv_cancel;
    private TextView tv_title;
    private TextView tv_msg;
    private boolean needAnim = true;

    private View.OnClickListener onClickListener;
    private View.OnClickListener onClickListenercancel;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    /**
     * The Boolean is auto-unboxed, so passing null throws a NullPointerException.
     */
    public void setCancel(Boolean cancel) {
        isShowCancel = cancel;
    }

    public void setlistener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setlistenercancel(View.OnClickListener onClickListenercancel) {
        this.onClickListenercancel = onClickListenercancel;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    public ShowMsg(Context context) {
        super(context);
    }

    /**
     * Returns null until onCreateView has assigned the view.
     */
    public TextView getCancelView(){
        return tv_cancel;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_custom_base, null);

        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_ok = inflate.findViewById(R.id.tv_ok);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_msg = inflate.findViewById(R.id.tv_msg);

        tv_title.setText(title);
        tv_msg.setText(msg);
        tv_ok.setText(ok);
        tv_cancel.setText(cancel);
        // GONE rather than INVISIBLE, so a hidden cancel button takes no space in the layout.
        if (isShowCancel){
            tv_cancel.setVisibility(View.VISIBLE);
        }else{
            tv_cancel.setVisibility(View.GONE);
        }
        // White background with rounded corners of 5dp, converted to pixels for the device
        // density.
        inflate.setBackgroundDrawable(
                CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // A listener that was never set is null here, which leaves that button with no click
        // handler.
        tv_cancel.setOnClickListener(onClickListenercancel);
        tv_ok.setOnClickListener(onClickListener);
    }
}
