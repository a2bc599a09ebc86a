/*
 * Request body that carries the Rid returned by the previous start call and an app-foreground
 * flag.
 */
package com.zennovik.yunserversdk.bean.request;

import com.zennovik.yunserversdk.bean.NoProGuard;
import com.zennovik.yunserversdk.bean.RequestBase;

public class RenyEndToolsRequest extends RequestBase implements NoProGuard {
    //7,      long,     必填   上次启动返回
    public long Rid;
    //8,      bool,     必填
    public boolean  AppForgegound;
}
