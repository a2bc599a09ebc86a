package com.zalrezo.ddysdk.order.base.bean;

/**
 * Address ("host:port") of the control proxy that relays signalling to the devices.
 */
public class CtrlProxyRespone {
    /**
     * The field name matches the server's JSON key, so it must not be renamed.
     */
    public String CtrlProxyUrl;
}
