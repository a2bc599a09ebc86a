package com.drasalia.basecommonlib.bean.cloudphone.group;

import java.util.List;

/**
 * The user's cloud phone groups.
 */
public class CloudPhoneGroupInfo {
    private int status;
    /**
     * Null until the reply fills it. The list itself is returned, not a copy, so changes to it
     * reach this object.
     */
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
    }
}
