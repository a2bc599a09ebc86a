/*
 * Provides two income queries, each a direct forward of the caller's map to the user API. The
 * detail request returns a single IncomeDetailBean, while the promote request returns a List of
 * IncomePromoteBean, so callers unwrap the two differently.
 */
package com.drasalia.usercenter.mvp.model;

import com.drasalia.basecommonlib.bean.IncomeDetailBean;
import com.drasalia.basecommonlib.bean.IncomePromoteBean;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.BmRequestClient;
import com.drasalia.usercenter.mvp.contract.IncomeContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class IncomeModel implements IncomeContract.Model {

    @Override
    public Flowable<DataObject<IncomeDetailBean>> getIncomeDetailList(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getIncomeDetailList(map);
    }

    @Override
    public Flowable<DataObject<List<IncomePromoteBean>>> getIncomePromoteList(Map<String, Object> map) {
        return BmRequestClient.getInstance().getUserApi().getIncomePromoteList(map);
    }
}
