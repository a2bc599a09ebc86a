/*
 * Loads the game list for the game-selection screen by passing the caller's map to
 * userApi.getAllGame and returning its Flowable of AppItemBean entries.
 */
package com.lanberix.developerlibrary.mvp.model

import com.lanberix.developerlibrary.mvp.contract.SelectGameContract
import com.drasalia.basecommonlib.entity.AppItemBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.http.BmRequestClient
import io.reactivex.Flowable

/**
 * 游戏添加选择实现类
 */
class SelectGameModel:SelectGameContract.Model {
    override fun getGameAll(data: Map<String, Any>): Flowable<DataObject<List<AppItemBean>>> {
        return BmRequestClient.getInstance().userApi.getAllGame(data)
    }
}
