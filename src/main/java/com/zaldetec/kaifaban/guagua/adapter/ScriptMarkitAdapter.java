package com.zaldetec.kaifaban.guagua.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.lanberix.assistant.ui.activity.GameScriptListActivity;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.utils.StringUtil;

import java.util.List;

/**
 * Games of the script market in a grid (script_item rows). A tap opens the game's script list,
 * unless a listener is given, which then gets the tap instead.
 */
public class ScriptMarkitAdapter extends CommonAdapter<AppItemBean> {
    private final boolean mShowLetters;

    /**
     * @param showLetters true shows the index letter above the first game of each letter
     */
    public ScriptMarkitAdapter(Context context, List<AppItemBean> datas, OnItemClickListener listener, boolean showLetters) {
        super(context, R.layout.script_item, datas);
        mOnItemClickListener = listener;
        mShowLetters = showLetters;
    }

    public void updateList(List<AppItemBean> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final ViewHolder holder, final AppItemBean appItem, final int position) {
        View tagRow = holder.itemView.findViewById(R.id.item_app_tag_llt);
        boolean firstOfLetter = position == 0 || !TextUtils.equals(mDatas.get(position - 1).getLetters(), appItem.getLetters());
        if (mShowLetters && firstOfLetter) {
            tagRow.setVisibility(View.VISIBLE);
            holder.setText(R.id.item_app_tag, appItem.getLetters());
        } else {
            tagRow.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_game_name1, StringUtil.setNotNullString(appItem.getName()));
        holder.setText(R.id.tv_script_num1, "脚本:" + appItem.getScriptNum());
        if (!TextUtils.isEmpty(appItem.getIcon())) {
            BmGlideUtils.displayImage(mContext, appItem.getIcon(), (ImageView) holder.getView(R.id.iv_game_icon1));
        }
        ((ImageView) holder.itemView.findViewById(R.id.iv_status1)).setImageResource(ShaheUtils.getFeeStatusImageMarket(appItem.getFeeState()));
        View.OnClickListener click = v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, position);
            } else {
                GameScriptListActivity.Start.startGameScriptList(v.getContext(), appItem.getId(), StringUtil.setNotNullString(appItem.getName()),
                        appItem.getPackageName(), appItem.getLocalIcon(), appItem.getIcon(), "脚本市场");
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.itemView.findViewById(R.id.btn_detail1).setOnClickListener(click);
    }
}
