/*
 * Supplies the hot game list for the download script screen: the parameter map goes straight to
 * the user API's getHotGame, and its Flowable is returned unchanged.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.DownloadScriptContract;
import com.drasalia.basecommonlib.bean.HotGameBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class DownloadScriptModel implements DownloadScriptContract.Model {
    @Override
    public Flowable<DataObject<List<HotGameBean>>> getHotGame(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getHotGame(map);
    }
}
