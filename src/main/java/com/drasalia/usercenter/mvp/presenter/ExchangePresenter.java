/*
 * Redeems an exchange code. The caller's parameters go to the model, and whatever execution
 * delivers is passed to the view's resultExchangeCode.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.ExchangeContract;
import com.drasalia.usercenter.mvp.model.ExchangeModel;

import java.util.Map;

public class ExchangePresenter extends SyvimexPresenter<ExchangeContract.View> implements ExchangeContract.Presenter{
    private ExchangeContract.Model model = new ExchangeModel();

    @Override
    public void exchangeCode(Map<String, Object> params) {
        execution(model.exchangeCode(params), object -> mView.resultExchangeCode(object));
    }
}
