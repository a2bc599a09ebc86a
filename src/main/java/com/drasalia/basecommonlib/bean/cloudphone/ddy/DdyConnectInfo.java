/*
 * Holds the two strings a third-party tool needs to reach a cloud phone, the developer key and the
 * device identifier, with plain getters and setters.
 */
package com.drasalia.basecommonlib.bean.cloudphone.ddy;

/**
 * @description: 第三方工具连接云手机信息
 */
public class DdyConnectInfo {
    /**
     * appKey : <APP_KEY>
     * ddYunInstanceId : <INSTANCE_ID>
     */

    private String appKey;//开发者APPKEY
    private String ddYunInstanceId;//云手机设备标识

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDdYunInstanceId() {
        return ddYunInstanceId;
    }

    public void setDdYunInstanceId(String ddYunInstanceId) {
        this.ddYunInstanceId = ddYunInstanceId;
    }
}
