/*
 * Fetches the exchange history as a List of ExchangeRecordBean via the user API's
 * getExchangeRecord, using the caller's map as parameters. Any paging or filter keys must already
 * be in that map, because nothing is added here.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.ExchangeRecordBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.ExchangeRecordContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ExchangeRecordModel implements ExchangeRecordContract.Model {

    @Override
    public Flowable<DataObject<List<ExchangeRecordBean>>> getExchangeRecord(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getExchangeRecord(map);
    }

}
