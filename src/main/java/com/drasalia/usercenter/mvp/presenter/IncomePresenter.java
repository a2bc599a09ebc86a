/*
 * Loads two income lists for the view, detail entries and promotion entries. Each forwards the
 * caller's parameters to the model and passes the result to its own view setter through execution.
 * The two requests share only the model, so they can run in either order.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.IncomeContract;
import com.drasalia.usercenter.mvp.model.IncomeModel;

import java.util.Map;

public class IncomePresenter extends SyvimexPresenter<IncomeContract.View> implements IncomeContract.Presenter {

    private final IncomeContract.Model model = new IncomeModel();
    @Override
    public void getIncomeDetailList(Map<String, Object> params) {
        execution(model.getIncomeDetailList(params), object -> mView.setIncomeDetailList(object));
    }

    @Override
    public void getIncomePromoteList(Map<String, Object> params) {
        execution(model.getIncomePromoteList(params), object -> mView.setIncomePromoteList(object));
    }
}
