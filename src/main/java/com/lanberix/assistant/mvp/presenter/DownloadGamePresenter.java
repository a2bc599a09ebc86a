/*
 * Fetches a game's scripts: getGameScript passes the caller's parameters to the model request,
 * runs it through the inherited execution helper and delivers the result to the view's
 * setGameScript.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.DownloadGameContract;
import com.lanberix.assistant.mvp.model.DownloadGameModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class DownloadGamePresenter extends SyvimexPresenter<DownloadGameContract.View> implements DownloadGameContract.Presenter {

    private DownloadGameContract.Model model = new DownloadGameModel();
    @Override
    public void getGameScript(Map<String, Object> paramsMap) {
        execution(model.getGameScript(paramsMap), object -> mView.setGameScript(object));
    }
}
