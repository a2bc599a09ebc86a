/*
 * Implements the integral-withdrawal Model with four thin calls: page data, account list, setting
 * a default account and submitting an application. Each passes its map to the shared request
 * client's user API and returns the Flowable.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.IntegralWithdrawContract
import com.drasalia.basecommonlib.bean.IntegralWithdrawPageBean
import com.drasalia.basecommonlib.bean.WithdrawAccountBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient

import io.reactivex.Flowable

import java.util.ArrayList

/**
 * 积分提现的model类
 */
class IntegralWithdrawModel : IntegralWithdrawContract.Model {

    //获取积分提现页面
    override fun getIntegralWithdrawPage(data: Map<String, Any>): Flowable<DataObject<IntegralWithdrawPageBean>> {
        return BmRequestClient.getInstance().userApi.getIntegralWithdrawPage(data)

    }
    //获取账户列表
    override fun getAccountList(map: Map<String, Any>): Flowable<DataObject<ArrayList<WithdrawAccountBean>>> {
        return BmRequestClient.getInstance().userApi.getAccountList(map)
    }
    //设置账户为默认账户
    override fun setAccountDefault(map: Map<String, Any>): Flowable<DataObject<Any>> {
        return BmRequestClient.getInstance().userApi.setAccountDefault(map)
    }
    //积分提现提交申请
    override fun integralWithdrawApply(map: Map<String, Any>): Flowable<DataObject<Any>> {
        // The submission result is typed DataObject<Any>, so success or failure can only be read
        // from the wrapper itself, not from a typed payload.
        return BmRequestClient.getInstance().userApi.integralWithdrawApply(map)
    }
}
