package com.zalrezo.ddysdk.ddyobs;

import com.zalrezo.ddy.base.bean.KeepBean;
import com.zalrezo.ddy.net.bean.base.BaseResultWrapper;
import com.zalrezo.ddy.net.inf.HttpCallback;
import com.zalrezo.ddysdk.ddyobs.bean.request.DeviceOrderRequest;
import com.zalrezo.ddysdk.ddyobs.bean.response.DeviceOrderResponse;
import com.zalrezo.ddysdk.ddyobs.model.ObsRequestModel;

import java.util.List;

/**
 * Order look-ups of the file service.
 */
public class ObsRequestHelper implements KeepBean {
    private static final int FAILURE_CODE = -1;
    private static ObsRequestHelper instance;
    private final ObsRequestModel model = new ObsRequestModel();

    public static ObsRequestHelper getInstance() {
        if (instance == null) {
            instance = new ObsRequestHelper();
        }
        return instance;
    }

    /**
     * The order with this id; onSuccess gets null when the service knows no such order.
     */
    public void requestDeviceOrder(final long orderId, String ucid, final ObsContract.Callback<DeviceOrderResponse> callback) {
        DeviceOrderRequest request = new DeviceOrderRequest();
        request.UCID = ucid;
        // Only one id is sent, though the field takes a comma-separated list.
        request.OrderIds = String.valueOf(orderId);
        model.getDeviceOrder(request, new HttpCallback() {
            @Override
            public void uiDataSuccess(Object obj) {
                // Relies on ObsRequestModel parsing into exactly this envelope type; any other
                // type fails here with ClassCastException.
                BaseResultWrapper<List<DeviceOrderResponse>> res = (BaseResultWrapper<List<DeviceOrderResponse>>) obj;
                if (res.code != 1) {
                    callback.onFail(res.code, res.msg);
                    return;
                }
                DeviceOrderResponse found = null;
                if (res.data != null) {
                    for (DeviceOrderResponse order : res.data) {
                        // The reply may list other orders. Only the one with the asked id counts;
                        // none gives null.
                        if (order.OrderId == orderId) {
                            found = order;
                            break;
                        }
                    }
                }
                callback.onSuccess(found);
            }

            @Override
            public void uiDataError(Exception e) {
                // -1 marks transport or parse failures, which have no service code.
                callback.onFail(FAILURE_CODE, e.getMessage());
            }
        });
    }
}
