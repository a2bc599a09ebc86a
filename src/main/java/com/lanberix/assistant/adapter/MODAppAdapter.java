/*
 * Binds a mixed list of app entries into script_item rows, where each entry is handled as either
 * an AppData or an AppItemBean. AddAppButton entries become an "add game" tile. Other AppData
 * entries and AppItemBean entries become runnable rows with an icon, name, script count and run
 * button. After either branch, the detail button forwards clicks to the base adapter's item click
 * listener with the holder and position.
 */
package com.lanberix.assistant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syvimex.bean.AppData;
import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.data.AddAppButton;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.utils.StringUtil;

import java.util.List;

public class MODAppAdapter extends CommonAdapter<Object> {

    public MODAppAdapter(Context context, List<Object> datas) {
        super(context, R.layout.script_item, datas);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(final ViewHolder holder, Object obj, final int position) {
        // AppData is tested first, so an object that is both an AppData and an AppItemBean takes
        // this branch.
        if (obj instanceof AppData) {
            AppData item = (AppData) obj;
            holder.itemView.findViewById(R.id.item_app_tag_llt).setVisibility(View.GONE);
            // AddAppButton is a placeholder entry: it gets the add icon, an empty name and script
            // count, a white button labelled for adding, and a hidden status badge.
            if (item instanceof AddAppButton) {
                holder.setImageResource(R.id.iv_game_icon1, R.drawable.ic_game_add);
                holder.setText(R.id.tv_game_name1, "");
                holder.setText(R.id.btn_detail1, "添加游戏");
                holder.setBackgroundColor(R.id.btn_detail1, Color.WHITE);
                holder.setVisible(R.id.iv_status1, false);
                holder.setText(R.id.tv_script_num1, "");
            } else {
                // Within AppData entries, AppItemBean ones load their icon field by URL; all
                // others use the drawable returned by getIcon().
                if (item instanceof AppItemBean) {
                    BmGlideUtils.displayImage(mContext, ((AppItemBean)item).icon, (ImageView) holder.getView(R.id.iv_game_icon1));
                } else {
                    holder.setImageDrawable(R.id.iv_game_icon1, item.getIcon());
                }
                holder.setText(R.id.tv_game_name1, item.getName(mContext));
                holder.setText(R.id.btn_detail1, "运行");
                // Sets both the label and the background that the placeholder branch overrides, so
                // a runnable row never shows the placeholder's white button.
                holder.setBackgroundRes(R.id.btn_detail1, R.drawable.shape_btn_run);
                holder.setText(R.id.tv_script_num1, "脚本:" + item.getScriptNum());
            }
        } else if (obj instanceof AppItemBean) {
            AppItemBean appItem = (AppItemBean) obj;
            if (holder == null) {
                return;
            }
            holder.itemView.findViewById(R.id.item_app_tag_llt).setVisibility(View.GONE);
            ImageView mFreeLabel = holder.itemView.findViewById(R.id.iv_status1);
            holder.setBackgroundRes(R.id.btn_detail1, R.drawable.shape_btn_run);
            holder.setText(R.id.btn_detail1, "运行");
            holder.setText(R.id.tv_script_num1, "脚本:" + String.valueOf(appItem.getScriptNum()));
            // The local drawable is used when present, and also when the remote URL is empty; with
            // no local icon and an empty URL, the null from getLocalIcon() is passed.
            if (appItem.getLocalIcon() != null || TextUtils.isEmpty(appItem.icon)) {
                holder.setImageDrawable(R.id.iv_game_icon1, appItem.getLocalIcon());
            } else {
                BmGlideUtils.displayImage(mContext, appItem.icon, (ImageView) holder.getView(R.id.iv_game_icon1));
            }
            String localName = appItem.getLocalName();
            holder.setText(R.id.tv_game_name1, StringUtil.isNullString(appItem.getLocalName()) ? appItem.getName() : localName);
            // Fee state 0 hides the badge; any other state shows it with the image ShaheUtils maps
            // from that state.
            if (appItem.getFeeState() == 0) {
                mFreeLabel.setVisibility(View.GONE);
            } else {
                mFreeLabel.setVisibility(View.VISIBLE);
                mFreeLabel.setImageResource(ShaheUtils.getFeeStatusImageMarket(appItem.getFeeState()));
            }
        }
        // Set after both branches, so every row's button, including the placeholder tile, reports
        // clicks through the same listener.
        holder.itemView.findViewById(R.id.btn_detail1).setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
    }

}
