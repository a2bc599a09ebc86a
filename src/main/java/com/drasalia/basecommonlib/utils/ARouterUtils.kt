/*
 * Opens screens by route path through the ARouter singleton, optionally with a Bundle of extras
 * and a request code. The Activity overload lets ARouter start the screen for a result on that
 * activity. The Fragment overload resolves the route itself and starts the Intent from the
 * fragment, so the result comes back to that fragment.
 */
package com.drasalia.basecommonlib.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

class ARouterUtils {
    companion object {

        @JvmStatic
        fun byPathParams(bundle: Bundle, activityPath: String) {
            ARouter.getInstance()
                .build(activityPath)
                .with(bundle)
                .navigation()
        }

        @JvmStatic
        fun byPath(activityPath: String) {
            ARouter.getInstance()
                .build(activityPath)
                .navigation()
        }

        @JvmStatic
        fun byPathParamsResult(
            activity: Activity,
            bundle: Bundle,
            updateAuthenticationCode: Int,
            activityPath: String
        ) {
            // The result is delivered to this activity's onActivityResult with the given code.
            ARouter.getInstance()
                .build(activityPath)
                .with(bundle)
                .navigation(activity, updateAuthenticationCode)
        }


        @JvmStatic
        fun byPathParamsResult(
            fragment: Fragment,
            bundle: Bundle,
            requestCode: Int,
            activityPath: String
        ) {
            val postcard: Postcard = ARouter.getInstance()
                .build(activityPath)
                .with(bundle)
            // completion looks the path up in the route table and fills in the postcard's
            // destination class, which the Intent below needs.
            LogisticsCenter.completion(postcard)
            val intent = Intent(fragment.activity, postcard.destination)
            intent.putExtras(postcard.extras)
            // Starting from the fragment, not its activity, routes the result to this fragment's
            // onActivityResult with requestCode.
            fragment.startActivityForResult(intent, requestCode)
        }

    }
}
