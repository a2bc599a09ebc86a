/*
 * Loads the integral detail by sending the caller's parameter map to the model. The result goes to
 * setIntegralDetail through the base presenter's execution helper.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.IntegralDetailContract;
import com.drasalia.usercenter.mvp.model.IntegralDetailModel;

import java.util.Map;

public class IntegralDetailPresenter extends SyvimexPresenter<IntegralDetailContract.View>
 implements IntegralDetailContract.Presenter {

    private IntegralDetailContract.Model model = new IntegralDetailModel();
    @Override
    public void getIntegralDetail(Map<String, Object> params) {
        execution(model.getIntegralDetail(params), object -> mView.setIntegralDetail(object));
    }
}
