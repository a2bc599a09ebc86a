/*
 * Requests the wish list from MakeWishListModel with a caller-supplied parameter map. It forwards
 * the resulting DataObject, which holds an ArrayList of MakeWishListBean, to the view through
 * setMakeWishList.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.MakeWishListContract
import com.lanberix.developerlibrary.mvp.model.MakeWishListModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.MakeWishListBean
import com.drasalia.basecommonlib.entity.DataObject

class MakeWishListPresenter : SyvimexPresenter<MakeWishListContract.View>(),
    MakeWishListContract.Presenter {

    private val model by lazy {
        MakeWishListModel()
    }

    /**
     * The map is passed unchanged, and no boolean flag is given to execution here, unlike the
     * calls in IntegralWithdrawPresenter.
     */
    override fun getMakeWishList(data: Map<String, Any>) {
        execution(model.getMakeWishList(data),
            object : OnResult<ArrayList<MakeWishListBean>> {
                override fun onResult(dataObject: DataObject<ArrayList<MakeWishListBean>>) {
                    mView.setMakeWishList(dataObject)
                }
            }
        )
    }


}
