/*
 * Confirms a membership exchange in one of two modes fixed by the createExchangeVip factory. Type
 * 1 reports the redeemed time and links to the member centre; any other type shows the generated
 * code and links to the exchange page. Both buttons go through onClick, which acts by view id and
 * type and then always dismisses.
 */
package com.drasalia.basecommonlib.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.bean.ExchangeVipBean;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.ToastTools;

/**
 * @文件描述 : 兑换会员
 */
public class ExchangeVipDialog extends BaseFragmentDialog {

    private int type;// 1:卡密兑换 2：生成激活码
    private ExchangeVipBean vipBean;

    /**
     * Use this factory instead of the constructor. The fields it sets are read in initView and
     * onClick, and vipBean must be non-null.
     */
    public static ExchangeVipDialog createExchangeVip(int type, ExchangeVipBean vipBean) {
        ExchangeVipDialog exchangeVipDialog = new ExchangeVipDialog();
        exchangeVipDialog.type = type;
        exchangeVipDialog.vipBean = vipBean;
        return exchangeVipDialog;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_exchange_vip;
    }

    @Override
    public void initView(View view) {
        // Only the buttons close the dialog.
        setCancelable(false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        if (type == 1) {
            tvTitle.setText("兑换成功");
            tvContent.setText(Html.fromHtml("您已获得<font color='#B37012'>" + vipBean.getResult() + "</font>体验时长，可前往会员中心查收。"));
        } else {
            tvTitle.setText("生成兑换码");
            tvContent.setText(Html.fromHtml("您已成功兑换<font color='#B37012'>" + vipBean.getResult() + "</font>体验时长。\n兑换码：" + vipBean.getVipCode() + "\n也可在<font color='#B37012'>卡密兑换-我的兑换码</font>中查收。"));
        }
        TextView tvLeft = view.findViewById(R.id.tv_left);
        tvLeft.setText(type == 1 ? "好的" : "复制兑换码");
        tvLeft.setOnClickListener(this);
        TextView tvRight = view.findViewById(R.id.tv_right);
        tvRight.setText(type == 1 ? "前往会员中心" : "前往卡密兑换");
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_left) {
            // In mode 1 the left button only closes the dialog.
            if (type == 2) {
                if (AppUtils.copy(vipBean.getVipCode())) {
                    ToastTools.showToast("兑换码复制成功");
                } else {
                    ToastTools.showToast("兑换码复制失败，请在查看我的卡密");
                }
            }
        } else if (i == R.id.tv_right) {
            if (type == 1) {
                ARouter.getInstance().build("/user/VipCenterActivity").navigation();
            } else {
                // Copying is attempted first, and navigation happens whether or not it succeeds.
                if (AppUtils.copy(vipBean.getVipCode())) {
                    ToastTools.showToast("兑换码复制成功");
                } else {
                    ToastTools.showToast("兑换码复制失败，请在查看我的卡密");
                }
                ARouter.getInstance().build("/user/ExchangeActivity").navigation();
            }
        }
        dismissAllowingStateLoss();
    }
}
