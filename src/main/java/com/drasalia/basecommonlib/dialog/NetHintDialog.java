/*
 * Warning dialog that asks whether to continue a download over a mobile network; it reuses the
 * shared two-button layout. The left button closes the dialog and the right button runs the
 * caller's listener.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;

public class NetHintDialog extends BaseFragmentDialog {

    @Override
    public int setLayout() {
        return R.layout.dialog_exchange_vip;
    }

    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void initView(View view) {
        TextView tv_left = view.findViewById(R.id.tv_left);
        tv_left.setText("取消");
        tv_left.setOnClickListener(v -> dismissAllowingStateLoss());
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setText("继续");
        // The listener is read when the view is built, so setOnClickListener must be called before
        // that. This button does not dismiss the dialog by itself.
        tv_right.setOnClickListener(onClickListener);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("温馨提示");
        TextView tv_context = view.findViewById(R.id.tv_content);
        tv_context.setText("检测到当前处于移动网络，继续下载将消耗流量，是否继续？");

    }
}
