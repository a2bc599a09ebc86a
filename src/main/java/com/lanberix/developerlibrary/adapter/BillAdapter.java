/*
 * Shows a list of UserIncomeExpend records, one row per record, in a RecyclerView. setData swaps
 * in a whole list and addData appends a page; both write the data field that onBindViewHolder and
 * getItemCount read. Each row shows a time, a name and a signed amount. Only rows with transType 1
 * show the tvInfo link, and clicking it passes that row's record to the OnBillItemClick given to
 * setItemClick.
 */
package com.lanberix.developerlibrary.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.developerlibrary.R;
import com.drasalia.basecommonlib.bean.UserIncomeExpend;

import java.util.ArrayList;

/**
 * 账目adapter
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> {
    /**
     * Held by reference, not copied. It stays null until the first setData or addData call, and
     * getItemCount reports zero rows while it is null.
     */
    private ArrayList<UserIncomeExpend> data;

    public interface OnBillItemClick {
        void onItemClick(UserIncomeExpend data);
    }
    private OnBillItemClick onItemClick;

    public void setItemClick(OnBillItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setData(ArrayList<UserIncomeExpend> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * On first load the given list itself becomes data and the whole list is refreshed. Later
     * calls append and announce only the new range: 10 rows plus 5 gives 15 after addAll, then
     * notifyItemRangeInserted(15 - 5 = 10, 5).
     */
    public void addData(ArrayList<UserIncomeExpend> tempData) {
        if (data == null) {
            this.data = tempData;
            notifyDataSetChanged();
        } else {
            this.data.addAll(tempData);
            notifyItemRangeInserted(this.data.size() - tempData.size(),tempData.size());
        }
    }

    @NonNull
    @Override
    public BillHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BillHolder holder, int position) {
        UserIncomeExpend bean = data.get(position);
        holder.tvTime.setText(bean.getCreateTime());
        holder.tvName.setText(bean.getTransName());
        // Type 1 gets a plus sign, one colour and a visible link; every other type gets a minus
        // sign, another colour and no link. Both branches set all three properties because holders
        // are recycled between rows.
        if (bean.getTransType() == 1) {
            holder.tvInfo.setVisibility(View.VISIBLE);
            holder.tvMoney.setText("+" + bean.getAmountStr());
            holder.tvMoney.setTextColor(holder.itemView.getResources().getColor(R.color.color_FF9800));
        } else {
            holder.tvInfo.setVisibility(View.GONE);
            holder.tvMoney.setText("-" + bean.getAmountStr());
            holder.tvMoney.setTextColor(holder.itemView.getResources().getColor(R.color.color_323232));
        }

        // The listener field is read at click time, so a callback set after binding still fires.
        // With no callback set, the click does nothing.
        holder.tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class BillHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvMoney;
        TextView tvInfo;
        TextView tvName;

        public BillHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvName = itemView.findViewById(R.id.tv_name);
            // The link styling never changes over the holder's life, so it is applied once here
            // instead of on each bind.
            tvInfo.setTextColor(itemView.getResources().getColor(R.color.color_B37012));
            tvInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvInfo.getPaint().setAntiAlias(true);
        }
    }
}
