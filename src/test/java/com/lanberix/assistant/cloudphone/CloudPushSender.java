package com.lanberix.assistant.cloudphone;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanberix.assistant.TestServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The cloud phone service's side of a push: it stores the message and hands out the payload the push channel carries. */
public final class CloudPushSender {
    private CloudPushSender() {
    }

    /** type 1 system, 2 the user's own; returns the payload ({"uniqueId":..}). */
    public static String send(int type, String title, String content, int pop) throws Exception {
        // server.url() ends in "/", so the path is appended without one.
        HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.get().url() + "api/cloudphone/push/send").openConnection();
        conn.setDoOutput(true);
        // Title and content are URL-encoded because Chinese text or an "&" would break the form;
        // the two numbers need no encoding.
        String form = "type=" + type + "&pop=" + pop + "&title=" + URLEncoder.encode(title, "UTF-8")
                + "&content=" + URLEncoder.encode(content, "UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here if the server returns an error status, and
        // that fails the test.
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject content2 = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("content");
        // Only uniqueId is copied into the payload; the rest of the stored message stays on the
        // server.
        JsonObject payload = new JsonObject();
        payload.add("uniqueId", content2.get("uniqueId"));
        return payload.toString();
    }
}
