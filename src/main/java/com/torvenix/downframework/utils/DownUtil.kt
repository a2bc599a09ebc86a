/*
 * Reads the download manager's task list to set a download count and a red-dot visibility on the
 * views passed in, and offers predicates that classify a task by pairing its download state with
 * its app status. initDownStatus walks every task once, then pushes the two results to whichever
 * optional views are non-null. The remaining functions are pure checks on the two integers.
 */
package com.torvenix.downframework.utils

import android.view.View
import com.example.arouter.ArouterApplcation
import com.torvenix.downframework.service.BMDownloadService
import com.drasalia.basecommonlib.view.CustomLottieView
import com.drasalia.basecommonlib.view.actionbar.SyvimexActionBar

object DownUtil {

    fun initDownStatus(actionBar: SyvimexActionBar? = null, lottieView: CustomLottieView? = null, redPointView: View? = null) {
        var updateCount = 0
        var hasUpdate = false
        BMDownloadService.getDownloadManager(ArouterApplcation.getInstance()).downloadInfoList?.apply {
            for (i in indices) {
                val state = this[i].state
                // && binds tighter than ||, so any entry with appstatus 3 sets hasUpdate whatever
                // its state; for example, state -1 with appstatus 3 sets hasUpdate but is not
                // counted below.
                if (state < 5 && state >= 0 || this[i].appstatus == 3) {
                    // Google Play services and Play Store entries are skipped entirely
                    if ("com.google.android.gms" == this[i].apppackagename || "com.android.vending" == this[i].apppackagename) {
                        // continue also skips the updateCount check below, so these two packages
                        // add nothing once they match here.
                        continue
                    }
                    hasUpdate = true
                }
                if (state <= 2 && state != -1) {
                    updateCount++
                }
            }
        }
        // If downloadInfoList is null, updateCount stays 0 and hasUpdate stays false, so a count
        // of 0 is passed on and the red dot is hidden.
        actionBar?.rightBtn?.setDownloadCount(updateCount)
        lottieView?.setDownloadCount(updateCount)

        actionBar?.setHasDownload(hasUpdate)
        if (hasUpdate) {
            redPointView?.visibility = View.VISIBLE
        } else {
            redPointView?.visibility = View.GONE
        }
    }

    @JvmStatic
    fun isDownloaded(downloadStatus: Int, appStatus: Int): Boolean = downloadStatus == 5 && appStatus == 0

    @JvmStatic
    fun isUpdateDownloaded(downloadStatus: Int, appStatus: Int): Boolean = downloadStatus == 5 && appStatus == 3

    @JvmStatic
    fun showDownLoadBar(downloadStatus: Int, appStatus: Int): Boolean = downloadStatus < 5 && downloadStatus >= 1 && (appStatus <= 0 || appStatus == 3)

    fun isInstalled(downloadStatus: Int, appStatus: Int): Boolean = downloadStatus == 5 && appStatus == 1

    fun isStartable(downloadStatus: Int, appStatus: Int): Boolean = downloadStatus == 5 && appStatus == 2
}
