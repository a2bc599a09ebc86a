package com.drasalia.basecommonlib.utils

import android.app.Activity
import java.util.LinkedList

/**
 * Keeps one process-wide list of activities in the order they were added, so the last entry is the
 * newest and the first is the oldest. Callers register an activity with addActivity and drop it
 * with removeActivity. The other methods read the list or finish entries whose runtime class
 * matches exactly. Only addActivity, saveOneActivity and killActivity hold the class lock.
 */
object ActivityManager {
    // Activity列表
    private val activityList: MutableList<Activity> = LinkedList()

    val lastActivity: Activity?
        //获取当前Activity
        get() {
            var activity: Activity? = null
            // Returns null on an empty list, otherwise the most recently added entry.
            if (activityList.size > 0) {
                activity = activityList[activityList.size - 1]
            }
            return activity
        }

    val firstActivity: Activity?
        //获取第一个Activity
        get() {
            var activity: Activity? = null
            if (activityList.size > 0) {
                activity = activityList[0]
            }
            return activity
        }

    //添加Activity到列表
    fun addActivity(activity: Activity) {
        synchronized(ActivityManager::class.java) {
            // The contains check keeps each instance in the list at most once.
            if (!activityList.contains(activity)) {
                activityList.add(activity)
            }
        }
    }

    fun removeActivity(activity: Activity?) {
        if (activityList.contains(activity)) {
            activityList.remove(activity)
        }
        return
    }

    //关闭所有Activity
    fun exit() {
        for (activity in activityList) {
            activity.finish()
        }
        // Clearing after finishing leaves the list empty, unlike finish().
        activityList.clear()
    }

    //关闭所有Activity
    fun finish() {
        // The list is left untouched, so finished activities stay listed until removeActivity
        // drops them.
        for (activity in activityList) {
            activity.finish()
        }
    }

    //只保留一个Activity
    fun saveOneActivity(activitySaveClass: Class<*>, activityFinishClass: Class<*>) {
        if (activityList == null) return
        synchronized(ActivityManager::class.java) {
            val it = activityList!!.iterator()
            while (it.hasNext()) {
                val activity = it.next()
                // Classes are compared by identity, so subclasses do not match. Activities of
                // either class are kept; every other one is removed and finished.
                if (activity.javaClass === activitySaveClass) {
                    continue
                } else if (activity.javaClass === activityFinishClass) {
                    continue
                }
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the walk.
                it.remove()
                activity.finish()
            }
        }
    }

    //销毁Activity
    fun killActivity(activityClass: Class<*>) {
        if (activityList == null) return
        synchronized(ActivityManager::class.java) {
            val it = activityList!!.iterator()
            while (it.hasNext()) {
                val activity = it.next()
                // Every instance of the class is removed and finished, not just the first.
                if (activity.javaClass === activityClass) {
                    it.remove()
                    activity.finish()
                }
            }
        }
    }

    //查询Activity是否在运行
    fun activityClassIsLive(activityClass: Class<*>): Boolean {
        if (activityList == null) return false
        for (activity in activityList) {
            // Returns true as soon as one instance of the exact class is listed, even if it is
            // finishing.
            if (activity.javaClass === activityClass) {
                return true
            }
        }
        return false
    }

    fun activityClassIsLiveReume(activityClass: Class<*>): Boolean {
        if (activityList == null) return false
        for (activity in activityList) {
            if (activity.javaClass === activityClass) {
                // Only the first listed instance decides the answer. If it is finishing, the
                // result is false even when a later instance is not.
                return !activity.isFinishing
            }
        }
        return false
    }
}
