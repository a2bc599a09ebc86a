/*
 * Binds each group-buy team to a list row. For each row it stacks the member avatars, shows the
 * captain's name and sets the button text depending on whether the logged-in user is a member. It
 * also shows how many more people the team needs and starts a countdown through a caller-supplied
 * DownTimer. The setters only store state that convert reads, so they take effect for rows bound
 * after they are called.
 */
package com.drasalia.basecommonlib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.basecommonlib.ImageLoader.BmImageLoader;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.bean.GroupPoolBean;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.DateUtil;
import com.drasalia.basecommonlib.utils.SPUtils;

import java.util.List;

public class JoinGroupPoolAdapter extends CommonAdapter<GroupPoolBean.TeamVosBean> {
    /**
     * Only the value 3 can produce the "two people short" text in convert.
     */
    private int groupNumber = 3;
    /**
     * While this stays empty, convert skips the countdown.
     */
    private String systemTime = "";
    private boolean showFrame = false;
    private DownTimer onDownTimer;

    public JoinGroupPoolAdapter(Context context, int layoutId, List<GroupPoolBean.TeamVosBean> datas) {
        super(context, layoutId, datas);
    }

    public JoinGroupPoolAdapter(Context context, List<GroupPoolBean.TeamVosBean> datas) {
        super(context, R.layout.item_group_info, datas);
    }

    public void setDownTimer(DownTimer onDownTimer) {
        this.onDownTimer = onDownTimer;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void showFrame(boolean showFrame) {
        this.showFrame = showFrame;
    }

    @Override
    protected void convert(ViewHolder holder, GroupPoolBean.TeamVosBean teamVosBean, int position) {
        RelativeLayout rl_icons = (RelativeLayout) holder.getView(R.id.rl_icons);
        // Rows are recycled, so avatars added on an earlier bind are removed before this team's
        // avatars are added.
        rl_icons.removeAllViews();
        String joinGroup = "立即拼团";
        for (int i = 0; i < teamVosBean.getTeamUserVos().size(); i++) {
            GroupPoolBean.TeamVosBean.TeamUserVosBean teamUserVosBean = teamVosBean.getTeamUserVos().get(i);
            ImageView imageView = new ImageView(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(com.drasalia.basecommonlib.utils.AppUtils.dp2px(36), com.drasalia.basecommonlib.utils.AppUtils.dp2px(36));
            if (teamUserVosBean.getCaptain() == 1) {
                holder.setText(R.id.tv_group_name, teamUserVosBean.getUsername());
            }
            // RelativeLayout positions these children from its left edge, so each later 36dp
            // avatar starts 18dp in and overlaps the first by half.
            if (i > 0) {
                layoutParams.setMargins(com.drasalia.basecommonlib.utils.AppUtils.dp2px(18), 0, 0, 0);
            }
            imageView.setLayoutParams(layoutParams);
            rl_icons.addView(imageView);
            BmImageLoader.displayCircleImage(mContext, teamUserVosBean.getAvatar(), imageView);
            // If any member is the logged-in user, the button reads 查看拼团 (view group) instead of
            // 立即拼团 (join now).
            if (SPUtils.getUserID() == teamUserVosBean.getUserId()) {
                joinGroup = "查看拼团";
            }
        }
        holder.setText(R.id.tv_join_group, joinGroup);
        String groupPeople = "差一人成团";
        // For example, 1 member with groupNumber 3 shows 差两人成团 (two short). Every other case, such
        // as 2 members of 3 or any groupNumber other than 3, shows 差一人成团 (one short).
        if (teamVosBean.getTeamUserVos().size() == 1 && groupNumber == 3) {
            groupPeople = "差两人成团";
        }
        holder.setText(R.id.tv_group_people, groupPeople);
        if (!TextUtils.isEmpty(systemTime)) {
            // The difference between the team's end time and the stored system time is passed to
            // the callback with the time TextView and the "剩余 " (remaining) prefix. No countdown
            // starts if no DownTimer was set.
            long dateDifference = DateUtil.getDateDifference(teamVosBean.getEndTime(), systemTime);
            if (onDownTimer != null) {
                onDownTimer.startDownTimer(dateDifference, (TextView) holder.getView(R.id.tv_group_time), "剩余 ");
            }
        }
        // The background is set on every bind, so a recycled row never keeps the frame style of an
        // earlier row.
        holder.itemView.setBackgroundResource(showFrame ? R.drawable.shape_bg_white_frame_f8f8f8_r8 : R.drawable.shape_bg_white_r16);
    }

    /**
     * The implementer runs the countdown and updates the given TextView, so it controls how the
     * timer lives and is cancelled.
     */
    public interface DownTimer {
        void startDownTimer(long dateDifference, TextView textView, String type);
    }
}
