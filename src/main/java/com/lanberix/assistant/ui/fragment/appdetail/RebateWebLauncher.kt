/*
 * Opens the self-rebate web page through the web view route. Its address is the H5_YY3_DOMAIN
 * property followed by the fragment's current app id and name as query values.
 */
package com.lanberix.assistant.ui.fragment.appdetail

import android.os.Bundle
import com.torvenix.resource.Provider
import com.drasalia.basecommonlib.bean.RebateDetailsEntity
import com.drasalia.basecommonlib.utils.ARouterUtils

internal class RebateWebLauncher(private val rebateDetails: RebateDetailsEntity, private val fragment: AppDetailsTailFragment) :
    () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        // If mAppInfo, app, id or name is null, the text null is appended in its place, and the
        // name is added without URL encoding.
        bundle.putString(
            "url",
            StringBuilder().append(Provider.getProperty("H5_YY3_DOMAIN"))
                .append("yy-h5/sdk-node/selfrebate/rebate?id=")
                .append(fragment.mAppInfo?.app?.id).append("&appName=")
                .append(fragment.mAppInfo?.app?.name)
                .toString()
        )
        ARouterUtils.byPathParams(bundle, "/webModule/BmWebViewActivity")
    }
}
