/*
 * Event object holding a single cloud phone id, set at construction and changeable through its
 * setter; it carries no other data.
 */
package com.lanberix.assistant.cloudphone.data.event;

/**
 * @Description: 云手机操作
 */
public class CloudPhoneOperaEvent {

    //云手机id
    private int cloudPhoneId;

    /**
     * @param cloudPhoneId       云手机id
     */
    public CloudPhoneOperaEvent(int cloudPhoneId) {
        this.cloudPhoneId = cloudPhoneId;
    }

    public int getCloudPhoneId() {
        return cloudPhoneId;
    }

    public void setCloudPhoneId(int cloudPhoneId) {
        this.cloudPhoneId = cloudPhoneId;
    }
}
