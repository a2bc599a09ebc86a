package com.lanberix.assistant;

import apiserver.ApiServer;
import com.drasalia.basecommonlib.constant.HostSetting;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

/**
 * One replacement API server for the whole test run, on the port of this machine that the hosts setting names
 * (the build reserves a free one and passes it as -Dassistant.host, so the app reads it from its first class on).
 */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    /**
     * Synchronized, so two first calls cannot start two servers.
     */
    public static synchronized ApiServer get() {
        if (server == null) {
            String host = System.getProperty(HostSetting.PROPERTY);
            try {
                // Port 0 lets the system choose a free port when no host property is set.
                server = ApiServer.start(host == null ? 0 : URI.create(host).getPort());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Published afterwards, so code that reads the hosts setting later finds this server.
            if (host == null) System.setProperty(HostSetting.PROPERTY, server.url());
        }
        return server;
    }
}
