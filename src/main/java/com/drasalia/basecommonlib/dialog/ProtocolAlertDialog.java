package com.drasalia.basecommonlib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.drasalia.basecommonlib.BmConstant;

/**
 * First-start consent to the user agreement and privacy policy. The listener gets 1 for decline,
 * 2 for agree, 3 for the user agreement link and 4 for the privacy policy link.
 */
public class ProtocolAlertDialog {

    public static final int WHICH_DECLINE = 1;
    public static final int WHICH_AGREE = 2;
    public static final int WHICH_USER_PROTOCOL = 3;
    public static final int WHICH_PRIVACY_PROTOCOL = 4;

    private final AlertDialog dialog;
    private DialogInterface.OnClickListener listener;

    public ProtocolAlertDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding / 2);

        TextView content = new TextView(context);
        content.setLineSpacing(0, 1.2f);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + BmConstant.APP_NAME
                + "！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        appendLink(text, "《用户协议》", WHICH_USER_PROTOCOL);
        text.append("和");
        appendLink(text, "《隐私政策》", WHICH_PRIVACY_PROTOCOL);
        text.append("，同意后即可开始使用我们的服务。");
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        layout.addView(content);

        // Not cancelable, so the back key and outside taps can't close it; only the buttons can
        // end it.
        dialog = new AlertDialog.Builder(context)
                .setTitle("用户协议和隐私政策")
                .setView(layout)
                .setCancelable(false)
                .setNegativeButton("不同意", null)
                .setPositiveButton("同意", null)
                .create();
        // Button listeners are replaced once the dialog is shown. getButton returns null before
        // show, and AlertDialog's own handlers would dismiss on every click. So decline leaves the
        // dialog up, and agree dismisses first and then notifies.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> notifyClick(WHICH_DECLINE));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                dialog.dismiss();
                notifyClick(WHICH_AGREE);
            });
        });
        content.setGravity(Gravity.START);
    }

    /**
     * The span covers exactly the appended link. SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends,
     * such as "和", out of it. Link taps only notify the listener and leave the dialog open.
     */
    private void appendLink(SpannableStringBuilder text, String link, int which) {
        int start = text.length();
        text.append(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                notifyClick(which);
            }

            @Override
            public void updateDrawState(@NonNull android.text.TextPaint ds) {
                ds.setColor(Color.parseColor("#0089FF"));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The listener is optional. Clicks that happen before setOnClickListener is called are
     * dropped.
     */
    private void notifyClick(int which) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
