/*
 * Invitation dialog telling the user that someone asked them to join a group purchase; it uses the
 * shared two-button layout and sets its texts in code. The right button navigates through ARouter
 * using the stored group id, and every registered click, including the left button and the content
 * text, closes the dialog. setGroupInfo must be called before the view is created, because
 * initView reads name.
 */
package com.drasalia.basecommonlib.dialog;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drasalia.basecommonlib.R;
import com.drasalia.basecommonlib.base.BaseFragmentDialog;

public class JoinGroupDialog extends BaseFragmentDialog {
    private String name;
    private int groupId;

    @Override
    public int setLayout() {
        return R.layout.dialog_exchange_vip;
    }

    public void setGroupInfo(String name, int groupId) {
        this.name = name;
        this.groupId = groupId;
    }

    @Override
    public void initView(View view) {
        TextView tv_left = view.findViewById(R.id.tv_left);
        tv_left.setText("残忍拒绝");
        tv_left.setOnClickListener(this);
        TextView tv_right = view.findViewById(R.id.tv_right);
        tv_right.setText("前往查看");
        tv_right.setOnClickListener(this);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("邀请拼团");
        TextView tv_context = view.findViewById(R.id.tv_content);
        tv_context.setText(name+"邀请你参加拼购会员活动，成团可返99积分，积分可提现哦~");
        tv_context.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_right){
            Postcard build;
            // A group id of zero or less counts as invalid. The user gets a toast and lands on the
            // general join page instead of a specific group.
            if (groupId <= 0) {
                Toast.makeText(getContext(), "拼团信息异常，请手动发起拼团，或者手动给参与他人团", Toast.LENGTH_SHORT).show();
                build = ARouter.getInstance().build("/app/JoinGroupActivity");
            } else {
                build = ARouter.getInstance().build("/app/JoinGroupOtherActivity").withInt("groupId", groupId);
            }
            build.navigation();
        }
        // Runs for the left button and the content text too, and after navigation for the right
        // button.
        dismissAllowingStateLoss();
    }
}
