/*
 * Click listener that opens an in-app web page for a peripheral entry, built from an
 * environment-selected base address followed by the stored information's appId.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drasalia.basecommonlib.bean.PeripheralInformationEntity
import com.drasalia.basecommonlib.constant.BmConstants
import com.drasalia.basecommonlib.utils.PageJumpUtil

class PeripheryClickListener(private val information: PeripheralInformationEntity, private val activity: FragmentActivity?, private val fragment: AppDetailsTailFragment, private val entity: PeripheralInformationEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        // getCurrentNetworkUrl picks between the test and regular transfer-apply constants, and
        // the appId is appended with no separator.
        PageJumpUtil.goWebView(
            activity,
            BmConstants.getCurrentNetworkUrl(
                BmConstants.TRANSFER_APPLY_TEST,
                BmConstants.TRANSFER_APPLY
            ) + information.appId,
            1,
            ""
        )
    }
}
