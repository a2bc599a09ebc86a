/*
 * Lists point transactions, each showing a name, a time, a kind label and a signed, colored
 * amount. The list can be replaced with setData or extended page by page with addData. The sign
 * comes from the bean's transFlag, and the color comes from both transFlag and integralType.
 */
package com.drasalia.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.bean.IntegralDetailBean;
import com.drasalia.usercenter.R;

import java.util.List;

public class IntegralDetailAdapter extends RecyclerView.Adapter<IntegralDetailAdapter.IntegralDetailHolder> {

    private List<IntegralDetailBean> data;

    private static final String TYPE_EXPENDITURE = "expenditure";
    private static final String TYPE_INCOME = "income";

    /**
     * Stores the caller's list itself, and addData later appends into that list.
     */
    public void setData(List<IntegralDetailBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    public void addData(List<IntegralDetailBean> list) {
        if (data == null) {
            setData(list);
            return;
        }
        data.addAll(list);
        // The insert starts at the old size. For example, 20 rows plus 10 new gives a start of 30
        // - 10 = 20 and a count of 10.
        notifyItemRangeInserted(data.size() - list.size(), list.size());
    }

    @NonNull
    @Override
    public IntegralDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntegralDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IntegralDetailHolder holder, int position) {
        IntegralDetailBean bean = data.get(position);
        holder.tvType.setText(bean.getTransName());
        holder.tvTime.setText(bean.getCreateTime());
        // Only integralType 1 gets the first label; every other value gets the second.
        holder.tvState.setText(bean.getIntegralType() == 1 ? "绑定积分" : "可提现积分");

        // Comparing from the constant side keeps a null transFlag from throwing. A null transFlag,
        // or any value other than "income", is shown as a deduction.
        if (TYPE_INCOME.equals(bean.getTransFlag())) {
            // Both income branches show the same text and differ only in color.
            if (bean.getIntegralType() == 1) {
                //1:绑定积分
                holder.tvIntegral.setText("+" + bean.getAmountStr() + "积分");
                holder.tvIntegral.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF9800));
            } else {
                holder.tvIntegral.setText("+" + bean.getAmountStr() + "积分");
                holder.tvIntegral.setTextColor(holder.itemView.getResources().getColor(R.color.color_22A658));
            }
        } else {
            // Deductions get a minus sign and black text whatever the integralType.
            holder.tvIntegral.setText("-" + bean.getAmountStr() + "积分");
            holder.tvIntegral.setTextColor(holder.itemView.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class IntegralDetailHolder extends RecyclerView.ViewHolder {

        TextView tvTime, tvState, tvType, tvIntegral;

        public IntegralDetailHolder(@NonNull View itemView) {
            super(itemView);
            tvState = itemView.findViewById(R.id.tv_state);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIntegral = itemView.findViewById(R.id.tv_integral);
        }
    }

}
