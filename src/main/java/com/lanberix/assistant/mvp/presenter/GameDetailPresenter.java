/*
 * Requests a game's details through the model and the inherited execution helper; the result is
 * delivered to the view method getGameDetail, which here receives data rather than returning it.
 */
package com.lanberix.assistant.mvp.presenter;

import com.lanberix.assistant.mvp.contract.GameDetailContract;
import com.lanberix.assistant.mvp.model.GameDetailModel;
import com.drasalia.basecommonlib.base.SyvimexPresenter;

import java.util.Map;

public class GameDetailPresenter extends SyvimexPresenter<GameDetailContract.View> implements GameDetailContract.Presenter {

    private GameDetailModel model = new GameDetailModel();

    @Override
    public void getGameDetail(Map<String, Object> paramsMap) {
        execution(model.getGameDetail(paramsMap),object -> mView.getGameDetail(object));
    }
}
