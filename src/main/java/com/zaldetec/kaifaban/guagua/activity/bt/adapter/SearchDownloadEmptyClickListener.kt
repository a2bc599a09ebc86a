/*
 * Shared singleton listener that ignores every click on a search download button.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.view.View

/**
 * 空点击监听，什么都不做
 */
object SearchDownloadEmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // 不做任何操作
    }

}
