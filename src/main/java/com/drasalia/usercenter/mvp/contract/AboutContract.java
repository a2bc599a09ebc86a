/*
 * MVP roles for fetching version information: the presenter takes request parameters, the model
 * returns a Flowable of a wrapped VersionInfoBean, and the view gets that wrapper in setVersion.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.VersionInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface AboutContract {

    interface Presenter {

        void getVersion(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<VersionInfoBean>> getVersion(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void setVersion(DataObject<VersionInfoBean> dataObject);
    }
}
