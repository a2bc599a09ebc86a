/*
 * Fetches join group records by forwarding the parameter map to the user API's getGroupRecord and
 * returning its Flowable unchanged. The method itself is named getRecord.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.JoinGroupRecordContract;
import com.drasalia.basecommonlib.bean.JoinGroupRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class JoinGroupRecordModel implements JoinGroupRecordContract.Model {
    @Override
    public Flowable<DataObject<List<JoinGroupRecordBean>>> getRecord(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().getGroupRecord(data);
    }
}
