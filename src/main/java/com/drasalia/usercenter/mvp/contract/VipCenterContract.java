/*
 * Contract for the membership centre: loading its info, buying single or group membership, listing
 * pay channels, reading group info, pool and rules, and querying an order's payment status. All
 * eight Presenter calls take a parameter map and return void. Each has a Model counterpart of the
 * same name that returns a DataObject stream. Only getVipCenterInfo has a failure callback on the
 * View, and it takes the Throwable.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.GroupConfigBean;
import com.drasalia.basecommonlib.bean.GroupInfoBean;
import com.drasalia.basecommonlib.bean.GroupPoolBean;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.response.BuyResponse;
import com.drasalia.basecommonlib.entity.response.VipCenterResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface VipCenterContract {
    interface Presenter {
        void getVipCenterInfo(Map<String, Object> parm);

        void buyVip(Map<String, Object> parm);

        void buyGroupVip(Map<String, Object> parm);

        void getPayChannelList(Map<String, Object> parm);

        /**
         * Its View counterpart is setGroupInfo, not a method named after getMeGroupInfo.
         */
        void getMeGroupInfo(Map<String, Object> parm);

        void getGroupPool(Map<String, Object> parm);

        void getGroupConfig(Map<String, Object> parm);

        void queryOrder(Map<String, Object> parm);

    }

    interface View extends SyvimexView {
        void getVipCenterInfoOk(DataObject<VipCenterResponse> vipCenterResponse);

        void getVipCenterInfoFail(Throwable error);

        /**
         * buyVipOk is the only View callback typed for BuyResponse, which both the buyVip and
         * buyGroupVip Model streams emit; there is no separate group purchase callback.
         */
        void buyVipOk(DataObject<BuyResponse> buyResponse);

        void getPayChannelListOk(DataObject<List<PayChannelBean>> payChannelList);

        void setGroupInfo(DataObject<GroupInfoBean> dataObject);

        void setGroupPool(DataObject<GroupPoolBean> dataObject);

        void setGroupConfig(DataObject<GroupConfigBean> dataObject);

        /**
         * Receives the PayStatus that the queryOrder Model stream emits, still inside its
         * DataObject.
         */
        void setOrderStatus(DataObject<PayStatus> dataObject);
    }

    interface Model {
        Flowable<DataObject<VipCenterResponse>> getVipCenterInfo(Map<String, Object> parm);

        /**
         * 购买会员
         */
        Flowable<DataObject<BuyResponse>> buyVip(Map<String, Object> parm);

        /**
         * 购买拼团会员
         */
        Flowable<DataObject<BuyResponse>> buyGroupVip(Map<String, Object> parm);

        /**
         * 获取支付通道列表
         */
        Flowable<DataObject<List<PayChannelBean>>> getPayChannelList(Map<String, Object> parm);

        /**
         * 获取我的拼团信息
         */
        Flowable<DataObject<GroupInfoBean>> getMeGroupInfo(Map<String, Object> parm);

        /**
         * 获取拼团详情
         */
        Flowable<DataObject<GroupPoolBean>> getGroupPool(Map<String, Object> parm);

        /**
         * 获取拼团规则内容
         */
        Flowable<DataObject<GroupConfigBean>> getGroupConfig(Map<String, Object> parm);

        /**
         * Emits an order's payment status as PayStatus inside a DataObject; the map's contents
         * alone pick which order is queried.
         */
        Flowable<DataObject<PayStatus>> queryOrder(Map<String, Object> parm);


    }


}
