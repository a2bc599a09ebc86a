/*
 * Data holder for a path, a version, and lists of URL and port entries, each tagged with an int
 * type.
 */
package com.zennovik.yunserversdk.bean;

import java.util.List;

public class UrlmapInfo {

    public String path;
    public String version;
    public List<UrlsBean> urls;
    public List<PortsBean> ports;

    public static class UrlsBean {
        public int type;
        public String url;
    }

    public static class PortsBean {
        public int port;
        public int type;
    }
}
