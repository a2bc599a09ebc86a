/*
 * Base for paged-list fragments that react to download progress, progress errors and app-deletion
 * events. EventBus subscription starts once the view is created. Every event is turned into a
 * tagged Message and handed to a Handler, whose callback dispatches it to an overridable hook:
 * updateProgress, handleExcption or handleAppDelete, all empty by default. MessageManage is set up
 * with the host activity in onCreate and released in onDestroy, right after the fragment
 * unsubscribes.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.databinding.ViewDataBinding
import com.torvenix.downframework.manage.MessageManage
import com.drasalia.basecommonlib.base.fragment.BasePageLoadFragment
import com.drasalia.basecommonlib.forum.event.NotifyAppDeleteEvent
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseObserverPageLoadFragment<Y,T : ViewDataBinding> : BasePageLoadFragment<Y,T>() {

    companion object {

        // 下载进度更新 handler 消息标记
        private const val PROGRESS_UPDATE = 1
        // 进度异常 handler 消息标记
        private const val PROGRESS_EXCEPTION = 2
        // 应用删除 handler 消息标记
        private const val APP_DELETE = 3

    }

    /**
     * Uses the looper of the creating thread, so events posted from worker threads reach the hooks
     * on that thread.
     */
    private val handler = Handler(object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            when (message.what) {
                PROGRESS_UPDATE -> {
                    // Messages without a payload are ignored, so no hook is called with null.
                    message.obj?.let {
                        updateProgress(it)
                    }
                }
                PROGRESS_EXCEPTION -> {
                    message.obj?.let {
                        handleExcption(it)
                    }
                }
                APP_DELETE -> {
                    message.obj?.let {
                        handleAppDelete(it)
                    }
                }
                else -> {
                }
            }
            // Returning false means the Handler also runs its own handleMessage, which does
            // nothing in the base class.
            return false
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MessageManage.getInstance().init(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can be created more than once per fragment; registering an already registered
        // subscriber makes EventBus throw, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun onEvent(event: NotifyProgressEvent) {
        val message = Message()
        message.what = PROGRESS_UPDATE
        message.obj = event.`object`
        handler.sendMessage(message)
    }

    /**
     * The handler discards this return value.
     */
    open fun updateProgress(obj: Any?): Int {
        return 0
    }

    @Subscribe
    fun onEvent(event: NotifyExceptionEvent) {
        val message = Message()
        message.what = PROGRESS_EXCEPTION
        message.obj = event.`object`
        handler.sendMessage(message)
    }

    open fun handleExcption(obj: Any?) {

    }

    @Subscribe
    open fun onEvent(event: NotifyAppDeleteEvent) {
        var message = Message()
        message.what = APP_DELETE
        message.obj = event.`object`
        handler.sendMessage(message)
    }

    open fun handleAppDelete(obj: Any?) {

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy()
        MessageManage.getInstance().release();
    }

}
