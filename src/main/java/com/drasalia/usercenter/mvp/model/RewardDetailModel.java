/*
 * Fetches the reward list by passing the caller's parameter map unchanged to the user API from the
 * shared request client singleton, and returns that API's Flowable as is.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.RewardInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.RewardDetailContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RewardDetailModel implements RewardDetailContract.Model {
    @Override
    public Flowable<DataObject<RewardInfoBean>> getRewardList(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().getRewardList(params);
    }
}
