/*
 * Binds locally known apps into script_item rows, showing the icon, display name, script count and
 * a fee-status badge. Taps on each row's detail button go to the base adapter's item click
 * listener, together with the holder and position.
 */
package com.lanberix.assistant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanberix.assistant.R;
import com.lanberix.assistant.sandbox.utils.ShaheUtils;
import com.drasalia.basecommonlib.ImageLoader.BmGlideUtils;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.utils.StringUtil;

import java.util.List;

public class LocalAppAdapter extends CommonAdapter<AppItemBean> {

    private static final int layoutId = R.layout.script_item;

    public LocalAppAdapter(Context context, List<AppItemBean> datas) {
        super(context, R.layout.script_item, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final AppItemBean appItem, final int position) {
        // Nothing is bound for a null holder.
        if (holder == null) {
            return;
        }
        // The tag row is hidden for every item in this list.
        holder.itemView.findViewById(R.id.item_app_tag_llt).setVisibility(View.GONE);
        ImageView mFreeLabel = holder.itemView.findViewById(R.id.iv_status1);
        holder.setText(R.id.tv_script_num1, "脚本:" + appItem.getScriptNum());
        // A local icon takes priority over the remote icon URL; if there is no local icon and the
        // URL is empty, no image is set.
        if (appItem.getLocalIcon() != null) {
            BmGlideUtils.displayImage(mContext, appItem.getLocalIcon(), (ImageView) holder.getView(R.id.iv_game_icon1));
        } else if (!TextUtils.isEmpty(appItem.getIcon())) {
            BmGlideUtils.displayImage(mContext, appItem.getIcon(), (ImageView) holder.getView(R.id.iv_game_icon1));
        }
        String name = appItem.getLocalName();
        // The local name is shown unless StringUtil.isNullString reports it missing, in which case
        // the bean's own name is used.
        holder.setText(R.id.tv_game_name1, StringUtil.isNullString(appItem.getLocalName()) ? appItem.getName() : name);
        // ShaheUtils picks the badge drawable from the fee state.
        mFreeLabel.setImageResource(ShaheUtils.getFeeStatusImageMarket(appItem.getFeeState()));
        // The listener is replaced on each bind so it carries the current position;
        // mOnItemClickListener is read at click time, so it can be registered after binding.
        holder.itemView.findViewById(R.id.btn_detail1).setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
    }
}
