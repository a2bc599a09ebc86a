package com.drasalia.basecommonlib.bean.cloudphone;

/**
 * Unread message counts, personal and system.
 */
public class MessageUnreadInfo {
    private int status;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Two separate counts. A combined badge is their sum, e.g. 2 and 3 give 5.
         */
        private int personalMessageUnreadTotal;
        private int systemMessageUnreadTotal;

        public int getPersonalMessageUnreadTotal() {
            return personalMessageUnreadTotal;
        }

        public int getSystemMessageUnreadTotal() {
            return systemMessageUnreadTotal;
        }
    }
}
