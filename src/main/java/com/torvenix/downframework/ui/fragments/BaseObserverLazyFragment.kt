/*
 * Base for lazily loaded fragments that react to download progress, progress errors and
 * app-deletion events. Once its view exists, the fragment subscribes to EventBus. Each event is
 * wrapped in a Message with its own tag and posted to a Handler, whose callback calls the matching
 * overridable hook. Subclasses override updateProgress, handleExcption or handleAppDelete, and the
 * defaults do nothing. MessageManage is initialised with the host activity in onCreate and
 * released in onDestroy after unsubscribing.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.databinding.ViewDataBinding
import com.torvenix.downframework.manage.MessageManage
import com.drasalia.basecommonlib.base.fragment.LazyVmFragment
import com.drasalia.basecommonlib.forum.event.NotifyAppDeleteEvent
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseObserverLazyFragment<T : ViewDataBinding> : LazyVmFragment<T>() {

    companion object {

        // 下载进度更新 handler 消息标记
        private const val PROGRESS_UPDATE = 1
        // 进度异常 handler 消息标记
        private const val PROGRESS_EXCEPTION = 2
        // 应用删除 handler 消息标记
        private const val APP_DELETE = 3

    }

    /**
     * Built on the looper of the thread that creates the fragment, so hooks run there even when an
     * event is posted from another thread.
     */
    private val handler = Handler(object : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            when (message.what) {
                PROGRESS_UPDATE -> {
                    // A null payload is dropped, so the hooks never receive null even though their
                    // parameter is nullable.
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
            // Returning false lets the Handler's own handleMessage run afterwards, and the base
            // Handler leaves that empty.
            return false
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MessageManage.getInstance().init(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs again whenever the view is rebuilt; this check stops a second
        // registration, which EventBus rejects with an exception.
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
     * The handler ignores the returned value.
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
