package com.zalrezo.ddysdk.device.bean;

/**
 * A plain pair; either field may be null.
 */
public class KeyValueInfo {
    public String key;
    public String value;
}
