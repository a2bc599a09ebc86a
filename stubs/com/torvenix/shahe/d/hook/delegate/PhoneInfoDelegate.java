// Stand-in for the sandbox engine's phone-info hook (host program, not served by any registry).
package com.torvenix.shahe.d.hook.delegate;

public interface PhoneInfoDelegate {
    String getDeviceId(String oldDeviceId, int userId);

    String getBluetoothAddress(String oldAddress, int userId);

    String getMacAddress(String oldMacAddress, int userId);
}
