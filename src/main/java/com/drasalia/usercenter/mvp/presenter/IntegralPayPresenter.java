/*
 * Runs the integral payment screen. It loads payment channels and the integral card page, creates
 * a pay order and queries an order. Each call passes the caller's parameters to the model and
 * hands the result to a view method through execution.
 */
package com.drasalia.usercenter.mvp.presenter;

import com.drasalia.basecommonlib.base.SyvimexPresenter;
import com.drasalia.usercenter.mvp.contract.IntegralPayContract;
import com.drasalia.usercenter.mvp.model.IntegralPayModel;

import java.util.Map;

public class IntegralPayPresenter extends SyvimexPresenter<IntegralPayContract.View> implements IntegralPayContract.Presenter {
    private IntegralPayContract.Model model = new IntegralPayModel();
    @Override
    public void getPayChannel(Map<String, Object> params) {
        execution(model.getPayChannel(params), object -> mView.setPayChannel(object));
    }

    @Override
    public void queryOrder(Map<String, Object> params) {
        execution(model.queryOrder(params), object -> mView.paySuccess(object));
    }

    @Override
    public void rechargeIntegral(Map<String, Object> params) {
        // Recharging is backed by the model's getPayOrder, and the order it returns goes to
        // setPayOrder.
        execution(model.getPayOrder(params), object -> mView.setPayOrder(object));
    }

    @Override
    public void getIntegralCard(Map<String, Object> params) {
        // The integral card result fills the pay page through setIntegralPayPage.
        execution(model.getIntegralCard(params), object -> mView.setIntegralPayPage(object));
    }
}
