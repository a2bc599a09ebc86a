package com.zalrezo.ddysdk.device.bean;

/**
 * Asks the agent for a screenshot; with bUploadObs it stores it instead of sending it back.
 */
public class ScreenCapRequest {
    /**
     * command names the agent action; data carries its arguments as text.
     */
    public String command;
    public String data;
    public boolean bUploadObs;
    public long time;
}
