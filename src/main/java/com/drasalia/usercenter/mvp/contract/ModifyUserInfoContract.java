/*
 * Contract for changing a user's nickname or username: both Presenter calls take a parameter map,
 * both Model calls return an untyped DataObject stream, and the View's single callback reports an
 * int result.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface ModifyUserInfoContract {
    interface Presenter{
        void modifyNickname(Map<String,Object> parm);
        void modifyUsername(Map<String,Object> parm);

    }
    interface View extends SyvimexView {
        void updateUserInfoCallBack(int result);
    }
    interface Model{
        Flowable<DataObject> modifyNickname(Map<String,Object> parm);
        Flowable<DataObject> modifyUsername(Map<String,Object> parm);


    }
}
