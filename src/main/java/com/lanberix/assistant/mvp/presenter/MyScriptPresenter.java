/*
 * Loads the user's script records: getScriptRecord picks one of two model requests by type and
 * sends either result to the same view setter, setScriptRecord.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.MyScriptContract;
import com.lanberix.assistant.mvp.model.MyScriptModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class MyScriptPresenter extends SyvimexPresenter<MyScriptContract.View> implements MyScriptContract.Presenter {

    private final MyScriptContract.Model model;

    public MyScriptPresenter() {
        model = new MyScriptModel();
    }

    @Override
    public void getScriptRecord(Map<String, Object> paramsMap, int type) {
        // A type of 0 fetches recently run data; any other value fetches bought scripts.
        if (type == 0) {
            execution(model.getRecentlyRunData(paramsMap), object -> mView.setScriptRecord(object));
        } else {
            execution(model.getBuyScript(paramsMap), object -> mView.setScriptRecord(object));
        }
    }
}
