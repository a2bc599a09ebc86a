/*
 * Pulls a remote video stream, and audio when enabled, over WebRTC, using a WebSocket for
 * signalling, and adjusts the requested stream bitrate from measured packet loss.
 * createSignalConnection opens the socket, and its onOpen runs createLocalPeerConnection, which
 * sends a connect message, builds the peer connection and asks for an offer. onCreateSuccess sends
 * the offer SDP, and onIceCandidate sends local candidates. Incoming messages go to
 * parseSignalMsgData, which applies the remote SDP or adds remote candidates. onAddStream shows
 * the video and starts a stats timer whose loss figures drive changeBitrate. initSurfaceview and
 * initClondPhoneParams must run before the socket opens, because createLocalPeerConnection reads
 * eglBase and cloudPhoneParams.
 */
package com.zalrezo.ddy.media.media.webrtc;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.ddy.base.bean.MediaClient;
import com.zalrezo.ddy.base.util.PrefsUtils;
import com.zalrezo.ddy.base.utils.CLog;
import com.zalrezo.ddy.media.media.listener.MediaListener;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public class EchoWebRtcClient implements MediaClient, PeerConnection.Observer, RendererCommon.RendererEvents, SdpObserver {

    private static final String TAG = "WebRTCRtcClient";

    private MediaListener eventListener;

    private Context context;

    private PeerConnectionFactory peerConnectionFactory;
    private PeerConnection peerConnection;
    private List<PeerConnection.IceServer> iceServers;

    private EglBase eglBase;

    private SurfaceViewRenderer surfaceViewRenderer;

    /**
     * Opaque payload passed to buildConnectMsg; it is only read when the socket opens.
     */
    private String cloudPhoneParams;

    public SignalMsgUtils signalMsgUtils = new SignalMsgUtils();

    /**
     * Carries every outgoing message: connect, SDP, ICE and bitrate commands. It is replaced by
     * each createSignalConnection call.
     */
    private WebSocketClient signalClient = null;

    private String signalUrl;

    private String iceServerUrl;

    /**
     * When false, the offer asks for video only.
     */
    private boolean enableAudio;

    /**
     * 检测网络状况的定时器
     */
    private Timer statsTimer;

    /**
     * 检测网络状态间隔时间 ms
     */
    public static final int webRtcCheckPacketTime = 10 * 1000;
    /**
     * webRtcQuality 最低码率和最高码率
     */
    public static final int webRtcMaxQuality = 2000;
    /**
     * Floor for decreaseBitrate, in the same units as the value sent by changeBitrate;
     * webRtcMaxQuality is the ceiling for increaseBitrate.
     */
    public static final int webRtcMinQuality = 600;
    /**
     * With a 10 s check interval, three low-loss checks in a row mean about 30 s of good network
     * before the bitrate goes up.
     */
    public static final int webRtcQualityUpTriggerCount = 3;
    /**
     * A value of 1 means a single high-loss check lowers the bitrate at once.
     */
    public static final int webRtcQualityDownTriggerCount = 1;

    /**
     * 低于这个丢包率会提高码率
     */
    private final float lowLossThreshold = 0.02f;
    /**
     * 高于这个丢包率会降低码率
     */
    private final float highLossThreshold = 0.1f;

    /**
     * 之前的总丢包数量
     */
    private long lastPacketsLost = 0;
    /**
     * 之前的总收包数量
     */
    private long lastPacketsReceived = 0;
    /**
     * Counts consecutive checks below lowLossThreshold; any check at or above it resets the count
     * to 0.
     */
    private int lowLossCount = 0;
    private int highLossCount = 0;

    /**
     * 当前视频码率
     */
    private int videoBitrate = 0;

    /**
     * 用于配置渲染实现的远程视频流。
     */
    private VideoTrack remoteVideoTrack;

    /**
     * Only stores settings; nothing connects until createSignalConnection.
     */
    public EchoWebRtcClient(String signalUrl, String iceServerUrl, Context context, MediaListener eventListener, boolean enableAudio) {
        this.context = context;
        this.iceServerUrl = iceServerUrl;
        this.signalUrl = signalUrl;
        this.eventListener = eventListener;
        this.enableAudio = enableAudio;
    }

    @Override
    public void initClondPhoneParams(String cloudPhoneParams) {
        this.cloudPhoneParams = cloudPhoneParams;
    }

    @Override
    public void initSurfaceview(SurfaceViewRenderer surfaceViewRenderer) {
        this.surfaceViewRenderer = surfaceViewRenderer;
        // The same EGL context is later handed to the decoder and encoder factories in
        // createLocalPeerConnection, which dereferences eglBase, so this method must run first.
        eglBase = EglBase.create();
        // Passing this registers the renderer events, so onFirstFrameRendered and
        // onFrameResolutionChanged are called on this object.
        surfaceViewRenderer.init(eglBase.getEglBaseContext(), this);
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        surfaceViewRenderer.setKeepScreenOn(true);
        surfaceViewRenderer.setZOrderMediaOverlay(true);

        //配置 setEnableHardwareScaler(false)
        surfaceViewRenderer.setEnableHardwareScaler(false);
    }

    @Override
    public void createSignalConnection() {
        CLog.i(TAG, "createSignalConnection");
        // An open earlier socket is closed before it is replaced, so only one client sends; its
        // onClose still reports mediaCloseSuccess to the listener.
        if (null != signalClient && signalClient.isOpen()) {
            signalClient.close();
        }
        signalClient = new WebSocketClient(URI.create(signalUrl)) {

            @Override
            public void onOpen(ServerHandshake handshake) {
                CLog.i(TAG, "EchoWebRtcClient onOpen: " + 80);
                // The peer connection is only built once the socket is open, because
                // createLocalPeerConnection sends on signalClient straight away.
                createLocalPeerConnection();
            }

            @Override
            public void onMessage(String message) {
                CLog.i(TAG, "EchoWebRtcClient onMessage: " + message);
                parseSignalMsgData(message);
            }

            @Override
            public void onError(Exception ex) {
                // A null exception becomes an empty message; getMessage itself may still return
                // null.
                String message = ex == null ? "" : ex.getMessage();
                CLog.i(TAG, "EchoWebRtcClient onError: " + message);
                if (eventListener != null) {
                    eventListener.mediaConnectError(message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                CLog.i(TAG, "EchoWebRtcClient onClose: " + code + ",reason:" + reason + ",remote:" + remote);
                if (eventListener != null) {
                    eventListener.mediaCloseSuccess();
                }
            }

        };
        // connect returns before the handshake; onOpen, onMessage, onError and onClose fire later.
        signalClient.connect();
    }

    @Override
    public void stopSignalConnection() {
        CLog.i(TAG, "stopSignalConnection");
        // The peer connection is closed before the socket, and the stats timer last, so polling
        // stops once the session ends.
        if (null != peerConnection) {
            peerConnection.close();
        }
        if (null != signalClient && signalClient.isOpen()) {
            signalClient.close();
            // After nulling, changeBitrate sends nothing; the field stays set when the socket was
            // not open.
            signalClient = null;
        }
        cancelTimer();
    }

    public void createLocalPeerConnection() {
        //必须先发送通道消息
        String sendMsgStr = signalMsgUtils.buildConnectMsg(cloudPhoneParams);
        CLog.i(TAG, "[发送信令消息]" + sendMsgStr);
        // The SDP and ICE messages are only sent later from callbacks, so this connect message
        // goes out ahead of them on the same socket.
        signalClient.send(sendMsgStr);

        // WebRTC field trial that turns on H.264 High Profile support.
        String fieldTrials = "WebRTC-H264HighProfile/Enabled/";

        PeerConnectionFactory.InitializationOptions initializationOptions = PeerConnectionFactory.InitializationOptions
                .builder(context)
                .setEnableInternalTracer(true)
                .setFieldTrials(fieldTrials)
                .createInitializationOptions();
        // initialize is static and process-wide, and it runs again on each new connection.
        PeerConnectionFactory.initialize(initializationOptions);

        //禁用网络监听器
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        options.disableNetworkMonitor = true;

        // Decoder and encoder use the renderer's EGL context. The two true flags turn on the Intel
        // VP8 encoder and H.264 High Profile.
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()))
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true))
                .setOptions(options)
                .createPeerConnectionFactory();

        //记录ice服务器地址，为了配置stun，turn服务器地址。
        iceServers = new ArrayList<>();
        // A single ICE server is built from iceServerUrl, with TLS certificates checked under the
        // secure policy.
        PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(iceServerUrl)
                .setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
                .createIceServer();
        iceServers.add(iceServer);
        // 根据ice服务器配置创建PeerConnection
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        // Passing this makes ICE, stream and signalling events arrive in the Observer methods
        // below.
        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfig, this);

        //接收视频，按配置接收音频
        MediaConstraints mediaConstraints = new MediaConstraints();
        // No local tracks are added, so the offer is receive-only: video always, audio only when
        // enableAudio is set.
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        CLog.i(TAG, "EchoWebRtcClient createLocalPeerConnection: enableAudio=" + enableAudio);
        if (enableAudio) {
            mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        }
        //在offer端创建offer端SDP
        peerConnection.createOffer(this, mediaConstraints);

        // Success is reported as soon as the offer is requested, before any answer or media
        // arrives.
        if (eventListener != null) {
            eventListener.mediaConnectSuccess();
        }
    }

    public void parseSignalMsgData(String msg) {
        SignalMsgUtils.SignalRecvMsg signalRecvMsg = signalMsgUtils.parseRecvMsg(msg);
        CLog.i(TAG, "" + signalRecvMsg.getCode());
        // Code 1 carries the remote SDP and code 2 a remote ICE candidate; any other code is
        // logged and ignored.
        switch (signalRecvMsg.getCode()) {
            case 1://sdp
                // With this as observer, the outcome arrives in onSetSuccess or onSetFailure,
                // which only log.
                peerConnection.setRemoteDescription(this, signalRecvMsg.getSdp());
                break;
            case 2://ice
                IceCandidate iceCandidate = signalRecvMsg.getIceCandidate();
                peerConnection.addIceCandidate(iceCandidate);
                break;
        }
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        CLog.i(TAG, "onSignalingChange");
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        CLog.i(TAG, "onIceConnectionChange");
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        CLog.i(TAG, "onIceConnectionReceivingChange");
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        CLog.i(TAG, "onIceGatheringChange");
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        CLog.i(TAG, "onIceCandidate");
        // Each local candidate is forwarded as soon as it is found, without waiting for gathering
        // to finish.
        String sendMsgStr = signalMsgUtils.buildIceCandidateMsg(iceCandidate);
        signalClient.send(sendMsgStr);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        CLog.i(TAG, "onIceCandidatesRemoved");
    }

    public void startTimer() {
        // The first check runs after 1 s and then every webRtcCheckPacketTime (10 s) on the
        // Timer's own thread.
        statsTimer = new Timer();
        statsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (peerConnection != null) {
                    // Legacy stats API, limited to remoteVideoTrack, which onAddStream sets before
                    // it starts this timer.
                    peerConnection.getStats(new StatsObserver() {
                        @Override
                        public void onComplete(StatsReport[] reports) {
                            for (StatsReport report : reports) {
                                // Only the first ssrc report is evaluated, because the loop breaks
                                // after handling it.
                                if (TextUtils.equals(report.type, "ssrc")) {
                                    // A counter that is missing or not numeric stays 0 for this
                                    // check.
                                    long packetsLost = 0;
                                    long packetsReceived = 0;

                                    for (StatsReport.Value value : report.values) {
                                        if (TextUtils.equals(value.name, "packetsLost")) {
                                            try {
                                                packetsLost = Long.parseLong(value.value);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (TextUtils.equals(value.name, "packetsReceived")) {
                                            try {
                                                packetsReceived = Long.parseLong(value.value);
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    // The counters are cumulative, so loss is measured between
                                    // checks. Example: last 1000 received and 10 lost, now 1500
                                    // and 40, gives 30/500 = 0.06. That lies between both
                                    // thresholds, so both counts reset.
                                    long deltaReceived = packetsReceived - lastPacketsReceived;
                                    // With no new packets the rate is not judged, but the baseline
                                    // below is still updated, so a counter that goes down sets a
                                    // new starting point.
                                    if (deltaReceived > 0) {
                                        long deltaLost = packetsLost - lastPacketsLost;
                                        // The rate is lost packets over received packets, not over
                                        // all packets sent, so it can exceed 1.
                                        float packetLogRate = deltaLost / (float) deltaReceived;
                                        // The log prints the rate as a percentage, labelled with
                                        // the same 2% and 10% bounds as the threshold fields.
                                        CLog.i(TAG, String.format(Locale.getDefault(), "packetLogRate: %.2f [%s]", packetLogRate * 100
                                                , packetLogRate < 0.02 ? "低于2%" : (packetLogRate > 0.1 ? "高于10%" : "")));
                                        if (packetLogRate > highLossThreshold) {
                                            lowLossCount = 0;
                                            highLossCount++;
                                            // Because the trigger count is 1, every high-loss
                                            // check lowers the bitrate.
                                            if (highLossCount >= webRtcQualityDownTriggerCount) {
                                                highLossCount = 0;
                                                decreaseBitrate(packetLogRate);
                                            }
                                        } else {
                                            highLossCount = 0;
                                            if (packetLogRate < lowLossThreshold) {
                                                lowLossCount++;
                                                // Three consecutive low-loss checks raise the
                                                // bitrate, and the count starts again.
                                                if (lowLossCount >= webRtcQualityUpTriggerCount) {
                                                    lowLossCount = 0;
                                                    increaseBitrate();
                                                }
                                            } else {
                                                lowLossCount = 0;
                                            }
                                        }
                                    }

                                    lastPacketsLost = packetsLost;
                                    lastPacketsReceived = packetsReceived;
                                    break;
                                }
                            }
                        }
                    }, remoteVideoTrack);
                }
            }
        }, 1000, EchoWebRtcClient.webRtcCheckPacketTime);
    }

    /**
     * 增加码率
     */
    private void increaseBitrate() {
        // The first adjustment starts from the saved rate, because videoBitrate is still 0 until
        // then.
        loadSavedBitrate();
        final int maxBitrate = EchoWebRtcClient.webRtcMaxQuality;
        // Steps up 8%, truncated and capped. Example: 1500 becomes 1620; 1900 becomes 2052, then
        // 2000.
        int newBitrate = (int) (videoBitrate * 1.08);
        newBitrate = Math.min(newBitrate, maxBitrate);

        // With automatic rate off, the computed value is dropped and videoBitrate stays unchanged.
        if (PrefsUtils.getInstance().getBoolean("video_rate_is_auto")) {
            changeBitrate(newBitrate);
        }
    }

    /**
     * 降低码率
     */
    private void decreaseBitrate(float packetLogRate) {
        loadSavedBitrate();
        final int minBitrate = EchoWebRtcClient.webRtcMinQuality;
        // The factor is 1 minus half the loss rate. Example: a loss of 0.2 at 1500 gives 1500 ×
        // 460.8 / 512 = 1350. A loss of 1.0 halves the rate, and the floor below catches anything
        // lower.
        int newBitrate = (int) (videoBitrate * (512.0F - packetLogRate * 256.0F) / 512.0F);
        newBitrate = Math.max(newBitrate, minBitrate);

        if (PrefsUtils.getInstance().getBoolean("video_rate_is_auto")) {
            changeBitrate(newBitrate);
        }
    }

    /**
     * Runs only while videoBitrate is 0. A missing or non-numeric saved value falls back to 1500.
     */
    private void loadSavedBitrate() {
        if (videoBitrate == 0) {
            int bitrate = 1500;
            try {
                bitrate = Integer.parseInt(PrefsUtils.getInstance().getString("lasted_video_rate", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            videoBitrate = bitrate;
        }
    }

    /**
     * Also called from outside through MediaClient. The command is logged every time but sent only
     * when the value differs from videoBitrate, so repeating the same value sends nothing. With no
     * socket, videoBitrate is left unchanged.
     */
    @Override
    public void changeBitrate(int bitrate) {
        if (null != signalClient) {
            String changeRateStr = signalMsgUtils.buildCommandMsg("{\"cmd\":1,\"param\":" + bitrate + "}");
            CLog.i(TAG, "WebRTC-changeVideoRate:" + changeRateStr);
            if (this.videoBitrate != bitrate) {
                signalClient.send(changeRateStr);
                this.videoBitrate = bitrate;
            }
        }
    }

    /**
     * Safe to call repeatedly; the field is nulled after cancelling.
     */
    @Override
    public void cancelTimer() {
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
    }

    /**
     * The first video track goes to the renderer and becomes the target of the stats polling. The
     * first audio track gets its volume from the saved preference.
     */
    @Override
    public void onAddStream(MediaStream mediaStream) {
        CLog.i(TAG, "onAddStream : " + mediaStream.toString());

        List<VideoTrack> videoTrackList = mediaStream.videoTracks;
        if (videoTrackList != null && videoTrackList.size() > 0) {
            VideoTrack videoTrack = videoTrackList.get(0);
            if (videoTrack != null) {
                videoTrack.addSink(surfaceViewRenderer);
                this.remoteVideoTrack = videoTrack;

                startTimer();
            }
        }

        List<AudioTrack> audioTrackList = mediaStream.audioTracks;//设置音量
        if (audioTrackList != null && audioTrackList.size() > 0) {
            AudioTrack audioTrack = audioTrackList.get(0);
            if (audioTrack != null) {
                // The volume preference is read as an integer, default 1, and passed to setVolume
                // as the gain.
                audioTrack.setVolume(PrefsUtils.getNamedInstance("params").getInt("volume", 1));
            }
        }
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        CLog.i(TAG, "onRemoveStream");
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        CLog.i(TAG, "onDataChannel");
    }

    @Override
    public void onRenegotiationNeeded() {
        CLog.i(TAG, "onRenegotiationNeeded");
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        CLog.i(TAG, "onAddTrack");
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        CLog.i(TAG, "onCreateSuccess");
        // Setting the local description starts ICE gathering, which leads to the onIceCandidate
        // calls.
        peerConnection.setLocalDescription(this, sessionDescription);
        // The description passed to setLocalDescription is the one sent over signalling.
        String sendMsgStr = signalMsgUtils.buildSdpMsg(sessionDescription);
        signalClient.send(sendMsgStr);
    }

    @Override
    public void onSetSuccess() {
        CLog.i(TAG, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        // Failures are only logged; the listener is not told.
        CLog.i(TAG, "onCreateFailure");
    }

    @Override
    public void onSetFailure(String error) {
        CLog.i(TAG, "onSetFailure");
    }

    /**
     * Fired by the renderer registered in initSurfaceview; the listener is passed null.
     */
    @Override
    public void onFirstFrameRendered() {
        if (eventListener != null) {
            eventListener.mediaFirstFrameSuccess(null);
        }
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
    }
}
