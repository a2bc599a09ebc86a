/*
 * Feeds the one-start screen with wool column data, a wool link and a saved run record. Each is a
 * direct call on the user API from BmRequestClient.getInstance(), and each Flowable is returned
 * unchanged.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.OneStartUpContract;
import com.drasalia.basecommonlib.bean.WoolColumnBean;
import com.drasalia.basecommonlib.bean.WoolLinkBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class OneStartUpModel implements OneStartUpContract.Model{
    @Override
    public Flowable<DataObject<List<WoolColumnBean>>> getWoolColumnData(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().getWoolColumn(data);
    }

    @Override
    public Flowable<DataObject<WoolLinkBean>> getWoolLink(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().getWoolLink(data);
    }

    @Override
    public Flowable<DataObject<Object>> saveWoolRecord(Map<String, Object> data) {
        // Saves through saveRunRecord, the endpoint that GameScriptListModel.saveRunStart also
        // uses.
        return BmRequestClient.getInstance().getUserApi().saveRunRecord(data);
    }
}
