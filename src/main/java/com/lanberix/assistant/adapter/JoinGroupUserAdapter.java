/*
 * Binds group member rows in item_group_user with the member's name, a circular avatar, and a
 * marker shown only for the captain.
 */
package com.lanberix.assistant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.bean.GroupInfoBean;

public class JoinGroupUserAdapter extends CommonAdapter<GroupInfoBean.TeamUserVosBean> {

    public JoinGroupUserAdapter(Context context) {
        super(context, R.layout.item_group_user, null);
    }

    @Override
    protected void convert(ViewHolder holder, GroupInfoBean.TeamUserVosBean item, int position) {
        // This method sets nothing for a member whose user id is 0.
        if (item.getUserId() == 0) {
            return;
        }
        // An empty or null username leaves the name text unchanged rather than clearing it.
        if (!TextUtils.isEmpty(item.getUsername())) {
            holder.setText(com.torvenix.shahe.R.id.tv_name, item.getUsername());
        }
        BmImageLoader.displayCircleImage(mContext, item.getAvatar(), (ImageView) holder.getView(R.id.iv_user));
        // The group marker is visible only when getCaptain() equals 1; any other value hides it.
        holder.setVisible(R.id.iv_group, item.getCaptain() == 1);
    }
}
