package com.drasalia.basecommonlib.bean.cloudphone;

/**
 * A pushed message fetched by its id: what to show and how (rule).
 */
public class PushMessageDetailInfo {
    private int status;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * category 5, 9, 10 and 11 change the phone list; 6 is never shown.
     */
    public static class ContentBean {
        /**
         * Category 6 is never shown, whatever rule says.
         */
        private int category;
        private int type;
        private String title;
        private String content;
        /**
         * Null if the reply leaves it out.
         */
        private RuleBean rule;

        public int getCategory() {
            return category;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public RuleBean getRule() {
            return rule;
        }
    }

    /**
     * pop 1 shows a popup, pushNoticeColumn 1 a notification.
     */
    public static class RuleBean {
        /**
         * Independent flags: both at 1 show a popup and a notification.
         */
        private int pop;
        private int pushNoticeColumn;

        public int getPop() {
            return pop;
        }

        public int getPushNoticeColumn() {
            return pushNoticeColumn;
        }
    }
}
