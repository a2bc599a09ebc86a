package com.zalrezo.ddysdk.device.bean;

import com.zalrezo.ddy.net.bean.base.BaseRequestInfo;

public class PresetAppRequest extends BaseRequestInfo {
    /**
     * Sent together with UCID as form fields.
     */
    public long OrderId;
}
