package com.zalrezo.ddy.media.media.webrtc;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Messages of the signalling socket, JSON objects told apart by "code": 0 connect (the cloud
 * phone's parameters), 1 SDP, 2 ICE candidate, 3 command.
 */
public class SignalMsgUtils {
    public static final int CODE_CONNECT = 0;
    public static final int CODE_SDP = 1;
    public static final int CODE_ICE = 2;
    public static final int CODE_COMMAND = 3;

    public String buildConnectMsg(String cloudPhoneParams) {
        JsonObject msg = new JsonObject();
        msg.addProperty("code", CODE_CONNECT);
        // The parameters are added as a string, so JSON text is embedded escaped rather than as a
        // nested object.
        msg.addProperty("data", cloudPhoneParams);
        return msg.toString();
    }

    public String buildSdpMsg(SessionDescription sessionDescription) {
        JsonObject sdp = new JsonObject();
        // canonicalForm gives lower-case "offer", "answer" or "pranswer", which is what
        // fromCanonicalForm reads back in parseRecvMsg.
        sdp.addProperty("type", sessionDescription.type.canonicalForm());
        sdp.addProperty("sdp", sessionDescription.description);
        JsonObject msg = new JsonObject();
        msg.addProperty("code", CODE_SDP);
        msg.add("sdp", sdp);
        // Example: {"code":1,"sdp":{"type":"offer","sdp":"v=0..."}}.
        return msg.toString();
    }

    public String buildIceCandidateMsg(IceCandidate iceCandidate) {
        JsonObject candidate = new JsonObject();
        candidate.addProperty("sdpMid", iceCandidate.sdpMid);
        candidate.addProperty("sdpMLineIndex", iceCandidate.sdpMLineIndex);
        // The candidate line travels under "candidate", not "sdp".
        candidate.addProperty("candidate", iceCandidate.sdp);
        JsonObject msg = new JsonObject();
        msg.addProperty("code", CODE_ICE);
        msg.add("candidate", candidate);
        return msg.toString();
    }

    public String buildCommandMsg(String command) {
        JsonObject msg = new JsonObject();
        msg.addProperty("code", CODE_COMMAND);
        msg.addProperty("data", command);
        return msg.toString();
    }

    /**
     * A message that is not JSON or has no code comes back with code -1.
     */
    public SignalRecvMsg parseRecvMsg(String message) {
        SignalRecvMsg recvMsg = new SignalRecvMsg();
        try {
            JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
            // A code of 1 or 2 without its payload leaves sdp or iceCandidate null, so callers
            // must check the getters.
            recvMsg.code = msg.has("code") ? msg.get("code").getAsInt() : -1;
            if (recvMsg.code == CODE_SDP && msg.has("sdp")) {
                JsonObject sdp = msg.getAsJsonObject("sdp");
                // A missing field or an unknown type throws inside this block, which makes the
                // code -1 and leaves no half-built payload.
                recvMsg.sdp = new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm(sdp.get("type").getAsString()),
                        sdp.get("sdp").getAsString());
            } else if (recvMsg.code == CODE_ICE && msg.has("candidate")) {
                JsonObject candidate = msg.getAsJsonObject("candidate");
                recvMsg.iceCandidate = new IceCandidate(candidate.get("sdpMid").getAsString(),
                        candidate.get("sdpMLineIndex").getAsInt(), candidate.get("candidate").getAsString());
            }
        } catch (RuntimeException e) {
            recvMsg.code = -1;
        }
        return recvMsg;
    }

    public static class SignalRecvMsg {
        private int code = -1;
        private SessionDescription sdp;
        private IceCandidate iceCandidate;

        public int getCode() {
            return code;
        }

        public SessionDescription getSdp() {
            return sdp;
        }

        public IceCandidate getIceCandidate() {
            return iceCandidate;
        }
    }
}
