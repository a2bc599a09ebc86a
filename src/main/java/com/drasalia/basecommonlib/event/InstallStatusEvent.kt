/*
 * Event that bundles an Activity, a FragmentManager and an AppInfo into one mutable object.
 */
package com.drasalia.basecommonlib.event

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.drasalia.downframework.data.entity.AppInfo

class InstallStatusEvent(var activity: Activity, var fragmentManager: FragmentManager, var appInfo: AppInfo) {

}
