package com.zennovik.yunserversdk.device;

import com.zennovik.yunserversdk.bean.response.DeviceOrderResponse;
import com.zennovik.yunserversdk.bean.response.RenyStartToolsResponse;
import com.zennovik.yunserversdk.model.ObsRequestModel;
import com.zennovik.yunserversdk.net.httplib.utils.BaseResultWrapper;
import com.zennovik.yunserversdk.net.httplib.utils.inf.IUIDataListener;
import com.zennovik.yunserversdk.utils.Contract;

import java.util.List;

/**
 * Unwraps the model's replies: code 1 goes to onSuccess, with null where no order is listed
 * (ToolHelper reads that as "not a cloud phone"), anything else to onFail.
 */
public class ObsRequestHelper {
    private static final int FAILURE_CODE = -1;
    private final ObsRequestModel model = new ObsRequestModel();

    private ObsRequestHelper() {
    }

    public static ObsRequestHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final ObsRequestHelper INSTANCE = new ObsRequestHelper();
    }

    /**
     * The order of the device with this code; with several orders the one for this device code is
     * taken, else the first.
     */
    public void getThisDeviceOrder(final String deviceCode, String ucidEn, final Contract.Callback<DeviceOrderResponse> callback) {
        model.requestApiDeviceOrder(deviceCode, ucidEn, new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
                BaseResultWrapper<List<DeviceOrderResponse>> wrapper = (BaseResultWrapper<List<DeviceOrderResponse>>) result;
                if (wrapper == null) {
                    callback.onFail(FAILURE_CODE, "response==null");
                    return;
                }
                if (wrapper.code != 1) {
                    callback.onFail(wrapper.code, wrapper.msg);
                    return;
                }
                DeviceOrderResponse order = null;
                if (wrapper.data != null) {
                    for (DeviceOrderResponse item : wrapper.data) {
                        if (item.DeviceCode != null && item.DeviceCode.equals(deviceCode)) {
                            order = item;
                            break;
                        }
                    }
                    if (order == null && !wrapper.data.isEmpty()) {
                        order = wrapper.data.get(0);
                    }
                }
                callback.onSuccess(order);
            }

            @Override
            public void uiDataError(Exception exception) {
                callback.onFail(FAILURE_CODE, exception.getMessage());
            }
        });
    }

    public void requestApiDeviceRenyStartTools(long orderId, String merappkey, String toolId, final Contract.Callback<RenyStartToolsResponse> callback) {
        model.requestApiDeviceRenyStartTools(orderId, merappkey, toolId, new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
                BaseResultWrapper<RenyStartToolsResponse> wrapper = (BaseResultWrapper<RenyStartToolsResponse>) result;
                if (wrapper != null && wrapper.code == 1 && wrapper.data != null) {
                    callback.onSuccess(wrapper.data);
                } else {
                    callback.onFail(wrapper == null ? FAILURE_CODE : wrapper.code, wrapper == null ? "response==null" : wrapper.msg);
                }
            }

            @Override
            public void uiDataError(Exception exception) {
                callback.onFail(FAILURE_CODE, exception.getMessage());
            }
        });
    }

    /**
     * The listener gets the reply envelope as it came; a code other than 1 is an error.
     */
    public void requestApiDeviceRenyEndTools(long rid, final IUIDataListener uiDataListener) {
        model.requestApiDeviceRenyEndTools(rid, new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object result) {
                BaseResultWrapper wrapper = (BaseResultWrapper) result;
                if (wrapper != null && wrapper.code == 1) {
                    uiDataListener.uiDataSuccess(wrapper.data);
                } else {
                    uiDataListener.uiDataError(new IllegalStateException(wrapper == null ? "response==null" : wrapper.msg));
                }
            }

            @Override
            public void uiDataError(Exception exception) {
                uiDataListener.uiDataError(exception);
            }
        });
    }
}
