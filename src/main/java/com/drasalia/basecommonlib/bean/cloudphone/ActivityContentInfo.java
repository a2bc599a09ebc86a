/*
 * Holds one response with a message, an int status and a nested ContentBean that carries its own
 * status and a propaganda-info string. PropagandaInfoBean is a separate holder for an end time, a
 * cover image URL and a jump link. No code here turns the propaganda-info string into a
 * PropagandaInfoBean, so callers parse and fill it themselves.
 */
package com.drasalia.basecommonlib.bean.cloudphone;

public class ActivityContentInfo {

    private String msg;
    private int status;
    /**
     * Stays null until setContent is called, so getContent can return null.
     */
    private ActivityContentInfo.ContentBean content;

    public ActivityContentInfo.ContentBean getContent() {
        return content;
    }

    public void setContent(ActivityContentInfo.ContentBean content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ContentBean {

        /**
         * Separate from the outer status field: the two values are set and read independently.
         */
        private int status;
        // raw JSON text of the propaganda info
        private String propagandaInfo;

        public String getPropagandaInfo() {
            return propagandaInfo;
        }

        public void setPropagandaInfo(String propagandaInfo) {
            this.propagandaInfo = propagandaInfo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Not referenced by the other two classes here; it is filled only through its own setters.
     */
    public static class PropagandaInfoBean {

        /**
         * Kept as raw text; no date parsing or validation happens in this class.
         */
        private String endTime;
        private String popCoverImageUrl;
        private String jumpLink;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPopCoverImageUrl() {
            return popCoverImageUrl;
        }

        public void setPopCoverImageUrl(String popCoverImageUrl) {
            this.popCoverImageUrl = popCoverImageUrl;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }
}
