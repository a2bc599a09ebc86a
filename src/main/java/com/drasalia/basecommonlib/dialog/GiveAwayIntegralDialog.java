/*
 * Announces bonus points and calls GiveAwayCloseListener.onClose at most once per shown view. The
 * call happens whether the user taps close, taps the main button, or the view is destroyed some
 * other way. The closeNotified flag links the button handlers to onDestroyView.
 */
package com.drasalia.basecommonlib.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.utils.SPUtils;

/**
 *   @文件描述 : 赠送积分
 */
public class GiveAwayIntegralDialog extends BaseFragmentDialog {

    private GiveAwayCloseListener giveAwayCloseListener;
    private boolean closeNotified;

    public void setGiveAwayCloseListener(GiveAwayCloseListener giveAwayCloseListener){
        this.giveAwayCloseListener = giveAwayCloseListener;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_give_away_integral;
    }

    @Override
    public void initView(View view) {
        // Reset on each view creation so a reused instance reports closing again.
        closeNotified = false;
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if(giveAwayCloseListener != null){
                giveAwayCloseListener.onClose();
                closeNotified = true;
            }
            dismissAllowingStateLoss();
        });
        TextView tvHint = view.findViewById(R.id.tv_hint);
        // When logged out, the hint keeps the text from the layout.
        if(SPUtils.isLogin()){
            tvHint.setText(Html.fromHtml("10积分可兑换3天CIP会员 1天VIP会员<font color='#FA7705'>已发放到账</font>"));
        }
        TextView tvLookIntegral = view.findViewById(R.id.tv_look_integral);
        tvLookIntegral.setText(SPUtils.isLogin()?"查看福利":"立即领取");
        // Logged-in users go to the points mall; others go to login with isRegister set to true.
        tvLookIntegral.setOnClickListener(v -> {
            if(giveAwayCloseListener != null){
                giveAwayCloseListener.onClose();
                closeNotified = true;
            }
            if(SPUtils.isLogin()){
                ARouter.getInstance().build("/user/IntegralMallActivity").navigation();
            }else{
                ARouter.getInstance().build("/user/LoginActivity").withBoolean("isRegister",true).navigation();
            }

            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when a button already notified, so a button tap followed by the dismissal does
        // not call onClose twice.
        if(giveAwayCloseListener != null && !closeNotified){
            giveAwayCloseListener.onClose();
        }
    }

    public interface GiveAwayCloseListener{
        void onClose();
    }
}
