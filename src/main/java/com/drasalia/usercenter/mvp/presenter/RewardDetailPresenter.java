package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.RewardDetailContract;
import com.drasalia.usercenter.mvp.model.RewardDetailModel;

import java.util.Map;

/**
 * This presenter has one request and does no status check of its own before setRewardList.
 */
public class RewardDetailPresenter extends SyvimexPresenter<RewardDetailContract.View> implements RewardDetailContract.Presenter {

    private RewardDetailContract.Model model = new RewardDetailModel();

    /**
     * The reward list result is passed straight to setRewardList.
     */
    @Override
    public void getRewardList(Map<String, Object> parm) {
        execution(model.getRewardList(parm), object -> mView.setRewardList(object));
    }
}
