/*
 * Request body for a batch device-order query that adds device codes and optional order ids to the
 * RequestBase fields.
 */
package com.zennovik.yunserversdk.bean.request;

import com.zennovik.yunserversdk.bean.NoProGuard;
import com.zennovik.yunserversdk.bean.RequestBase;

public class DeviceOrderRequest extends RequestBase implements NoProGuard {
    //7,     String,    必填   要批量查询订单的设备号
    public String DeviceCodes;
    //8,     *String,   可选   要批量查询订单Id
    public String OrderIds;
}
