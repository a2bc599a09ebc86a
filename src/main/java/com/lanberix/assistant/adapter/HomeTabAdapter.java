/*
 * Binds each banner entry to a tab that shows its name and an image loaded from its URL. The
 * caller passes in the item layout, which must contain both the tab name view and the icon view.
 */
package com.lanberix.assistant.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.bean.BannerBean;

import java.util.List;

public class HomeTabAdapter extends CommonAdapter<BannerBean> {
    public HomeTabAdapter(Context context, int layoutId, List<BannerBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BannerBean entity, int position) {
        holder.setText(R.id.tv_tab_name, entity.getName());
        BmGlideUtils.displayImage(mContext, entity.getImageUrl(), (ImageView) holder.getView(R.id.iv_tab_icon));
    }
}
