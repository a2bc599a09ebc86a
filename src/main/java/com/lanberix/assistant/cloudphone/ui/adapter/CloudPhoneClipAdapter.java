/*
 * Shows a list of strings by writing each one into the tv_clip_content text view of the row layout
 * passed to the constructor.
 */
package com.lanberix.assistant.cloudphone.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;

import java.util.List;

public class CloudPhoneClipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CloudPhoneClipAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Sets the whole string as the row text with no trimming or formatting.
        holder.setText(R.id.tv_clip_content, item);
    }
}
