/*
 * Authentication request in MVP form, where the result body is typed only as Object, so the view
 * gets a DataObject with no specific bean inside.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface AuthenticateContract {

    interface Presenter {

        void authenticate(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<Object>> authenticate(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void authenticateResult(DataObject<Object> res);
    }
}
