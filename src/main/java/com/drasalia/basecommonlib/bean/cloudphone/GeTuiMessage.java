package com.drasalia.basecommonlib.bean.cloudphone;

/**
 * The GeTui push payload; it only names the message to fetch.
 */
public class GeTuiMessage {
    /**
     * A long here, while MessagePageInfo's uniqueId is an int.
     */
    private long uniqueId;

    public long getUniqueId() {
        return uniqueId;
    }
}
