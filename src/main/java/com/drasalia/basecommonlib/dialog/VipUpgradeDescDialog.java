/*
 * Explains how many days or months of one membership level can be upgraded to another, using a
 * VipCenterResponse and two flags that callers set through the setters. The fields are read only
 * in initView, so the setters take effect only if they run before it. initView picks one of three
 * branches by upgradeState, and each branch fills the same labels, day counts, cap and formula
 * text from different getters. The shared unit and hint views are set after the branch. When bean
 * is null, the views are left as the layout has them and only a toast is shown.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.entity.response.VipCenterResponse;
import com.drasalia.basecommonlib.utils.ToastTools;

public class VipUpgradeDescDialog extends BaseFragmentDialog {

    //是否天数
    private boolean isDay;
    //升级数据
    private VipCenterResponse bean;
    //升级状态1：CIP-VIP 2：CIP-SVIP  3：VIP-SVIP
    private int upgradeState = 1;

    public void setDay(boolean day) {
        isDay = day;
    }

    public void setBean(VipCenterResponse bean) {
        this.bean = bean;
    }

    public void setUpgradeState(int upgradeState) {
        this.upgradeState = upgradeState;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_vip_upgrade_desc;
    }

    @Override
    public void initView(View view) {

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvTabFormula = view.findViewById(R.id.tv_tab_formula);
        TextView tvVipDate = view.findViewById(R.id.tv_vip_date);
        TextView tvSvipDayNum = view.findViewById(R.id.tv_svipDayNum);
        TextView tvVipDayNum = view.findViewById(R.id.tv_vipDayNum);
        TextView tvDesc = view.findViewById(R.id.tv_desc);//顶部条件
        TextView tvUpgradeMax = view.findViewById(R.id.tv_upgrade_max);//最大升级最多
        TextView tvCurrentState = view.findViewById(R.id.tv_current_state);//当前状态天数
        TextView tvTargetState = view.findViewById(R.id.tv_target_state);//升级天数
        TextView tvCanUpgradeNum = view.findViewById(R.id.tv_can_upgrade_num);//能升级个数
        TextView tvCanUpgradeNumUnit = view.findViewById(R.id.tv_can_upgrade_num_unit);//能升级个数单位
        TextView tvCanUpgradeHint = view.findViewById(R.id.tv_can_upgrade_hint);//可升级描述
        TextView tvFormula = view.findViewById(R.id.tv_formula);//计算公式

        ivClose.setOnClickListener(v -> dismiss());

        // Everything inside this block dereferences bean and bean.getVipCardInfo().
        if (bean != null) {
            // The unit starts as 天 and becomes 个月 only in month mode; it is then reused for the
            // cap label and the unit view below.
            String strDay = "天";
            String desc = "";
            String formula = "";

            // State 1 uses the CIP days and CIP end time as the current side, VIP days as the
            // target side, and getCipUpgradeNum as the cap.
            if (upgradeState == 1) {
                tvCurrentState.setText("CIP剩余时长：");
                tvTargetState.setText("VIP剩余时长：");

                tvVipDayNum.setText(String.valueOf(bean.getCipDayNum()));
                tvVipDate.setText("有效期："+bean.getCipEndTime());
                tvSvipDayNum.setText(String.valueOf(bean.getVipDayNum()));
                tvCanUpgradeNum.setText(String.valueOf(bean.getVipCardInfo().getCipUpgradeNum()));
                if (isDay) {
                    tvTabFormula.setText("可升级天数计算方法：");
                    desc = "（VIP剩余时长-超级VIP剩余时长=可升级天数）";
                    // The two operands are read back from the views just set, so they equal the
                    // getters. For example, cipDayNum 40 and vipDayNum 10 give "40-10=30天".
                    formula = tvVipDayNum.getText().toString() + "-" + tvSvipDayNum.getText().toString() + "=" + (bean.getCipDayNum() - bean.getVipDayNum()) + "天";
                } else {
                    tvTabFormula.setText("可升级月份计算方法：");
                    strDay = "个月";

                    desc = "(VIP剩余时长-超级VIP剩余时长)/31=可升级月份(取正整数)";
                    // Because / binds tighter than +, the division is done on the int before it is
                    // joined into the text. For example, 100 and 10 give 90/31 = 2, shown as
                    // "(100-10)/31=2(取整数)个月".
                    formula = "(" + tvVipDayNum.getText().toString() + "-" + tvSvipDayNum.getText().toString() + ")/31=" + Math.abs(bean.getCipDayNum() - bean.getVipDayNum()) / 31 + "(取整数)个月";
                }

                tvUpgradeMax.setText("一次最多升级" + bean.getVipCardInfo().getCipUpgradeNum() + strDay);
            }
            else if (upgradeState == 2) {
                tvCurrentState.setText("CIP剩余时长：");
                tvTargetState.setText("SVIP剩余时长：");

                tvVipDayNum.setText(String.valueOf(bean.getCipDayNum()));
                tvVipDate.setText("有效期："+bean.getCipEndTime());
                tvSvipDayNum.setText(String.valueOf(bean.getSvipDayNum()));
                tvCanUpgradeNum.setText(String.valueOf(bean.getVipCardInfo().getCipUpgradeNum()));
                if (isDay) {
                    tvTabFormula.setText("可升级天数计算方法：");
                    desc = "（VIP剩余时长-超级VIP剩余时长=可升级天数）";
                    formula = tvVipDayNum.getText().toString() + "-" + tvSvipDayNum.getText().toString() + "=" + (bean.getCipDayNum() - bean.getSvipDayNum()) + "天";
                } else {
                    tvTabFormula.setText("可升级月份计算方法：");
                    strDay = "个月";

                    desc = "(VIP剩余时长-超级VIP剩余时长)/31=可升级月份(取正整数)";
                    formula = "(" + tvVipDayNum.getText().toString() + "-" + tvSvipDayNum.getText().toString() + ")/31=" + Math.abs(bean.getCipDayNum() - bean.getSvipDayNum()) / 31 + "(取整数)个月";
                }

                tvUpgradeMax.setText("一次最多升级" + bean.getVipCardInfo().getCipUpgradeNum() + strDay);
            }
            else {
                tvCurrentState.setText("VIP剩余时长：");
                tvTargetState.setText("SVIP剩余时长：");

                tvVipDayNum.setText(String.valueOf(bean.getVipDayNum()));
                tvVipDate.setText("有效期："+bean.getVipEndTime());
                tvSvipDayNum.setText(String.valueOf(bean.getSvipDayNum()));
                tvCanUpgradeNum.setText(String.valueOf(bean.getVipCardInfo().getUpgradeNum()));
                if (isDay) {
                    tvTabFormula.setText("可升级天数计算方法：");
                    desc = "（VIP剩余时长-超级VIP剩余时长=可升级天数）";
                    formula = tvVipDayNum.getText().toString() + "-" + tvSvipDayNum.getText().toString() + "=" + (bean.getVipDayNum() - bean.getSvipDayNum()) + "天";
                } else {
                    tvTabFormula.setText("可升级月份计算方法：");
                    strDay = "个月";

                    desc = "(VIP剩余时长-超级VIP剩余时长)/31=可升级月份(取正整数)";
                    formula = "(" + tvVipDayNum.getText().toString() + "-" + tvSvipDayNum.getText().toString() + ")/31=" + Math.abs(bean.getVipDayNum() - bean.getSvipDayNum()) / 31 + "(取整数)个月";
                }

                tvUpgradeMax.setText("一次最多升级" + bean.getVipCardInfo().getUpgradeNum() + strDay);
            }


            // These lines run after whichever branch ran, so they see the final strDay.
            tvCanUpgradeNumUnit.setText(strDay);
            tvCanUpgradeHint.setText(isDay ? "可升级天数：" : "可升级月份：");

            tvDesc.setText(desc);
            tvFormula.setText(formula);
        } else {
            ToastTools.showToast("弹窗数据异常");
        }
    }
}
