/*
 * Fetches developer level information as a list of LevelBean by passing the parameter map to the
 * shared request client's user API and returning its Flowable untouched.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.DeveloperLevelContract
import com.drasalia.basecommonlib.bean.LevelBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient

import io.reactivex.Flowable

import java.util.ArrayList

/**
 * 开发者等级model类
 */
class DeveloperLevelModel : DeveloperLevelContract.Model {
    override fun getDeveloperLevelInfo(data: Map<String, Any>): Flowable<DataObject<ArrayList<LevelBean>>> {
        return BmRequestClient.getInstance().userApi.getDeveloperLevel(data)
    }
}
