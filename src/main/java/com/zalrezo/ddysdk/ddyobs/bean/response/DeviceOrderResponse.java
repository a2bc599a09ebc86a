package com.zalrezo.ddysdk.ddyobs.bean.response;

/**
 * A cloud phone order as the file service sees it: the machine room it runs in.
 */
public class DeviceOrderResponse {
    /**
     * ObsRequestHelper compares this with the id it asked for.
     */
    public long OrderId;
    public String DeviceCode;
    public int DeviceRegion;
}
