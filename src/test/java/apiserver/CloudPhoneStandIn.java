package apiserver;

import com.lanberix.assistant.TestServer;

import java.util.List;

/** What the cloud phone stand-in (CloudPhoneApi) of the test run's server saw, for assertions, and what it presets. */
public final class CloudPhoneStandIn {
    private CloudPhoneStandIn() {
    }

    /** Messages the signalling proxy received. */
    public static List<String> signalMessages() {
        return TestServer.get().module(CloudPhoneApi.class).signal().messages();
    }

    /** The device agent's state for the device with this token. */
    public static DeviceAgentServer.DeviceState device(String deviceToken) {
        return TestServer.get().module(CloudPhoneApi.class).agent().device(deviceToken);
    }

    /** Sets the apps that the SDK's preset service names for the order's device; null leaves a list out. */
    public static void preset(long orderId, List<?> install, List<?> uninstall) {
        TestServer.get().module(CloudPhoneApi.class).preset(orderId, install, uninstall);
    }
}
