/*
 * Renders records of joined groups, showing the initiator, group size with a refund note, start
 * and end times, and a state badge.
 */
package com.lanberix.assistant.adapter;

import android.content.Context;

import com.lanberix.assistant.R;
import com.drasalia.basecommonlib.adapter.commadapter.CommonAdapter;
import com.drasalia.basecommonlib.adapter.commadapter.ViewHolder;
import com.drasalia.basecommonlib.bean.JoinGroupRecordBean;

public class JoinGroupRecordAdapter extends CommonAdapter<JoinGroupRecordBean> {
    public JoinGroupRecordAdapter(Context context) {
        super(context, R.layout.item_group_record, null);
    }

    @Override
    protected void convert(ViewHolder holder, JoinGroupRecordBean joinGroupRecordBean, int position) {
        holder.setText(R.id.tv_name, "拼团发起人：" + joinGroupRecordBean.getInitiateUserName());
        // Refund value 2 selects "已退回金额", and every other value selects "不退回金额". For example,
        // population 3 with refund 1 reads as a 3-person group with the not-refunded note.
        holder.setText(R.id.tv_group_type, "拼团方式：" + joinGroupRecordBean.getPopulation() + "人团（" + (joinGroupRecordBean.getRefund() == 2 ? "已退回金额" : "不退回金额") + "）");
        holder.setText(R.id.tv_start_time, "开始时间：" + joinGroupRecordBean.getStartTime());
        holder.setText(R.id.tv_end_time, "结束时间：" + joinGroupRecordBean.getEndTime());
        // State 0 picks the ic_group_ing drawable and state 1 the ic_group_success drawable; every
        // other state keeps the ic_group_error default.
        int imageId = R.drawable.ic_group_error;
        if (joinGroupRecordBean.getState() == 0) {
            imageId = R.drawable.ic_group_ing;
        } else if (joinGroupRecordBean.getState() == 1) {
            imageId = R.drawable.ic_group_success;
        }
        holder.setImageResource(R.id.iv_group_state, imageId);
    }
}
