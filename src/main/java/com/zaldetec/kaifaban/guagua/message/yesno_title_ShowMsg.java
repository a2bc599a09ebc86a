/*
 * Shows a modal message with a title, body, confirm button, optional cancel button and a third
 * close button, each with its own text and click listener. Setters store values in fields.
 * onCreateView copies those values into the inflated views, and setUiBeforShow binds the three
 * listeners. Values set after those methods run do not reach the views. The layout and the close
 * id come from this package's R, and the other ids come from another R class.
 */
package com.zaldetec.kaifaban.guagua.message;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lanberix.assistant.R;
import com.zaldetec.kaifaban.guagua.http.doTool.BaseDialog;
import com.zaldetec.kaifaban.guagua.http.doTool.CornerUtils;

public class yesno_title_ShowMsg extends BaseDialog<yesno_title_ShowMsg> {
    private String title;
    private String msg;
    private String ok;
    private String cancel;
    /**
     * Text for the close button. Unlike cancel, this button has no visibility flag.
     */
    private String close;
    private boolean isShowCancel;
    private TextView tv_ok;
    private TextView tv_cancel;
    private TextView tv_title;
    private TextView tv_msg;
    private TextView tv_close;

    private boolean needAnim = true;

    private View.OnClickListener onClickListener;
    private View.OnClickListener onClickListenercancel;
    /**
     * Listener for the close button, bound to tv_close in setUiBeforShow.
     */
    private View.OnClickListener onClickListenercance2;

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

    public void setClose(String close){
        this.close = close;
    }

    /**
     * Auto-unboxes its argument, so passing null throws a NullPointerException.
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

    /**
     * Despite the parameter name, this stores the close button's listener, not the cancel one.
     */
    public void setlistenercance2(View.OnClickListener onClickListenercancel) {
        this.onClickListenercance2 = onClickListenercancel;
    }


    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    public yesno_title_ShowMsg(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        // The layout comes from this package's R, while the ok, cancel, title and message ids come
        // from com.torvenix.shahe.R. Every id must resolve to a view in this layout, or findViewById
        // returns null and setText below throws.
        View inflate = View.inflate(mContext, R.layout.guagua_dialog_yesnotitle, null);

        tv_cancel = inflate.findViewById(com.torvenix.shahe.R.id.tv_cancel);
        tv_ok = inflate.findViewById(com.torvenix.shahe.R.id.tv_ok);
        tv_close = inflate.findViewById(R.id.tv_close);

        tv_title = inflate.findViewById(com.torvenix.shahe.R.id.tv_title);
        tv_msg = inflate.findViewById(com.torvenix.shahe.R.id.tv_msg);

        tv_title.setText(title);
        tv_msg.setText(msg);
        tv_ok.setText(ok);
        // Only the cancel button's visibility is changed below. The close button keeps whatever
        // visibility the layout gives it.
        tv_close.setText(close);
        tv_cancel.setText(cancel);
        if (isShowCancel){
            tv_cancel.setVisibility(View.VISIBLE);
        }else{
            tv_cancel.setVisibility(View.GONE);
        }
        inflate.setBackgroundDrawable(
                CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv_cancel.setOnClickListener(onClickListenercancel);
        tv_ok.setOnClickListener(onClickListener);
        // Any listener left unset is null here, so that button gets no click handler.
        tv_close.setOnClickListener(onClickListenercance2);
    }
}
