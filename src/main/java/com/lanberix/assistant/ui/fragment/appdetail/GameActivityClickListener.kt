/*
 * Handles a click on a game activity entry. If the entity has a jump URL, it opens that page
 * directly. Otherwise it builds an activity-bulletin address from the clicked view's tag and
 * routes to the web view screen with a request code.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.lanberix.assistant.R
import com.torvenix.resource.Provider
import com.drasalia.basecommonlib.bean.GameActivityEntity
import com.drasalia.basecommonlib.utils.ARouterUtils
import com.drasalia.basecommonlib.utils.PageJumpUtil

internal class GameActivityClickListener(private val noticeInfo: GameActivityEntity, private val fragment: AppDetailsTailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!TextUtils.isEmpty(noticeInfo.jumpUrl)) {
            PageJumpUtil.jumpToPage(fragment.context, noticeInfo.jumpUrl, null)
        } else {
            // The view's tag must hold an Int, or the cast throws. A tag of 42 gives the
            // H5_YY3_DOMAIN property followed by
            // yy-h5/sdk-node/activity-bulletin/index?activityId=42.
            val position = v.tag as Int
            val bundle = Bundle()
            bundle.putString(
                "url", StringBuilder().append(Provider.getProperty("H5_YY3_DOMAIN"))
                    .append("yy-h5/sdk-node/activity-bulletin/index?activityId=").append(position)
                    .toString()
            )
            bundle.putString("title", fragment.getString(R.string.announcement_details))
            // GAME_ACTIVITY_CODE is passed with the fragment, so the launch is tied to that
            // fragment and code.
            ARouterUtils.byPathParamsResult(fragment, bundle, AppDetailsTailFragment.GAME_ACTIVITY_CODE, "/webModule/BmWebViewActivity")
        }
    }
}
