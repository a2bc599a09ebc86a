/*
 * Declares a single clean-up hook that receives the LifecycleOwner whose work is to be cleared.
 */
package com.drasalia.basecommonlib.interfaces

import androidx.lifecycle.LifecycleOwner

/**
 * 清除 任务接口
 */
interface IObserver {
    fun observerClean(owner: LifecycleOwner)
}
