/*
 * Event with a single flag for a list refresh. The no-argument constructor leaves notTransPosition
 * false; the other constructor or the setter changes it.
 */
package com.lanberix.assistant.cloudphone.data.event;

public class HomeCloudPhoneListRefreshEvent {
    //是否刷新时定位到原位置
    private boolean notTransPosition;

    public HomeCloudPhoneListRefreshEvent() {
    }

    public HomeCloudPhoneListRefreshEvent(boolean notTransPosition) {
        this.notTransPosition = notTransPosition;
    }

    public boolean isNotTransPosition() {
        return notTransPosition;
    }

    public void setNotTransPosition(boolean notTransPosition) {
        this.notTransPosition = notTransPosition;
    }
}
