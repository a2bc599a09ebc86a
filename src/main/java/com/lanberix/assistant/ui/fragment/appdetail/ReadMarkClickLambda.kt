/*
 * When the fragment has rebateGiftCodeBeans and mReadFlag is set, a click shows the notice dialog
 * for them and then calls updateReadMark; otherwise the click does nothing.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanberix.assistant.ui.dialog.AppNoticeDialog

internal class ReadMarkClickLambda(private val activity: FragmentActivity, private val fragment: AppDetailsTailFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        with(fragment) {
            rebateGiftCodeBeans?.apply {
                if (mReadFlag) {
                    // The qualified activity is needed because inside with(fragment) a bare
                    // activity would resolve to the Fragment's own property.
                    AppNoticeDialog.createNewDialog(this@ReadMarkClickLambda.activity, this).show()
                    updateReadMark()
                }
            }
        }
    }
}
