/*
 * Fetches the user's income figures and passes the UserIncomeBean result to the view through
 * setUserIncome.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.MyUserIncomeContract
import com.lanberix.developerlibrary.mvp.model.MyUserIncomeModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.UserIncomeBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.MD5Util

class MyUserIncomePresenter : SyvimexPresenter<MyUserIncomeContract.View>(),
    MyUserIncomeContract.Presenter {

    private val model by lazy { MyUserIncomeModel() }

    /**
     * Takes no arguments. The request map comes entirely from MD5Util.getPublicParams(), which is
     * called anew on each request, so callers cannot add parameters here.
     */
    override fun getUserIncome() {
        execution(model.getUserIncome(MD5Util.getPublicParams()), object : OnResult<UserIncomeBean> {
            override fun onResult(dataObject: DataObject<UserIncomeBean>) {
                mView.setUserIncome(dataObject)
            }
        })
    }

}
