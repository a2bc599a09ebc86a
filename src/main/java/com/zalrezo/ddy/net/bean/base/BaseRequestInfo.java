package com.zalrezo.ddy.net.bean.base;

/**
 * Fields every SDK request carries: the user the request is made for.
 */
public class BaseRequestInfo {
    /**
     * Sent under the key UCID exactly as spelled, because the form keys are the field names.
     */
    public String UCID;
}
