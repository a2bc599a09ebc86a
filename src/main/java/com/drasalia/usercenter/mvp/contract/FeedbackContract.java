/*
 * Sends feedback. The model's result body is typed only as Object, and the view gets the wrapper
 * back in requestFeedback.
 */
package com.drasalia.usercenter.mvp.contract;

import com.drasalia.basecommonlib.base.SyvimexView;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface FeedbackContract {

    interface Presenter {

        void feedback(Map<String, Object> params);
    }

    interface Model {

        Flowable<DataObject<Object>> feedback(Map<String, Object> params);
    }

    interface View extends SyvimexView {

        void requestFeedback(DataObject<Object> result);
    }
}
