/*
 * Loads promotion income and the promotion link through the base-class execution helper. Income
 * always passes true as the helper's final flag, while the link request passes the caller's show
 * flag there and returns it to the view.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.PromoteContract;
import com.drasalia.usercenter.mvp.model.PromoteModel;

import java.util.Map;

public class PromotePresenter extends SyvimexPresenter<PromoteContract.View> implements PromoteContract.Presenter{

    private PromoteContract.Model model=new PromoteModel();

    @Override
    public void getPromoteIncome(Map<String, Object> params) {
        execution(model.getPromoteIncome(params), promoteBeanDataObject -> {
            mView.setPromoteIncome(promoteBeanDataObject);
        },true);
    }

    @Override
    public void getPromoteLink(Map<String, Object> params,boolean show,boolean isText) {
        execution(model.getPromoteLink(params), promoteBeanDataObject -> {
            // show and isText go back to the view unchanged with the reply, so the view can tell
            // which request produced it.
            mView.setPromoteLink(promoteBeanDataObject,show,isText);
        },show);
    }
}
