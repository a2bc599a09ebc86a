/*
 * Collects the server endpoints used by the order SDK, each formed by appending a fixed path to
 * ServerUrls.getBaseUrl(), plus a shared timeout. Paths are joined without adding a separator.
 */
package com.zalrezo.ddysdk.order.base.constants;

import com.zalrezo.ddy.net.utils.ServerUrls;

public class UrlConstants {

    // =============== Properties ==================================================

    public static final int timeout = 30 * 1000;

    /**
     * Static, so this one URL is built once when the class loads; the instance URLs below are
     * rebuilt on every new UrlConstants, picking up the base URL current at that time.
     */
    public static final String presetAppUrl = ServerUrls.getBaseUrl() + "CommonSDK/CommonSDKPresetApp";
    public final String orderLogRecordUrl = ServerUrls.getBaseUrl() + "HWYOrder/OrderLogRecord";
    public final String orderDetailUrl = ServerUrls.getBaseUrl() + "HWYOrder/OrderDetail";
    public final String rebootUrl = ServerUrls.getBaseUrl() + "HWYOrder/Reboot";
    public final String resetUrl = ServerUrls.getBaseUrl() + "HWYOrder/Reset";
    public final String startUrl = ServerUrls.getBaseUrl() + "HWYOrder/Start";
    public final String changeDeviceUrl = ServerUrls.getBaseUrl() + "HWYOrder/ChangeDevice";
    public final String manualChangeDeviceUrl = ServerUrls.getBaseUrl() + "HWYOrder/ManualChangeDevice";
    public final String retryDataRecoveryUrl = ServerUrls.getBaseUrl() + "HWYOrder/RetryDataRecovery";
    public final String attemptRepairUrl= ServerUrls.getBaseUrl() + "HWYOrder/AttemptRepair";
    public final String loginUrl = ServerUrls.getBaseUrl() + "CommonSDK/CommonSDKLogin";
    public final String orderListUrl = ServerUrls.getBaseUrl() + "HWYOrder/OrderList";
    public final String upgradeFirmwareUrl = ServerUrls.getBaseUrl() + "HWYOrder/UpgradeFirmware";
}
