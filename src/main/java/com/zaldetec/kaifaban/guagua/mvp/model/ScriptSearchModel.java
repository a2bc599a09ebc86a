/*
 * Implements the script search model as two pass-throughs to the user API, each handing the
 * parameter map on unchanged and returning the API's Flowable for the presenter to run.
 */
package com.zaldetec.kaifaban.guagua.mvp.model;

import com.zaldetec.kaifaban.guagua.mvp.contract.ScriptSearchContract;
import com.drasalia.basecommonlib.entity.AppItemBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ScriptSearchModel implements ScriptSearchContract.Model {


    @Override
    public Flowable<DataObject<List<AppItemBean>>> getAllScript(Map<String, Object> params) {
        // Listing goes through the API's getAllScriptNew call, not a method named getAllScript.
        return BmRequestClient.getInstance().getUserApi().getAllScriptNew(params);
    }

    @Override
    public Flowable<DataObject<Object>> addSearch(Map<String, Object> params) {
        return BmRequestClient.getInstance().getUserApi().addSearch(params);
    }
}
