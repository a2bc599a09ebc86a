/*
 * Fetches promotion income and the promotion link from the user API, forwarding the caller's map
 * to each. The link request returns its payload as a plain String inside DataObject, while income
 * arrives as a PromoteIncomeBean.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.PromoteIncomeBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.PromoteContract;

import io.reactivex.Flowable;

import java.util.Map;

public class PromoteModel implements PromoteContract.Model {

    @Override
    public Flowable<DataObject<PromoteIncomeBean>> getPromoteIncome(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getPromoteIncome(map);
    }

    @Override
    public Flowable<DataObject<String>> getPromoteLink(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getPromoteLink(map);
    }
}
