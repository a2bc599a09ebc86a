package com.zalrezo.ddysdk.device.bean;

/**
 * Load of the cloud phone: CPU and memory use in percent.
 */
public class PerformanceInfo {
    /**
     * Percent, e.g. 37.5 means 37.5 %, not a 0–1 fraction.
     */
    public float cpu;
    public float memory;
}
