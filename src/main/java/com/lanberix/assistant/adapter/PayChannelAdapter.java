/*
 * Lists pay channels with an icon, name and checkbox, and after a tap keeps exactly one channel
 * checked.
 */
package com.lanberix.assistant.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.bean.PayChannelBean;

import java.util.List;

public class PayChannelAdapter extends CommonAdapter<PayChannelBean> {

    public PayChannelAdapter(Context context, List<PayChannelBean> datas) {
        super(context, R.layout.item_pay_channel, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PayChannelBean item, int position) {
        BmImageLoader.displayImage(mContext, item.getPayButtonIconUrl(), (ImageView) holder.getView(R.id.iv));
        holder.setText(com.torvenix.shahe.R.id.tv_name, item.getPayButtonName());
        holder.setChecked(R.id.cb, item.isChecked());
        // A tap checks this row's channel and unchecks every other one, then redraws all rows so
        // the checkboxes follow the bean state.
        holder.setOnClickListener(R.id.ll_item, v -> {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setChecked(position == i);
            }
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the first checked channel, or null if none is checked, as before any tap when no
     * bean starts out checked.
     */
    public PayChannelBean getSelectPayChannel(){
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isChecked()) {
                return mDatas.get(i);
            }
        }
        return null;
    }
}
