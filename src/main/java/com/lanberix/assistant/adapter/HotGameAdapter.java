/*
 * Shows each hot game as an icon, a name and a caption that prefixes the script count. The list
 * starts empty because the base receives null data.
 */
package com.lanberix.assistant.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.bean.HotGameBean;

public class HotGameAdapter extends CommonAdapter<HotGameBean> {
    public HotGameAdapter(Context context) {
        super(context, R.layout.item_hot_game, null);
    }

    @Override
    protected void convert(ViewHolder holder, HotGameBean hotGameBean, int position) {
        // Icons are loaded through BmImageLoader rather than the Glide helper that the tab and
        // home app adapters use.
        BmImageLoader.displayImage(mContext, hotGameBean.getIcon(), (ImageView) holder.getView(R.id.iv_game));
        holder.setText(R.id.tv_script_num, "辅助数量：" + hotGameBean.getScriptNum());
        holder.setText(R.id.tv_game, hotGameBean.getName());
    }
}
