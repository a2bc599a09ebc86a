/*
 * Handles callbacks from the push SDK's intent service. A new client id is stored in
 * BmConstant.geTuiClientId and announced with GeTuiClientIdEvent. A transmitted message is parsed
 * as JSON into a GeTuiMessage, a push-flagged MessageReadStatusEvent is posted, and the message
 * detail is fetched by its unique id, with retries on error. The fetched content then decides
 * whether to refresh the home list, pop a detail dialog and show a notification. The mContext and
 * retryTimes fields are shared by all messages the service receives.
 */
package com.lanberix.assistant.cloudphone.ui.service;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanberix.assistant.cloudphone.data.event.GeTuiClientIdEvent;
import com.lanberix.assistant.cloudphone.data.event.HomeCloudPhoneListRefreshEvent;
import com.lanberix.assistant.cloudphone.data.event.MessageReadStatusEvent;
import com.lanberix.assistant.cloudphone.data.event.PushMessageDetailPopEvent;
import com.lanberix.assistant.cloudphone.util.NotificationHelper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.drasalia.basecommonlib.bean.cloudphone.GeTuiMessage;
import com.drasalia.basecommonlib.bean.cloudphone.PushMessageDetailInfo;
import com.drasalia.basecommonlib.constant.BmConstant;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.drasalia.basecommonlib.http.RxScheduler;

import org.greenrobot.eventbus.EventBus;

public class PushIntentService extends GTIntentService {

    /**
     * Overwritten by every transmitted message and read later when the notification is shown, so
     * it holds the context of the latest message.
     */
    private Context mContext;
    private Handler handler = new Handler();
    /**
     * One counter for all detail requests; a new message or any success resets it, which also
     * resets the count of a retry still pending.
     */
    private int retryTimes = 0;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // Stored before the event is posted, so subscribers can read the id from
        // BmConstant.geTuiClientId.
        BmConstant.geTuiClientId = clientId;
        GeTuiClientIdEvent geTuiClientIdEvent = new GeTuiClientIdEvent();
        EventBus.getDefault().post(geTuiClientIdEvent);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        mContext = context;
        try {
            retryTimes = 0;
            byte[] payload = gtTransmitMessage.getPayload();
            // Decoded with the platform default charset; an empty result ends handling before
            // parsing.
            String json = new String(payload);
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // A null payload or malformed JSON throws, and the catch below drops the message.
            GeTuiMessage geTuiMessage = new Gson().fromJson(json, GeTuiMessage.class);
            if (geTuiMessage == null) {
                return;
            }
            // Posted before the detail request, so it fires even if every fetch attempt fails.
            MessageReadStatusEvent event = new MessageReadStatusEvent();
            event.setPush(true);
            EventBus.getDefault().post(event);
            getPushMessageDetail(geTuiMessage.getUniqueId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getPushMessageDetail(long id) {
        BmCloudPhoneClient.getInstance().getBmCloudPhoneService().getPushMessageDetailInfo(id)
                .compose(RxScheduler.FlowableIoOnMain())
                .subscribe(sPushMessageDetailInfo -> {
                    retryTimes = 0;
                    if (sPushMessageDetailInfo != null && sPushMessageDetailInfo.getContent() != null) {
                        decodePushMessageDetailInfo(sPushMessageDetailInfo.getContent());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Gives at most four requests per message: failures at counts 0, 1 and 2
                    // schedule a retry 1500 ms later and raise the count to 1, 2 and 3; a failure
                    // at 3 stops.
                    if (retryTimes < 3) {
                        handler.postDelayed(() -> {
                            retryTimes++;
                            getPushMessageDetail(id);
                        }, 1500);
                    }
                });
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("GTIntentService", "个推在线状态：" + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        int cmd = gtCmdMessage.getAction();
        // Only action 10010 is handled, and its message is cast to BindAliasCmdMessage; other
        // actions are ignored.
        if (cmd == 10010) {
            BindAliasCmdMessage bindAliasCmdMsg = (BindAliasCmdMessage) gtCmdMessage;
            Log.d("GTIntentService", "bind alias result sn = " + bindAliasCmdMsg.getSn() + ", code = " + bindAliasCmdMsg.getCode());
        }
    }

    /**
     * Does nothing when the content has no rule; otherwise the category and the rule's flags
     * choose which events are posted and whether a notification is shown.
     */
    private void decodePushMessageDetailInfo(PushMessageDetailInfo.ContentBean contentBean) {
        if (contentBean.getRule() != null) {
            //刷新首页云手机列表
            switch (contentBean.getCategory()) {
                case 5:
                case 9:
                case 10:
                case 11:
                    EventBus.getDefault().post(new HomeCloudPhoneListRefreshEvent());
                    break;
            }
            //弹窗
            if (contentBean.getCategory() != 6) {
                if (contentBean.getRule().getPop() == 1) {
                    // Kept in BmConstant before the event is posted, so the content stays
                    // reachable after the event is handled.
                    BmConstant.sContentBean = contentBean;
                    EventBus.getDefault().post(new PushMessageDetailPopEvent(contentBean));
                }
                //通知栏
                if (contentBean.getRule().getPushNoticeColumn() == 1) {
                    NotificationHelper.showMessage(mContext, contentBean.getType(), contentBean.getTitle(), contentBean.getContent());
                }
            }
        }
    }
}
