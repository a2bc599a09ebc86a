/*
 * Defines the MVP roles for two paged order lists, the user's orders and free orders, each fetched
 * with a page number and page size.
 */
package com.lanberix.assistant.cloudphone.mvp.contract;

import com.lanberix.assistant.cloudphone.base.SyvimexView;
import com.drasalia.basecommonlib.bean.cloudphone.MyOrderListInfo;

import io.reactivex.Flowable;

public interface MyOrderContract {
    interface View extends SyvimexView {
        /**
         * page is handed back with its data so the view knows which page it received.
         */
        void getMyOrderListResponse(int page, MyOrderListInfo myOrderListInfo);

        void getFreeOrderListResponse(int page, MyOrderListInfo myOrderListInfo);
    }

    interface Model {

        Flowable<MyOrderListInfo> getMyOrderList(int currentPageNo,int pageSize);

        Flowable<MyOrderListInfo> getFreeOrderList(int currentPageNo, int pageSize);
    }

    interface Presenter {
        void getMyOrderList(int currentPageNo,int pageSize);

        void getFreeOrderList(int currentPageNo, int pageSize);
    }
}
