/*
 * Shows search results as rows with an icon, a name and a script count, and opens one of two
 * screens when a row is tapped, chosen by the jump type fixed at construction. The hosting screen
 * pushes new results through setData, which replaces the list and redraws every row. Binding reads
 * the current list by position, and each row's click handler looks its item up again when it is
 * tapped.
 */
package com.lanberix.assistant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.ui.activity.DownloadGameActivity;
import com.lanberix.assistant.ui.activity.GameScriptListActivity;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.bean.SearchBean;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    /**
     * Set once by the caller: 0 sends taps to the game script list, and any other value sends them
     * to the game download screen.
     */
    private int jumpType=0;
    public SearchAdapter(int jumpType){
        this.jumpType=jumpType;
    }
    private List<SearchBean> data;

    /**
     * Stores the caller's list reference itself, so later edits to that list appear only after
     * another notify call.
     */
    public void setData(List<SearchBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        SearchBean searchBean = data.get(position);
        holder.tvName.setText(searchBean.getName());
        // The count is shown after a fixed label prefix.
        holder.tvScriptNum.setText("脚本："+ searchBean.getScriptNum());
        BmGlideUtils.displayImage(holder.itemView.getContext(), searchBean.getIcon(), holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        // Null data counts as empty, so the list can be attached before the first results arrive.
        return data == null ? 0 : data.size();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvScriptNum;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvScriptNum = itemView.findViewById(R.id.tv_script_num);
            // The listener is set once per holder and reads the adapter position at tap time, so a
            // recycled holder opens the item it currently shows.
            itemView.setOnClickListener(v -> {
                SearchBean searchBean = data.get(getAdapterPosition());
                if(jumpType==0) {
                    GameScriptListActivity.Start.startGameScriptList(v.getContext(), searchBean.getId(), searchBean.getName(), null, null, searchBean.getIcon(),"搜索");
                }else{
                    DownloadGameActivity.jumpDownloadGame(v.getContext(),searchBean.getId(),searchBean.getName());
                }
            });
        }
    }
}
