package com.lanberix.assistant.cloudphone.mvp.contract;

import com.lanberix.assistant.cloudphone.base.SyvimexView;
import com.drasalia.basecommonlib.bean.cloudphone.MessagePageInfo;
import com.drasalia.basecommonlib.entity.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface MessageCenterContract {
    interface View extends SyvimexView {
        /**
         * isRefresh is an int flag passed with the page data.
         */
        void getMessageList(int isRefresh, MessagePageInfo messagePageInfo);
    }

    interface Presenter {
        void getMessageList(int currentPageNo, int pageSize);

        void readMessageById(int id);

        void readMessageAll(int type);
    }

    interface Model {

        Flowable<MessagePageInfo> getMessageList(int currentPageNo, int pageSize);

        /**
         * Reading one message and reading all share this model call. The difference lies only in
         * the string parameter map.
         */
        Flowable<DataObject<Integer>> readMessage(Map<String, String> requestParamsMap);
    }
}
