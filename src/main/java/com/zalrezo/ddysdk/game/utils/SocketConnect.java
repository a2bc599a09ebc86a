/*
 * Keeps one TCP client connection alive. connect() opens the socket on a background thread with a
 * timeout, then starts a reader thread and a writer thread that run while the closed flag is
 * false. The writer drains a bounded queue filled by send(). The reader appends incoming bytes to
 * an accumulation buffer and cuts it into fixed packets that alternate 128 bytes, then 1024 bytes,
 * starting with 128. Listener callbacks are posted to the main looper, and close() is the shared
 * teardown that failures on each thread go through.
 */
package com.zalrezo.ddysdk.game.utils;

import android.os.Handler;
import android.os.Looper;

import com.zalrezo.ddy.base.utils.CLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Socket 客户端，管理连接、读、写线程，并把收到的数据按 128/1024 字节交替分包回调
 */
public class SocketConnect {

    public static final String TAG = "BaseConnect";

    /**
     * Milliseconds passed to Socket.connect; if the connection isn't established within this time,
     * connect throws and the failure path runs.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 3000;

    /**
     * Capacity of the buffer that holds received bytes not yet emitted as a whole packet.
     */
    private static final int BUFFER_SIZE = 10 * 1024;


    private String host;

    private int port;

    private Socket socket;

    /**
     * Starts true so send() refuses data before any connection; cleared only after connect
     * succeeds and set again by close(). The reader and writer loops stop once it is true.
     */
    private boolean closed = true;

    private Thread connectThread;

    private Thread readThread;

    private Thread writeThread;

    private ConnectListener listener;

    /**
     * Capacity 50: when full, send() blocks its caller in put() until the writer takes an entry.
     */
    private BlockingQueue<byte[]> sendQueue = new LinkedBlockingDeque<byte[]>(50);

    private byte[] receiveBuffer = new byte[BUFFER_SIZE];

    /**
     * Number of valid bytes at the start of receiveBuffer.
     */
    private int receiveLength = 0;

    /**
     * Callbacks are posted here so listeners run on the main thread, not on the network threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private int connectTimeout = DEFAULT_CONNECT_TIMEOUT;

    /**
     * Counts dispatched packets; its parity picks the next packet size, even meaning 128 bytes and
     * odd meaning 1024.
     */
    private int packetCount = 0;

    public SocketConnect setAddress(String host, int port) {
        // Only stored here; takes effect on the next connect().
        this.host = host;
        this.port = port;
        return this;
    }

    public boolean isConnected() {
        return !closed && socket != null && socket.isConnected() && !socket.isClosed();
    }

    public void connect() {
        // Resetting both counters makes each new connection start with a 128-byte packet and no
        // leftover bytes.
        packetCount = 0;
        receiveLength = 0;
        CLog.i(TAG, "startClient()");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    socket = new Socket();
                    socket.connect(new InetSocketAddress(host,
                            port), connectTimeout);
                    CLog.i(TAG, "startClient() connect ok!");
                    // Cleared before the threads start, because both loops exit at once while it
                    // is true.
                    closed = false;
                    startReadThread();
                    startWriteThread();
                    notifyConnectSuccess();
                } catch (Exception e) {
                    CLog.i(TAG, "[FAIL] startClient() IOException "
                            + e.getMessage());
                    // Any failure, including a timeout, closes first and is then reported through
                    // the listener's sendException.
                    notifyConnectFail(e);
                    e.printStackTrace();
                }

            }
        };
        connectThread = new Thread(runnable);
        connectThread.setName("connect_thread");
        connectThread.start();
    }

    private void notifyConnectSuccess() {
        if (null == listener) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.connectSuccess();
            }
        });
    }

    private void notifyFail(final Exception e) {
        // Closing first sets closed, which ends the other worker loop; if the connection was open,
        // the disconnect callback is posted before the exception callback.
        close();
        CLog.i(TAG, "[FAIL] sendFailCallback():" + (e == null ? "e=null" : e.getMessage()));
        if (null == listener) {
            CLog.i(TAG, "[FAIL] sendFailCallback() mConnectListener = null");
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.sendException(e);
            }

        });
    }

    private void notifyConnectFail(final Exception e) {
        close();
        CLog.i(TAG, "[FAIL] sendConnectFailCallback():" + (e == null ? "e=null" : e.getMessage()));
        if (null == listener) {
            CLog.i(TAG, "[FAIL] sendConnectFailCallback() mConnectListener = null");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.sendException(e);
            }

        });
    }

    // 关闭 socket，并 interrupt read write connect 线程
    public void close() {
        // The disconnect callback fires only when closed was false, so a second close() or a close
        // after a failed connect reports nothing.
        CLog.i(TAG, "closeClient()");
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!closed) {
                notifyDisconnect();
            }
            closed = true;
        }
        if (readThread != null) {
            readThread.interrupt();
            readThread = null;
        }
        if (writeThread != null) {
            writeThread.interrupt();
            writeThread = null;
        }

        if (connectThread != null) {
            connectThread.interrupt();
            connectThread = null;
        }

        // Unsent data is dropped, so a later connect() starts with an empty queue.
        sendQueue.clear();

    }

    private void notifyDisconnect() {
        if (null == listener) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.disConnect();
            }
        });
    }

    /**
     * 从sokect中读数据
     */
    private void startReadThread() {
        CLog.i(TAG, "startReadThread()");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                try {
                    if (socket == null) {
                        throw new IOException("startReadThread:socket=null");
                    }
                    inputStream = socket.getInputStream();
                    // Each read may return any count up to this size, which parseBuffer then
                    // appends to receiveBuffer.
                    byte[] buffer = new byte[3096];
                    while (!closed) {
                        int len = inputStream.read(buffer);
                        // -1 means the peer ended the stream; close() then reports a disconnect.
                        if (len == -1) {
                            CLog.e(TAG, "read=-1:serverCloseClient");
                            close();
                            break;
                        }
                        parseBuffer(buffer, len);// 解析
                    }
                } catch (Exception e) {
                    CLog.i(TAG, "[FAIL] startReadThread() IOException " + e.getMessage());
                    notifyFail(e);
                    e.printStackTrace();
                } finally {
                    CLog.i(TAG, "startReadThread() end!");
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        readThread = new Thread(runnable);
        readThread.setName("read_thread");
        readThread.start();
    }

    /**
     * Appends len bytes, emits at most one packet of the size chosen by packetCount, then calls
     * itself with len 0 to emit further whole packets from the remainder. It returns true when a
     * packet was emitted. Example: packetCount 0 and 1200 bytes held. A 128-byte packet is sent
     * and 1072 bytes remain. The recursion then emits a 1024-byte packet and leaves 48 bytes for
     * the next read.
     */
    private boolean parseBuffer(byte[] buffer, int len) {
        if (len > 0) {
            System.arraycopy(buffer, 0, receiveBuffer, receiveLength, len);
            receiveLength += len;
        }

        // True when packetCount is even, so the first, third and later odd-numbered packets are
        // the 128-byte ones.
        if ((packetCount + 1) % 2 == 1) {
            if (receiveLength >= 128) {
                byte[] subBuf = new byte[128];
                System.arraycopy(receiveBuffer, 0, subBuf, 0, subBuf.length);
                dispatchPacket(subBuf);

                // Shifts the rest to the front so receiveBuffer always begins with the next
                // packet's first byte.
                System.arraycopy(receiveBuffer, 128, receiveBuffer, 0, receiveLength - 128);
                receiveLength -= 128;

                // Tests for 1024 because dispatchPacket already advanced packetCount, making the
                // next packet the long one.
                if (receiveLength >= 1024) {
                    parseBuffer(receiveBuffer, 0);
                }

                return true;
            }
        } else {
            if (receiveLength >= 1024) {
                byte[] subBuf = new byte[1024];
                System.arraycopy(receiveBuffer, 0, subBuf, 0, subBuf.length);
                dispatchPacket(subBuf);

                System.arraycopy(receiveBuffer, 1024, receiveBuffer, 0, receiveLength - 1024);
                receiveLength -= 1024;
                // Likewise, after a 1024-byte packet the next expected size is 128.
                if (receiveLength >= 128) {
                    parseBuffer(receiveBuffer, 0);
                }
                return true;
            }
        }

        return false;
    }

    private void dispatchPacket(byte[] subBuf) {
        // The counter advances even after close, so the alternation stays in step; only the
        // callback is skipped.
        packetCount += 1;
        if (closed) {
            return;
        }
        notifyReceiveData(subBuf);
    }

    private void notifyReceiveData(final byte[] data) {
        if (null == listener) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.sendReceiveData(data);
            }
        });
    }

    /**
     * 往socket中写数据 如果closed == true，write退出
     */
    private void startWriteThread() {
        CLog.i(TAG, "startWriteThread()");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                OutputStream os = null;
                try {
                    if (socket == null) {
                        throw new IOException("startWriteThread:socket=null");
                    }
                    os = socket.getOutputStream();
                    while (!closed) {
                        try {
                            // take() blocks until send() queues data; each array is written whole
                            // and flushed at once.
                            byte[] take = sendQueue.take();
                            os.write(take);
                            os.flush();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    CLog.i(TAG, "[FAIL] startWriteThread() " + e.getMessage());
                    // A write error runs the same teardown and exception callback as a read error.
                    notifyFail(e);
                    e.printStackTrace();
                } finally {
                    CLog.i(TAG, "startWriteThread() end!");
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        writeThread = new Thread(runnable);
        writeThread.setName("writer_thread");
        writeThread.start();
    }

    public boolean send(byte[] bytes) {
        // Returns false only while not connected; true means the bytes were handed to the queue,
        // not that they were written.
        if (closed) {
            return false;
        }
        try {
            sendQueue.put(bytes);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    public SocketConnect setListener(ConnectListener listener) {
        // Each notify method checks for null before posting, so a null listener silences every
        // callback.
        this.listener = listener;
        return this;
    }

}
