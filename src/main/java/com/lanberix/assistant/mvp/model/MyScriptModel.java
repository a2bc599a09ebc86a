/*
 * Provides two script lists, the recently run scripts and the bought scripts, by forwarding
 * parameter maps to the user API's getRecentScriptList and getBuyScript. Both return a Flowable of
 * DataObject<ArrayList<ScriptBean>>, passed on unchanged.
 */
package com.lanberix.assistant.mvp.model;

import com.lanberix.assistant.mvp.contract.MyScriptContract;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.entity.ScriptBean;
import com.drasalia.basecommonlib.http.BmRequestClient;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

public class MyScriptModel implements MyScriptContract.Model {

    @Override
    public Flowable<DataObject<ArrayList<ScriptBean>>> getRecentlyRunData(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getRecentScriptList(map);
    }

    @Override
    public Flowable<DataObject<ArrayList<ScriptBean>>> getBuyScript(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getBuyScript(map);
    }
}
