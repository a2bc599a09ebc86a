package apiserver;

import java.util.List;

/** What the cloud phone stand-in (CloudPhoneApi) of the running test server saw, for assertions. */
public final class CloudPhoneStandIn {
    private CloudPhoneStandIn() {
    }

    /** Messages the signalling proxy received. */
    public static List<String> signalMessages() {
        return CloudPhoneApi.current.signal().messages();
    }

    /** The device agent's state for the device with this token. */
    public static DeviceAgentServer.DeviceState device(String deviceToken) {
        return CloudPhoneApi.current.agent().device(deviceToken);
    }
}
