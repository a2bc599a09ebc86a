/*
 * Loads exchange records through the base-class execution helper and hands the whole reply to
 * setExchange without checking its status or content.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.MyExchangeContract;
import com.drasalia.usercenter.mvp.model.MyExchangeModel;

import java.util.Map;

public class MyExchangePresenter extends SyvimexPresenter<MyExchangeContract.View> implements MyExchangeContract.Presenter{

    private MyExchangeContract.Model model=new MyExchangeModel();

    @Override
    public void getExchange(Map<String, Object> params) {
        execution(model.getExchange(params),integralLogBeanDataObject -> {
            mView.setExchange(integralLogBeanDataObject);
        });
    }
}
