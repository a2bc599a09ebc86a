/*
 * Serves the integral-income screen with three requests: promote link, integral income page and
 * promote income. Each one passes its map on to the shared request client's user API.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.IntegralIncomeContract
import com.drasalia.basecommonlib.bean.IntegralIncomeBean
import com.drasalia.basecommonlib.bean.PromoteIncomeBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient

import io.reactivex.Flowable

/**
 * @Description: 积分收益
 */
class IntegralIncomeModel : IntegralIncomeContract.Model {
    /**
     * 获取推广链接
     */
    override fun getPromoteLink(data: Map<String, Any>?): Flowable<DataObject<String>> {
        // These methods accept a nullable map and pass it on as is, so a null map reaches the user
        // API unchanged.
        return BmRequestClient.getInstance().userApi.getPromoteLink(data)
    }

    /**
     * 获取积分收益页面
     */
    override fun getIntegralIncome(data: Map<String, Any>?): Flowable<DataObject<IntegralIncomeBean>> {
        return BmRequestClient.getInstance().userApi.getIntegralIncome(data)
    }

    /**
     * 获取推广收益
     */
    override fun getPromoteIncome(data: Map<String, Any>?): Flowable<DataObject<PromoteIncomeBean>> {
        return BmRequestClient.getInstance().userApi.getPromoteIncome(data)
    }
}
