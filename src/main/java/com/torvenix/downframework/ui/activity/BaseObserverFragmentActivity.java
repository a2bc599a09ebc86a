/*
 * Base activity that receives download progress, download exception and app-deletion events from
 * the default EventBus and forwards each payload to an overridable hook, which does nothing unless
 * a subclass overrides it. Registration happens in onCreate and is undone in onDestroy, alongside
 * MessageManage init and release on the same instance.
 */
package com.torvenix.downframework.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.torvenix.downframework.manage.MessageManage;
import com.drasalia.basecommonlib.base.BmBaseActivity;
import com.drasalia.basecommonlib.forum.event.NotifyAppDeleteEvent;
import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent;
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent;
import com.drasalia.basecommonlib.utils.DataPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 利用Eventbus事件 获取下载过程中的进度
 */
public abstract class BaseObserverFragmentActivity<T extends ViewDataBinding> extends BmBaseActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No thread mode is given on the subscribers, so EventBus calls the hooks on whatever
        // thread posted the event; overriding hooks that touch views must switch threads
        // themselves.
        EventBus.getDefault().register(this);
        MessageManage.getInstance().init(this);
    }

    @Subscribe
    public void onEvent(NotifyProgressEvent notifyProgressEvent) {
        updateProgress(notifyProgressEvent.object);
    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent notifyExceptionEvent) {
        handleExcption(notifyExceptionEvent.object);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent notifyAppDeleteEvent) {
        handleAppDelete(notifyAppDeleteEvent.object);
    }

    public void handleAppDelete(Object obj) {
    }

    public void handleExcption(Object obj) {
    }

    public int updateProgress(Object obj) {
        return 0;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        MessageManage.getInstance().release();
    }


    /**
     * Returns 1 unless the stored list contains "login"; then "install" gives 2 and "phone" gives
     * 3, the later check winning, so "login,install,phone" yields 3, while "install,phone" without
     * "login" yields 1. Matching is by substring, not by whole entries.
     */
    public int btnStatusOrDownLoadStatus() {
        int status = 1;
        //获取展示评论所需的权限列表
        String commentPower = DataPreferencesUtil.getString("comment_authority_list");
        if (!TextUtils.isEmpty(commentPower) && commentPower.contains("login")) {
            if (commentPower.contains("install")) {
                status = 2;
            }
            if (commentPower.contains("phone")) {
                status = 3;
            }
        }
        return status;
    }
}
