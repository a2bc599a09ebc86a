/*
 * Contract for modifyNameByPassword: the Presenter takes a parameter map, the Model returns an
 * untyped DataObject stream, and the View hears the outcome through modifySuccess or through
 * modifyFail with a message.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface ModifyUserNameContract {
    interface Presenter{
        void modifyNameByPassword(Map<String,Object> parm);

    }
    interface View extends SyvimexView {
        void modifySuccess();
        void modifyFail(String message);
    }
    interface Model{
        Flowable<DataObject> modifyNameByPassword(Map<String,Object> parm);


    }
}
