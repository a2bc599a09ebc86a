/*
 * Holds one shared constant, maxRetryCount, fixed at five.
 */
package com.zalrezo.ddysdk.order.base.constants;

public class OrderSettings {
    static public final int maxRetryCount = 5;
}
