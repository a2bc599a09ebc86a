/*
 * Parameterless forum event that requests a restart of the download.
 */
package com.drasalia.basecommonlib.forum.event;

public class NotifyRestartDownloadEvent {
    public NotifyRestartDownloadEvent() {
    }
}
