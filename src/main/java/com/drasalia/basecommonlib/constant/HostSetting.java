package com.drasalia.basecommonlib.constant;

/**
 * The one setting that points every host the app picks at run time at another server: the system
 * property "assistant.host" (for example http://127.0.0.1:8765/). Without it the code's own hosts stay.
 */
public final class HostSetting {
    public static final String PROPERTY = "assistant.host";

    private HostSetting() {
    }

    /**
     * The URL with its scheme, host and port taken from the setting (path and query kept), or the URL
     * itself when the setting is absent.
     */
    public static String rewrite(String url) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty() || url == null) {
            return url;
        }
        // The trailing slash is dropped so the kept path, which begins with '/', isn't doubled
        // after the host.
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        int scheme = url.indexOf("://");
        int path = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        return host + (path < 0 ? "/" : url.substring(path));
    }
}
