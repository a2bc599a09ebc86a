/*
 * Stand-in for the app's API server, which can't be had here. A small HTTP server on this machine
 * (JDK HttpServer on 127.0.0.1) that answers the endpoints the app calls from its own state, in the
 * envelope the app's ApiResponse/DataObject read: {"status":1,"msg":"","content":...}.
 * Each part of the app registers its endpoints in an ApiModule (see MODULES). Payment answers unpaid;
 * cloud phone device control is a plain stand-in.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer {

    /** The parts' endpoint sets. */
    private static ApiModule[] modules() {
        return new ApiModule[]{new ConfigApi(), new CloudPhoneApi(), new DownloadApi(), new WebModuleApi(), new UserApi(), new KaifabanApi(), new HomeApi(), new GameApi(), new DeveloperApi()};
    }

    public interface Handler {
        /** Returns the content of a successful answer, or a {@link Reply}. */
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<ApiModule> modules = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        for (ApiModule module : modules()) {
            module.register(this);
            modules.add(module);
        }
    }

    /** Starts a server on the loopback address; port 0 takes a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's hosts setting points at, with a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** One part's endpoint set, to read or change its state. */
    public <T extends ApiModule> T module(Class<T> type) {
        for (ApiModule module : modules) {
            if (type.isInstance(module)) return type.cast(module);
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** Registers a handler for a path (without a leading slash); a path ending in '*' takes every path below it. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Paths the server was asked for, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private Handler find(String path) {
        Handler handler = routes.get(path);
        if (handler != null) return handler;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) return e.getValue();
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            synchronized (this) {
                requests.add(request.path);
            }
            Handler handler = find(request.path);
            if (handler == null) {
                System.err.println("API server: no such endpoint: " + request.path);
                reply = Reply.status(404, "no such endpoint: " + request.path);
            } else {
                Object result = handler.handle(request);
                reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
            }
        } catch (Exception e) {
            reply = Reply.fail(-1, String.valueOf(e.getMessage()));
        }
        byte[] body = reply.body();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        if (reply.stream != null) {
            exchange.sendResponseHeaders(reply.httpStatus, reply.streamLength == 0 ? -1 : reply.streamLength);
            try (OutputStream out = exchange.getResponseBody(); java.io.InputStream in = reply.stream) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    out.flush();
                }
            } catch (IOException e) {
                exchange.close();
            }
            return;
        }
        exchange.sendResponseHeaders(reply.httpStatus, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts a server on the port given as the first argument (default 8765) and keeps running. */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("API server on " + server.url());
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
