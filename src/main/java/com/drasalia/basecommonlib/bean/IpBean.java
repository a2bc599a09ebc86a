package com.drasalia.basecommonlib.bean;

import java.util.List;

/**
 * The API hosts the splash screen may pick from, in the server's order.
 */
public class IpBean {
    /**
     * Kept in the server's order. Null if the reply leaves it out.
     */
    private List<String> ip;

    public List<String> getIp() {
        return ip;
    }
}
