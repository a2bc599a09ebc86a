package com.drasalia.basecommonlib.bean.cloudphone;

import java.util.List;

/**
 * Running state of cloud phones, one entry per phone.
 */
public class CloudPhoneStatusInfo {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * runningStatus as the phone cards show it: 1 running, 2 shutting down, 3 restarting, 4
     * resetting, 5 connection error.
     */
    public static class ContentBean {
        /**
         * Values outside 1 to 5, including the unset 0, match none of the card states.
         */
        private int runningStatus;

        public int getRunningStatus() {
            return runningStatus;
        }

        /**
         * Lets a card's state change in place without replacing the bean.
         */
        public void setRunningStatus(int runningStatus) {
            this.runningStatus = runningStatus;
        }
    }
}
