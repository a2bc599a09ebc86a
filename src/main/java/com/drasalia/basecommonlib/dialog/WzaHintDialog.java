/*
 * Shows a confirm prompt that offers to open the accessibility settings, reusing a shared
 * two-button layout whose title, button and content text are set in code. The dialog itself is the
 * click listener for the left button, the right button and the content text. Tapping the content
 * opens a tutorial page in an in-app web view. The right button calls AppUtils.startAccessibility.
 * Every click, including the left button, then dismisses the dialog.
 */
package com.drasalia.basecommonlib.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;
import com.drasalia.basecommonlib.utils.AppUtils;

public class WzaHintDialog extends BaseFragmentDialog {

    @Override
    public int setLayout() {
        return R.layout.dialog_exchange_vip;
    }

    @Override
    public void initView(View view) {

        TextView tvLeft = view.findViewById(R.id.tv_left);
        tvLeft.setText("取消");
        tvLeft.setOnClickListener(this);

        TextView tvRight = view.findViewById(R.id.tv_right);
        tvRight.setText("打开设置");
        tvRight.setOnClickListener(this);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("进入无障碍设置页面");

        TextView tvContent = view.findViewById(R.id.tv_content);
        // The font tag colours only the trailing tutorial text red, but the whole content view is
        // clickable.
        tvContent.setText(Html.fromHtml("无障碍模式，需要开启无障碍权限\n是否进入无障碍设置页面?<font color='#ff0000'>查看使用教程>></font>"));
        tvContent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_content) {
            CommonWebViewActivity.startWebView(getContext(), "http://h5.appsite.example/template/view/Accessibility/index.html", "无障碍模式");
        } else if (v.getId() == R.id.tv_right) {
            AppUtils.startAccessibility(getContext());
        }
        // This allows the dismiss to go through even after the host's state has been saved.
        dismissAllowingStateLoss();
    }
}
