/*
 * Fragment base that listens for the same three download events on the default EventBus, wraps
 * each payload in a Message with its own code and hands it to a Handler, whose callback calls
 * updateProgress, handleExcption or handleAppDelete. The Handler is built without a Looper
 * argument, so it uses the looper of the thread constructing the fragment, and hooks run there
 * rather than on the posting thread. Messages whose payload is null are dropped before any hook is
 * called.
 */
package com.torvenix.downframework.ui.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import com.torvenix.downframework.manage.MessageManage;
import com.drasalia.basecommonlib.forum.event.NotifyAppDeleteEvent;
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent;
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 利用Eventbus事件 展示下载过程中的进度
 */
public abstract class BaseObserverForumFragment extends SyvimexFragment {

    /**
     * Message codes private to the handler below; each subscriber uses one and the callback
     * switches on it.
     */
    private final static int PROGRESS_UPDATE = 0x1;
    private final static int PROGRESS_EXCEPTION = 0x2;
    private final static int APP_DELETE = 0x3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity field is set in SyvimexFragment.onAttach, which runs before onCreate, so it
        // is already non-null here.
        MessageManage.getInstance().init(activity);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again when the view is recreated while the fragment lives on, and
        // EventBus rejects registering the same subscriber twice, hence the check; unregistering
        // waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEvent(NotifyProgressEvent notifyProgressEvent) {
        Message message = new Message();
        message.what = PROGRESS_UPDATE;
        message.obj = notifyProgressEvent.object;
        handler.sendMessage(message);
    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent notifyExceptionEvent) {
        Message message = new Message();
        message.what = PROGRESS_EXCEPTION;
        message.obj = notifyExceptionEvent.object;
        handler.sendMessage(message);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent notifyAppDeleteEvent) {
        Message message = new Message();
        message.what = APP_DELETE;
        message.obj = notifyAppDeleteEvent.object;
        handler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        MessageManage.getInstance().release();
    }

    /**
     * 处理APP删除 的具体逻辑
     */
    public void handleAppDelete(Object obj) {
    }

    /**
     * 处理各种异常状态
     */
    public void handleExcption(Object obj) {
    }

    /**
     * 更新下载进度
     */
    public int updateProgress(Object obj) {
        return 0;
    }

    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case PROGRESS_UPDATE:
                if (message.obj != null) {
                    updateProgress(message.obj);
                }
                break;
            case PROGRESS_EXCEPTION:
                if (message.obj != null) {
                    handleExcption(message.obj);
                }
                break;
            case APP_DELETE:
                if (message.obj != null) {
                    handleAppDelete(message.obj);
                }
                break;
        }
        // Returning false also lets Handler.handleMessage run, which is not overridden here, so
        // nothing more happens.
        return false;
    });
}
