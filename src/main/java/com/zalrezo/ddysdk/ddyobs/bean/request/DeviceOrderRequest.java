package com.zalrezo.ddysdk.ddyobs.bean.request;

import com.zalrezo.ddy.net.bean.base.BaseRequestInfo;

/**
 * UCID from BaseRequestInfo is sent too.
 */
public class DeviceOrderRequest extends BaseRequestInfo {
    /** Order ids to look up, comma separated. */
    public String OrderIds;
}
