package com.zalrezo.ddysdk.order;

import static com.lanberix.assistant.cloudphone.CloudTestSupport.device;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.start;
import static com.lanberix.assistant.cloudphone.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drasalia.basecommonlib.bean.cloudphone.ddy.DdyConnectInfo;
import com.drasalia.basecommonlib.http.BmCloudPhoneClient;
import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandContract;
import com.zalrezo.ddysdk.device.command.DdyDeviceCommandHelper;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;
import com.zalrezo.ddysdk.order.base.state.GlobalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The order SDK logs in (CommonSDKLogin), reads an order's detail and its preset apps. */
@RunWith(RobolectricTestRunner.class)
public class DdyOrderHelperTest {

    @Test
    public void orderDetailAfterLoginAndAgainAfterSessionLoss() {
        start();
        DdyConnectInfo connect = BmCloudPhoneClient.getInstance().getBmCloudPhoneService()
                .getDdyConnectInfo(device().getCloudPhoneId()).blockingFirst().getContent();
        long orderId = Long.parseLong(connect.getDdYunInstanceId());

        GlobalState.setSessionToken("");
        DdyOrderInfo first = detail(orderId, connect.getAppKey());
        assertEquals(orderId, first.OrderId);
        assertTrue(first.DeviceIp.startsWith("127.0.0.1:"));
        assertFalse(GlobalState.getSessionToken().isEmpty());

        // a session the server no longer knows is replaced by a new login
        GlobalState.setSessionToken("expired");
        assertEquals(first.DeviceToken, detail(orderId, connect.getAppKey()).DeviceToken);
        assertFalse("expired".equals(GlobalState.getSessionToken()));

        AtomicReference<DdyOrderErrorConstants> error = new AtomicReference<>();
        DdyOrderHelper.getInstance().requestOrderDetail(orderId + 999, connect.getAppKey(), "", "", new DdyOrderContract.TCallback<DdyOrderInfo>() {
            @Override
            public void onSuccess(DdyOrderInfo info) {
            }

            @Override
            public void onFail(DdyOrderErrorConstants errorCode, String errorMsg) {
                error.set(errorCode);
            }
        });
        waitFor("unknown order", () -> error.get() != null);
        assertEquals(DdyOrderErrorConstants.DOE_Server_Error, error.get());

        // the order presets no apps: the SDK reports that there was nothing to do
        AtomicReference<String> preset = new AtomicReference<>();
        DdyDeviceCommandHelper.getInstance().setPresetApp(first, "", new DdyDeviceCommandContract.Callback<String>() {
            @Override
            public void success(String result) {
                preset.set("ok");
            }

            @Override
            public void failuer(DdyDeviceErrorConstants errorCode, String errorMsg) {
                preset.set(errorCode + " " + errorMsg);
            }
        });
        waitFor("preset apps", () -> preset.get() != null);
        assertEquals("DDE_Preset_Exception no data", preset.get());
    }

    private static DdyOrderInfo detail(long orderId, String appKey) {
        AtomicReference<DdyOrderInfo> result = new AtomicReference<>();
        DdyOrderHelper.getInstance().requestOrderDetail(orderId, appKey, "", "", new DdyOrderContract.TCallback<DdyOrderInfo>() {
            @Override
            public void onSuccess(DdyOrderInfo info) {
                result.set(info);
            }

            @Override
            public void onFail(DdyOrderErrorConstants errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });
        waitFor("order detail", () -> result.get() != null);
        return result.get();
    }
}
