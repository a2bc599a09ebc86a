package apiserver;

import com.lanberix.assistant.TestServer;

import java.util.List;

/** What the cloud phone stand-in (CloudPhoneApi) of the test run's server saw, for assertions. */
public final class CloudPhoneStandIn {
    private CloudPhoneStandIn() {
    }

    /** Messages the signalling proxy received. */
    public static List<String> signalMessages() {
        // Looked up from TestServer on every call, so the result always comes from the server
        // TestServer currently returns.
        return TestServer.get().module(CloudPhoneApi.class).signal().messages();
    }

    /** The device agent's state for the device with this token. */
    public static DeviceAgentServer.DeviceState device(String deviceToken) {
        // Returns the agent's state for the device registered with deviceToken.
        return TestServer.get().module(CloudPhoneApi.class).agent().device(deviceToken);
    }
}
