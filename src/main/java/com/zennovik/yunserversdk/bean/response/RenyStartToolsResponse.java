/*
 * Response fields: a run id, a validity flag and a minimum run time.
 */
package com.zennovik.yunserversdk.bean.response;

public class RenyStartToolsResponse {
    public long Rid;
    public boolean IsValid;
    public int MinRunTime;
}
