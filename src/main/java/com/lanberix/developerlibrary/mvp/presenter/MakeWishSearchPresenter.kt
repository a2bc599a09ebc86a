/*
 * Runs a wish search through MakeWishSearchModel and forwards the result, an ArrayList of
 * MakeWishListBean, to the view's setSearch. It shares that bean type with MakeWishListPresenter,
 * so search hits and list rows carry the same data shape.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.MakeWishSearchContract
import com.lanberix.developerlibrary.mvp.model.MakeWishSearchModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.MakeWishListBean
import com.drasalia.basecommonlib.entity.DataObject

class MakeWishSearchPresenter : SyvimexPresenter<MakeWishSearchContract.View>(),
    MakeWishSearchContract.Presenter {

    private val model by lazy {
        MakeWishSearchModel()
    }

    override fun getSearch(data: Map<String, Any>) {
        execution(model.getSearch(data),
            object:OnResult<ArrayList<MakeWishListBean>>{
                override fun onResult(dataObject: DataObject<ArrayList<MakeWishListBean>>) {
                    mView.setSearch(dataObject)
                }
            }
        )
    }


}
