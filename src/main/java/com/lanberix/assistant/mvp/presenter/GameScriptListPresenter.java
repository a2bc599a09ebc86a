/*
 * Drives a game's script list screen: six requests are built by the model from the caller's
 * parameters and run through the inherited execution helper. Four of them forward their result to
 * a view setter. scriptLike and saveRunStart send their request without passing any response to
 * the view, and getVipConfig takes a single string instead of a map.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.GameScriptListContract;
import com.lanberix.assistant.mvp.model.GameScriptListModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class GameScriptListPresenter extends SyvimexPresenter<GameScriptListContract.View> implements GameScriptListContract.Presenter {

    private GameScriptListContract.Model model = new GameScriptListModel();

    @Override
    public void getScriptList(Map<String, Object> paramsMap) {
        execution(model.getScriptList(paramsMap), object -> mView.setScriptList(object));
    }

    @Override
    public void getMakeWishDetails(Map<String, Object> paramsMap) {
        execution(model.getMakeWishDetails(paramsMap), object -> mView.setMakeWishDetails(object));
    }

    @Override
    public void scriptLike(Map<String, Object> paramsMap) {
        // A second callback, taking a string, is supplied as well; neither callback touches the
        // view.
        execution(model.scriptLike(paramsMap), object -> {

        }, argString -> {

        });
    }

    @Override
    public void saveRunStart(Map<String, Object> paramsMap) {
        execution(model.saveRunStart(paramsMap), object -> {

        });
    }

    @Override
    public void getWoolLink(Map<String, Object> paramsMap) {
        execution(model.getWoolLink(paramsMap), object -> mView.setWoolLink(object));
    }

    @Override
    public void getVipConfig(String params) {
        execution(model.getVipConfig(params), object -> mView.setVipConfig(object));
    }

}
