/*
 * Drives the home screen's cloud phone list. It loads pages of phones, works out each phone's live
 * state through a connect-info request followed by an SDK order-detail lookup, and runs device
 * actions such as reboot, factory reset and renaming. Each network call is a flowable bound to the
 * view with bindAutoDispose. Every result reaches the view only while isViewAttach() holds, and
 * null stands for a failed request. The order info fetched in requestOrderDetail is stored on the
 * phone's ContentBean, and toOperaCloudPhone later reads it to decide whether reboot or reset may
 * run.
 */
package com.lanberix.assistant.cloudphone.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandContract;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandHelper;
import com.zalrezo.ddysdk.order.DdyOrderContract;
import com.zalrezo.ddysdk.order.DdyOrderHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.google.gson.Gson;
import com.lanberix.assistant.R;
import com.lanberix.assistant.cloudphone.base.SyvimexPresenter;
import com.lanberix.assistant.cloudphone.mvp.contract.MainHomeContract;
import com.lanberix.assistant.cloudphone.mvp.model.MainHomeModel;
import com.lanberix.assistant.cloudphone.ui.activity.filemanager.MyFileManagerActivity;
import com.lanberix.assistant.cloudphone.ui.dialog.BMDialogUtils;
import com.lanberix.assistant.cloudphone.ui.dialog.BmCommonDialog;
import com.lanberix.assistant.cloudphone.util.NetWorkUtils;
import com.lanberix.assistant.cloudphone.util.PermissionUtils;
import com.lanberix.assistant.cloudphone.util.SPUtils;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneInfo.ContentBean;
import com.drasalia.basecommonlib.bean.cloudphone.CloudPhoneStatusInfo;
import com.drasalia.basecommonlib.bean.cloudphone.MessageUnreadInfo;
import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.constant.BmConstant;
import com.drasalia.basecommonlib.entity.DataObject;
import com.drasalia.basecommonlib.http.RxScheduler;

import java.util.ArrayList;
import java.util.List;

public class MainHomePresenter extends SyvimexPresenter<MainHomeContract.View> implements MainHomeContract.Presenter {
    private Gson gson = new Gson();
    private MainHomeModel model = new MainHomeModel();
    private static final String REQUEST_PERMISSION_STATE = "location_permission_state";
    /**
     * Set while a list page request is in flight, so a second getCloudPhoneInfo call returns at
     * once instead of starting an overlapping request; both the success and the error path clear
     * it.
     */
    private boolean isLoadCloudPhoneInfo;
    private boolean isLoadGroupInfo;

    @Override
    public void getCloudPhoneInfo(int page) {
        // A call made while a request is pending is dropped, not queued, so the caller gets no
        // callback for that page.
        if (isLoadCloudPhoneInfo) {
            return;
        }
        isLoadCloudPhoneInfo = true;
        NetWorkUtils.checkNetworkState();
        model.getCloudPhoneInfo(page)
                .compose(RxScheduler.<CloudPhoneInfo>FlowableIoOnMain())
                .as(mView.<CloudPhoneInfo>bindAutoDispose())
                .subscribe(res -> {
                    isLoadCloudPhoneInfo = false;
                    if (isViewAttach()) {
                        mView.getCloudPhoneListInfo(page, res);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    isLoadCloudPhoneInfo = false;
                    if (isViewAttach()) {
                        // A null result tells the view the page failed; the page number is passed
                        // back either way so the view can match the reply to its request.
                        mView.getCloudPhoneListInfo(page, null);
                    }
                });
    }

    /**
     * Two steps: the backend's connect info supplies the SDK instance id and app key, which
     * requestOrderDetail then uses to ask the SDK for the order state. Passing true sends the
     * outcome to getCloudPhoneStatusInfo rather than requestScreenCap.
     */
    @Override
    public void getCloudPhoneStatusInfo(final ContentBean bean) {
        NetWorkUtils.checkNetworkState();
        model.getDdyConnectInfo(bean.getCloudPhoneId())
                .compose(RxScheduler.<DataObject<DdyConnectInfo>>FlowableIoOnMain())
                .as(mView.<DataObject<DdyConnectInfo>>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) {
                        if (res.hasContent()) {
                            requestOrderDetail(bean, res.getContent(), true);
                        } else {
                            // Without content there is no instance id to query, so the view gets a
                            // null status, the same as on a network error.
                            mView.getCloudPhoneStatusInfo(bean, null);
                        }
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.getCloudPhoneStatusInfo(bean, null);
                    }
                });
    }

    /**
     * Asks the SDK for the phone's order, turns its OrderStatus into a one-entry
     * CloudPhoneStatusInfo and routes the outcome by currentShowPreview. True reports the status,
     * or null, to getCloudPhoneStatusInfo; false calls requestScreenCap whether the lookup
     * succeeded, returned null or failed. The instance id must be a decimal string, or
     * Long.parseLong throws NumberFormatException before the SDK is called.
     */
    public void requestOrderDetail(final ContentBean contentBean, DdyConnectInfo ddyConnectInfo,
                                   final boolean currentShowPreview) {
        DdyOrderHelper.getInstance().requestOrderDetail(Long.parseLong(ddyConnectInfo.getDdYunInstanceId())
                , ddyConnectInfo.getAppKey(),"","",new DdyOrderContract.TCallback<DdyOrderInfo>() {
            @Override
            public void onSuccess(DdyOrderInfo ddyOrderInfo) {
                Log.e("requestOrderDetail","onSuccess");
                if (ddyOrderInfo != null) {
                    // Kept on the bean so toOperaCloudPhone can later block reboot and reset for
                    // orders in status 5 or 7.
                    contentBean.setDdyOrderInfo(ddyOrderInfo);
                    CloudPhoneStatusInfo cloudPhoneStatusInfo = new CloudPhoneStatusInfo();
                    List<CloudPhoneStatusInfo.ContentBean> statusList = new ArrayList<>();
                    CloudPhoneStatusInfo.ContentBean statusBean = new CloudPhoneStatusInfo.ContentBean();
                    // Map the SDK order status to the running status shown on the card
                    int streamStatus = 0;
                    // Worked values: OrderStatus 1 or 2 gives 1, 3 or 4 gives 2, 5 gives 3 and 7
                    // gives 4; 0 matches no case and stays 0.
                    switch (ddyOrderInfo.OrderStatus) {
                        case 1:
                        case 2:
                            streamStatus = 1;
                            break;
                        case 3:
                        case 4:
                            streamStatus = 2;
                            break;
                        case 5:
                            streamStatus = 3;
                            break;
                        case 7:
                            streamStatus = 4;
                            break;
                    }
                    // Status 6 and anything outside 0 to 7, for example -1 or 8, collapse to 5,
                    // overriding the switch.
                    if (ddyOrderInfo.OrderStatus == 6 || ddyOrderInfo.OrderStatus < 0 || ddyOrderInfo.OrderStatus > 7) {
                        streamStatus = 5;
                    }
                    statusBean.setRunningStatus(streamStatus);
                    statusList.add(statusBean);
                    cloudPhoneStatusInfo.setContent(statusList);
                    if (isViewAttach()) {
                        // Preset apps are pushed only for orders mapped to running status 1, and
                        // only while the view is still attached.
                        if (streamStatus == 1) {
                            setPresetApp(ddyOrderInfo);
                        }
                        if (currentShowPreview) {
                            mView.getCloudPhoneStatusInfo(contentBean, cloudPhoneStatusInfo);
                        } else {
                            mView.requestScreenCap(contentBean);
                        }
                    }
                } else {
                    if (isViewAttach()) {
                        if (currentShowPreview) {
                            mView.getCloudPhoneStatusInfo(contentBean, null);
                        } else {
                            mView.requestScreenCap(contentBean);
                        }
                    }
                }
            }

            @Override
            public void onFail(DdyOrderErrorConstants errorCode, String errorMsg) {
                Log.e("requestOrderDetail","onFail："+errorMsg);
                if (isViewAttach()) {
                    if (currentShowPreview) {
                        mView.getCloudPhoneStatusInfo(contentBean, null);
                    } else {
                        mView.requestScreenCap(contentBean);
                    }
                }
            }
        });
    }

    /**
     * Sends the preset-app command for this order with BmConstant.UCID; success and failure are
     * only logged, so the caller never learns the outcome.
     */
    private void setPresetApp(DdyOrderInfo orderInfo) {
        DdyDeviceCommandHelper.getInstance().setPresetApp(orderInfo, BmConstant.UCID, new DdyDeviceCommandContract.Callback<String>() {
            @Override
            public void success(String s) {
                Log.e("setPresetApp","success");
            }

            @Override
            public void failuer(DdyDeviceErrorConstants errorCode, String errorMsg) {
                Log.e("setPresetApp","onFail："+errorMsg);
            }
        });
    }

    @Override
    public void reBootPhone(final int position, final ContentBean contentBean, int opType, long cloudPhoneId) {
        NetWorkUtils.checkNetworkState();
        model.reBootPhone(opType, cloudPhoneId)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) {
                        // The constant 2 marks the reply as a reboot for registerCallback, while
                        // reSetPhone passes 3; a null result signals a failed request.
                        mView.registerCallback(position, contentBean, 2, res);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.registerCallback(position, contentBean, 2, null);
                    }

                });
    }

    @Override
    public void reSetPhone(final int position, final ContentBean contentBean, int opType, long cloudPhoneId) {
        NetWorkUtils.checkNetworkState();
        model.reSetPhone(opType, cloudPhoneId)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) {
                        mView.registerCallback(position, contentBean, 3, res);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.registerCallback(position, contentBean, 3, null);
                    }

                });
    }

    /**
     * The position and new name are echoed back so the view can update that row; a null result
     * means the rename failed.
     */
    @Override
    public void modifyPhoneName(final int position, final String name, long cloudPhoneId) {
        NetWorkUtils.checkNetworkState();
        model.modifyPhoneName(name, cloudPhoneId)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) {
                        mView.modifyPhoneName(position, name, res);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.modifyPhoneName(position, name,null);
                    }
                });
    }

    @Override
    public void uploadGeTuiClientId(String clientId) {
        // Reports the push client id to the backend without any view callback or attach check;
        // only a status of 1 is logged as success, and errors are only logged.
        model.uploadGeTuiClientId(clientId)
                .compose(RxScheduler.<DataObject>FlowableIoOnMain())
                .as(mView.<DataObject>bindAutoDispose())
                .subscribe(res -> {
                    if (res.getStatus() == 1) {
                        Log.d("个推clientId", "上传成功");
                    }
                }, throwable -> {
                    Log.d("个推clientId", "上传失败");
                });
    }

    @Override
    public void getMessageUnreadInfo() {
        model.getMessageUnreadInfo()
                .compose(RxScheduler.<MessageUnreadInfo>FlowableIoOnMain())
                .as(mView.<MessageUnreadInfo>bindAutoDispose())
                .subscribe(res -> {
                    if (isViewAttach()) {
                        // Null tells the view that the unread-count request failed.
                        mView.getMessageUnreadInfo(res);
                    }
                }, throwable -> {
                    if (isViewAttach()) {
                        mView.getMessageUnreadInfo(null);
                    }
                });
    }

    @Override
    public void checkNotificationPermission(Context context) {
        // The stored flag is set only when the user picks the left button, and after that this
        // method no longer shows the dialog; it also stays hidden while notification permission is
        // granted.
        Boolean goSettingState = (Boolean)SPUtils.get(context, "no_notification",false);
        if (!goSettingState && !PermissionUtils.checkNotificationPermission(context)) {
            // which: RIGHT_VIEW = confirm button, LEFT_VIEW = cancel button
            BMDialogUtils.getDialogTwoBtn(context
                    , "开启消息通知"
                    , "更多精彩内容不容错过，请开启人鱼云手机通知权限。"
                    ,"以后再说"
                    ,"去开启",(dialog, which) -> {
                        // The right button opens notification settings and leaves the flag unset,
                        // so the dialog can appear again on a later check if permission is still
                        // off.
                        if(which == BmCommonDialog.RIGHT_VIEW){
                            PermissionUtils.openNotificationPermission(context);
                        } else if (which == BmCommonDialog.LEFT_VIEW) {
                            SPUtils.put(context,"no_notification",true);
                        }
            }).show();

        }

    }

    @Override
    public void requestPhoneScreen(Context context, ContentBean contentBean) {
    }

    @Override
    public void toOperaCloudPhone(FragmentActivity activity, int menuId, ContentBean contentBean, int position) {
        // Menu ids are string resource ids; an id other than the three handled here does nothing.
        switch (menuId) {
            case R.string.menu_device_reboot:
                // Reboot is blocked with a toast when the cached order status is 5 or 7. With no
                // cached order, as before requestOrderDetail has succeeded for this bean, the
                // dialog is shown. For example, status 1 shows the confirm dialog and status 7
                // only shows the toast.
                if (contentBean.getDdyOrderInfo()==null || (contentBean.getDdyOrderInfo().OrderStatus != 7 && contentBean.getDdyOrderInfo().OrderStatus != 5)) {
                    BMDialogUtils.getDialogTwoBtn(activity, "重启设备", "确定需要重启吗？", (dialog, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            reBootPhone(position, contentBean, 2, contentBean.getCloudPhoneId());
                        }
                    }).show();
                } else {
                    Toast.makeText(activity,"操作太频繁",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.string.menu_device_reset:
                // Same gate as reboot: order status 5 or 7 blocks the factory reset, and a missing
                // order allows it.
                if (contentBean.getDdyOrderInfo()==null || (contentBean.getDdyOrderInfo().OrderStatus != 7 && contentBean.getDdyOrderInfo().OrderStatus != 5)) {
                    BMDialogUtils.getDialogTwoBtn(activity, "恢复出厂", "确定需要恢复出厂吗？", (dialog, which) -> {
                        if (which == BmCommonDialog.RIGHT_VIEW) {
                            reSetPhone(position, contentBean, 2, contentBean.getCloudPhoneId());
                        }
                    }).show();
                } else {
                    Toast.makeText(activity,"操作太频繁",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.string.menu_file_manager:
                Intent fileIntent = new Intent(activity, MyFileManagerActivity.class);
                // The whole bean goes to the file manager screen as the "contentBean" extra;
                // putExtra accepts it only because ContentBean is Serializable or Parcelable.
                fileIntent.putExtra("contentBean", contentBean);
                activity.startActivity(fileIntent);
                break;
        }
    }
}
