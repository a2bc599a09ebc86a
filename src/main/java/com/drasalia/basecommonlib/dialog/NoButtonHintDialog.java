/*
 * Hint dialog with a title, body text and a close icon, but no action buttons.
 */
package com.drasalia.basecommonlib.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;

public class NoButtonHintDialog extends BaseFragmentDialog {
    private String title;
    private String context;

    public void setInfo(String title, String context) {
        this.title = title;
        this.context = context;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_no_button_hint;
    }

    @Override
    public void initView(View view) {
        // Null or empty values leave the layout's own text in place, so setInfo is optional; to
        // take effect it must be called before the view is created.
        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(context)) {
            TextView tv_context = view.findViewById(R.id.tv_context);
            tv_context.setText(context);
        }

        // The close icon is the only control here that dismisses the dialog.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }


}
