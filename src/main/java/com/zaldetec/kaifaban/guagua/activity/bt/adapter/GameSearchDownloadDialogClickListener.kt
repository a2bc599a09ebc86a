/*
 * A private singleton dialog listener whose onClick ignores both the dialog and the pressed button
 * index.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.content.DialogInterface

private object GameSearchDownloadDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
