/*
 * Lists search suggestions as plain names. Tapping one opens the same destinations as the search
 * results list, chosen by the jump type given at construction. Data arrives through setData and is
 * read by position both when binding and when tapping.
 */
package com.lanberix.assistant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.ui.activity.DownloadGameActivity;
import com.lanberix.assistant.ui.activity.GameScriptListActivity;
import com.drasalia.basecommonlib.bean.SearchBean;

import java.util.List;

public class SearchPromptAdapter extends RecyclerView.Adapter<SearchPromptAdapter.SearchPromptViewHolder> {

    /**
     * 0 opens the game script list with the item's id, name and icon; any other value opens the
     * download screen with only the id and name.
     */
    private int jumpType=0;
    public SearchPromptAdapter(int jumpType){
        this.jumpType=jumpType;
    }

    private List<SearchBean> data;

    /**
     * Replaces the whole list and redraws every row; a null list shows nothing.
     */
    public void setData(List<SearchBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchPromptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchPromptViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_prompt, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchPromptViewHolder holder, int position) {
        holder.tvSearchPrompt.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Returning 0 for null keeps binding from running before data is set.
        return data == null ? 0 : data.size();
    }

    class SearchPromptViewHolder extends RecyclerView.ViewHolder {
        TextView tvSearchPrompt;

        public SearchPromptViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSearchPrompt = itemView.findViewById(R.id.tv_search_prompt);
            // Position is resolved at tap time rather than at bind time, so the handler stays
            // correct after the holder is reused for another row.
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
