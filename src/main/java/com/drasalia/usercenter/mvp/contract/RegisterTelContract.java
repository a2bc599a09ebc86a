/*
 * Contract for phone registration and binding: six Presenter calls, each taking a parameter map,
 * match six Model calls that each return an untyped DataObject stream. The View offers only
 * registerCallBack with an int result, so every outcome it receives from this contract has to fit
 * in that one int.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Deprecated, so code that refers to this interface gets a compiler warning.
 */
@Deprecated
public interface RegisterTelContract {
    interface Presenter {
        void send2Mobile(Map<String, Object> parm);

        void registerPhone(Map<String, Object> parm);

        void checkPhone(Map<String, Object> parm);

        void bindPhone(Map<String, Object> parm);

        void moreBinding(Map<String, Object> parm);

        void checkIdentifyingCode(Map<String, Object> parm);
    }

    interface View extends SyvimexView {
        void registerCallBack(int result);
    }

    interface Model {
        Flowable<DataObject> send2Mobile(Map<String, Object> parm);

        Flowable<DataObject> registerPhone(Map<String, Object> parm);

        Flowable<DataObject> checkPhone(Map<String, Object> parm);

        Flowable<DataObject> bindPhone(Map<String, Object> parm);

        Flowable<DataObject> moreBinding(Map<String, Object> parm);

        Flowable<DataObject> checkIdentifyingCode(Map<String, Object> parm);
    }
}
