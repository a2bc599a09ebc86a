package com.zalrezo.ddysdk.ddyobs.bean.request;

import com.zalrezo.ddy.net.bean.base.BaseRequestInfo;

/**
 * The field names are the form keys as spelled, case included.
 */
public class CreatCertRequestInfo extends BaseRequestInfo {
    public int OpType;
    public int DeviceRegion;
    public String FileName;
}
