/*
 * Fetches one page of withdrawal records. A type string chooses between two model endpoints, and
 * the result is forwarded to the view through the inherited execution helper.
 */
package com.lanberix.developerlibrary.mvp.presenter

import com.lanberix.developerlibrary.mvp.contract.WithdrawRecordContract
import com.lanberix.developerlibrary.mvp.model.WithdrawRecordModel
import com.drasalia.basecommonlib.base.SyvimexPresenter
import com.drasalia.basecommonlib.bean.WithdrawRecordBean
import com.drasalia.basecommonlib.entity.DataObject
import com.drasalia.basecommonlib.utils.MD5Util

class WithdrawRecordPresenter : SyvimexPresenter<WithdrawRecordContract.View>(), WithdrawRecordContract.Presenter {
    private val model: WithdrawRecordContract.Model by lazy {
        WithdrawRecordModel()
    }

    /**
     * Only the exact string "developer" selects developer records; any other value, including
     * "Developer" or an empty string, queries integral records.
     */
    override fun getWithdrawRecord(pageNum: Int, pageSize: Int, type: String) {
        // Paging keys are added on top of the public params, and the same map goes to either
        // endpoint. For example, (2, 20, "developer") sends pageNum=2 and pageSize=20 to
        // getDeveloperWithdrawRecord.
        val map = MD5Util.getPublicParams().apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
        }
        execution(
            if (type == "developer") {
                model.getDeveloperWithdrawRecord(map)
            } else {
                model.getIntegralWithdrawRecord(map)
            },
            object :SyvimexPresenter.OnResult<WithdrawRecordBean>{
                override fun onResult(result: DataObject<WithdrawRecordBean>) {
                    mView.setWithdrawRecord(result)
                }
            }
        )
    }
}
