package com.zalrezo.ddy.media.oksocket;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalrezo.ddy.base.utils.CLog;
import com.zalrezo.ddy.media.bean.CommandInfo;
import com.zalrezo.ddy.media.bean.CommandResponseInfo;
import com.zennovik.didi.core.protocol.IReaderProtocol;
import com.zennovik.didi.socket.common.interfaces.default_protocol.DefaultNormalReaderProtocol;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Command channel to the device agent at "host:port". Frames are OkSocket's default: a 4-byte
 * big-endian body length, then the JSON body. It connects at once on its own thread, which also
 * reads the replies and calls the listener.
 */
public class ControlSocket {
    private static final String TAG = "ControlSocket";
    public static final int DEFAULT_PORT = 20040;
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    /** Type of a command sent by sendCommand: a user-defined request of the agent. */
    private static final int TYPE_COMMAND = 5;
    private static final int MAX_BODY = 10 * 1024 * 1024;
    private static final Gson GSON = new Gson();

    private final String token;
    private final IControlSocketListener.OnCommandResponseInfoMessageListener listener;
    private final IReaderProtocol readerProtocol = new DefaultNormalReaderProtocol();
    private final Socket socket = new Socket();
    private volatile boolean closed;

    public ControlSocket(String ip, String token, IControlSocketListener.OnCommandResponseInfoMessageListener listener) {
        this.token = token;
        this.listener = listener;
        final String host;
        final int port;
        int colon = ip == null ? -1 : ip.lastIndexOf(':');
        if (colon > 0) {
            host = ip.substring(0, colon);
            port = Integer.parseInt(ip.substring(colon + 1));
        } else {
            host = ip;
            port = DEFAULT_PORT;
        }
        Thread thread = new Thread(() -> run(host, port), TAG);
        // As a daemon, the thread never holds the process from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    private void run(String host, int port) {
        try {
            // A null host or an out-of-range port throws IllegalArgumentException, which is
            // reported here as a connect failure.
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
        } catch (IOException | IllegalArgumentException e) {
            CLog.e(TAG, "connect " + host + ":" + port + " " + e.getMessage());
            // A close() during connect makes the connect throw; that is not reported as a failure.
            if (!closed) listener.onFailure(this, "connect failed: " + e.getMessage());
            return;
        }
        listener.onConnected(this);
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] header = new byte[readerProtocol.getHeaderLength()];
            while (!closed) {
                // readFully blocks until the header is complete; end of stream raises EOFException
                // and ends the loop.
                in.readFully(header);
                int length = readerProtocol.getBodyLength(header, ByteOrder.BIG_ENDIAN);
                // Bounds the allocation: a corrupt header cannot ask for more than 10 MiB
                // (10,485,760 bytes).
                if (length < 0 || length > MAX_BODY) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] body = new byte[length];
                in.readFully(body);
                CommandResponseInfo info;
                // The body has already been read in full, so skipping bad JSON keeps the next
                // frame aligned.
                try {
                    info = GSON.fromJson(new String(body, StandardCharsets.UTF_8), CommandResponseInfo.class);
                } catch (JsonParseException e) {
                    CLog.e(TAG, "bad reply " + e.getMessage());
                    continue;
                }
                // Replies without a command are dropped silently.
                if (info != null && info.command != null) {
                    listener.onMessage(info, this);
                }
            }
        } catch (IOException e) {
            // close() sets closed before closing the socket, so the read error it causes is not
            // reported as a failure.
            if (!closed) {
                listener.onFailure(this, "disconnected: " + e.getMessage());
            }
        }
    }

    public void sendCommand(String command, String data) {
        sendCommandInfo(CommandInfoFactory.create(command, data, TYPE_COMMAND, token));
    }

    public void sendCommandInfo(CommandInfo commandInfo) {
        write(GSON.toJson(commandInfo));
    }

    /**
     * Sends a request bean of the given type as it is, e.g. a screen capture request.
     */
    public <T> void sendRequest(T request, Class<T> type) {
        write(GSON.toJson(request, type));
    }

    private void write(String json) {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // putInt writes exactly 4 bytes, so this relies on the protocol's header length being 4. A
        // 12-byte body makes a 16-byte frame starting 00 00 00 0C.
        ByteBuffer frame = ByteBuffer.allocate(readerProtocol.getHeaderLength() + body.length).order(ByteOrder.BIG_ENDIAN);
        frame.putInt(body.length).put(body);
        try {
            // Writing the whole frame under one lock keeps frames from different threads from
            // interleaving.
            synchronized (socket) {
                // Blocks the caller's thread. Before the connection is up, the stream cannot be
                // obtained, and that is reported through onFailure.
                OutputStream out = socket.getOutputStream();
                out.write(frame.array());
                out.flush();
            }
        } catch (IOException e) {
            listener.onFailure(this, "send failed: " + e.getMessage());
            return;
        }
        // Called once for every frame written successfully.
        listener.onSended(this);
    }

    /**
     * Closes the channel; onClosed is called once, however often this is called.
     */
    public void close() {
        if (closed) return;
        // Set before the socket is closed, so the reader thread stays quiet when its read fails.
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
            CLog.e(TAG, "close " + e.getMessage());
        }
        listener.onClosed("closed");
    }
}
