/*
 * Opens the transfer-apply web page for the entity's app. The base address comes from
 * BmConstants.getCurrentNetworkUrl, which chooses between the test and live constants, and the
 * appId is appended directly after it.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drasalia.basecommonlib.bean.PeripheralInformationEntity
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.utils.PageJumpUtil

internal class PeripheryApplyClickListener(private val information: PeripheralInformationEntity, private val activity: FragmentActivity, private val fragment: AppDetailsTailFragment, private val entity: PeripheralInformationEntity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view is not read, so every view that shares this listener opens the same
        // page for the same appId.
        PageJumpUtil.goWebView(
            activity,
            StringBuilder().append(
                BmConstants.getCurrentNetworkUrl(
                    BmConstants.TRANSFER_APPLY_TEST,
                    BmConstants.TRANSFER_APPLY
                )
            ).append(information.appId).toString(),
            1,
            ""
        )
    }
}
