/*
 * Presenter for the cloud phone connect screen: it subscribes to the model's requests, binds each
 * subscription to the view through bindAutoDispose, and passes each result to the view, or null
 * when the request fails. Results are delivered only while isViewAttach() holds, so a response
 * arriving after the view is gone is dropped. Connecting is a two-step chain: getDdyConnectInfo
 * fetches connect data, then requestOrderDetail asks DdyOrderHelper for the order before the view
 * is told.
 */
package com.lanberix.assistant.cloudphone.mvp.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.mvp.contract.ConnectCloudPhoneContract;
import com.lanberix.assistant.cloudphone.mvp.model.ConnectCloudPhoneModel;
import com.lanberix.assistant.cloudphone.util.NetWorkUtils;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ConnectCloudPhonePresenter extends SyvimexPresenter<ConnectCloudPhoneContract.View> implements ConnectCloudPhoneContract.Presenter {
    private static final int MAX_TOUCHPOINTS = 2;
    private static final String TAG = "RemoteIME_client";
    private ConnectCloudPhoneModel model;
    private Gson gson;

    public ConnectCloudPhonePresenter() {
        this.model = new ConnectCloudPhoneModel();
        gson = new Gson();
    }

    /**
     * 重启
     */
    @Override
    public void reBootPhone(int postType, long id) {
        NetWorkUtils.checkNetworkState();
        // mView is dereferenced here for bindAutoDispose, so a view must be attached when this is
        // called, even though the callbacks check isViewAttach() again later.
        model.reBootPhone(postType, id)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DataObject>() {
                    @Override
                    public void accept(DataObject dataObject) {
                        if (isViewAttach()) {
                            // Reboot and reset share registerCallback, so the view gets the same
                            // callback for both operations and a null argument when either fails.
                            mView.registerCallback(dataObject);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttach()) {
                            mView.registerCallback(null);
                        }
                    }
                });
    }

    /**
     * 重置
     */
    @Override
    public void reSetPhone(int postType, long id) {
        NetWorkUtils.checkNetworkState();
        model.reSetPhone(postType, id)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DataObject>() {
                    @Override
                    public void accept(DataObject dataObject) {
                        if (isViewAttach()) {
                            mView.registerCallback(dataObject);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttach()) {
                            mView.registerCallback(null);
                        }
                    }
                });
    }

    @Override
    public void getCloudPhoneInfo(final int page) {
        NetWorkUtils.checkNetworkState();
        model.getCloudPhoneInfo(page)
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CloudPhoneInfo>() {
                    @Override
                    public void accept(CloudPhoneInfo result) {
                        if (isViewAttach()) {
                            // The page number is echoed back so the view can tell which page the
                            // list, or the null failure marker, belongs to.
                            mView.getCloudPhoneListInfo(page, result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        if (isViewAttach()) {
                            mView.getCloudPhoneListInfo(page, null);
                        }
                    }
                });
    }

    @Override
    public void getMessageUnreadInfo() {
        model.getMessageUnreadInfo()
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<MessageUnreadInfo>() {
                    @Override
                    public void accept(MessageUnreadInfo info) {
                        if (isViewAttach()) {
                            mView.getMessageUnreadInfo(info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttach()) {
                            mView.getMessageUnreadInfo(null);
                        }
                    }
                });
    }

    /**
     * Fills clipboardDatas from the JSON history list and the current clipboard text, keeping at
     * most ten entries when new text is added. With a history of 10 entries and text that differs
     * from the first, the text goes to index 0, followed by the first 9 history entries, 10 in
     * all. With 4 entries the result has 5. If the text equals the first entry, only the history
     * is copied. clipboardDatas is appended to, never cleared.
     */
    @Override
    public void fillClipBoardData(String clipboardManagerText, String historyList, List<String> clipboardDatas) {
        if (!TextUtils.isEmpty(historyList)) {
            try {
                List<String> historyDataList = new Gson().fromJson(historyList, new TypeToken<List<String>>() {
                }.getType());
                // Text identical to the newest history entry is not added again, so the same text
                // never appears twice at the top.
                if (!TextUtils.isEmpty(clipboardManagerText) && !clipboardManagerText.equals(historyDataList.get(0))) {
                    clipboardDatas.add(0, clipboardManagerText);
                    // Only a history of exactly 10 is trimmed; its last entry is dropped to make
                    // room for the new text.
                    if (historyDataList.size() == 10) {
                        clipboardDatas.addAll(historyDataList.subList(0, 9));
                    } else {
                        clipboardDatas.addAll(historyDataList);
                    }
                } else {
                    clipboardDatas.addAll(historyDataList);
                }
            } catch (Exception e) {
                // Malformed JSON, or any other error while reading the history, is only logged;
                // clipboardDatas keeps whatever was added before the failing step.
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(clipboardManagerText)) {
            clipboardDatas.add(0, clipboardManagerText);
        }
    }

    @Override
    public void getDdyConnectInfo(final CloudPhoneInfo.ContentBean cloudPhoneInfo) {
        NetWorkUtils.checkNetworkState();
        model.getDdyConnectInfo(cloudPhoneInfo.getCloudPhoneId())
                .compose(RxScheduler.FlowableIoOnMain())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DataObject<DdyConnectInfo>>() {
                    @Override
                    public void accept(DataObject<DdyConnectInfo> dataObject) {
                        if (isViewAttach()) {
                            // When there is content the view is not told yet; requestOrderDetail
                            // finishes the chain and makes the callback.
                            if (dataObject.hasContent()) {
                                DdyConnectInfo ddyConnectInfo = dataObject.getContent();
                                requestOrderDetail(cloudPhoneInfo, ddyConnectInfo);
                            } else {
                                mView.getDdyConnectInfo(cloudPhoneInfo, null);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isViewAttach()) {
                            mView.getDdyConnectInfo(cloudPhoneInfo, null);
                        }
                    }
                });
    }

    /**
     * Second step of the connect chain: asks DdyOrderHelper for the order of the Ddy instance,
     * then reports to the view with the connect info on success or null on failure. The instance
     * id string must parse as a long, or Long.parseLong throws before any request is made.
     */
    public void requestOrderDetail(CloudPhoneInfo.ContentBean cloudPhoneInfo, DdyConnectInfo ddyConnectInfo) {
        DdyOrderHelper.getInstance().requestOrderDetail(Long.parseLong(ddyConnectInfo.getDdYunInstanceId()), ddyConnectInfo.getAppKey(), "", "", new DdyOrderContract.TCallback<DdyOrderInfo>() {
            @Override
            public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                Log.e("requestOrderDetail", "onSuccess");
                if (isViewAttach()) {
                    if (null != ddyOrderInfo) {
                        // The order info is stored on the bean passed in, so the view sees it
                        // through cloudPhoneInfo. A null order leaves the bean's earlier value in
                        // place but still counts as success.
                        cloudPhoneInfo.setDdyOrderInfo(ddyOrderInfo);
                    }
                    mView.getDdyConnectInfo(cloudPhoneInfo, ddyConnectInfo);
                }
            }

            @Override
            public void onFail(DdyOrderErrorConstants ddyOrderErrorConstants, String s) {
                Log.e("requestOrderDetail", "onFail：" + s);
                if (isViewAttach()) {
                    // A failed order lookup discards the connect info already fetched, so the view
                    // gets the same null as when the first request fails.
                    mView.getDdyConnectInfo(cloudPhoneInfo, null);
                }
            }
        });
    }
}
