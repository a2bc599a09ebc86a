/*
 * A dialog built from one shared template layout whose visible parts are chosen by an int type.
 * The private constructor stores the type and the outside-touch flag, then inflates the template.
 * initView then looks up the views and hides those the type excludes. setListener wires each
 * clickable view to report a view constant to the single OnDialogClickListener. Setters return
 * this for chaining. Back presses are swallowed, so the dialog closes through its own views, an
 * outside touch when enabled, or dismiss().
 */
package com.drasalia.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.utils.ConvertUtils;

public class BmCommonDialog extends Dialog {
    /**
     * Package-private and may stay null. Then every clicked view except the content view still
     * dismisses the dialog.
     */
    OnDialogClickListener listener;
    private View contentView;
    private TextView tv_title;
    private TextView tv_content;
    private EditText et_input;
    private TextView tv_cancel, tv_confirm;
    private CheckBox cb_nomore;
    private int type = LEFT_VIEW;
    private TextView tv_left;
    private RelativeLayout rl_click;
    /**
     * Must be set before initView, which applies it through setCanceledOnTouchOutside.
     */
    private boolean canceledOnTouchOutside;
    private TextView tv_title_hint;

    /**
     * requestWindowFeature must come before setContentView or Android throws. initView needs the
     * inflated views, and setListener needs the fields that initView fills.
     */
    private BmCommonDialog(Context context, int type, boolean cancel) {
        super(context);
        this.type = type;
        this.canceledOnTouchOutside = cancel;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_template, null, false);
        setContentView(contentView);
        initView();
        setListener();
    }

    public int getType() {
        return type;
    }


    // Used both as dialog layout types and as the clicked-view ids passed to the listener
    public final static int LEFT_VIEW = 1;
    public final static int MIDDLE_VIEW = 2;
    public final static int RIGHT_VIEW = 3;
    public final static int TITLE_HINT_VIEW = 4;
    public final static int CONTENT_VIEW = 5;

    /**
     * Defaults to letting an outside touch cancel.
     */
    public static BmCommonDialog createNewDialog(Context context, int type) {
        return createNewDialog(context, type, true);
    }

    public static BmCommonDialog createNewDialog(Context context, int type, boolean cancel) {
        return new BmCommonDialog(context, type, cancel);
    }

    /**
     * The switch only hides or shows views and adjusts the button row margin. default shares the
     * LEFT_VIEW branch, so any unlisted type gets the LEFT_VIEW layout.
     */
    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        et_input = findViewById(R.id.et_input);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_left = findViewById(R.id.tv_left);
        cb_nomore = findViewById(R.id.cb_nomore);
        rl_click = findViewById(R.id.rl_click);
        tv_title_hint = findViewById(R.id.tv_title_hint);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        switch (type) {
            case LEFT_VIEW:
            default:
                et_input.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                // Only LEFT_VIEW, RIGHT_VIEW, MIDDLE_VIEW and unlisted types set the button row
                // 14dp below the content; the other types keep the layout's margin.
                setRLMarginTop(14);
                break;
            case RIGHT_VIEW:
                et_input.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                setRLMarginTop(14);
                break;
            // MIDDLE_VIEW is the only type that keeps tv_left visible, which gives three tap
            // targets.
            case MIDDLE_VIEW:
                et_input.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                setRLMarginTop(14);
                break;
            case TITLE_HINT_VIEW:
                et_input.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                break;
            // Hides both buttons. The content view's click then reports CONTENT_VIEW, but it
            // dismisses only when a listener is set.
            case CONTENT_VIEW:
                et_input.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                break;
            // Type 7 shows the checkbox and keeps only the confirm button.
            case 7:
                et_input.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.GONE);
                break;
            // Type 6 is the only type that leaves et_input visible, so getTextInput is only
            // meaningful there.
            case 6:
                tv_left.setVisibility(View.GONE);
                cb_nomore.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The cast assumes rl_click sits in a LinearLayout and throws otherwise. setMargins also
     * resets the left, right and bottom margins to 0.
     */
    private void setRLMarginTop(int top) {
        LinearLayout.LayoutParams rl_layoutParams = (LinearLayout.LayoutParams) rl_click.getLayoutParams();
        rl_layoutParams.setMargins(0, ConvertUtils.dip2px(top), 0, 0);
        rl_click.setLayoutParams(rl_layoutParams);
    }

    public BmCommonDialog setTitleText(String title) {
        if (title == null) return this;
        tv_title.setText(title);
        return this;
    }

    public BmCommonDialog setTitleText(@StringRes int title) {
        tv_title.setText(title);
        return this;
    }


    public BmCommonDialog setCancel(String cancel) {
        if (cancel == null) return this;
        tv_cancel.setText(cancel);
        return this;
    }

    public BmCommonDialog setCancel(SpannableStringBuilder cancel) {
        if (cancel == null) return this;
        tv_cancel.setText(cancel);
        return this;
    }

    public BmCommonDialog setCancel(@StringRes int cancel) {
        tv_cancel.setText(cancel);
        return this;
    }

    public BmCommonDialog setConfirm(String confirm) {
        if (confirm == null) return this;
        tv_confirm.setText(confirm);
        return this;
    }

    public BmCommonDialog setConfirm(SpannableStringBuilder confirm) {
        if (confirm == null) return this;
        tv_confirm.setText(confirm);
        return this;
    }

    public BmCommonDialog setConfirm(@StringRes int confirm) {
        tv_confirm.setText(confirm);
        return this;
    }

    /**
     * Null is not skipped here, so null clears the hint.
     */
    public BmCommonDialog setTitleHint(String left) {
        tv_title_hint.setText(left);
        return this;
    }

    public BmCommonDialog setContent(CharSequence content) {
        if (content == null) return this;
        tv_content.setText(content);
        return this;
    }

    /**
     * String.valueOf flattens content to plain text before parsing, so any spans in it are lost
     * and only the HTML tags shape the result.
     */
    public BmCommonDialog setContentHtml(CharSequence content) {
        if (content == null) return this;
        tv_content.setText(Html.fromHtml(String.valueOf(content)));
        return this;
    }

    /**
     * Chosen over the CharSequence overload when the argument's static type is
     * SpannableStringBuilder. LinkMovementMethod lets ClickableSpans react, and the transparent
     * highlight removes the tap background on links.
     */
    public BmCommonDialog setContent(SpannableStringBuilder content) {
        if (content == null) return this;
        tv_content.setText(content);
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public BmCommonDialog setContent(@StringRes int content) {
        tv_content.setText(content);
        return this;
    }

    /**
     * Puts the cursor after the last character; for example, "abc" leaves the selection at 3.
     */
    public BmCommonDialog setInputText(String text) {
        if (text == null) return this;
        et_input.setText(text);
        et_input.setSelection(text.length());
        return this;
    }

    /**
     * The result is trimmed, so input of only spaces reads as an empty string.
     */
    public String getTextInput() {
        return et_input.getText().toString().trim();
    }

    public boolean isChecked() {
        return cb_nomore.isChecked();
    }

    /**
     * The reported constant names the tapped view, not the dialog type: tv_left gives LEFT_VIEW,
     * tv_cancel MIDDLE_VIEW and tv_confirm RIGHT_VIEW. Each callback runs before dismiss, so it
     * can still read getTextInput or isChecked.
     */
    private void setListener() {
        // Unlike the other views, the content view dismisses only when a listener is set, so
        // without one a tap on it does nothing.
        tv_content.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnViewClick(this, CONTENT_VIEW);
                        dismiss();
                    }
                }
        );
        tv_left.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnViewClick(this, LEFT_VIEW);
                    }
                    dismiss();
                }
        );
        tv_cancel.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnViewClick(this, MIDDLE_VIEW);
                    }
                    dismiss();
                }
        );

        tv_confirm.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnViewClick(this, RIGHT_VIEW);
                    }
                    dismiss();
                }
        );
        tv_title_hint.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnViewClick(this, TITLE_HINT_VIEW);
                    }
                    dismiss();
                }
        );

    }


    /**
     * Replaces any earlier listener; with null, taps on views other than the content view just
     * dismiss.
     */
    public BmCommonDialog setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        // Requests a new layout pass of the template, so changes made by the setters are measured
        // before the window appears.
        contentView.requestLayout();
        super.show();
    }

    /**
     * Consumes the back key without calling super, so Back never closes this dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * type receives one of the view constants above, telling which view was tapped.
     */
    public interface OnDialogClickListener {
        void OnViewClick(BmCommonDialog bmCommonDialog, int type);
    }
}
