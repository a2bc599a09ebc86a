/*
 * Shows at most four app icons in a RecyclerView. Each row is an item_auto_app view that is itself
 * the ImageView.
 */
package com.lanberix.assistant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.bean.WoolColumnBean;

import java.util.ArrayList;
import java.util.List;

public class OneStartAppAdapter extends RecyclerView.Adapter<OneStartAppAdapter.ImgViewHolder> {

    private List<WoolColumnBean> data = new ArrayList<>();

    /**
     * Appends to the existing list without clearing it first. Within the incoming list, an entry
     * is skipped when an earlier one has the same name; for example, names [A, B, A] add A and B.
     */
    public void setData(List<WoolColumnBean> data) {
        List<String> existNames = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (!existNames.contains(data.get(i).getName())) {
                existNames.add(data.get(i).getName());
                this.data.add(data.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImgViewHolder holder, int position) {
        // The item view is cast directly to ImageView, so item_auto_app must have an ImageView as
        // its root.
        BmGlideUtils.displayImage(holder.itemView.getContext(), data.get(position).getIcon(), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Caps the list at four rows; with six stored entries, only the first four show.
        return data == null ? 0 : Math.min(data.size(), 4);
    }

    class ImgViewHolder extends RecyclerView.ViewHolder {
        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
