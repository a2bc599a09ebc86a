/*
 * Fetches single-script purchase records by passing the parameter map to the user API's
 * getAloneBuyScriptRecord and returning its Flowable as is. The endpoint name differs from the
 * method name getRecord.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.AloneBuyScriptRecordContract;
import com.drasalia.basecommonlib.bean.AloneBuyScriptRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class AloneBuyScriptRecordModel implements AloneBuyScriptRecordContract.Model{
    @Override
    public Flowable<DataObject<List<AloneBuyScriptRecordBean>>> getRecord(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().getAloneBuyScriptRecord(data);
    }
}
