/*
 * Picker with two payment-mode rows, each with its own check icon. Tapping a row shows only that
 * row's icon and reports a mode number to the listener. Only the cancel button dismisses the
 * dialog.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;
import android.widget.ImageView;

import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;

public class PayModeSelectDialog extends BaseFragmentDialog {

    @Override
    public int setPositionType() {
        return 1;
    }

    /**
     * After any row tap, only one of these two icons is visible, marking the current choice.
     */
    private ImageView ivEffective, ivRefund;

    private OnPayModeSelectListener onPayModeSelectListener;

    public void setOnPayModeSelectListener(OnPayModeSelectListener onPayModeSelectListener) {
        this.onPayModeSelectListener = onPayModeSelectListener;
    }

    @Override
    public int setLayout() {
        return R.layout.dialog_pay_mode_select;
    }

    @Override
    public void initView(View view) {
        ivEffective = view.findViewById(R.id.iv_effective);
        ivRefund = view.findViewById(R.id.iv_refund);
        view.findViewById(R.id.rl_effective).setOnClickListener(this);
        view.findViewById(R.id.rl_refund).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The effective row reports mode 2 and the refund row mode 1. The dialog stays open, so
        // the user can still switch before cancelling.
        if (v.getId() == R.id.rl_effective) {
            ivEffective.setVisibility(View.VISIBLE);
            ivRefund.setVisibility(View.GONE);
            if (null != onPayModeSelectListener) {
                onPayModeSelectListener.onPayModeSelect(2);
            }

        } else if (v.getId() == R.id.rl_refund) {
            ivEffective.setVisibility(View.GONE);
            ivRefund.setVisibility(View.VISIBLE);
            if (null != onPayModeSelectListener) {
                onPayModeSelectListener.onPayModeSelect(1);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        }
    }

    public interface OnPayModeSelectListener {
        void onPayModeSelect(int payMode);
    }

}
