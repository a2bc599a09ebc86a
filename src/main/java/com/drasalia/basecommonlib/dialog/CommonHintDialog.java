/*
 * A one-button hint dialog fragment. The newInstant factories store text, button label, listener
 * and cancelable flag in fields. initView applies them to the inflated dialog_hint layout. Plain
 * content wins over spannable content. Both the button and the close icon dismiss the dialog, but
 * only the button calls the listener.
 */
package com.drasalia.basecommonlib.dialog;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;

public class CommonHintDialog extends BaseFragmentDialog {
    private View.OnClickListener listener;
    private String content;
    private SpannableString ssContent;
    private String title;
    private String btnName;
    /**
     * Defaults to true; only the five-argument factory changes it, and initView passes it to
     * setCancelable.
     */
    private boolean isCancel = true;

    public static CommonHintDialog newInstant(String content, String title, String btnName) {
        CommonHintDialog dialog = new CommonHintDialog();
        dialog.content = content;
        dialog.title = title;
        dialog.btnName = btnName;
        return dialog;
    }

    public static CommonHintDialog newInstant(String content, String title, String btnName, View.OnClickListener listener) {
        CommonHintDialog dialog = new CommonHintDialog();
        dialog.content = content;
        dialog.title = title;
        dialog.btnName = btnName;
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Only ssContent is set here, so initView falls through to the spannable branch.
     */
    public static CommonHintDialog newInstant(SpannableString ssContent, String title, String btnName, View.OnClickListener listener) {
        CommonHintDialog dialog = new CommonHintDialog();
        dialog.ssContent = ssContent;
        dialog.title = title;
        dialog.btnName = btnName;
        dialog.listener = listener;
        return dialog;
    }

    public static CommonHintDialog newInstant(String content, String title, String btnName, View.OnClickListener listener, boolean isCancel) {
        CommonHintDialog dialog = new CommonHintDialog();
        dialog.content = content;
        dialog.title = title;
        dialog.btnName = btnName;
        dialog.listener = listener;
        dialog.isCancel = isCancel;
        return dialog;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_hint;
    }

    @Override
    public void initView(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        // Set for both kinds of content, so ClickableSpans in ssContent respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        setCancelable(isCancel);
        // A non-empty content string wins. ssContent is shown only when content is null or empty,
        // and if neither is set the layout text stays.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else if (ssContent != null && ssContent.length() > 0) {
            tvContent.setText(ssContent);
        }
        Button button = view.findViewById(R.id.btn_determine);
        // A null or empty btnName falls back to a fixed label.
        button.setText(TextUtils.isEmpty(btnName) ? "确认" : btnName);
        // The listener may be null and runs before dismissal.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismissAllowingStateLoss();
        });
    }


}
