/*
 * Connects the single-script purchase screen to its model. Each of the four methods passes the
 * caller's parameter map to the matching model request. It then hands that request to the
 * inherited execution helper with a callback that forwards the result to the matching view setter.
 * The presenter keeps no state beyond its one model.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.AloneBuyScriptContract;
import com.lanberix.assistant.mvp.model.AloneBuyScriptModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class AloneBuyScriptPresenter extends SyvimexPresenter<AloneBuyScriptContract.View> implements AloneBuyScriptContract.Presenter {

    /**
     * One model per presenter, created with it and never replaced.
     */
    private final AloneBuyScriptContract.Model model = new AloneBuyScriptModel();

    @Override
    public void getScriptCard(Map<String, Object> paramsMap) {
        execution(model.getScriptCard(paramsMap), object -> mView.setScriptCard(object));
    }

    @Override
    public void getPayChannelList(Map<String, Object> paramsMap) {
        execution(model.getPayChannelList(paramsMap), object -> mView.setPayChannelList(object));
    }

    @Override
    public void buyAloneScript(Map<String, Object> paramsMap) {
        execution(model.buyAloneScript(paramsMap), object -> mView.buyAloneScriptOk(object));
    }

    @Override
    public void getOrderStatus(Map<String, Object> paramsMap) {
        execution(model.getOrderStatus(paramsMap), object -> mView.setOrderStatus(object));
    }
}
