/*
 * Fetches the help list by passing the parameter map to the user API's getHelpList and returning
 * its Flowable of DataObject<List<HelpBean>> unchanged.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.HelpContract;
import com.drasalia.basecommonlib.bean.HelpBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class HelpModel implements HelpContract.Model {
    @Override
    public Flowable<DataObject<List<HelpBean>>> getHelpList(Map<String, Object> data) {
        return BmRequestClient.getInstance().getUserApi().getHelpList(data);
    }
}
