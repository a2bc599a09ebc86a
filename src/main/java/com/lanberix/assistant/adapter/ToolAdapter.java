/*
 * Shows tool entries as icon-and-name tiles and passes a tapped entry to an optional listener set
 * by the owning screen. The list is replaced as a whole through setData and is read by position
 * when binding and when a tile is tapped.
 */
package com.lanberix.assistant.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.bean.DownloadBean;

import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {
    private List<DownloadBean> data;
    private OnToolItemClick onToolItemClick;

    public void setOnToolItemClick(OnToolItemClick onToolItemClick) {
        this.onToolItemClick = onToolItemClick;
    }

    public void setData(List<DownloadBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        DownloadBean downloadBean = data.get(position);
        // A null entry leaves the holder's views as they were.
        if (downloadBean != null) {
            // A null or empty icon is passed on as an empty string, so the image loader always
            // receives a non-null address.
            BmGlideUtils.displayImage(holder.itemView.getContext(), TextUtils.isEmpty(downloadBean.getIcon()) ? "" : downloadBean.getIcon(), holder.ivIcon);
            holder.tvName.setText(downloadBean.getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid can be attached before data is set.
        return data == null ? 0 : data.size();
    }

    class ToolViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public ToolViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            // Looks the entry up at tap time; if no listener is set, taps do nothing.
            itemView.setOnClickListener(v -> {
                if (onToolItemClick != null) {
                    onToolItemClick.onItemClick(data.get(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * Receives the bean at the tapped position, which is null if the list holds a null there.
     */
    public interface OnToolItemClick {
        void onItemClick(DownloadBean downloadBean);
    }
}
