package com.lanberix.assistant.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanberix.assistant.R;
import com.lanberix.assistant.adapter.JoinGroupUserAdapter;
import com.lanberix.assistant.mvp.contract.JoinGroupContract;
import com.lanberix.assistant.mvp.presenter.JoinGroupPresenter;
import com.lanberix.assistant.widget.PaySelectChannelDialog;
import com.drasalia.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.GroupConfigBean;
import com.drasalia.basecommonlib.bean.GroupInfoBean;
import com.drasalia.basecommonlib.bean.GroupPoolBean;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.dialog.GroupPoolDialog;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.ui.PayWebViewActivity;
import com.drasalia.basecommonlib.utils.AppUtils;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.utils.SPUtils;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.ui.LoginActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拼团开会员：发起拼团、参与拼团池里的团、邀请好友（复制拼团口令）、取消拼团，付款后成团。
 * 带 groupId 打开时（JoinGroupOtherActivity）显示他人的团并可参与。
 */
@Route(path = "/app/JoinGroupActivity")
public class JoinGroupActivity extends SyvimexMvpActivity<JoinGroupPresenter> implements JoinGroupContract.View {
    protected int groupId;
    private GroupConfigBean config;
    private GroupInfoBean currentGroup;
    private int payGroupId;
    private BuyResponse currentOrder;
    private PayChannelBean currentChannel;
    private boolean queryOnResume;
    private JoinGroupUserAdapter userAdapter;
    private TextView tvDesc, tvState, tvAction, tvCancel;

    @Override
    public int layoutId() {
        return R.layout.activity_join_group;
    }

    @Override
    public JoinGroupPresenter initPresenter() {
        return new JoinGroupPresenter();
    }

    @Override
    public boolean isCheckGroupPassword() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        groupId = getIntent().getIntExtra("groupId", 0);
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("拼团开会员", "#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setRightTitle("拼团记录", "#505050");
        actionBar.getRightTitle().setOnClickListener(v -> JoinGroupRecordActivity.jumpJoinGroupRecord(this));

        tvDesc = findViewById(R.id.tv_group_desc);
        tvState = findViewById(R.id.tv_group_state);
        tvAction = findViewById(R.id.tv_group_action);
        tvCancel = findViewById(R.id.tv_group_cancel);
        RecyclerView rvUser = findViewById(R.id.rv_group_user);
        rvUser.setLayoutManager(new GridLayoutManager(this, 5));
        userAdapter = new JoinGroupUserAdapter(this);
        rvUser.setAdapter(userAdapter);
        tvAction.setOnClickListener(v -> onAction());
        tvCancel.setOnClickListener(v -> {
            if (currentGroup != null) {
                Map<String, Object> map = MD5Util.getPublicParams();
                map.put("groupId", currentGroup.getId());
                mPresenter.cancelJoinGroup(map);
            }
        });
        findViewById(R.id.tv_group_pool).setOnClickListener(v -> mPresenter.getGroupPool(MD5Util.getPublicParams()));
    }

    @Override
    public void initDatas() {
        if (!SPUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        mPresenter.getGroupConfig(MD5Util.getPublicParams());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (queryOnResume && currentOrder != null) {
            queryOnResume = false;
            Map<String, Object> map = MD5Util.getPublicParams();
            map.put("orderNo", currentOrder.getOrderNo());
            if (currentChannel != null) {
                map.put("identification", currentChannel.getIdentification());
            }
            mPresenter.queryOrder(map);
        }
    }

    private void loadGroup() {
        Map<String, Object> map = MD5Util.getPublicParams();
        if (groupId > 0) {
            map.put("groupId", groupId);
            mPresenter.getGroupInfo(map);
        } else {
            map.put("captain", 1);
            mPresenter.getMeGroupInfo(map);
        }
    }

    private boolean isMember(GroupInfoBean group) {
        if (group == null || group.getTeamUserVos() == null) return false;
        for (GroupInfoBean.TeamUserVosBean user : group.getTeamUserVos()) {
            if (user.getUserId() == SPUtils.getUserID()) return true;
        }
        return false;
    }

    private void onAction() {
        if (config == null || config.getActivitySwitch() != 1) {
            toast("拼团活动未开启");
            return;
        }
        if (currentGroup != null && isMember(currentGroup)) {
            if (currentGroup.getState() == 0) {
                // 口令：!!开头直接打开拼团页；否则 #团ID#...#发起人 由 BaseActivity 识别后弹出邀请
                String password = "【拼团口令】#" + currentGroup.getId() + "#" + config.getShareUrl() + "#"
                        + URLEncoder.encode(SPUtils.getUserName() == null ? "" : SPUtils.getUserName());
                AppUtils.copy(password);
                toast("拼团口令已复制，快去分享给好友吧");
            }
            return;
        }
        int target = currentGroup != null ? currentGroup.getId() : 0;
        mPresenter.verifyJoinGroup(verifyParams(target), target, false);
    }

    private Map<String, Object> verifyParams(int target) {
        Map<String, Object> map = MD5Util.getPublicParams();
        map.put("groupId", target);
        return map;
    }

    @Override
    public void setGroupConfig(DataObject<GroupConfigBean> dataObject) {
        if (dataObject.getStatus() != 1 || dataObject.getContent() == null) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
            return;
        }
        config = dataObject.getContent();
        if (config.getActivitySwitch() != 1) {
            tvDesc.setText("拼团活动已结束");
            tvAction.setVisibility(View.GONE);
            return;
        }
        tvDesc.setText(config.getSpellGroupNumber() + "人成团，每人只需" + config.getCipPrice() / 100.0 + "元开通会员，活动截止" + config.getEndTime()
                + (TextUtils.isEmpty(config.getShareStr()) ? "" : "\n" + config.getShareStr()));
        loadGroup();
    }

    @Override
    public void setGroupInfo(DataObject<GroupInfoBean> dataObject) {
        if (dataObject.getStatus() == 1 && dataObject.getContent() != null && dataObject.getContent().getId() > 0) {
            showGroup(dataObject.getContent());
        } else if (groupId > 0) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? "拼团不存在" : dataObject.getMsg());
            showGroup(null);
        } else {
            // 自己没有发起的团，再看是否参与了别人的团
            Map<String, Object> map = MD5Util.getPublicParams();
            map.put("captain", 0);
            mPresenter.getMeGroupInfo(map);
        }
    }

    @Override
    public void setAuthenticGroupInfo(DataObject<GroupInfoBean> dataObject) {
        showGroup(dataObject.getStatus() == 1 && dataObject.getContent() != null && dataObject.getContent().getId() > 0
                ? dataObject.getContent() : null);
    }

    private void showGroup(GroupInfoBean group) {
        currentGroup = group;
        List<GroupInfoBean.TeamUserVosBean> users = new ArrayList<>();
        int population = config != null ? config.getSpellGroupNumber() : 0;
        if (group != null) {
            if (group.getTeamUserVos() != null) users.addAll(group.getTeamUserVos());
            population = group.getPopulation();
        }
        // 空位以 userId 0 占位
        while (users.size() < population) {
            users.add(new GroupInfoBean.TeamUserVosBean());
        }
        userAdapter.setDatasAndNotify(users);
        boolean member = isMember(group);
        tvCancel.setVisibility(member && group.getState() == 0 ? View.VISIBLE : View.GONE);
        if (group == null) {
            tvState.setText("发起拼团，邀请好友一起开通会员");
            tvAction.setText("发起拼团");
        } else if (group.getState() == 1) {
            tvState.setText("拼团成功");
            tvAction.setText("发起新的拼团");
            currentGroup = null;
        } else if (group.getState() == 2) {
            tvState.setText("拼团失败，金额已退回");
            tvAction.setText("发起新的拼团");
            currentGroup = null;
        } else {
            int size = group.getTeamUserVos() == null ? 0 : group.getTeamUserVos().size();
            tvState.setText("还差" + Math.max(0, group.getPopulation() - size) + "人成团，截止" + group.getEndTime());
            tvAction.setText(member ? "邀请好友" : "参与拼团");
        }
    }

    @Override
    public void verifyJoinGroupResponse(DataObject<Boolean> dataObject, int position, boolean isRad) {
        if (dataObject.getStatus() == 1 && Boolean.TRUE.equals(dataObject.getContent())) {
            payGroupId = position;
            mPresenter.getPayChannelList(MD5Util.getPublicParams(), true);
        } else {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? "暂不能参与该拼团" : dataObject.getMsg());
        }
    }

    @Override
    public void setPayChannelList(DataObject<List<PayChannelBean>> dataObject) {
        if (dataObject.getStatus() != 1 || dataObject.getContent() == null || dataObject.getContent().isEmpty()) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? "暂无可用的支付方式" : dataObject.getMsg());
            return;
        }
        PaySelectChannelDialog dialog = new PaySelectChannelDialog();
        dialog.setData(dataObject.getContent());
        dialog.setOnPayListener((channel, isQrcode) -> {
            if (channel == null) {
                toast("请选择支付方式");
                return;
            }
            dialog.dismissAllowingStateLoss();
            if (config == null) {
                toast("拼团活动未开启");
                return;
            }
            currentChannel = channel;
            Map<String, Object> map = MD5Util.getPublicParams();
            map.put("groupId", payGroupId);
            map.put("totalAmount", config.getCipPrice());
            map.put("channelId", channel.getId());
            map.put("identification", channel.getIdentification());
            mPresenter.buyGroupVip(map);
        });
        dialog.show(getSupportFragmentManager(), "payChannel");
    }

    @Override
    public void buyGroupVipResponse(DataObject<BuyResponse> dataObject) {
        if (dataObject.getStatus() != 1 || dataObject.getContent() == null || TextUtils.isEmpty(dataObject.getContent().getPayUrl())) {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? "订单获取异常，请重试" : dataObject.getMsg());
            return;
        }
        currentOrder = dataObject.getContent();
        queryOnResume = true;
        PayWebViewActivity.startWebView(this, currentOrder.getPayUrl(), "支付");
    }

    @Override
    public void setOrderState(DataObject<PayStatus> dataObject) {
        if (dataObject.getStatus() == 1 && dataObject.getContent() != null && dataObject.getContent().getPayStatus() == 1) {
            toast("支付成功");
            loadGroup();
        } else {
            toast("支付未完成");
        }
    }

    @Override
    public void setGroupPool(DataObject<GroupPoolBean> dataObject) {
        if (dataObject.getStatus() != 1 || dataObject.getContent() == null
                || dataObject.getContent().getTeamVos() == null || dataObject.getContent().getTeamVos().isEmpty()) {
            toast("暂时没有可参与的拼团，快去发起一个吧");
            return;
        }
        List<GroupPoolBean.TeamVosBean> teams = dataObject.getContent().getTeamVos();
        GroupPoolDialog dialog = new GroupPoolDialog();
        dialog.setDatas(teams);
        dialog.setSystemTime(dataObject.getContent().getSystemTime());
        dialog.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                dialog.dismissAllowingStateLoss();
                int target = teams.get(position).getId();
                mPresenter.verifyJoinGroup(verifyParams(target), target, false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        dialog.show(getSupportFragmentManager(), "groupPool");
    }

    @Override
    public void cancelJoinGroupResponse(DataObject<Object> dataObject) {
        if (dataObject.getStatus() == 1) {
            toast("已取消拼团");
            groupId = 0;
            loadGroup();
        } else {
            toast(TextUtils.isEmpty(dataObject.getMsg()) ? getString(R.string.network_err) : dataObject.getMsg());
        }
    }
}
