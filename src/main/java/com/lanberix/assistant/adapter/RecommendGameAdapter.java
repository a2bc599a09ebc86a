/*
 * Binds recommended game cards, setting each game's name and filling a rounded icon view with its
 * icon and corner mark.
 */
package com.lanberix.assistant.adapter;

import android.content.Context;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.bean.AppInfoEntity;
import com.drasalia.basecommonlib.view.BmRoundCardImageView;

import java.util.List;

public class RecommendGameAdapter extends CommonAdapter<AppInfoEntity> {

    /**
     * The caller chooses the layout, which must contain tv_game and a BmRoundCardImageView with id
     * iv_game.
     */
    public RecommendGameAdapter(Context context, int layoutId, List<AppInfoEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AppInfoEntity item, int position) {
        holder.setText(R.id.tv_game, item.getApp().getName());
        BmRoundCardImageView imgView = (BmRoundCardImageView) holder.getView(R.id.iv_game);
        // Corner marks go to the tag image, and the app icon goes to the main image.
        imgView.setTagImage(item.getAppCornerMarks());
        imgView.setIconImage(item.getApp().getIcon());
    }
}
