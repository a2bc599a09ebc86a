/*
 * Binds message-center entries into list rows. Each row shows a title, content and creation time,
 * plus a red dot that is hidden when the entry's flag is 1. A click on the row hides the dot at
 * once and reports the row's adapter position to the listener given to setListener. With no
 * listener set, clicks do nothing.
 */
package com.lanberix.assistant.cloudphone.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.bean.cloudphone.MessagePageInfo;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessagePageInfo.ContentBean, BaseViewHolder> {
    private OnItemClickListener listener;

    public MessageAdapter(@Nullable List<MessagePageInfo.ContentBean> data) {
        super(R.layout.item_message_center_comment, data);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessagePageInfo.ContentBean item) {
        helper.setGone(R.id.red_point, 1 ==item.getFlag());
        helper.setText(R.id.tv_message_title, item.getTitle());
        helper.setText(R.id.tv_message_content, item.getContent());
        helper.setText(R.id.tv_message_time, item.getCreateTime());

        // Only the dot view is hidden here and the item's flag is left untouched, so a later
        // rebind decides the dot from the flag again.
        helper.getView(R.id.rl_message_content_item).setOnClickListener(view -> {
            if (listener !=null){
                helper.setGone(R.id.red_point, true);
                listener.onClick(getItemPosition(item));
            }
        });

    }


    public interface OnItemClickListener {
        void onClick(int position);
    }
}
