package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.GivingRecordsBean;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Wires the login screen's presenter, view and model together. Each Model call returns a Flowable
 * that wraps its payload in a DataObject.
 */
public interface LoginMainContract {
    interface Presenter {
        void loginByDevice(Map<String, Object> parm);

        /**
         * The two flags and jumpType exist only on the presenter side. Model.newLogin takes
         * just the map, so anything the server needs must be put into parm.
         */
        void newLogin(Map<String, Object> parm, boolean isRegister, String jumpType,boolean savePassword);

        void setPassword(Map<String, Object> parm);

        /**
         * Takes an earlier login result along with the query map, so the records request always
         * follows a login response.
         */
        void getGivingIntegralRecords(Map<String, Object> parm, DataObject<LoginBean> loginBeanDataObject);
    }

    interface View extends SyvimexView {
        void loginByDevice(DataObject<LoginBean> loginBeanDataObject);

        /**
         * Receives the unwrapped LoginBean plus the new-user reward flag, whereas loginByDevice
         * receives the whole DataObject.
         */
        void loginResponse(LoginBean loginBean, boolean switchReward);

        void setPassword(DataObject dataObject);

        void userNameExpired();
    }

    interface Model {
        Flowable<DataObject<LoginBean>> loginByDevice(Map<String, Object> parm);

        Flowable<DataObject<LoginBean>> newLogin(Map<String, Object> parm);

        Flowable<DataObject> setPassword(Map<String, Object> parm);

        Flowable<DataObject<GivingRecordsBean>> getGivingIntegralRecords(Map<String, Object> map);

    }


}
