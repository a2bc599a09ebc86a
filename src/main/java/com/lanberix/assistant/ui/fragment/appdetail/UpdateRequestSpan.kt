/*
 * A text span that, when tapped, shows a two-button dialog and calls the fragment's askUpdate only
 * if the right-hand button is chosen.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import android.text.style.ClickableSpan
import android.view.View
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.view.dialog.BMDialogUtils
import com.drasalia.basecommonlib.view.dialog.BmCommonDialog

internal class UpdateRequestSpan(private val fragment: AppDetailsTailFragment, private val data: AppInfoEntity) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // If the fragment has no context, as when it is detached, the tap does nothing.
        fragment.context?.apply {
            BMDialogUtils.getDialogTwoBtn(this,
                "\u5982\u679c\u8be5\u6e38\u620f\u4e0a\u7ebf\u4e86\u65b0\u7248\u672c\uff0c\u60a8\u53ef\u4ee5\u63d0\u4ea4\u7533\u8bf7\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u66f4\u65b0\u7248\u672c\u54e6~",
                "\u53d6\u6d88",
                "\u63d0\u4ea4\u7533\u8bf7",
                { _, num ->
                    if (num == BmCommonDialog.RIGHT_VIEW)
                        // Any other button number leaves askUpdate uncalled, so no request is
                        // made.
                        fragment.askUpdate()
                }).show()
        }
    }
}
