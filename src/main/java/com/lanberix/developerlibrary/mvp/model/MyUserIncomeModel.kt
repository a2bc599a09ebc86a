/*
 * Fetches the user's income for the "my" section: the caller's map goes unchanged to
 * userApi.getUserIncome, and the returned Flowable carries one UserIncomeBean inside a DataObject.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.MyUserIncomeContract
import com.drasalia.basecommonlib.bean.UserIncomeBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient
import io.reactivex.Flowable

/**
 * 我的 用户收入获取实现类
 */
class MyUserIncomeModel : MyUserIncomeContract.Model {

    override fun getUserIncome(data: Map<String, Any>): Flowable<DataObject<UserIncomeBean>> {
        return BmRequestClient.getInstance().userApi.getUserIncome(data)
    }
}
