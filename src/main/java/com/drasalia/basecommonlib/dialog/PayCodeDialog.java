/*
 * Payment dialog that draws payUrl as a QR code through ZxingUtils and lets the user report paid
 * or unpaid, or close. Back press and outside touch cannot cancel it, so its three controls are
 * the only way out. The listener receives at most one of onPaid, onUnPaid or closeDialog for each
 * shown view. loadOrderData records that a paid or unpaid answer was given, so closing without one
 * reports closeDialog when the view is destroyed.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;
import android.widget.ImageView;

import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.utils.ZxingUtils;

public class PayCodeDialog extends BaseFragmentDialog {

    private ImageView ivQrcode;

    private String payUrl;

    /**
     * Set only when a listener actually received onPaid or onUnPaid. It stops onDestroyView from
     * also calling closeDialog.
     */
    private boolean loadOrderData = false;

    public void setOnPayCodeListener(OnPayCodeListener onPayCodeListener) {
        this.onPayCodeListener = onPayCodeListener;
    }

    /**
     * Before the view exists, only the URL is stored and initView draws it later. Once the view
     * exists, the QR image is rebuilt right away.
     */
    public void refreshPayCode(String payUrl) {
        this.payUrl = payUrl;
        if (ivQrcode != null) {
            BmImageLoader.displayImage(getContext(), ZxingUtils.createQRCode(this.payUrl), ivQrcode);
        }
    }

    private OnPayCodeListener onPayCodeListener;

    @Override
    public int setLayout() {
        return R.layout.dialog_pay_code;
    }

    @Override
    public void initView(View view) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);//点击外部不关闭
        }
        ivQrcode = view.findViewById(R.id.iv_qrcode);
        BmImageLoader.displayImage(getContext(), ZxingUtils.createQRCode(payUrl),ivQrcode);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_paid).setOnClickListener(this);
        view.findViewById(R.id.tv_unpaid).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_close == v.getId()) {
            dismissAllowingStateLoss();
        } else if (R.id.tv_paid == v.getId()) {
            if (null != onPayCodeListener) {
                onPayCodeListener.onPaid();
                loadOrderData = true;
            }
            dismissAllowingStateLoss();
        } else if (R.id.tv_unpaid == v.getId()) {
            if (null != onPayCodeListener) {
                onPayCodeListener.onUnPaid();
                loadOrderData = true;
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != onPayCodeListener && !loadOrderData) {
            onPayCodeListener.closeDialog();
        }
        // Because the listener is dropped here, it must be set again before this instance is shown
        // a second time.
        onPayCodeListener = null;
    }

    public interface OnPayCodeListener {
        void onPaid();

        void onUnPaid();

        void closeDialog();
    }

}
