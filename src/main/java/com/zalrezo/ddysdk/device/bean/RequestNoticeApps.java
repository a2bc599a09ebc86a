package com.zalrezo.ddysdk.device.bean;

public class RequestNoticeApps {
    /**
     * Stays false unless set, so the agent is not asked for icons by default.
     */
    private boolean isNeedIcon;

    public void setIsNeedIcon(boolean isNeedIcon) {
        this.isNeedIcon = isNeedIcon;
    }
}
