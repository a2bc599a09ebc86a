/*
 * Fetches the hot game data: getHotGame passes the caller's parameters to the model request, runs
 * it through the inherited execution helper and delivers the result to the view's setHotGame.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.DownloadScriptContract;
import com.lanberix.assistant.mvp.model.DownloadScriptModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class DownloadScriptPresenter extends SyvimexPresenter<DownloadScriptContract.View> implements DownloadScriptContract.Presenter {

    private final DownloadScriptContract.Model model = new DownloadScriptModel();

    @Override
    public void getHotGame(Map<String, Object> paramsMap) {
        execution(model.getHotGame(paramsMap), object -> mView.setHotGame(object));
    }
}
