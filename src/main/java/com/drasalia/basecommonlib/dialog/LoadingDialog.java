package com.drasalia.basecommonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.basecommonlib.widget.refreshload.CommonProgressBar;

/**
 * Waiting dialog: a spinner and an optional message.
 */
public class LoadingDialog extends Dialog {

    /**
     * Set only by Builder.create. A dialog made with the plain constructor has no spinner, which
     * is why show and dismiss check for null.
     */
    private CommonProgressBar progressBar;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // The animation starts only after the window is shown. dismiss stops it before the window
        // goes away.
        super.show();
        if (progressBar != null) {
            progressBar.startProgress();
        }
    }

    @Override
    public void dismiss() {
        if (progressBar != null) {
            progressBar.stopAnim();
        }
        super.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private String message;
        /**
         * Defaults: the back key cancels, a touch outside the dialog does not.
         */
        private boolean cancelable = true;
        private boolean cancelOutside;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context, themeResId);
            // Sizes are dp times density. At density 2.0 the padding is 32 px and the spinner is
            // 72 px square.
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (16 * density);
            layout.setPadding(padding, padding, padding, padding);
            dialog.progressBar = new CommonProgressBar(context);
            int size = (int) (36 * density);
            layout.addView(dialog.progressBar, new LinearLayout.LayoutParams(size, size));
            // A null or empty message adds no text view at all, so the spinner stays centred on
            // its own.
            if (!TextUtils.isEmpty(message)) {
                TextView textView = new TextView(context);
                textView.setText(message);
                textView.setPadding(0, padding / 2, 0, 0);
                layout.addView(textView);
            }
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
