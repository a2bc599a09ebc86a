/*
 * Defines the model, view and presenter roles for buying a single script: loading pay channels and
 * a script card, placing the purchase, and checking the order status. Each Presenter method takes
 * the same String-keyed request map as the Model method of the same name and returns nothing. Each
 * Model Flowable emits a DataObject whose payload type matches the parameter of exactly one View
 * method.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.PayChannelBean;
import com.drasalia.basecommonlib.bean.ScriptCardBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.PayStatus;
import com.drasalia.basecommonlib.entity.response.BuyResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 单次购买类
 */
public interface AloneBuyScriptContract {

    interface Model {
        Flowable<DataObject<List<PayChannelBean>>> getPayChannelList(Map<String, Object> map);

        Flowable<DataObject<BuyResponse>> buyAloneScript(Map<String, Object> map);

        Flowable<DataObject<PayStatus>> getOrderStatus(Map<String, Object> map);

        Flowable<DataObject<ScriptCardBean>> getScriptCard(Map<String, Object> map);
    }


    interface View extends SyvimexView {
        void setPayChannelList(DataObject<List<PayChannelBean>> dataObject);

        void setOrderStatus(DataObject<PayStatus> dataObject);

        /**
         * Takes the DataObject<BuyResponse> type that the Model's buyAloneScript emits; unlike the
         * other three View methods, its name does not start with set.
         */
        void buyAloneScriptOk(DataObject<BuyResponse> dataObject);

        void setScriptCard(DataObject<ScriptCardBean> dataObject);
    }


    interface Presenter {

        void getPayChannelList(Map<String, Object> map);

        void getOrderStatus(Map<String, Object> map);

        void buyAloneScript(Map<String, Object> map);

        void getScriptCard(Map<String, Object> map);

    }
}
