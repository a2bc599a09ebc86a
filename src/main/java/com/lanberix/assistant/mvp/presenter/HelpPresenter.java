/*
 * Loads the help list: getHelpList sends the caller's parameters through the model and the
 * inherited execution helper and passes the result to the view's setHelpList.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.HelpContract;
import com.lanberix.assistant.mvp.model.HelpModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class HelpPresenter extends SyvimexPresenter<HelpContract.View> implements HelpContract.Presenter {

    private HelpContract.Model model = new HelpModel();

    @Override
    public void getHelpList(Map<String, Object> paramsMap) {
        execution(model.getHelpList(paramsMap), object -> mView.setHelpList(object));
    }
}
