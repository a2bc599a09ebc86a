/*
 * Presents card info: it owns its own ReleaseChargeModel and hands the model's Flowable to the
 * inherited execution helper, whose success callback forwards the DataObject to the view
 * unchanged.
 */
package com.zaldetec.kaifaban.guagua.mvp.presenter;

import com.zaldetec.kaifaban.guagua.mvp.contract.ReleaseChargeContract;
import com.zaldetec.kaifaban.guagua.mvp.model.ReleaseChargeModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class ReleaseChargePresenter extends SyvimexPresenter<ReleaseChargeContract.View> implements ReleaseChargeContract.Presenter {

    private ReleaseChargeContract.Model model = new ReleaseChargeModel();


    @Override
    public void getScriptCardInfo(Map<String, Object> params) {
        execution(model.getScriptCardInfo(params), dataObject -> mView.setScriptCardInfo(dataObject));
    }

}
