package com.zalrezo.ddysdk.device.bean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Messages of the camera's signalling socket, tagged with the session: code 1 SDP, 2 ICE
 * candidate.
 */
public class SignalMsgUtils {

    public String getSdpSignalData(SessionDescription sdp, String sessionId) {
        JsonObject desc = new JsonObject();
        // canonicalForm gives the lower-case type, e.g. "offer" or "answer", which
        // fromCanonicalForm reads back on receipt.
        desc.addProperty("type", sdp.type.canonicalForm());
        desc.addProperty("sdp", sdp.description);
        JsonObject msg = new JsonObject();
        msg.addProperty("code", 1);
        msg.addProperty("sessionId", sessionId);
        msg.add("sdp", desc);
        return msg.toString();
    }

    public String getCandidateSignalData(IceCandidate candidate, String sessionId) {
        JsonObject ice = new JsonObject();
        ice.addProperty("sdpMid", candidate.sdpMid);
        // Sent as a number; the parser reads it back with getAsInt.
        ice.addProperty("sdpMLineIndex", candidate.sdpMLineIndex);
        ice.addProperty("candidate", candidate.sdp);
        JsonObject msg = new JsonObject();
        msg.addProperty("code", 2);
        msg.addProperty("sessionId", sessionId);
        msg.add("candidate", ice);
        return msg.toString();
    }

    /**
     * A message that is not JSON or has no code comes back with code -1.
     */
    public SignalRecvMsg parseSignalMsgData(String data) {
        SignalRecvMsg recv = new SignalRecvMsg();
        try {
            JsonObject msg = JsonParser.parseString(data).getAsJsonObject();
            // A missing code reads as -1, the same as input that is not JSON.
            recv.code = msg.has("code") ? msg.get("code").getAsInt() : -1;
            // A code of 1 or 2 without its payload keeps that code but leaves sdp or iceCandidate
            // null, so callers must check for null.
            if (recv.code == 1 && msg.has("sdp")) {
                JsonObject sdp = msg.getAsJsonObject("sdp");
                recv.sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(sdp.get("type").getAsString()),
                        sdp.get("sdp").getAsString());
            } else if (recv.code == 2 && msg.has("candidate")) {
                JsonObject ice = msg.getAsJsonObject("candidate");
                recv.iceCandidate = new IceCandidate(ice.get("sdpMid").getAsString(),
                        ice.get("sdpMLineIndex").getAsInt(), ice.get("candidate").getAsString());
            }
        } catch (RuntimeException e) {
            // Malformed JSON, a non-object root, a missing field and an unknown SDP type all end
            // here as -1, with no payload set.
            recv.code = -1;
        }
        return recv;
    }

    public static class SignalRecvMsg {
        /**
         * Starts at -1 so a message that fails before its code is read stays marked invalid.
         */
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
