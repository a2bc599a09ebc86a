package com.zalrezo.ddysdk.order.base.bean;

import java.io.Serializable;

/**
 * One order of the order list, with the address and token of its device's agent.
 */
public class OrderInfoRespone implements Serializable {
    public long OrderId;
    public int OrderStatus;
    /**
     * DdyDeviceCameraHelper opens its ControlSocket with this address and DeviceToken.
     */
    public String DeviceIp;
    public String DeviceToken;
}
