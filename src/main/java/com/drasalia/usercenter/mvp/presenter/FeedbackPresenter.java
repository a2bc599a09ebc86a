/*
 * Sends feedback built by the caller to the model and reports the outcome to the view's
 * requestFeedback. Request handling is left to the base presenter's execution.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.FeedbackContract;
import com.drasalia.usercenter.mvp.model.FeedbackModel;

import java.util.Map;

public class FeedbackPresenter extends SyvimexPresenter<FeedbackContract.View>
 implements FeedbackContract.Presenter {

    private FeedbackContract.Model model = new FeedbackModel();
    @Override
    public void feedback(Map<String, Object> params) {
        execution(model.feedback(params), object -> mView.requestFeedback(object));
    }
}
