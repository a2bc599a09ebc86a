/*
 * Backs the message center screen. It fetches message pages by type and page number, and it marks
 * messages read, either every message of one type or a single message by id. Page results reach
 * the view only while it is attached; read requests report nothing back.
 */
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

public class MessageCenterPresenter extends SyvimexPresenter<MessageCenterContract.View> implements MessageCenterContract.Presenter {
    /**
     * Typed as the contract interface, so any MessageCenterContract.Model implementation could be
     * assigned here.
     */
    private MessageCenterContract.Model model = new MessageCenterModel();


    @Override
    public void getMessageList(final int page, int type) {
        NetWorkUtils.checkNetworkState();
        model.getMessageList(type, page)
                .compose(RxScheduler.<MessagePageInfo>FlowableIoOnMain())
                .as(mView.<MessagePageInfo>bindAutoDispose())
                .subscribe(res -> {
                    // The page is echoed so the view knows whether the result replaces its list.
                    // hideLoading runs on both paths, so the spinner clears even on failure, where
                    // the list is null.
                    if (isViewAttach()) {
                        mView.getMessageList(page,res);
                        mView.hideLoading();
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.getMessageList(page,null);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Marks every message of the given type read by sending the type as a string parameter. The
     * response and any error are both ignored, so the view learns nothing of the outcome.
     */
    @Override
    public void readMessageAll(int type) {
        NetWorkUtils.checkNetworkState();
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        model.readMessage(map)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(res -> {
                }, throwable -> {
                });
    }

    /**
     * Same read request as readMessageAll but keyed by "uniqueId". The id is sent as its decimal
     * string, so 42 becomes "42", and the outcome is discarded.
     */
    @Override
    public void readMessageById(int messageId) {
        NetWorkUtils.checkNetworkState();
        Map<String, String> map = new HashMap<>();
        map.put("uniqueId", messageId + "");
        model.readMessage(map)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(res -> {
                }, throwable -> {
                });
    }
}
