package com.zalrezo.ddysdk.device.camera;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrezo.ddy.base.utils.CLog;
import com.zalrezo.ddy.media.bean.CommandResponseInfo;
import com.zalrezo.ddy.media.oksocket.ControlSocket;
import com.zalrezo.ddy.media.oksocket.IControlSocketListener;
import com.zalrezo.ddysdk.order.base.bean.OrderInfoRespone;

/**
 * The device camera without WebRTC: asks the order's agent to open its virtual camera at the
 * frame rate set here, and to close it again on stop.
 */
public class DdyDeviceCameraHelper {
    private static final String TAG = "CameraHelper";
    private static DdyDeviceCameraHelper instance;
    /**
     * Frames per second sent with openCamera; a change applies only at the next start.
     */
    private int frameRate = 15;
    private ControlSocket socket;

    public static DdyDeviceCameraHelper getInstance() {
        if (instance == null) {
            instance = new DdyDeviceCameraHelper();
        }
        return instance;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * data is the caller's JSON (isFace, ...); the frame rate and the report interval in ms are
     * added to it.
     */
    public void start(OrderInfoRespone order, String data, final int interval) {
        // Closes any previous channel first, so at most one camera session is open at a time.
        stop();
        // data must be a JSON object; anything else throws here, after the old session is already
        // stopped.
        final JsonObject param = JsonParser.parseString(data).getAsJsonObject();
        // These overwrite any same-named keys the caller put in data.
        param.addProperty("frameRate", frameRate);
        param.addProperty("interval", interval);
        socket = new ControlSocket(order.DeviceIp, order.DeviceToken, new IControlSocketListener.OnCommandResponseInfoMessageListener() {
            @Override
            public void onConnected(ControlSocket controlSocket) {
                // The command is sent only once the channel reports it is connected.
                controlSocket.sendCommand("openCamera", param.toString());
            }

            @Override
            public void onSended(ControlSocket controlSocket) {
                CLog.i(TAG, "openCamera sent");
            }

            @Override
            public void onMessage(CommandResponseInfo commandResponseInfo, ControlSocket controlSocket) {
                CLog.i(TAG, "onMessage " + commandResponseInfo.command + " " + commandResponseInfo.data);
            }

            @Override
            public void onFailure(ControlSocket controlSocket, String error) {
                CLog.e(TAG, "camera channel " + error);
                // The failed channel is closed, but socket still holds it until the next stop or
                // start.
                controlSocket.close();
            }

            @Override
            public void onClosed(String reason) {
                CLog.i(TAG, "camera channel closed " + reason);
            }
        });
    }

    public void stop() {
        if (socket != null) {
            // closeCamera goes out before close so the agent can shut its camera.
            socket.sendCommand("closeCamera", "");
            socket.close();
            socket = null;
        }
    }
}
