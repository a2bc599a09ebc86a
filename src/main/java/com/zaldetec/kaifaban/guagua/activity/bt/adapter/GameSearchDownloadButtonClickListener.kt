/*
 * A private singleton click listener whose onClick ignores the clicked view.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.view.View

private object GameSearchDownloadButtonClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
