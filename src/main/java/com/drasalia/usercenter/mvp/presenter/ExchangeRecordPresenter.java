/*
 * Loads the exchange record by forwarding the caller's parameter map to the model. The result goes
 * to setExchangeRecord through the base presenter's execution helper.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.ExchangeRecordContract;
import com.drasalia.usercenter.mvp.model.ExchangeRecordModel;

import java.util.Map;

public class ExchangeRecordPresenter extends SyvimexPresenter<ExchangeRecordContract.View>
 implements ExchangeRecordContract.Presenter {
    private ExchangeRecordContract.Model model = new ExchangeRecordModel();
    @Override
    public void getExchangeRecord(Map<String, Object> params) {
        execution(model.getExchangeRecord(params), object -> mView.setExchangeRecord(object));
    }
}
