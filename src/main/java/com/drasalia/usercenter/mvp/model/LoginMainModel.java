/*
 * Supplies the requests a login flow uses: account login, setting a password, looking up giving
 * records and logging in by device. Each method forwards the caller's map to one user API endpoint
 * and keeps no state.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.GivingRecordsBean;
import com.drasalia.basecommonlib.bean.LoginBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.LoginMainContract;

import io.reactivex.Flowable;

import java.util.Map;

public class LoginMainModel implements LoginMainContract.Model {

    @Override
    public Flowable<DataObject<LoginBean>> newLogin(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().login(map);
    }

    @Override
    public Flowable<DataObject> setPassword(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().setPassword(map);
    }

    @Override
    public Flowable<DataObject<GivingRecordsBean>> getGivingIntegralRecords(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getGivingRecords(map);
    }

    /**
     * Device login returns the same LoginBean type as newLogin, so callers can handle both sign-in
     * results along one path.
     */
    @Override
    public Flowable<DataObject<LoginBean>> loginByDevice(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().loginByDevice(map);
    }
}
