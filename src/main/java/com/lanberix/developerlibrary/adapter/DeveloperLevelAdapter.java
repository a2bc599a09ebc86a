/*
 * Fills a RecyclerView with a level table whose first row is a header, followed by one row per
 * LevelBean. Every position after 0 maps to data[position - 1], which is why getItemCount adds one
 * row. The header shows a text label, while each level row shows a grade image that AppUtils picks
 * from the level name, plus an amount.
 */
package com.lanberix.developerlibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.developerlibrary.R;
import com.drasalia.basecommonlib.bean.LevelBean;
import com.drasalia.basecommonlib.utils.AppUtils;

import java.util.List;

/**
 * 开发者等级
 */
public class DeveloperLevelAdapter extends RecyclerView.Adapter<DeveloperLevelAdapter.DeveloperLevelViewHolder> {
    private List<LevelBean> data;

    public void setData(List<LevelBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DeveloperLevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeveloperLevelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeveloperLevelViewHolder holder, int position) {
        // Row 0 is the header: it shows the text view, hides the image and puts a fixed title in
        // the income column.
        if (position == 0) {
            holder.tvLevel.setVisibility(View.VISIBLE);
            holder.ivLevel.setVisibility(View.GONE);
            holder.tvIncome.setText("收益");
        } else {
            LevelBean level = data.get(position - 1);
            holder.tvLevel.setVisibility(View.GONE);
            holder.ivLevel.setVisibility(View.VISIBLE);
            holder.ivLevel.setImageResource(AppUtils.getDeveloperGrade(level.getName()));

            // The amount is divided by 100 with integer division, so any remainder is dropped: 250
            // shows 2 and 99 shows 0. A zero or negative amount shows 0.
            holder.tvIncome.setText(String.valueOf(level.getAmount() > 0 ? level.getAmount() / 100 : 0));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, not even the header. Otherwise there is one extra
        // row, so 4 levels give 5 rows.
        return data == null || data.size() == 0 ? 0 : data.size() + 1;
    }

    class DeveloperLevelViewHolder extends RecyclerView.ViewHolder {
        TextView tvLevel;
        ImageView ivLevel;
        TextView tvIncome;

        public DeveloperLevelViewHolder(@NonNull View itemView) {
            super(itemView);
            tvLevel = itemView.findViewById(R.id.tv_level);
            ivLevel = itemView.findViewById(R.id.iv_level);
            tvIncome = itemView.findViewById(R.id.tv_income);
        }
    }
}
