/*
 * Defines the MVP roles for the message list: paged fetches filtered by message type, and marking
 * messages as read.
 */
package com.lanberix.assistant.cloudphone.mvp.contract;

import com.lanberix.assistant.cloudphone.base.SyvimexView;
import com.drasalia.basecommonlib.bean.cloudphone.MessagePageInfo;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface MessageCenterContract {
    interface View extends SyvimexView {
        /**
         * page is the page number that was asked for, passed back with its data.
         */
        void getMessageList(int page, MessagePageInfo messagePageInfo);
    }

    interface Presenter {
        void getMessageList(int currentPageNo, int type);

        void readMessageById(int id);

        void readMessageAll(int type);
    }

    interface Model {

        /**
         * Takes type first and page second, the reverse of the presenter's getMessageList, so the
         * arguments must be swapped when passed through.
         */
        Flowable<MessagePageInfo> getMessageList(int type, int currentPageNo);

        Flowable<DataObject<Integer>> readMessage(Map<String, String> requestParamsMap);
    }
}
