/*
 * RecyclerView adapter for the points exchange history. setData replaces the list and addData
 * appends to it. onBindViewHolder shows each record's remark, amount and time. It then maps the
 * numeric status to a label and a text colour, and reveals a hint view only for abnormal records.
 */
package com.drasalia.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.bean.ExchangeRecordBean;
import com.drasalia.usercenter.R;

import java.util.List;

public class ExchangeRecordAdapter extends RecyclerView.Adapter<ExchangeRecordAdapter.ExchangeRecordHolder> {

    private List<ExchangeRecordBean> data;

    public void setData(List<ExchangeRecordBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Adopts the list when none exists. Otherwise it appends and announces only the inserted
     * range, from the old size onward.
     */
    public void addData(List<ExchangeRecordBean> list) {
        if (data == null) {
            setData(list);
        } else {
            data.addAll(list);
            notifyItemRangeInserted(data.size() - list.size(), list.size());
        }
    }

    @NonNull
    @Override
    public ExchangeRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExchangeRecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExchangeRecordHolder holder, int position) {
        ExchangeRecordBean exchangeRecordBean = data.get(position);
        holder.tvType.setText(exchangeRecordBean.getRemark());
        holder.tvIntegral.setText(exchangeRecordBean.getAmount() + "积分");
        holder.tvTime.setText(exchangeRecordBean.getCreateTime());

        String state = "";
        int status = exchangeRecordBean.getStatus();
        // Holds a colour resource id, not a colour value; it is resolved with
        // getResources().getColor before use.
        int color = R.color.color_22A658;
        // Rows are reused, so the hint is hidden on every bind. Otherwise a row last bound to an
        // abnormal record would keep showing its hint.
        holder.tvHint.setVisibility(View.GONE);
        if (status == 0) {
            state = "待处理";
            color = R.color.color_FF9800;
        } else if (status == 1) {
            state = "处理中";
            color = R.color.color_22A658;
        } else if (status == 2) {
            state = "待发货";
            color = R.color.color_22A658;
        } else if (status == 3) {
            state = "已完成";
            color = R.color.color_505050;
        } else {
            state = "兑换异常";
            color = R.color.color_FF3B30;
            holder.tvHint.setVisibility(View.VISIBLE);
        }
        holder.tvState.setTextColor(holder.itemView.getResources().getColor(color));
        holder.tvState.setText(state);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Caches the row's text views when the holder is created, so binding only sets text, colour
     * and visibility.
     */
    static class ExchangeRecordHolder extends RecyclerView.ViewHolder {

        TextView tvType;
        TextView tvIntegral;
        TextView tvTime;
        TextView tvHint;
        TextView tvState;

        public ExchangeRecordHolder(@NonNull View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvIntegral = itemView.findViewById(R.id.tv_integral);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvHint = itemView.findViewById(R.id.tv_hint);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }
}
