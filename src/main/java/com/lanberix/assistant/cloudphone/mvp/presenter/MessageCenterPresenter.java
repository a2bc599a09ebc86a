package com.lanberix.assistant.cloudphone.mvp.presenter;

import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.mvp.contract.MessageCenterContract;
import com.lanberix.assistant.cloudphone.mvp.model.MessageCenterModel;
import com.lanberix.assistant.cloudphone.util.NetWorkUtils;
import com.drasalia.basecommonlib.bean.cloudphone.MessagePageInfo;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.RxScheduler;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the message list. It also marks messages as read, either all of one type or a
 * single message.
 */
public class MessageCenterPresenter extends SyvimexPresenter<MessageCenterContract.View> implements MessageCenterContract.Presenter {
    private MessageCenterContract.Model model = new MessageCenterModel();


    @Override
    public void getMessageList(final int type,int page) {
        NetWorkUtils.checkNetworkState();
        model.getMessageList(type, page)
                .compose(RxScheduler.<DataObject<MessagePageInfo>>FlowableIoOnMain())
                .as(mView.<DataObject<MessagePageInfo>>bindAutoDispose())
                .subscribe(res -> {
                    // The type is echoed so the view knows which list the result is for.
                    // hideLoading runs on both paths, so the spinner clears even on failure, where
                    // the list is null.
                    if (isViewAttach()) {
                        mView.getMessageList(type,res);
                        mView.hideLoading();
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.getMessageList(type,null);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void readMessageAll(int type) {
        NetWorkUtils.checkNetworkState();
        Map map = new HashMap<>();
        map.put("type", type + "");
        model.readMessage(map)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(res -> {
                }, throwable -> {
                });
    }

    @Override
    public void readMessageById(int messageId) {
        NetWorkUtils.checkNetworkState();
        Map map = new HashMap<>();
        map.put("uniqueId", messageId + "");
        model.readMessage(map)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(res -> {
                }, throwable -> {
                });
    }
}
