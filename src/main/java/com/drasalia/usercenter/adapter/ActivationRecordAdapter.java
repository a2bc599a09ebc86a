/*
 * RecyclerView adapter that shows activation records, one row per ActivationRecordBean. setData
 * replaces the whole list and addData appends a page to it; each notifies the RecyclerView in its
 * own way. onBindViewHolder turns the numeric transType and source codes into Chinese labels. It
 * then fills the row's type, status, expiry and start-time text.
 */
package com.drasalia.usercenter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.bean.ActivationRecordBean;
import com.drasalia.usercenter.R;

import java.util.ArrayList;

public class ActivationRecordAdapter extends RecyclerView.Adapter<ActivationRecordAdapter.ActivationRecordHolder> {

    /**
     * Stays null until the first setData or addData call; getItemCount reports 0 while it is null.
     */
    private ArrayList<ActivationRecordBean> data;

    public void setData(ArrayList<ActivationRecordBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the incoming list itself is adopted, not copied, and a full refresh is
     * sent. Otherwise the new items are appended and only the new range is announced. For example,
     * 10 rows plus 5 new ones give size 15, and the insert is reported at position 10 with a count
     * of 5.
     */
    public void addData(ArrayList<ActivationRecordBean> data) {
        if (null == this.data) {
            this.data = data;
            notifyDataSetChanged();
        } else {
            this.data.addAll(data);
            notifyItemRangeInserted(this.data.size() - data.size(), data.size());
        }
    }

    @NonNull
    @Override
    public ActivationRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivationRecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activation_record,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActivationRecordHolder holder, int position) {
        ActivationRecordBean activationRecordBean = data.get(position);
        // "充值" is the default, so any transType outside 1 to 5 is still labelled as a recharge.
        String type = "充值";
        String tip = "";
        if (activationRecordBean.getTransType() == 1) {
            type = "充值";
        } else if (activationRecordBean.getTransType() == 2) {
            type = "续费";
        } else if (activationRecordBean.getTransType() == 3) {
            type = "升级";
        } else if (activationRecordBean.getTransType() == 4) {
            type = "赠送";
        } else if (activationRecordBean.getTransType() == 5) {
            type = "积分兑换";
        }

        // Any source outside 1 to 3 leaves tip empty, so the type tag below shows nothing instead
        // of empty brackets.
        if (activationRecordBean.getSource() == 1) {
            tip = "充值";
        } else if (activationRecordBean.getSource() == 2) {
            tip = "积分兑换";
        } else if (activationRecordBean.getSource() == 3) {
            tip = "赠送";
        }
        holder.tvType.setText(TextUtils.isEmpty(tip) ? "":"[" + tip + "]");
        holder.tvTypeInfo.setText(type + activationRecordBean.getVipName());
        holder.tvState.setText(activationRecordBean.getTransName());
        holder.tvEffective.setText("有效期至：" + activationRecordBean.getEndTime());
        holder.tvActivation.setText("开通时间：" + activationRecordBean.getStartTime());
    }

    @Override
    public int getItemCount() {
        return null == data ? 0 : data.size();
    }

    /**
     * Looks up each row's text views once, when the holder is created, so binding only sets their
     * text.
     */
    static class ActivationRecordHolder extends RecyclerView.ViewHolder {

        TextView tvTypeInfo;
        TextView tvType;
        TextView tvEffective;
        TextView tvActivation;
        TextView tvState;

        public ActivationRecordHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeInfo = itemView.findViewById(R.id.tv_type_info);
            tvType = itemView.findViewById(R.id.tv_type);
            tvEffective = itemView.findViewById(R.id.tv_effective);
            tvActivation = itemView.findViewById(R.id.tv_activation);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }
}
