/*
 * Stand-in for the cloud phone's control proxy (the stream's signalling websocket) and for the
 * device's local text socket (127.0.0.1:20041). The media side (WebRTC, native) can't run here, so
 * this only keeps what each connection sent: the connect parameters, SDP/ICE messages, bitrate
 * and other commands. Tests read them from messages().
 */
package apiserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SignalServer extends WebSocketServer {
    private final List<String> messages = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public SignalServer(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
    }

    /** Starts listening and returns once the port is bound. */
    public void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("signal server did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** "host:port" of this server. */
    public String address() {
        return "127.0.0.1:" + getPort();
    }

    /** Every text message received so far, in order. */
    public synchronized List<String> messages() {
        return new ArrayList<>(messages);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        // Only text frames are kept; binary frames go to the library's empty default handler and
        // are not recorded.
        messages.add(message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
