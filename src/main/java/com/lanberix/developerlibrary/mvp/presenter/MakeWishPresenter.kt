/*
 * Submits a wish through MakeWishModel and passes the returned DataObject to the view's
 * submitMakeWithRequest. Its payload is typed Any, so any reading of it happens in the view.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.MakeWishContract
import com.lanberix.developerlibrary.mvp.model.MakeWishModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.entity.DataObject

class MakeWishPresenter : SyvimexPresenter<MakeWishContract.View>(),
    MakeWishContract.Presenter {

    private val model by lazy {
        MakeWishModel()
    }

    /**
     * The model is created on the first submission and reused for later ones.
     */
    override fun submitMakeWith(date: Map<String, Any>) {
        execution(model.submitMakeWith(date),
            object : OnResult<Any> {
                override fun onResult(dataObject: DataObject<Any>) {
                    mView.submitMakeWithRequest(dataObject)
                }
            }
        )
    }


}
