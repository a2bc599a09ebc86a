/*
 * Plain data holder for a pushed change in a cloud phone's authorization state. It records which
 * authorization type changed, the code and phone-number status switches, and whether the
 * authorization ended. It also holds the notice text and the IDs of the authorization record and
 * the cloud phone. It has only getters and setters with no validation, and it implements neither
 * Parcelable nor Serializable.
 */
package com.drasalia.basecommonlib.bean.cloudphone.authorize;

/**
 * 透传推送云手机授权状态的信息实体
 */
public class AuthorizePushInfo {


    /**
     * authorizationType : 1
     * authorizationCodeStatus : 1
     * authorizationPhoneStatus : 0
     * endStatus : 0
     * content : 对方与您解除授权
     * id : 5303
     * cloudPhoneId : 50
     */

    private int authorizationType;//授权类型0全局授权1辅助授权
    private int authorizationCodeStatus;//授权码状态开关 0禁用 1开启
    private int authorizationPhoneStatus;//手机号授权状态
    /**
     * A push whose endStatus is never set keeps Java's default 0, which this field's codes read as
     * agreement, not release.
     */
    private int endStatus;//结束状态 1 解除 0 同意
    private String content;//对方与您解除授权--通知内容
    private long id;//授权信息的ID
    /**
     * This ID is an int while the record id above is a long, so the two cannot be swapped without
     * a narrowing cast.
     */
    private int cloudPhoneId;//云手机的安卓ID

    public int getAuthorizationType() {
        return authorizationType;
    }

    public void setAuthorizationType(int authorizationType) {
        this.authorizationType = authorizationType;
    }

    public int getAuthorizationCodeStatus() {
        return authorizationCodeStatus;
    }

    public void setAuthorizationCodeStatus(int authorizationCodeStatus) {
        this.authorizationCodeStatus = authorizationCodeStatus;
    }

    public int getAuthorizationPhoneStatus() {
        return authorizationPhoneStatus;
    }

    public void setAuthorizationPhoneStatus(int authorizationPhoneStatus) {
        this.authorizationPhoneStatus = authorizationPhoneStatus;
    }

    public int getEndStatus() {
        return endStatus;
    }

    public void setEndStatus(int endStatus) {
        this.endStatus = endStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCloudPhoneId() {
        return cloudPhoneId;
    }

    public void setCloudPhoneId(int cloudPhoneId) {
        this.cloudPhoneId = cloudPhoneId;
    }
}
