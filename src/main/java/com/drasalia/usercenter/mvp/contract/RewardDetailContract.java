/*
 * Contract for loading reward details: the Presenter takes a parameter map, the Model returns a
 * DataObject stream wrapping RewardInfoBean, and the View's setRewardList receives that DataObject
 * type unchanged.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.RewardInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface RewardDetailContract {
    interface Presenter {
        void getRewardList(Map<String, Object> parm);

    }

    interface View extends SyvimexView {
        void setRewardList(DataObject<RewardInfoBean> rewardInfoBean);
    }

    interface Model {
        Flowable<DataObject<RewardInfoBean>> getRewardList(Map<String, Object> parm);

    }

}
