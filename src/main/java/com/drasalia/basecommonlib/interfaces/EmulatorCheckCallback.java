/*
 * Notified with a message string when an emulator is detected.
 */
package com.drasalia.basecommonlib.interfaces;

public interface EmulatorCheckCallback {
    //如果模拟器，则会调用该回调
    void findEmulator(String message);
}
