/*
 * Shows help categories as an accordion: each row has an icon, a title and a nested list of
 * entries, and at most one row is expanded at a time. The expanded index lives in selectPosition,
 * which starts at 0 so the first row opens by default; -1 means none is open. A click updates that
 * index and asks the RecyclerView to rebind the affected rows, which then show the arrow and panel
 * for their new state.
 */
package com.lanberix.assistant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.bean.HelpBean;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpHolder> {
    private List<HelpBean> data;
    /**
     * Index of the single expanded row, or -1 after the open row has been collapsed.
     */
    private int selectPosition = 0;

    public void setData(List<HelpBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HelpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HelpHolder holder, int position) {
        HelpBean helpBean = data.get(position);
        BmGlideUtils.displayImage(holder.itemView.getContext(), helpBean.getIcon(), holder.ivIcon);
        holder.tvName.setText(helpBean.getTitle());
        // A new nested adapter is built on every bind, so a recycled holder always lists the
        // entries of the category it now shows.
        HelpInfoAdapter helpAdapter = new HelpInfoAdapter(helpBean.getHelpCenterVos());
        holder.rvHelpInfo.setAdapter(helpAdapter);
        holder.llInfo.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);
        if (selectPosition == position) {
            holder.ivArrow.setImageResource(R.drawable.ic_arrow_top);
            holder.llInfo.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setImageResource(R.drawable.ic_arrow_button);
            holder.llInfo.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class HelpHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivIcon;
        ImageView ivArrow;
        RecyclerView rvHelpInfo;
        LinearLayout llInfo;

        public HelpHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            rvHelpInfo = itemView.findViewById(R.id.rv_help_info);
            llInfo = itemView.findViewById(R.id.ll_info);
            itemView.setOnClickListener(v -> {
                int adapterPosition = getAdapterPosition();
                // Clicking the open row collapses it; clicking another row moves the selection.
                // For example, going from 0 to 2 rebinds row 0 closed and row 2 open.
                if (adapterPosition == selectPosition) {
                    selectPosition = -1;
                    notifyItemChanged(adapterPosition);
                } else {
                    int oldSelectPosition = selectPosition;
                    selectPosition = adapterPosition;

                    notifyItemChanged(oldSelectPosition);
                    notifyItemChanged(selectPosition);
                }
            });
        }
    }
}
