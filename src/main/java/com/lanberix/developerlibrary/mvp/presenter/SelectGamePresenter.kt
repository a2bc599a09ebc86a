/*
 * Fetches the full game list from SelectGameModel using a caller-supplied map. It forwards the
 * result, a List of AppItemBean, to the view's setGameAll.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.SelectGameContract
import com.lanberix.developerlibrary.mvp.model.SelectGameModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.entity.AppItemBean
import com.drasalia.basecommonlib.entity.DataObject

class SelectGamePresenter : SyvimexPresenter<SelectGameContract.View>(),
    SelectGameContract.Presenter {

    private val model by lazy {
        SelectGameModel()
    }

    /**
     * Unlike the wish-list presenters, this result is typed as a read-only List rather than an
     * ArrayList.
     */
    override fun getGameAll(date: Map<String, Any>) {
        execution(model.getGameAll(date),
            object:OnResult<List<AppItemBean>>{
                override fun onResult(dataObject: DataObject<List<AppItemBean>>) {
                    mView.setGameAll(dataObject)
                }
            }
        )
    }


}
