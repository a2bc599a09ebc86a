/*
 * Renders a list of payment channels, each an icon loaded from a URL plus a name, and passes the
 * tapped channel to a registered listener. The data and the listener are set independently, and a
 * tap with no listener registered is ignored.
 */
package com.drasalia.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.usercenter.R;

import java.util.List;

public class PayChannelAdapter extends RecyclerView.Adapter<PayChannelAdapter.PayChannelViewHolder> {

    private List<PayChannelBean> data;
    private PayChannelClickListener channelClickListener;

    public void setChannelClickListener(PayChannelClickListener channelClickListener) {
        this.channelClickListener = channelClickListener;
    }

    /**
     * Stores the list and redraws every row; a null list yields zero rows through getItemCount.
     */
    public void setData(List<PayChannelBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PayChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_pay_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PayChannelViewHolder holder, int position) {
        PayChannelBean bean = data.get(position);
        // The icon and name are set on every bind, so a recycled row never keeps another channel's
        // values.
        BmGlideUtils.displayImage(holder.itemView.getContext(), bean.getPayButtonIconUrl(), holder.ivIcon);
        holder.tvName.setText(bean.getPayButtonName());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface PayChannelClickListener {

        void onChannelClick(PayChannelBean channelBean);

    }

    class PayChannelViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvName;

        public PayChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);

            // Registered once per holder. The bean is looked up from the holder's adapter position
            // at tap time rather than captured at bind time, so it matches the current list even
            // after setData replaces it.
            itemView.setOnClickListener(v -> {
                if (channelClickListener != null) {
                    channelClickListener.onChannelClick(data.get(getAdapterPosition()));
                }
            });
        }
    }

}
