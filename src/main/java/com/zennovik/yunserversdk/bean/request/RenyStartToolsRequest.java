package com.zennovik.yunserversdk.bean.request;

import com.zennovik.yunserversdk.bean.NoProGuard;
import com.zennovik.yunserversdk.bean.RequestBase;

/**
 * Inherits UCID, AppId, ChannelName, version and IMEI from RequestBase on top of these fields.
 */
public class RenyStartToolsRequest extends RequestBase implements NoProGuard {
    //7,     long,   必填   订单Id
    public long OrderId;
    //8,      string,           必填   应用 Id
    public String Merappkey;
    //9,      string,           必填   应用包名
    public String PackageName;
    //10,    String,             必填  应用名称
    public String AppName;
    //11,    string,         必填   应用md5 应用的md5
    public String MD5;
    //12,  bool                必填
    public boolean  AppForgegound;
    //16,     string, 可选
    //工具标识toolId
    public String  ToolId;

}
