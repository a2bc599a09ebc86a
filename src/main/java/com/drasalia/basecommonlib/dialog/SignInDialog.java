/*
 * Shows the sign-in reward from a SignIntegralBean: the points gained, plus a line about the
 * signing streak and the bonus for continuing it. setBean must be called before the view is built,
 * because initView reads the bean once and leaves the texts untouched when it is null.
 */
package com.drasalia.basecommonlib.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.bean.SignIntegralBean;

public class SignInDialog extends BaseFragmentDialog {

    /**
     * 签到信息
     */
    private SignIntegralBean bean;

    public void setBean(SignIntegralBean bean) {
        this.bean = bean;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_sign;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissAllowingStateLoss());
        TextView tv_integral = view.findViewById(R.id.tv_integral);
        TextView tv_sign_info = view.findViewById(R.id.tv_sign_info);
        if (null != bean) {
            tv_integral.setText("+" + bean.getIntegralStr());
            // The streak clause is left out when the sequential day count is 0, so only the
            // remaining-days-and-bonus part is shown. The combined text is then parsed as HTML.
            String info = bean.getSequentialDay() == 0 ? "" : "已连续签到" + bean.getSequentialDay() + "天，";
            info += "再连签" + bean.getSurplusDay() + "天可额外得" + bean.getBonusPointStr() + "积分";
            tv_sign_info.setText(Html.fromHtml(info));
        }
    }

    @Override
    public int getWidth() {
        return 250;
    }
}
