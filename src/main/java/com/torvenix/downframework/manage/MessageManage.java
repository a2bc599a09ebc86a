/*
 * Queues numbered messages onto a single Handler and acts on them later: codes 0 and 1 post
 * progress and exception events, 3 launches an app, 6 starts a run check and 7 shows a toast. The
 * stored Context is used by codes 3, 6 and 7, so init must run before sending them; release clears
 * it. The Handler is built with no Looper argument, so it binds to the looper of the thread that
 * first calls getInstance, and that thread must have one.
 */
package com.torvenix.downframework.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.drasalia.basecommonlib.forum.event.NotifyExceptionEvent;
import com.drasalia.basecommonlib.forum.event.NotifyProgressEvent;
import com.drasalia.downframework.data.entity.AppInfo;

import org.greenrobot.eventbus.EventBus;

public class MessageManage {
    /**
     * Created lazily by getInstance without locking.
     */
    private static MessageManage messageManage = null;

    /**
     * The last Context passed to init. Each caller overwrites it, and it is read only when a
     * message is handled.
     */
    private Context context;

    private MessageManage() {

    }

    public static MessageManage getInstance() {
        if (messageManage == null) {
            messageManage = new MessageManage();
        }
        return messageManage;
    }

    /**
     * Called by DownManage and PointManage before sending, so the most recent caller's Context
     * wins.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void release() {
        this.context = null;
    }

    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Any code other than 0, 1, 3, 6 and 7 is dropped. Codes 3, 6 and 7 cast obj to
            // AppInfo, so they need that type.
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(msg.obj));
                    }
                    break;

                case 3:
                    if (msg.obj != null) {
                        AppInfo acknowledgedAppInfo = (AppInfo) msg.obj;
                        AppManage.getInstance().launchApp(context, acknowledgedAppInfo);
                    }
                    break;
                case 6:
                    if (msg.obj != null) {
                        AppInfo pointAppInfo = (AppInfo) msg.obj;
                        PointManage.getInstance().pointCheck(context, pointAppInfo);
                    }
                    break;
                case 7:
                    if (msg.obj != null) {
                        AppInfo toastAppInfo = (AppInfo) msg.obj;
                        // The stored toast text is shown with "……" appended.
                        Toast.makeText(context, String.format("%s……", toastAppInfo.getToastMessage()), Toast.LENGTH_LONG).show();
                    }
                    break;

                case 0:
                    if (msg.obj != null) {
                        EventBus.getDefault().postSticky(new NotifyProgressEvent(msg.obj));
                    }
                    break;

            }

            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    public Handler getHandler() {

        return handler;

    }

    /**
     * The message is queued, not handled inline. The action runs later on the handler's looper
     * thread, after this method returns.
     */
    public void sendMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        getHandler().sendMessage(msg);
    }
}
