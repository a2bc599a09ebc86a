/*
 * Loads integral data by forwarding the caller's parameters to the model. The result goes to
 * setIntegral through the base presenter's execution helper.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.IntegralContract;
import com.drasalia.usercenter.mvp.model.IntegralModel;

import java.util.Map;

public class IntegralPresenter extends SyvimexPresenter<IntegralContract.View> implements IntegralContract.Presenter {
    private IntegralContract.Model model = new IntegralModel();
    @Override
    public void getIntegral(Map<String, Object> params) {
        execution(model.getIntegral(params), object -> mView.setIntegral(object));
    }
}
