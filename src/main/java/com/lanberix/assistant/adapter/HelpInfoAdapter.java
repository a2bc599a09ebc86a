/*
 * Lists the entries of one help category as plain text rows and opens the tapped entry's link in a
 * web view titled with the same text.
 */
package com.lanberix.assistant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.bean.HelpBean;
import com.drasalia.basecommonlib.ui.CommonWebViewActivity;

import java.util.List;

public class HelpInfoAdapter extends RecyclerView.Adapter<HelpInfoAdapter.HelpInfoHolder> {
    private List<HelpBean.HelpCenterVosBean> data;

    public HelpInfoAdapter(List<HelpBean.HelpCenterVosBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public HelpInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpInfoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_info, parent, false));
    }

    /**
     * The root of the inflated item layout must be a TextView, because the whole item view is cast
     * to one to show the entry title.
     */
    @Override
    public void onBindViewHolder(@NonNull HelpInfoHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getTitleX());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class HelpInfoHolder extends RecyclerView.ViewHolder {
        public HelpInfoHolder(@NonNull View itemView) {
            super(itemView);
            // The position is read at click time rather than captured when the holder is created,
            // so a recycled holder opens the entry it currently shows.
            itemView.setOnClickListener(v -> {
                if (data != null) {
                    HelpBean.HelpCenterVosBean vosBean = data.get(getAdapterPosition());
                    CommonWebViewActivity.startWebView(v.getContext(), vosBean.getJumpUrlX(), vosBean.getTitleX());
                }
            });
        }
    }
}
