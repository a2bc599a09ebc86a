/*
 * Runs a one-peer WebRTC publishing session from the device camera or microphone, with signalling
 * over a WebSocket. createSignalConnection opens the socket, and once it opens the socket calls
 * createLocalPeerConnection, which builds the factory, adds one local video or audio track,
 * creates the peer connection and asks for an offer. onCreateSuccess rewrites the offer's VP8
 * bitrate lines, sets it locally and sends it with sessionId. Server replies come back through
 * parseSignalMsgData as a remote description or an ICE candidate, and local candidates go out
 * through onIceCandidate. initSurfaceview must run before the peer connection is built, since the
 * codec factories and the capture texture helper use its EGL context.
 */
package com.zalrezo.ddysdk.device.camera;

import android.content.Context;
import android.hardware.Camera;

import com.zalrezo.ddy.base.bean.BeanMarker;
import com.zalrezo.ddy.base.utils.CLog;
import com.zalrezo.ddysdk.device.bean.SignalMsgUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Acts as its own observer for the peer connection and for each SDP create or set call, so offer
 * results and description results all arrive in the callbacks below.
 */
public class EchoWebRtcClient implements BeanMarker, PeerConnection.Observer, SdpObserver {
    private Context context;
    private EglBase eglBase;
    private CameraVideoCapturer videoCapturer;
    private CameraEnumerator cameraEnumerator;
    /**
     * Replaced by createSignalConnection; onIceCandidate, onCreateSuccess and addVideoTrack use it
     * without a null check.
     */
    private EchoWebSocketClient webSocketClient;
    private PeerConnection peerConnection;
    private PeerConnectionFactory peerConnectionFactory;
    /**
     * Created in createLocalPeerConnection and attached to the peer connection; later
     * addVideoTrack or addAudioTrack calls add tracks to this same stream.
     */
    private MediaStream localStream;
    private String signalUrl;
    private String iceServerUrl;
    /**
     * Included in each outgoing SDP and candidate message built by SignalMsgUtils.
     */
    private String sessionId;
    private SurfaceTextureHelper surfaceTextureHelper;
    //信令消息处理类
    private SignalMsgUtils signalMsgUtils = new SignalMsgUtils();
    private static final String TAG = "WebrtcHelper";
    private static final String WEBRTC_TAG = "webrtc";
    private static final String START_BITRATE_KEY = "x-google-start-bitrate";
    private static final String MAX_AVERAGE_BITRATE_KEY = "maxaveragebitrate";

    /**
     * Together with fps these are passed to startCapture in addVideoTrack, so capture is requested
     * at 1280x720 and 25 fps.
     */
    private int height = 720;//视频最大高
    private int width = 1280;//视频最大宽
    private static int fps = 25;

    //录屏的最大最低码率
    private static final int MIN_BITRATE = 300;
    /**
     * Values in kbps, written as x-google-max-bitrate and x-google-min-bitrate only when a new
     * fmtp line is inserted.
     */
    private static final int MAX_BITRATE = 800;
    //sdp中的起始码率
    private static final int DEFAULT_START_BITRATE = 500;

    /**
     * Both flags are set by createSignalConnection but read later, when the socket opens and the
     * tracks are built; isFace is also flipped by each completed change().
     */
    private boolean isVideo = true;//展示的是视频还是语音
    private boolean isFace = true;//摄像头默认前置 true前置摄像头  false后置摄像头

    /**
     * Only stores settings; no socket or WebRTC object exists until createSignalConnection runs
     * and the socket opens.
     */
    public EchoWebRtcClient(String iceServerUrl, String signalUrl, Context context, String sessionId) {
        this.context = context;
        this.iceServerUrl = iceServerUrl;
        this.signalUrl = signalUrl;
        this.sessionId = sessionId;
    }


    //初始化gl对象
    public void initSurfaceview() {
        //硬编硬解
        eglBase = EglBase.create();
    }

    /**
     * 建立websocket 信令连接
     *
     * @param MAX_WIDTH  max width
     * @param MAX_HEIGHT max height
     * @param isFace     front camera
     * @param isVideo    show video
     */
    public void createSignalConnection(int MAX_WIDTH, int MAX_HEIGHT, boolean isFace, boolean isVideo) {
        CLog.i(WEBRTC_TAG, "createSignalConnection");
        this.isVideo = isVideo;
        this.isFace = isFace;
        // A previous peer connection is closed first, so a reconnect starts from a fresh offer
        // built in the new socket's open callback.
        if (peerConnection != null) {
            CLog.i(WEBRTC_TAG, "createSignalConnection close");
            peerConnection.close();
            peerConnection = null;
        }
        // An open socket is closed before it is replaced; a socket that is not open is simply
        // replaced by the new one below.
        if (webSocketClient != null && webSocketClient.isOpen()) {
            webSocketClient.close();
            webSocketClient = null;
        }
        // connect() returns before the handshake; createLocalPeerConnection runs later, from the
        // socket's onOpen.
        webSocketClient = new EchoWebSocketClient(URI.create(signalUrl), this);
        webSocketClient.connect();

    }

    /**
     * 停止录制 释放资源
     */
    public void destroySignalConnection() {
        CLog.i(WEBRTC_TAG, "destroySignalConnection");
        if (peerConnection != null) {
            CLog.i(TAG, "destroySignalConnection close");
            peerConnection.close();
            peerConnection = null;
        }
        // Closing the socket also fires EchoWebSocketClient.onClose, which calls stop on the
        // DdyDeviceCameraWebrtcHelper instance.
        if (webSocketClient != null && webSocketClient.isOpen()) {
            webSocketClient.close();
            webSocketClient = null;
        }
        if (videoCapturer != null) {
            // stopCapture can throw InterruptedException; it is printed and teardown goes on.
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换摄像头
     */
    public void change() {
        // switchCamera completes asynchronously, so isFace changes only in the callback. A
        // capturer from addVideoTrack must already exist.
        videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                CLog.i(TAG, "switchCamera----->onCameraSwitchDone:" + isFrontCamera);
                // If the reported facing equals the recorded one, the switch landed on a camera
                // with the same facing and another switch is requested; otherwise the recorded
                // facing is flipped.
                if (isFrontCamera == isFace) {
                    //摄像头未切换，再次切换
                    change();
                } else {
                    isFace = !isFace;
                }
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                CLog.i(TAG, "switchCamera----->onCameraSwitchError:" + errorDescription);
            }
        });
    }

    /**
     * 开启语音
     */
    public void toOpenAudio() {
        CLog.i(TAG, "toOpenAudio");
        //添加音频
        addAudioTrack();
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        //创建offer
        peerConnection.createOffer(this, constraints);
    }

    /**
     * 开启视频
     */
    public void toOpenVideo() {
        CLog.i(TAG, "toOpenVideo");
        //添加视频
        addVideoTrack();
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        //创建offer
        peerConnection.createOffer(this, constraints);
    }


    /**
     * 创建peerConnection，创建localStream，有视频添加视频轨，有音频添加音频轨，将localstream与peerConnection绑定，创建offer，
     */
    public void createLocalPeerConnection() {
        CLog.i(WEBRTC_TAG, "createLocalPeerConnection");
        // Global WebRTC initialization with the internal tracer and the H264 High Profile field
        // trial; it runs on every call.
        PeerConnectionFactory.InitializationOptions initializationOptions = PeerConnectionFactory.InitializationOptions.builder(context).setEnableInternalTracer(true).setFieldTrials("WebRTC-H264HighProfile/Enabled/").createInitializationOptions();
        PeerConnectionFactory.initialize(initializationOptions);
        // Both codec factories use the EGL context from initSurfaceview; the two false flags turn
        // off the Intel VP8 encoder and H.264 High Profile in the encoder factory.
        peerConnectionFactory = PeerConnectionFactory.builder().setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()))
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), false, false))
                .createPeerConnectionFactory();
        localStream = peerConnectionFactory.createLocalMediaStream("localstream");

        // Only one kind of local track is added at start: video when isVideo is set, otherwise
        // audio.
        if (isVideo) {
            addVideoTrack();
        } else {
            addAudioTrack();
        }

        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // A single ICE server is built from iceServerUrl, using the secure TLS certificate policy.
        PeerConnection.IceServer turnServer = PeerConnection.IceServer.builder(iceServerUrl).setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE).createIceServer();
        iceServers.add(turnServer);
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);

        peerConnection = peerConnectionFactory.createPeerConnection(configuration, this);
        // The stream is attached before the offer is created so that the offer describes its
        // tracks.
        peerConnection.addStream(localStream);

        MediaConstraints mediaConstraints = new MediaConstraints();
        // The offer asks to receive the same kind of media that is being sent.
        if (isVideo) {
            mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        } else {
            mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        }
        // The result arrives in onCreateSuccess or onCreateFailure.
        peerConnection.createOffer(this, mediaConstraints);
    }

    /**
     * 创建并添加视频轨
     */
    private void addVideoTrack() {
        // The earlier capturer and texture helper are released first, so repeated calls don't
        // leave two cameras capturing.
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            videoCapturer.dispose();
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        videoCapturer = createCameraCapturer(context);
        // With no usable camera the signalling socket is closed, and its onClose stops the helper;
        // no video track is added.
        if (videoCapturer == null) {
            CLog.i(TAG, "create video capture err");
            webSocketClient.close();
            return;
        }
        VideoSource videoSource = peerConnectionFactory.createVideoSource(true);
        VideoTrack localVideoTrack = peerConnectionFactory.createVideoTrack("videotrack", videoSource);
        // Camera frames arrive as textures on this helper's thread and EGL context; the capturer
        // must be initialized with it before startCapture.
        surfaceTextureHelper = SurfaceTextureHelper.create("WebrtcVideoCapturer", eglBase.getEglBaseContext());
        videoCapturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
        videoCapturer.startCapture(width, height, fps);

        localStream.addTrack(localVideoTrack);
        // createCameraCapturer prefers a front camera, so a back-camera request is met by
        // switching once after capture starts.
        if (!isFace) {
            CLog.i(TAG, "isFace" + isFace);
            videoCapturer.switchCamera(null);
        }
    }


    /**
     * 创建并添加语音轨
     */
    private void addAudioTrack() {
        //音频约束
        MediaConstraints audioConstraints = new MediaConstraints();
        // Echo cancellation, gain control, high-pass filtering and noise suppression are all
        // requested as mandatory constraints.
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));

        // Needs the factory and localStream that createLocalPeerConnection creates.
        AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        AudioTrack localAudioTrack = peerConnectionFactory.createAudioTrack("audiotrack", audioSource);
        localStream.addTrack(localAudioTrack);
    }


    //解析信令服务器发送的信令
    public void parseSignalMsgData(String data) {
        CLog.i(WEBRTC_TAG, "parseSignal" + data);
        // SignalMsgUtils defines the message shapes. Code 1 carries a remote session description
        // and code 2 an ICE candidate; other codes are ignored.
        SignalMsgUtils.SignalRecvMsg msg = signalMsgUtils.parseSignalMsgData(data);
        switch (msg.getCode()) {
            case 1:
                // The remote description gets the same VP8 bitrate rewrite as the local offer
                // before it is applied.
                String setSdp = setBitrateInSdp("VP8", true, msg.getSdp().description, DEFAULT_START_BITRATE);
                SessionDescription sessionDescription = new SessionDescription(msg.getSdp().type, setSdp);
                peerConnection.setRemoteDescription(this, sessionDescription);
                break;
            case 2:
                peerConnection.addIceCandidate(msg.getIceCandidate());
                break;

        }
    }


    //设置码率
    private static String setBitrateInSdp(String videoCodec, boolean isVideoCodec, String sdp, int startBitrate) {
        // Lines are split on CRLF and rejoined with CRLF after each one. For example, given
        // a=rtpmap:96 VP8/90000 and no fmtp line for 96, the output gains a=fmtp:96
        // x-google-max-bitrate=800;x-google-min-bitrate=300;x-google-start-bitrate=500 directly
        // after that rtpmap line.
        String[] lines = sdp.split("\r\n");
        int rtpmapLineIndex = -1;
        boolean sdpFormatUpdated = false;
        String codecRtpMap = null;
        // Search for codec rtpmap in format
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>].
        String regex = "^a=rtpmap:(\\d+) " + videoCodec + "(/\\d+)+[\r]?$"; // 正则表达式
        // Matches whole lines such as a=rtpmap:96 VP8/90000 and captures the payload type; (/\d+)+
        // also accepts forms like /48000/2. Only the first matching line is used.
        Pattern codecPattern = Pattern.compile(regex);
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }
        // Without a matching rtpmap line the SDP is returned unchanged.
        if (codecRtpMap == null) {
            CLog.i(WEBRTC_TAG, "No rtpmap for " + videoCodec + " codec");
            return sdp;
        }
        CLog.i(WEBRTC_TAG, "Found " + videoCodec + " rtpmap " + codecRtpMap + " at " + lines[rtpmapLineIndex]);

        // Check if a=fmtp string already exist in remote SDP for this codec and
        // update it with new bitrate parameter.
        regex = "^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$";
        // Needs an fmtp line for the same payload type whose first parameter is word=number. Only
        // the first such line is extended, for example by appending ";
        // x-google-start-bitrate=500".
        codecPattern = Pattern.compile(regex);
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                CLog.i(WEBRTC_TAG, "Found " + videoCodec + " " + lines[i]);
                if (isVideoCodec) {
                    lines[i] += "; " + START_BITRATE_KEY + "=" + startBitrate;
                } else {
                    lines[i] += "; " + MAX_AVERAGE_BITRATE_KEY + "=" + startBitrate * 1000;
                }
                CLog.i(WEBRTC_TAG, "Update remote SDP line: " + lines[i]);
                sdpFormatUpdated = true;
                break;
            }
        }

        // A new fmtp line is inserted only when no existing one was extended, and it goes right
        // after the rtpmap line found above.
        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            newSdpDescription.append(lines[i]).append("\r\n");
            // Append new a=fmtp line if no such line exist for a codec.
            if (!sdpFormatUpdated && i == rtpmapLineIndex) {
                String bitrateSet;
                if (isVideoCodec) {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " " + "x-google-max-bitrate" + "="
                            + MAX_BITRATE + ";" + "x-google-min-bitrate" + "=" + MIN_BITRATE + ";" + START_BITRATE_KEY + "=" + startBitrate;
                } else {
                    // The average rate is written as startBitrate times 1000, so 500 becomes
                    // maxaveragebitrate=500000.
                    bitrateSet = "a=fmtp:" + codecRtpMap + " " + MAX_AVERAGE_BITRATE_KEY + "=" + startBitrate * 1000;
                }
                CLog.i(WEBRTC_TAG, "Add remote SDP line: " + bitrateSet);
                newSdpDescription.append(bitrateSet).append("\r\n");
            }

        }
        return newSdpDescription.toString();
    }

    //优先寻找前置摄像头
    private CameraVideoCapturer createCameraCapturer(Context context) {
        // Camera2 is used when the device supports it; otherwise Camera1 is used, with texture
        // capture turned on.
        if (Camera2Enumerator.isSupported(context)) {
            cameraEnumerator = new Camera2Enumerator(context);
        } else {
            cameraEnumerator = new Camera1Enumerator(true);
        }
        final String[] deviceNames = cameraEnumerator.getDeviceNames();

        // 寻找前置
        for (String deviceName : deviceNames) {
            if (cameraEnumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = cameraEnumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        // 前置摄像头失败就返回后置摄像头
        for (String deviceName : deviceNames) {
            if (!cameraEnumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = cameraEnumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    //--------------------- peerconntion obeserver回调
    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        CLog.i(WEBRTC_TAG, "onSignalingChange= " + signalingState);
    }

    /**
     * Like the other observer callbacks apart from onIceCandidate, this only logs.
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        CLog.i(WEBRTC_TAG, "onIceConnectionChange");
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        CLog.i(WEBRTC_TAG, "onIceConnectionReceivingChange");
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        CLog.i(WEBRTC_TAG, "onIceGatheringChange");
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        CLog.i(WEBRTC_TAG, "onIceCandidate");
        // Each locally gathered candidate is wrapped with sessionId and sent at once over the
        // socket.
        String data = signalMsgUtils.getCandidateSignalData(iceCandidate, sessionId);
        CLog.i(WEBRTC_TAG, "setData" + iceCandidate);
        webSocketClient.send(data);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        CLog.i(WEBRTC_TAG, "onIceCandidatesRemoved");
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        CLog.i(WEBRTC_TAG, "onAddStream : " + mediaStream.toString());
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        CLog.i(WEBRTC_TAG, "onRemoveStream");
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        CLog.i(WEBRTC_TAG, "onDataChannel");
    }

    @Override
    public void onRenegotiationNeeded() {
        CLog.i(WEBRTC_TAG, "onRenegotiationNeeded");
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        CLog.i(WEBRTC_TAG, "onAddTrack");
    }
    //--------------------------

    //--------------------- sdp obeserver回调
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        CLog.i(WEBRTC_TAG, "onCreateSuccess= " + sessionDescription.description);
        // The local offer gets the bitrate lines before it is set. What is sent to the server is
        // newDes, the description passed to setLocalDescription.
        String sdp = setBitrateInSdp("VP8", true, sessionDescription.description, DEFAULT_START_BITRATE);
        SessionDescription newDes = new SessionDescription(sessionDescription.type, sdp);
        // The result reaches onSetSuccess or onSetFailure, which only log; the offer is sent
        // without waiting for it.
        peerConnection.setLocalDescription(this, newDes);

        String data = signalMsgUtils.getSdpSignalData(newDes, sessionId);
        webSocketClient.send(data);
    }

    @Override
    public void onSetSuccess() {
        CLog.i(WEBRTC_TAG, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        // Failures here and in onSetFailure are only logged.
        CLog.i(WEBRTC_TAG, "onCreateFailure");
    }

    @Override
    public void onSetFailure(String error) {
        CLog.i(WEBRTC_TAG, "onSetFailure");
    }
    //-----------------------------------------

    //选择出合适大小的屏幕尺寸
    private Camera.Size chooseCameraSize(List<Camera.Size> choices, int width, int height) {
        //收集所有不超过指定宽高的支持尺寸列表
        List<Camera.Size> fittingSizes = new ArrayList<>();
        // Sizes are compared as landscape. For a portrait request (width <= height) the limits are
        // swapped, so 720x1280 accepts sizes up to 1280 wide and 720 high.
        for (Camera.Size option : choices) {
            if (width > height) {
                if (option.width <= width && option.height <= height) {
                    fittingSizes.add(option);
                }
            } else {
                if (option.width <= height && option.height <= width) {
                    fittingSizes.add(option);
                }
            }
        }
        //从中选择面积最大的尺寸，没有则取第一个
        if (fittingSizes.size() > 0) {
            return Collections.max(fittingSizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size lhs, Camera.Size rhs) {
                    // Long.signum turns the area difference into -1, 0 or 1.
                    return Long.signum(lhs.width * lhs.height - rhs.width * rhs.height);
                }
            });
        } else {
            return choices.get(0);
        }
    }

}
