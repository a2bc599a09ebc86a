/*
 * Contract for a phone login: three Presenter calls each take a parameter map and return void, and
 * each has a Model counterpart of the same name that returns a DataObject stream.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

@Deprecated
public interface LoginTelContract {
    interface Presenter {
        void send2Mobile(Map<String, Object> parm);

        void smsCaptcha(Map<String, Object> parm);

        void setPassword(Map<String, Object> parm);
    }

    interface View extends SyvimexView {
        /**
         * Takes no argument, so the View learns only that sending finished, not the DataObject
         * that Model.send2Mobile emits.
         */
        void send2Mobile();

        void smsCaptcha(LoginBean loginBean);

        void setPassword(DataObject dataObject);
    }

    interface Model {
        Flowable<DataObject> send2Mobile(Map<String, Object> parm);

        Flowable<DataObject<LoginBean>> smsCaptcha(Map<String, Object> parm);

        Flowable<DataObject> setPassword(Map<String, Object> parm);

    }


}
