/*
 * Confirms exchanging points for membership days. It shows the membership tier, the day count, the
 * point cost and, when non-zero, the withdrawable points included, then reports which exchange
 * button was pressed. Instances are built with createExchangeDialog, which writes the fields
 * directly on the new instance.
 */
package com.drasalia.basecommonlib.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;

/**
 * 兑换对话框
 */

public class SelectExchangeDialog extends BaseFragmentDialog {
    /**
     * Tier code: 0 shows "CIP", 1 shows "VIP", and any other value shows "SVIP". The listener
     * receives it back unchanged as type.
     */
    private int vipState;
    private int day;
    private int integral;
    private OnDialogExchangeListener listener;
    /**
     * A value of zero hides the withdrawable-points line.
     */
    private int withdrawIntegral;

    @Override
    public int setLayout() {
        return R.layout.dialog_select_exchange;
    }

    public SelectExchangeDialog() {

    }

    public static SelectExchangeDialog createExchangeDialog(int type, int day, int integral, int withdrawIntegral, OnDialogExchangeListener listener){
        SelectExchangeDialog dialog = new SelectExchangeDialog();
        dialog.vipState = type;
        dialog.day = day;
        dialog.integral = integral;
        dialog.listener = listener;
        dialog.withdrawIntegral = withdrawIntegral;
        return dialog;
    }

    @Override
    public void initView(View view) {
        TextView tv_exchange_date_name = view.findViewById(R.id.tv_exchange_date_name);
        TextView tv_exchange_date = view.findViewById(R.id.tv_exchange_date);
        TextView tv_exchange_integral = view.findViewById(R.id.tv_exchange_integral);
        TextView tv_withdraw_integral = view.findViewById(R.id.tv_withdraw_integral);
        String envir = "";
        switch (vipState){
            case 0:
                envir = "CIP";
                break;
            case 1:
                envir = "VIP";
                break;
            default:
                envir = "SVIP";
                break;
        }

        if(withdrawIntegral == 0){
            tv_withdraw_integral.setVisibility(View.GONE);
        }else{
            tv_withdraw_integral.setVisibility(View.VISIBLE);
            // The amount is wrapped in a coloured font tag and rendered through Html.fromHtml.
            tv_withdraw_integral.setText(Html.fromHtml("含可提现积分：<font color='#B37012'>" + withdrawIntegral + "积分</font>"));
        }

        tv_exchange_date_name.setText("兑换" + envir + "天数：");
        tv_exchange_date.setText(day + "天");
        tv_exchange_integral.setText(integral + "积分");
        view.findViewById(R.id.tv_exchange).setOnClickListener(this);
        view.findViewById(R.id.tv_exchange_code).setOnClickListener(this);
        view.findViewById(R.id.tv_cecal).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // tv_exchange reports exchange 1 and tv_exchange_code reports exchange 2; the cancel
        // button reports nothing. The integral value is not passed to the listener.
        if(id == R.id.tv_exchange || id == R.id.tv_exchange_code){
            if(listener != null)
                listener.onDialogExchange(vipState,day,id == R.id.tv_exchange ? 1 : 2);
        }
        // Runs for every click, so both exchange buttons and cancel all close the dialog.
        dismissAllowingStateLoss();
    }

    public interface OnDialogExchangeListener{
        /**
         *  订单生成
         * @param type
         * @param day
         * @param exchange
         */
        void onDialogExchange(int type, int day, int exchange);
    }
}
