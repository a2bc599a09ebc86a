/*
 * Requests developer level information and hands the wrapped list of levels to the view. The model
 * is created lazily on first call, and the inherited execution helper invokes the callback that
 * forwards the reply.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.DeveloperLevelContract
import com.lanberix.developerlibrary.mvp.model.DeveloperLevelModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.LevelBean
import com.drasalia.basecommonlib.entity.DataObject
import java.util.ArrayList

class DeveloperLevelPresenter : SyvimexPresenter<DeveloperLevelContract.View>(), DeveloperLevelContract.Presenter {
    private val model: DeveloperLevelContract.Model by lazy { DeveloperLevelModel() }

    override fun getDeveloperLevelInfo(date: Map<String, Any>) {
        execution(model.getDeveloperLevelInfo(date), object : OnResult<ArrayList<LevelBean>> {
            override fun onResult(dataObject: DataObject<ArrayList<LevelBean>>) {
                // Passed to the view without a null check.
                mView.setDeveloperLevelInfo(dataObject)
            }
        })
    }
}
