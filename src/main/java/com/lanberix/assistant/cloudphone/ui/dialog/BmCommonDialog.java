/*
 * A styled dialog with a title, a content text, and either one centred button or a left/right
 * pair. It is built by createNewDialog and filled through chained setters that each return the
 * dialog. The constructor inflates the layout, finds the views and wires the clicks, so setters
 * work right after creation. Each setter ignores null and leaves the earlier text in place. A
 * button click reports that button's position constant to the stored listener, if there is one,
 * and then dismisses; the return icon only dismisses.
 */
package com.lanberix.assistant.cloudphone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberix.assistant.R;

public class BmCommonDialog extends Dialog {
    public final static int LEFT_VIEW = 1;
    public final static int MIDDLE_VIEW = 2;
    public final static int RIGHT_VIEW = 3;
    /**
     * The type selects which buttons initView hides and which button setConfirm writes to.
     */
    private int type = LEFT_VIEW;
    private TextView tv_title;
    private TextView tv_content;
    BmCommonDialog.OnDialogClickListener listener;
    private TextView tv_middle, tv_left, tv_right;
    private LinearLayout ll_two_btn;
    private ImageView ivReturn;
    public int getType(){
        return type;
    }
    private View contentView;
    private boolean canceledOnTouchOutside;

    private BmCommonDialog(Context context, int type, boolean canceledOnTouchOutside) {
        super(context);
        this.type = type;
        this.canceledOnTouchOutside=canceledOnTouchOutside;
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView below, which is why the window is
        // configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        dialogWindow.setAttributes(params);
        contentView = View.inflate(context, R.layout.dialog_common_temp, null);
        setContentView(contentView);
        initView();
        setListener();
    }

    static BmCommonDialog createNewDialog(Context context, int type, boolean canceledOnTouchOutside) {
        return new BmCommonDialog(context, type,canceledOnTouchOutside);
    }

    static BmCommonDialog createNewDialog(Context context, int type) {
        return new BmCommonDialog(context, type,true);
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(com.torvenix.shahe.R.id.tv_content);
        tv_middle = findViewById(R.id.tv_middle);
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        ll_two_btn = findViewById(R.id.ll_two_btn);
        ivReturn =findViewById(R.id.iv_return);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The same flag also decides whether the back key cancels the dialog.
        setCancelable(canceledOnTouchOutside);
        // type 1: single button, type 2: two buttons
        switch (type) {
            // Type 1 hides the two-button row and keeps the middle button, while type 2 hides the
            // middle button. Any other value leaves both visible.
            case LEFT_VIEW:
                ll_two_btn.setVisibility(View.GONE);
                break;
            case MIDDLE_VIEW:
                tv_middle.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    public BmCommonDialog setTitleText(String text) {
        if (text == null) return this;
        tv_title.setText(text);
        return this;
    }

    public BmCommonDialog setCancel(String text) {
        if (text == null) return this;
        tv_left.setText(text);
        return this;
    }
     public BmCommonDialog setIvReturn(boolean isIv){
        ivReturn.setVisibility(isIv? View.VISIBLE:View.GONE);
         return this;
     }

    public BmCommonDialog setCancel(SpannableStringBuilder text) {
        if (text == null) return this;
        tv_left.setText(text);
        return this;
    }

    /**
     * INVISIBLE keeps the left button's space in the layout.
     */
    BmCommonDialog setCancelVisible(boolean visible) {
        this.tv_left.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BmCommonDialog setConfirm(String text) {
        if (text == null) return this;
        // Any type other than 2, including type 1, writes to the middle button.
        if (type == 2)
            tv_right.setText(text);
        else
            tv_middle.setText(text);
        return this;
    }

    public BmCommonDialog setConfirm(SpannableStringBuilder text) {
        if (text == null) return this;
        if (type == 2)
            tv_right.setText(text);
        else
            tv_middle.setText(text);
        return this;
    }

    public BmCommonDialog setContent(CharSequence text) {
        if (text == null) return this;
        tv_content.setText(text);
        return this;
    }

    public BmCommonDialog setContent(SpannableString text) {
        if (text == null) return this;
        tv_content.setText(text);
        return this;
    }

    /**
     * Java picks this overload when the argument's static type is SpannableStringBuilder. Unlike
     * the CharSequence overload, it makes clickable spans respond to taps and hides the tap
     * highlight.
     */
    public BmCommonDialog setContent(SpannableStringBuilder text) {
        if (text == null) return this;
        tv_content.setText(text);
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * The clicks are wired in the constructor but read the listener only at click time, so
     * setOnClickListener can be called afterwards.
     */
    private void setListener() {
        tv_left.setOnClickListener(view -> {
            if (listener != null) listener.OnViewClick(this, LEFT_VIEW);
            dismiss();
        });
        tv_middle.setOnClickListener(v -> {
            if (listener != null) listener.OnViewClick(this, MIDDLE_VIEW);
            dismiss();
        });
        tv_right.setOnClickListener(view -> {
            if (listener != null) listener.OnViewClick(this, RIGHT_VIEW);
            dismiss();
        });
        ivReturn.setOnClickListener(view -> {
            dismiss();
        });
    }

    public BmCommonDialog setOnClickListener(BmCommonDialog.OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDialogClickListener {
        /**
         * where is LEFT_VIEW, MIDDLE_VIEW or RIGHT_VIEW, and dismiss runs right after this call
         * returns.
         */
        void OnViewClick(BmCommonDialog dialog, int where);
    }

}
