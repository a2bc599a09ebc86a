/*
 * Lists phone models by name and marks one row as selected by comparing its position with
 * selectPosition.
 */
package com.lanberix.assistant.cloudphone.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneRechargeInfo;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<CloudPhoneRechargeInfo.ContentBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is selected before any choice is made.
     */
    private int selectPosition = 0;

    public ImageListAdapter(@Nullable List<CloudPhoneRechargeInfo.ContentBean> data) {
        super(R.layout.item_buy_phone_model_select, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index. The caller has to refresh the adapter so that rows redraw their
     * selected state.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudPhoneRechargeInfo.ContentBean item) {
        // Only the row whose position equals selectPosition is marked selected. Every other row is
        // cleared, so a recycled row does not keep the state.
        helper.getView(R.id.ll_model).setSelected(selectPosition == getItemPosition(item));
        helper.setText(R.id.tv_model, item.getName());
    }
}
