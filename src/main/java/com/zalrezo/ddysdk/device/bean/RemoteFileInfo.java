package com.zalrezo.ddysdk.device.bean;

import com.zalrezo.ddy.thirdlib.lib_hwobs.ObsCert;

/**
 * A file the agent moves between its disk and the object storage.
 */
public class RemoteFileInfo {
    public String obsKey;
    public String remotePath;
    public ObsCert obsCert;

    /**
     * All three values are stored as given; none is checked for null here.
     */
    public RemoteFileInfo(String obsKey, String remotePath, ObsCert obsCert) {
        this.obsKey = obsKey;
        this.remotePath = remotePath;
        this.obsCert = obsCert;
    }
}
