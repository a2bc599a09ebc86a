package com.zalrezo.ddysdk.device.command;

import android.text.TextUtils;

import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.order.base.bean.DdyOrderInfo;

/**
 * Device commands addressed by order: finds the order's agent and hands the command to
 * DeviceCommandSender.
 */
public class DdyDeviceCommandHelper {
    private static DdyDeviceCommandHelper instance;
    /**
     * One sender serves every command issued through this helper.
     */
    private final DeviceCommandSender sender = new DeviceCommandSender();

    public static DdyDeviceCommandHelper getInstance() {
        if (instance == null) {
            instance = new DdyDeviceCommandHelper();
        }
        return instance;
    }

    /**
     * Installs and removes the apps the order presets on its cloud phone.
     */
    public void setPresetApp(DdyOrderInfo orderInfo, String ucid, DdyDeviceCommandContract.Callback<String> callback) {
        // Without an address there is no agent to reach, so the call fails at once; with a null
        // callback the error is dropped.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.DeviceIp)) {
            if (callback != null) {
                callback.failuer(DdyDeviceErrorConstants.DDE_Exception_Param, "no device address");
            }
            return;
        }
        // ucid and the device token are passed on unchecked.
        sender.requestPresetApps(ucid, orderInfo.OrderId, orderInfo.DeviceIp, orderInfo.DeviceToken, callback);
    }
}
