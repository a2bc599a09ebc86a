/*
 * Shared singleton dialog listener that ignores the click, whichever button was pressed.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.content.DialogInterface

object SearchDownloadNoOpDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // do nothing
    }
}
