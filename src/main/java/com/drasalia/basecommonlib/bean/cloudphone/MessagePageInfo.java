package com.drasalia.basecommonlib.bean.cloudphone;

import java.util.List;

/**
 * One page of messages.
 */
public class MessagePageInfo {
    private int status;
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One message; flag 1 means read.
     */
    public static class ContentBean {
        /**
         * An int, unlike GeTuiMessage's long uniqueId, so an id above Integer.MAX_VALUE would not
         * fit.
         */
        private int uniqueId;
        private String title;
        private String content;
        private String createTime;
        private int flag;

        public int getUniqueId() {
            return uniqueId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFlag() {
            return flag;
        }

        /**
         * Lets the list mark a message read in place by setting 1.
         */
        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
