/*
 * Shows a list of payment channels with a QR-code checkbox and pre-selects the first channel. When
 * pay is tapped it reports the adapter's selected channel and the checkbox state to the listener;
 * only cancel dismisses the dialog.
 */
package com.lanberix.assistant.widget;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.PayChannelAdapter;
import com.drasalia.basecommonlib.BmConstant;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;
import com.drasalia.basecommonlib.bean.PayChannelBean;

import java.util.List;

public class PaySelectChannelDialog extends BaseFragmentDialog {

    private OnPayListener onPayListener;
    /**
     * Must be set with setData before the view is created; the adapter receives it as is,
     * including null.
     */
    private List<PayChannelBean> data;

    @Override
    public int setLayout() {
        return R.layout.dialog_select_pay_channel;
    }

    @Override
    public int setPositionType() {
        return 1;
    }

    public void setOnPayListener(OnPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public void setData(List<PayChannelBean> data) {
        this.data = data;
    }

    @Override
    public void initView(View view) {
        CheckBox cbQrcode = view.findViewById(R.id.cb_qrcode);
        // The QR checkbox is visible only when ROOT_AND_SHAHE is set, and starts checked on an
        // emulator even while hidden, so that checked state still reaches the listener.
        cbQrcode.setVisibility(BmConstant.ROOT_AND_SHAHE ? View.VISIBLE : View.GONE);
        if (BmConstant.isEmulator) {
            cbQrcode.setChecked(true);
        }
        RecyclerView rvChannel = view.findViewById(R.id.rv_channel);
        final PayChannelAdapter payChannelAdapter = new PayChannelAdapter(getContext(), data);
        // The first channel is marked on its bean before the adapter is attached, so the first
        // bind already sees it checked; empty or null data marks nothing.
        if (data != null && data.size() > 0) {
            data.get(0).setChecked(true);
        }
        rvChannel.setAdapter(payChannelAdapter);


        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_pay).setOnClickListener(view12 -> {
            if (onPayListener != null) {
                onPayListener.onPayListener(payChannelAdapter.getSelectPayChannel(), cbQrcode.isChecked());
            }
        });
    }

    public interface OnPayListener {
        void onPayListener(PayChannelBean payChannelBean, boolean isQrcode);
    }
}
