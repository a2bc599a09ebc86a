package com.syvimex.jni;

import java.io.Serializable;

/**
 * One memory entry of a batch edit: its address and value.
 */
public class NativeInfo implements Serializable {
    public String address;
    public String value;
}
