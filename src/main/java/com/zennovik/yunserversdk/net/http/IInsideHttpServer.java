/*
 * Declares a registry of named processes, each turning an input JSON object into a response JSON
 * object.
 */
package com.zennovik.yunserversdk.net.http;

import com.google.gson.JsonObject;

public interface IInsideHttpServer {
    interface IProcess{
        JsonObject response(JsonObject inputData);
    }

    void addProcess(String requestProcessName, IInsideHttpServer.IProcess process);
}
