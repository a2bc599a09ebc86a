package com.lanberix.assistant;

import apiserver.ApiServer;
import com.drasalia.basecommonlib.constant.HostSetting;

import java.io.IOException;
import java.io.UncheckedIOException;

/** One replacement API server for the whole test run, on a free port of this machine; the hosts setting points at it. */
public final class TestServer {
    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized ApiServer get() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(HostSetting.PROPERTY, server.url());
        }
        return server;
    }
}
