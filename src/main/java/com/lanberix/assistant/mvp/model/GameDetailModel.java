/*
 * Loads one game's details by handing the parameter map to the user API's getGameDetail and
 * returning the resulting Flowable of DataObject<GameInfoBean> unchanged.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.GameDetailContract;
import com.drasalia.basecommonlib.bean.GameInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.Map;

public class GameDetailModel implements GameDetailContract.Model {
    @Override
    public Flowable<DataObject<GameInfoBean>> getGameDetail(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getGameDetail(map);
    }
}
