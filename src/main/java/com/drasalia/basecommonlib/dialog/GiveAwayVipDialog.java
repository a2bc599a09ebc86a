/*
 * Shows a gift-membership notice whose hint line depends on mode; both the close icon and the
 * member-centre button dismiss it.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;

/**
 *   @文件描述 : app 赠送VIP 弹窗
 */
public class GiveAwayVipDialog extends BaseFragmentDialog {

    /**
     * Defaults to 0 when setShowMode is not called before the view is created, which selects the
     * CIP-only text.
     */
    private int mode;//1:vip 2：svip 其他 cip

    public void setShowMode(int mode){
        this.mode = mode;
    }
    @Override
    public int setLayout() {
        return R.layout.dialog_give_away_vip;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_understand_vip).setOnClickListener(v -> {
            ARouter.getInstance().build("/user/VipCenterActivity").navigation();
            dismissAllowingStateLoss();
        });
        TextView tvHint = view.findViewById(R.id.tv_hint);
        // Only 1 and 2 change the text; every other value falls to the last branch.
        if(mode == 1){
            tvHint.setText("送 CIP会员 1个月 +VIP 7天体验");
        }else if(mode == 2){
            tvHint.setText("送 CIP会员 1个月 +SVIP 7天体验");
        }else{
            tvHint.setText("送 CIP会员 1个月");
        }
    }
}
