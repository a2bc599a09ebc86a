/*
 * Supplies the download game screen's data by forwarding the parameter map to the user API's
 * getGameScript and returning that Flowable of DataObject<HotGameInfoBean> without changes.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.DownloadGameContract;
import com.drasalia.basecommonlib.bean.HotGameInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.Map;

public class DownloadGameModel implements DownloadGameContract.Model {
    @Override
    public Flowable<DataObject<HotGameInfoBean>> getGameScript(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().getGameScript(data);
    }
}
