/*
 * Backs the developer-center screen with three request builders that all go through the shared
 * request client's user API. The income and promote-link requests take a parameter map, while
 * promote income takes a single string.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.DeveloperCenterContract
import com.drasalia.basecommonlib.bean.DeveloperIncomeBean
import com.drasalia.basecommonlib.bean.SingleKeyBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient

import io.reactivex.Flowable

/**
 * 开发者中心model类
 */
class DeveloperCenterModel : DeveloperCenterContract.Model {

    /**
     * 获取开发者收益
     */
    override fun getDeveloperIncome(data: Map<String, Any>): Flowable<DataObject<DeveloperIncomeBean>> {
        return BmRequestClient.getInstance().userApi.getDeveloperIncome(data)
    }

    /**
     * 获取推广链接
     */
    override fun getPromoteLink(data: Map<String, Any>): Flowable<DataObject<String>> {
        return BmRequestClient.getInstance().userApi.getPromoteLink(data)
    }

    /**
     * 推广收益
     */
    override fun getPromoteIncome(data: String): Flowable<DataObject<SingleKeyBean>> {
        // The string argument goes to getSingleKeyBean, so the result is a SingleKeyBean rather
        // than a dedicated promote-income bean.
        return BmRequestClient.getInstance().userApi.getSingleKeyBean(data)
    }
}
