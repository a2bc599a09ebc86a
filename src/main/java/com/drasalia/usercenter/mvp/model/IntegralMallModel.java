/*
 * Sends four user API requests around the integral mall: loading the mall, exchanging for VIP,
 * reading sign-in reward details and signing in. Every method hands its parameter map to the
 * matching endpoint and returns the typed DataObject with no further processing.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.ExchangeVipBean;
import com.drasalia.basecommonlib.bean.IntegralMallBean;
import com.drasalia.basecommonlib.bean.SignInRewardDetailBean;
import com.drasalia.basecommonlib.bean.SignIntegralBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.IntegralMallContract;

import io.reactivex.Flowable;

import java.util.Map;

public class IntegralMallModel implements IntegralMallContract.Model {


    @Override
    public Flowable<DataObject<IntegralMallBean>> getIntegralMall(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getIntegralMall(map);
    }

    @Override
    public Flowable<DataObject<ExchangeVipBean>> exchangeVip(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().exchangeVip(map);
    }

    /**
     * Returns a SignInRewardDetailBean describing sign-in rewards. This call only reads those
     * details; the signIn call below performs the sign-in and yields a SignIntegralBean.
     */
    @Override
    public Flowable<DataObject<SignInRewardDetailBean>> getSignRewardInDetail(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getSignRewardInDetail(map);
    }

    /**
     * 签到
     *
     * @param map map参数
     * @return Flowable
     */
    @Override
    public Flowable<DataObject<SignIntegralBean>> signIn(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().signIn(map);
    }
}
