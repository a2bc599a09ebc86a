/*
 * Fetches version information by handing the caller's parameter map to the user API's
 * getVersionInfo request, the same endpoint MyModel.getVersion uses; nothing here reads or alters
 * the map.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.VersionInfoBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.AboutContract;

import io.reactivex.Flowable;

import java.util.Map;

public class AboutModel implements AboutContract.Model {


    @Override
    public Flowable<DataObject<VersionInfoBean>> getVersion(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getVersionInfo(map);
    }
}
