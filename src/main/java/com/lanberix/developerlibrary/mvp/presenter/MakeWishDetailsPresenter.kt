/*
 * Loads one wish's details and sends a praise change, each through the inherited execution call on
 * a lazily built MakeWishDetailsModel. Only the details request reports back, through
 * mView.setMakeWishDetails.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.MakeWishDetailsContract
import com.lanberix.developerlibrary.mvp.model.MakeWishDetailsModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.MakeWishDetailsBean
import com.drasalia.basecommonlib.entity.DataObject

class MakeWishDetailsPresenter : SyvimexPresenter<MakeWishDetailsContract.View>(),
    MakeWishDetailsContract.Presenter {

    private val model by lazy {
        MakeWishDetailsModel()
    }

    override fun getMakeWishDetails(data: Map<String, Any>) {
        execution(model.getMakeWishDetails(data),
            object : OnResult<MakeWishDetailsBean> {
                override fun onResult(dataObject: DataObject<MakeWishDetailsBean>) {
                    mView.setMakeWishDetails(dataObject)
                }
            }
        )
    }

    /**
     * Both values go straight to the model. The empty onResult means the view is not told whether
     * the praise change went through.
     */
    override fun praiseDetails(praiseState: Int, makeWishId: Int) {
        execution(
            model.praiseDetails(praiseState,makeWishId),
            object : OnResult<Any> {
                override fun onResult(dataObject: DataObject<Any>) {
                }
            }
        )
    }


}
