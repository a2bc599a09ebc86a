/*
 * On a guarded click, opens the playing web view with the entity's H5 play URL and its app id. A
 * null app gives id 0, which is widened to Long; the final argument is always an empty string.
 */
package com.zaldetec.kaifaban.guagua.activity.bt.adapter

import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldetec.kaifaban.guagua.view.BmDetailProgressNewButton
import com.drasalia.basecommonlib.bean.AppInfoEntity
import com.drasalia.basecommonlib.interfaces.NoDoubleClickListener
import com.drasalia.basecommonlib.utils.PageJumpUtil

class SearchPlayClickListener(
    private val item: AppInfoEntity,
    private val adapter: AppHistoryVersionAdapter,
    private val downloadLayout: LinearLayout,
    private val button: BmDetailProgressNewButton,
    private val holder: BaseViewHolder
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // A null appPackageH5 passes a null URL straight through to the page jump.
        PageJumpUtil.goToPlayingWebView(
            adapter.context,
            item.appPackageH5?.playSwitchDownloadUrl,
            (item.app?.id ?: 0).toLong(), ""
        )
    }

}
