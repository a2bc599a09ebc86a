/*
 * Declares the user page contract. The Presenter passes parameter maps, the Model turns them into
 * Flowables of DataObject, and the View receives the user info result.
 */
package com.lanberix.assistant.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.bean.UserInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface UserPageContract {

    interface View extends SyvimexView {
        void setUserInfo(DataObject<UserInfoBean> data);
    }

    interface Presenter {
        void getUserInfo(Map<String, Object> data);

        void scriptLike(Map<String,Object> data);
    }


    interface Model {
        Flowable<DataObject<UserInfoBean>> getUserInfo(Map<String, Object> data);
        /**
         * Typed as DataObject<Object>, so callers get only the wrapper and no typed payload.
         */
        Flowable<DataObject<Object>> scriptLike(Map<String,Object> data);
    }
}
