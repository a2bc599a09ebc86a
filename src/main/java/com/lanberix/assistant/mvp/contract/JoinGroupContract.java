/*
 * Defines the group-joining flow: reading the group config, pool and info, verifying and
 * cancelling a join, buying a group VIP with a chosen pay channel, and querying that order. Each
 * of the nine Model calls has a Presenter method with the same map argument and a View method
 * whose parameter matches its DataObject payload. verifyJoinGroup and getPayChannelList on the
 * Presenter also take extra arguments that the Model signatures do not accept.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.GroupConfigBean;
import com.drasalia.basecommonlib.bean.GroupInfoBean;
import com.drasalia.basecommonlib.bean.GroupPoolBean;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.response.BuyResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface JoinGroupContract {

    interface Model {
        Flowable<DataObject<GroupConfigBean>> getGroupConfig(Map<String, Object> map);

        Flowable<DataObject<Boolean>> verifyJoinGroup(Map<String, Object> map);

        Flowable<DataObject<GroupPoolBean>> getGroupPool(Map<String, Object> map);

        Flowable<DataObject<Object>> cancelJoinGroup(Map<String, Object> map);

        Flowable<DataObject<GroupInfoBean>> getGroupInfo(Map<String, Object> map);

        Flowable<DataObject<BuyResponse>> buyGroupVip(Map<String, Object> map);

        Flowable<DataObject<PayStatus>> queryOrder(Map<String, Object> map);

        Flowable<DataObject<List<PayChannelBean>>> getPayChannelList(Map<String, Object> map);

        /**
         * Both this and getGroupInfo emit GroupInfoBean, and the View has two GroupInfoBean
         * callbacks, setGroupInfo and setAuthenticGroupInfo, so the payload type alone does not
         * tell which callback a result belongs to.
         */
        Flowable<DataObject<GroupInfoBean>> getMeGroupInfo(Map<String, Object> map);
    }


    interface View extends SyvimexView {
        void setGroupConfig(DataObject<GroupConfigBean> dataObject);

        /**
         * Besides the Boolean result, this receives an int and the isRad flag. They match the
         * extra int and boolean of the Presenter's verifyJoinGroup, which the Model's
         * verifyJoinGroup does not take, so they cannot come from the Model's result. The
         * Presenter names that int type; here it is position.
         */
        void verifyJoinGroupResponse(DataObject<Boolean> dataObject, int position, boolean isRad);

        void setGroupPool(DataObject<GroupPoolBean> dataObject);

        void cancelJoinGroupResponse(DataObject<Object> dataObject);

        void setGroupInfo(DataObject<GroupInfoBean> dataObject);

        void buyGroupVipResponse(DataObject<BuyResponse> dataObject);

        void setOrderState(DataObject<PayStatus> dataObject);

        void setPayChannelList(DataObject<List<PayChannelBean>> dataObject);

        void setAuthenticGroupInfo(DataObject<GroupInfoBean> dataObject);
    }


    interface Presenter {
        void getGroupConfig(Map<String, Object> map);

        void verifyJoinGroup(Map<String, Object> map, int type, boolean isRad);

        void getGroupPool(Map<String, Object> map);

        void cancelJoinGroup(Map<String, Object> map);

        void getGroupInfo(Map<String, Object> map);

        void buyGroupVip(Map<String, Object> map);

        void queryOrder(Map<String, Object> map);

        /**
         * The isLoading flag appears in neither the Model's getPayChannelList nor the View's
         * setPayChannelList.
         */
        void getPayChannelList(Map<String, Object> map, boolean isLoading);

        void getMeGroupInfo(Map<String, Object> map);
    }
}
