/*
 * Connects the user page view to UserPageModel: each call fetches a Flowable from the model and
 * hands it, with an OnResult callback, to the inherited execution helper.
 */
package com.lanberix.assistant.mvp.presenter

import com.lanberix.assistant.mvp.contract.UserPageContract
import com.lanberix.assistant.mvp.model.UserPageModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.UserInfoBean
import com.drasalia.basecommonlib.entity.DataObject

class UserPagePresenter : SyvimexPresenter<UserPageContract.View>(), UserPageContract.Presenter {

    private var model: UserPageContract.Model = UserPageModel()

    override fun getUserInfo(data: Map<String?, Any?>?) {
        execution(model.getUserInfo(data), object : OnResult<UserInfoBean?> {
            override fun onResult(result: DataObject<UserInfoBean?>) {
                // The whole DataObject is passed on, so the view decides how to read its status
                // and payload.
                mView.setUserInfo(result)
            }
        })
    }

    override fun scriptLike(data: Map<String?, Any?>?) {
        execution(model.scriptLike(data), object : OnResult<Any?> {
            override fun onResult(result: DataObject<Any?>) {

            }
        })
    }

}
