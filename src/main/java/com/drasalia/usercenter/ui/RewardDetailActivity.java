/*
 * Shows reward rules: the screen requests the reward list as soon as its views are set up, and
 * setRewardList fills two copy labels and a rule list from the response. A response that is
 * missing, has no content, or has a status other than 1 only shows a network error toast.
 */
package com.drasalia.usercenter.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.basecommonlib.base.SyvimexMvpActivity;
import com.drasalia.basecommonlib.bean.RewardInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.utils.MD5Util;
import com.drasalia.basecommonlib.widget.BaseActionBar;
import com.drasalia.usercenter.R;
import com.drasalia.usercenter.adapter.RewardAdapter;
import com.drasalia.usercenter.mvp.contract.RewardDetailContract;
import com.drasalia.usercenter.mvp.presenter.RewardDetailPresenter;

import java.util.Map;

public class RewardDetailActivity extends SyvimexMvpActivity<RewardDetailPresenter> implements RewardDetailContract.View {
    /**
     * Starts the screen with no extras; it needs no input from the caller.
     */
    public static void jumpRewardDetail(Context context) {
        Intent intent = new Intent(context, RewardDetailActivity.class);
        context.startActivity(intent);
    }

    private TextView mTvVipExchange, mTvReward, mTvClickLink;
    private RewardAdapter rewardAdapter;

    @Override
    public void initViews() {
        super.initViews();
        BaseActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("奖励细则", "#000000");
        actionBar.getBackBtn().setOnClickListener(view->{
            finish();
        });

        mTvVipExchange = findViewById(R.id.tv_vip_exchange);
        mTvReward = findViewById(R.id.tv_reward);
        mTvClickLink = findViewById(R.id.tv_click_link);

        RecyclerView recyclerView = findViewById(R.id.rv_rule);
        // The adapter is attached empty here and filled later by setRewardList.
        rewardAdapter = new RewardAdapter();
        recyclerView.setAdapter(rewardAdapter);

        // Only the common parameters from MD5Util are sent; the result comes back through
        // setRewardList.
        Map<String, Object> params = MD5Util.getPublicParams();
        mPresenter.getRewardList(params);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_reward_detail;
    }

    @Override
    public RewardDetailPresenter initPresenter() {
        return new RewardDetailPresenter();
    }

    @Override
    public void setRewardList(DataObject<RewardInfoBean> rewardInfoBean) {
        // Views are filled only when the response is non-null, has status 1 and carries content;
        // in every other case the labels and list stay as they were.
        if (rewardInfoBean != null && rewardInfoBean.getStatus() == 1 && rewardInfoBean.getContent() != null) {
            // The promote copy is shown with a "- " prefix, while the exchange copy is shown as
            // is.
            mTvReward.setText("- " + rewardInfoBean.getContent().getPromoteCopy());
            mTvVipExchange.setText(rewardInfoBean.getContent().getIntegralExchangeCopy());
            rewardAdapter.setData(rewardInfoBean.getContent().getIntegralRecommendVoList());
        } else {
            toast(getString(R.string.network_err));
        }
    }
}
